/*
 * Shows the goods the cached user has published with publish_type "1" as a pull-to-refresh list,
 * and lets the user open one of them for dispatch. init first reads the cached user and the host
 * activity's driver and car ids, then builds the list and starts a refresh. The refresh listener
 * calls mySend, which posts the request and shows either the returned goods or the empty-text
 * view. Tapping an item opens DispatchGoodsInfoActivity with request code 120, and when that
 * screen returns, the first page is loaded again.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.selsadex.container.ui.DispatchGoodsInfoActivity;
import com.selsadex.container.ui.adapter.DispatchGoodResAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * <p>
 * 派货源
 * </p>
 */

public class DispatchGoodResFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Read from the host activity's intent in initConfig and passed unchanged to
     * DispatchGoodsInfoActivity; stays 0 when the extra is absent.
     */
    private long driver_id;
    private long car_id;
    DispatchGoodResAdapter mAdapter;
    /**
     * Holds the last non-empty result of mySend; the item click listener looks up goods here by
     * adapter position, so it must match the list the adapter shows.
     */
    List<GoodsBean> goodsList;


    /**
     * 数据总数
     */
    private final static int TOTAL_COUNTER = 10;
    private static int mCurrentCounter = 0;
    private final static int REQUEST_COUNT = 10;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Page number sent with each request; mySend sets it to 1 on a refresh and otherwise adds one.
     */
    private int page;

    /**
     * Stays null when Hawk has no "user" entry; mySend reads its user id, so a load needs this set
     * first.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_dispatch_good_res;
    }

    @Override
    public void init(View view) {
        initConfig();
        initViews();
    }

    private void initConfig() {
        if (Hawk.contains("user"))
            userCache = Hawk.get("user");
        driver_id = getActivity().getIntent().getLongExtra("driver_id",0);
        // The car id is read under the key "carId" but forwarded under "car_id".
        car_id = getActivity().getIntent().getLongExtra("carId",0);
    }

    private void initViews() {
        mAdapter = new DispatchGoodResAdapter(getActivity(), R.layout.layout_dispatch_good_res_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(getActivity(), DispatchGoodsInfoActivity.class)
                        .putExtra("goods_bean", goodsList.get(position))
                        .putExtra("driver_id", driver_id)
                        .putExtra("car_id", car_id)
                    ,120);
            }
        });
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With load-more off, only the refresh listener reaches mySend, so every request asks for
        // page 1.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mySend(true);
            }
        });
        // Fires the refresh listener above, which makes the first request.
        lRecyclerView.refresh();
    }

    /**
     * Builds the form body from page, user_id and publish_type, posts it with the token-carrying
     * service, and updates the list on the RxSubscribe callbacks.
     */
    private void mySend(boolean isRefresh) {
        if (isRefresh)
            page = 1;
        else
            page++;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("user_id", String.valueOf(userCache.getUser_id()));
        map.put("publish_type", "1");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().goodsPublish(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<GoodsBean>>(getActivity()) {

                    @Override
                    protected void onSuccess(List<GoodsBean> goodsBeen) {
                        // Called on both success and failure, so the refresh indicator always
                        // stops; 10 is passed as the page size.
                        lRecyclerView.refreshComplete(TOTAL_COUNTER);
                        // On a null or empty result, goodsList and the adapter keep their previous
                        // data, but the list is hidden behind the empty text.
                        if (goodsBeen != null && goodsBeen.size() > 0){
                            goodsList = goodsBeen;
                            mAdapter.setDataList(goodsBeen);
                            tvEmpty.setVisibility(View.GONE);
                            lRecyclerView.setVisibility(View.VISIBLE);
                        }
                        else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            lRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(TOTAL_COUNTER);
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads the first page, so changes made on the
        // detail screen appear.
        if (requestCode == 120) {
            mySend(true);
        }
    }

}
