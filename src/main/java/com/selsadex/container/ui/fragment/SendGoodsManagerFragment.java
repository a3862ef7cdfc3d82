/*
 * Lists the goods the cached user has published and lets the user delete, refresh or republish
 * each one. mySend posts the page and user_id, then fills the adapter or shows the empty view.
 * Delete, refresh and a result for request 119 all reload the list from page 1. Request 110, used
 * by the send button and by republish, finishes the host activity when it comes back with
 * RESULT_OK and data.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.FavorGoodsActivity;
import com.selsadex.container.ui.ReSendGoodsActivity;
import com.selsadex.container.ui.SendGoodsActivity;
import com.selsadex.container.ui.SendGoodsDetailActivity;
import com.selsadex.container.ui.adapter.GoodsHistoryAdapter1;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SendGoodsManagerFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private static final int TOTAL_COUNTER = 10;
    /**
     * Passed to refreshComplete as the page size the list reports after each load.
     */
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    /**
     * Replaced only by a non-empty result. The item click reads the row at the clicked position
     * from it.
     */
    List<GoodsBean> goodsList;
    /**
     * Loaded from Hawk under the key user by initConfig and left null when that key is absent.
     * mySend reads user_id from it on every request.
     */
    private User userCache;

    /**
     * Reset to 1 when isRefresh is true and incremented otherwise. Every call in this class passes
     * true, so each request asks for page 1.
     */
    private int page;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private GoodsHistoryAdapter1 mAdapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods_manager;
    }

    @Override
    public void init(View view) {
        // initViews ends by starting a refresh that leads to mySend, which reads userCache, so the
        // cache has to be loaded first.
        initConfig();
        initViews();
    }

    private void initViews() {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                startActivity(new Intent(getActivity(), FavorGoodsActivity.class));
            }
        });

        mAdapter = new GoodsHistoryAdapter1(getActivity(), R.layout.layout_send_goods_manager_item);
        mAdapter.setGoodsListener(new GoodsHistoryAdapter1.GoodsListener() {
            @Override
            public void delete(GoodsBean good) {
                deleteGood(good.getId());
            }

            @Override
            public void refresh(GoodsBean good) {
                refreshGood(good.getId());
            }

            @Override
            public void sendMore(GoodsBean good) {
                Intent intent = new Intent(getActivity(), ReSendGoodsActivity.class);
                // Maps the goods type to the extra the republish screen takes: 1 gives 0, 2 gives
                // 1 and 3 gives 2. Any other type sends no type extra at all.
                if (good.getType() == 1) {
                    intent.putExtra("type", 0);
                } else if (good.getType() == 2) {
                    intent.putExtra("type", 1);
                } else if (good.getType() == 3) {
                    intent.putExtra("type", 2);
                }
                intent.putExtra("goods",good);
                // Shares request code 110 with the send button, so a successful republish also
                // finishes the host activity.
                startActivityForResult(intent, 110);

            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), SendGoodsDetailActivity.class);
                // The position indexes goodsList directly. A RESULT_OK with data for request 119
                // reloads the list.
                intent.putExtra("good",goodsList.get(position));
                startActivityForResult(intent, 119);

            }
        });
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Load-more is off, so new data arrives only through pull-to-refresh and the explicit
        // reloads.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mySend(true);
            }
        });
        // Starts the first load through the same refresh listener that a pull gesture uses.
        lRecyclerView.refresh();
    }

    private void mySend(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The form body carries page and user_id as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("user_id", String.valueOf(userCache.getUser_id()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().goodsPublish(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<GoodsBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<GoodsBean> goodsBeen) {
                        // The header is completed on both success and failure so the refresh
                        // indicator always stops.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        // A null or empty result clears the rows and shows the empty view.
                        if (goodsBeen != null && goodsBeen.size() > 0) {
                            goodsList = goodsBeen;
                            mAdapter.setDataList(goodsBeen);
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            mAdapter.setDataList(java.util.Collections.<GoodsBean>emptyList());
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure the rows already shown are left as they are, and only the
                        // reason is shown.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        showToast(reason);
                    }
                });
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
    }

    @OnClick(R.id.tv_send)
    public void onClick() {
        startActivityForResult(new Intent(getActivity(), SendGoodsActivity.class), 110);
    }

    private void refreshGood(long id) {
        HashMap<String, String> map = new HashMap<>();
        // The refresh call keys the goods by goods_id, while the delete call uses id.
        map.put("goods_id", String.valueOf(id));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().goodsRefresh(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // After a successful refresh the whole list is reloaded from page 1.
                        showToast("刷新成功");
                        mySend(true);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });

    }

    private void deleteGood(long id) {
        // Nothing is sent until the user confirms in the dialog.
        new NormalDialog(getActivity())
                .setContentText("确定删除该条发布的货源吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        // The dialog is dismissed before the request, so it is gone whether the
                        // delete succeeds or fails.
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(id));
                        RequestBody requestBody = HttpUtils.genericRequestBody(map);
                        Api.getApiServiceWithToken().goodsDelete(requestBody)
                                .compose(RxHelper.handleResult())
                                .subscribe(new RxSubscribe<Object>(getActivity()) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        showToast("删除成功");
                                        // On success the list is reloaded from page 1, so the
                                        // deleted row disappears.
                                        mySend(true);
                                    }

                                    @Override
                                    protected void onFail(String reason) {
                                        showToast(reason);
                                    }
                                });
                    }
                })
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 110) {
                finishActivity();
            }
            if(requestCode==119){
                mySend(true);
            }
        }
    }
}
