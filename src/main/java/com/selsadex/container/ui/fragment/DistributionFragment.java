/*
 * Shows the distribution routes that lineList returns for type "2" in a pull-to-refresh list, and
 * lets the user add, delete or open them. init builds the adapter chain, wires the delete, refresh
 * and item-click listeners, then starts a refresh that runs requestRoute. Tapping a row opens
 * DistributionResultActivity with start and stop region ids picked from the route's area, city or
 * province. Adding opens ConfigRouteActivity with request code 102, and onActivityResult reloads
 * the list when that screen returns data. A delete is sent to the server first, and the row leaves
 * the list only after the server reports success.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.Route;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ConfigRouteActivity;
import com.selsadex.container.ui.DistributionResultActivity;
import com.selsadex.container.ui.adapter.DriverDistributionAdapter;
import com.selsadex.container.ui.adapter.DriverDistributionAdapter1;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class DistributionFragment extends BaseFragment {

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;

    /**
     * Holds the route rows; its data list is the one that delete, item click and the five-route
     * limit all index into.
     */
    private DriverDistributionAdapter1 mAdapter;
    /**
     * Wrapper that LRecyclerView is given as its adapter; row data is still read and changed
     * through mAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 10; // total data size
    private static final int REQUEST_COUNT = 10; // sample data size
    private boolean isFinishRefresh = false;
    private DriverDistributionAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_distribution;
    }

    @Override
    public void init(View view) {
        mAdapter = new DriverDistributionAdapter1(mContext, R.layout.layout_driver_distribution_item);
        mAdapter.setOnDelListener(new DriverDistributionAdapter1.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // pos indexes the adapter's data list. The row's id goes to delLine, and on
                // success the row with that same id is removed.
                delRoute(mAdapter.getDataList().get(pos).getId(), pos);
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only pull-to-refresh is used here; requestRoute sends no page number and loads the whole
        // route list in one request.
        lRecyclerView.setLoadMoreEnabled(false);
        // Each pull, and the refresh() call at the end of init, reloads the routes from the
        // server.
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                DistributionFragment.this.requestRoute();
            }
        });
        mAdapter.setOnItemClickListener(new DriverDistributionAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(mContext, DistributionResultActivity.class);
                // The start id takes the most specific nonzero level: area first, then city, then
                // province. For example, area 0, city 310 and province 31 sends 310, while area
                // 1201 sends 1201 whatever the other two are. If all three are 0, no routeStartId
                // extra is added.
                if (mAdapter.getDataList().get(position).getGoods_start().getArea().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_start().getCity().getRegion_id() != 0) {
                    //市级
                    intent.putExtra("routeStartId", mAdapter.getDataList().get(position).getGoods_start().getCity().getRegion_id());
                } else if (mAdapter.getDataList().get(position).getGoods_start().getArea().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_start().getCity().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_start().getProvince().getRegion_id() != 0) {
                    //省级
                    intent.putExtra("routeStartId", mAdapter.getDataList().get(position).getGoods_start().getProvince().getRegion_id());
                } else if (mAdapter.getDataList().get(position).getGoods_start().getArea().getRegion_id() != 0) {
                    //区 县级
                    intent.putExtra("routeStartId", mAdapter.getDataList().get(position).getGoods_start().getArea().getRegion_id());
                }

                // The same selection for the end of the route, stored as routeStopId.
                if (mAdapter.getDataList().get(position).getGoods_end().getArea().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_end().getCity().getRegion_id() != 0) {
                    //市级
                    intent.putExtra("routeStopId", mAdapter.getDataList().get(position).getGoods_end().getCity().getRegion_id());
                } else if (mAdapter.getDataList().get(position).getGoods_end().getArea().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_end().getCity().getRegion_id() == 0 &&
                        mAdapter.getDataList().get(position).getGoods_end().getProvince().getRegion_id() != 0) {
                    //省级
                    intent.putExtra("routeStopId", mAdapter.getDataList().get(position).getGoods_end().getProvince().getRegion_id());
                } else if (mAdapter.getDataList().get(position).getGoods_end().getArea().getRegion_id() != 0) {
                    //区 县级
                    intent.putExtra("routeStopId", mAdapter.getDataList().get(position).getGoods_end().getArea().getRegion_id());
                }
                startActivity(intent);
            }
        });
        // Starts a refresh, which runs requestRoute through the listener above and loads the first
        // data.
        lRecyclerView.refresh();
    }

    /**
     * 加载列表item数据
     *
     * @param addData
     */
    private void addItems(List<Route> addData) {
        // Appends to the current rows without clearing them.
        mAdapter.addAll(addData);
    }

    /**
     * tvAdd点击事件
     */
    @OnClick(R.id.tv_add)
    public void onClick() {
        // Caps the list at five routes, counted from the rows currently loaded; at five or more
        // only a toast is shown.
        if (mAdapter.getDataList().size() < 5) {
            Intent intent = new Intent(mContext, ConfigRouteActivity.class);
            // Type "2" matches the type value that requestRoute sends when it queries the list.
            intent.putExtra("routeType", "2");
            // Request code 102 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 102);

        } else {
            showToast("您最多只能添加5条配货路线哦");
        }
    }

    /**
     * 配货路线查询
     */
    private void requestRoute() {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // The token-bearing service posts the form body, and the outcome reaches onSuccess or
            // onFail below.
            Api.getApiServiceWithToken().lineList(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<List<Route>>(mContext) {
                        @Override
                        protected void onSuccess(List<Route> routes) {
                            // The refresh header is closed on both success and failure, so the
                            // spinner stops either way.
                            lRecyclerView.refreshComplete(5);
                            // A null or empty result keeps the rows already shown rather than
                            // clearing them.
                            if (routes != null && routes.size() > 0) {
                                mAdapter.setDataList(routes);
                            }
                        }

                        @Override
                        protected void onFail(String reason) {
                            lRecyclerView.refreshComplete(5);
                            showToast(reason);

                        }
                    });
    }

    /**
     * 删除配货路线
     * @param id
     * @param pos
     */
    private void delRoute(final long id, final int pos) {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a decimal string in the form body.
        map.put("id", String.valueOf(id));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().delLine(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // This removes the row whose id was deleted, if it is still listed,
                        // then redraws the whole list.
                        List<Route> list = mAdapter.getDataList();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == id) {
                                list.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure the row stays in the list and the reason string is shown.
                        showToast(reason);

                    }
                });
    }

    /**
     * 页面返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an Intent triggers a reload; a screen that returns no data
        // leaves the list as it was.
        if (data != null) {
            if (requestCode == 102) {
                requestRoute();
            }
        }
    }

}
