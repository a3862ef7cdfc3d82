/*
 * Shows the signed-in user's saved goods from the server, lets the user swipe-delete entries and
 * tap one to reopen it in ReSendGoodsActivity. init builds the adapter, wires the delete and click
 * listeners and pull-to-refresh, then starts the first refresh itself. Every refresh goes through
 * requestGoods, which reads the shared userCache, so initConfig has to fill that field before any
 * request is sent. delGoods removes one entry on the server and then reloads the whole list rather
 * than editing the adapter locally.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.selsadex.container.ui.ReSendGoodsActivity;
import com.selsadex.container.ui.adapter.FavorGoodsAdapter;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class FavorGoodsFragment extends BaseFragment {
    private static final int TOTAL_COUNTER = 10;
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    List<GoodsBean> goodsList;
    private FavorGoodsAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Filled from Hawk storage by initConfig; requestGoods reads its user id for every list
     * request.
     */
    private User userCache;
    private int page;

    public FavorGoodsFragment() {
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_favor_goods;
    }

    @Override
    public void init(View view) {
        // Must come before the refresh call below, because that refresh reaches requestGoods,
        // which reads userCache.
        initConfig();
        mAdapter = new FavorGoodsAdapter(getActivity(), R.layout.layout_favor_goods_item);
        mAdapter.setOnDelListener(new FavorGoodsAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // pos indexes the adapter's own data list, so it matches the rows last handed over
                // by setDataList.
                delGoods(mAdapter.getDataList().get(pos).getId());
            }
        });
        // The list gets the LRecyclerViewAdapter built around mAdapter, not mAdapter itself; data
        // and listeners still live on mAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The whole list comes back from one request, so only pull-to-refresh reloads it and there
        // is no paging.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGoods(true);
            }
        });
        // Starts a refresh at once, so the first load also runs through the refresh listener set
        // just above.
        lRecyclerView.refresh();
        mAdapter.setOnItemClickListener(new FavorGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                Intent intent = new Intent(getActivity(), ReSendGoodsActivity.class);
                GoodsBean good = mAdapter.getDataList().get(position);
                // Maps item type 1, 2, 3 to the "type" extra 0, 1, 2; for example, type 3 sends 2.
                // Any other type adds no "type" extra at all.
                if (good.getType() == 1) {
                    intent.putExtra("type", 0);
                } else if (good.getType() == 2) {
                    intent.putExtra("type", 1);
                } else if (good.getType() == 3) {
                    intent.putExtra("type", 2);
                }
                intent.putExtra("goods", good);
                // The whole GoodsBean is passed under "goods", and the activity is started for a
                // result with request code 110.
                startActivityForResult(intent, 110);
            }
        });
    }

    private void initConfig() {
        // If nothing is stored under "user", userCache keeps its current value.
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
    }

    private void requestGoods(final boolean isRefresh) {
        HashMap<String, String> param = new HashMap<>();
        // Asks for the user's goods with publish_type fixed at "2", sent as a request body built
        // from the map.
        param.put("user_id", String.valueOf(userCache.getUser_id()));
        param.put("publish_type", String.valueOf(2));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().goodsPublish(requestBody).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<List<GoodsBean>>(getActivity()) {
            @Override
            protected void onSuccess(List<GoodsBean> goodsBeen) {
                // Ends the refresh header on success and on failure alike, so the spinner stops
                // either way.
                lRecyclerView.refreshComplete(10);
                goodsList = goodsBeen;
                // A null or empty reply hides the list and writes the empty-state message into
                // tvEmpty instead.
                if (goodsList != null && goodsList.size() > 0) {
                    mAdapter.setDataList(goodsList);
                } else {
                    lRecyclerView.setVisibility(View.GONE);
                    tvEmpty.setText("尚未添加常发货物");
                }
            }

            @Override
            protected void onFail(String reason) {
                // On failure the rows already shown stay in place and only the reason is shown as
                // a toast.
                lRecyclerView.refreshComplete(10);
                showToast(reason);
            }
        });
    }

    private void delGoods(long id) {
        HashMap<String, String> param = new HashMap<>();
        // Only the entry's id is sent; the server decides which saved item goes.
        param.put("id", String.valueOf(id));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().favorGoodsDelete(requestBody).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("删除成功");
                // Reloads the full list so the deleted row disappears from what the server now
                // returns.
                requestGoods(true);
            }

            @Override
            protected void onFail(String reason) {
                showToast(reason);
            }
        });
    }
}
