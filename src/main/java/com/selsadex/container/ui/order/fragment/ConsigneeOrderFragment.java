/*
 * Shows one tab of the order list for a single order_status, paging results from orderListNew into
 * a ConsigneeOrderAdapter inside an LRecyclerView. The first load and pull-to-refresh go through
 * requestOrder(true), which resets page to 1 and replaces the rows. Load-more goes through
 * requestOrder(false), which advances page and appends the rows. Row buttons are routed first by
 * the order's type and then by its order_status, either to remind, cancel, delete and collect
 * requests or to the pay, return and detail screens. Those screens all start with request code
 * 106, and returning from them, like a successful cancel or delete, reloads the list from page 1.
 */
package com.selsadex.container.ui.order.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.order.activity.OrderDetailNewActivity;
import com.selsadex.container.ui.order.activity.ReturnExportActivity;
import com.selsadex.container.ui.order.activity.ReturnImportActivity;
import com.selsadex.container.ui.order.activity.ReturnNationActivity;
import com.selsadex.container.ui.order.adapter.ConsigneeOrderAdapter;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 订单列表页面
 *
 */

public class ConsigneeOrderFragment extends BaseFragment {

    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the rows: setDataList replaces them on refresh, and addAll appends a page on
     * load-more.
     */
    private ConsigneeOrderAdapter mAdapter;

    /**
     * Wraps mAdapter for the LRecyclerView, and item clicks are registered on this wrapper rather
     * than on mAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Held per instance, so each tab keeps its own count. addItems raises it by the size of each
     * appended page, and a successful refresh resets it.
     */
    private int mCurrentCounter = 0;
    /**
     * Once the counter reaches this value, load-more stops asking the server and marks the
     * list as having no more items.
     */
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Passed to refreshComplete after every answer, success or failure, and never sent to the
     * server.
     */
    private static final int REQUEST_COUNT = 10;

    /**
     * Sent as order_status with every list request, so each tab only ever lists one status.
     */
    private String orderStatus;
    /**
     * The last page requested: 1 after a refresh, raised by one before each load-more request and
     * lowered again if that request fails.
     */
    private int page=1;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void init(View view) {
        // iniConfig runs first so that orderStatus is set before init triggers the first request.
        iniConfig();
        init();
    }

    private void iniConfig() {
        // Without arguments the tab falls back to status "0", while arguments lacking the
        // orderStatus key give null from getString.
        orderStatus = getArguments()!=null ? getArguments().getString("orderStatus") : "0";
    }

    private void init() {
        mAdapter = new ConsigneeOrderAdapter(getActivity(), R.layout.layout_consignee_order_item);
        // Each button callback picks an action by type and then by order_status, and any pair not
        // listed does nothing.
        mAdapter.setOrderListener(new ConsigneeOrderAdapter.OrderListener() {
            @Override
            public void btn1Listener(OrderBean order) {
                //卸货
                if(order.getType()==3){
                    if(order.getOrder_status()==1){
                        remindOrder(order);
                    }else if(order.getOrder_status()==3){
                        // Every screen started from this fragment uses request code 106, so
                        // onActivityResult reloads page 1 when it returns.
                        Intent intent = new Intent(getActivity(),PayMethodActivity.class);
                        intent.putExtra("payItem",1);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==5){
                        Intent intent = new Intent(getActivity(),ReturnNationActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==6){
                        Intent intent = new Intent(getActivity(),ReturnNationActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }
                    //进项
                } else if (order.getType()==2) {
                    // Statuses 5 and 31 both lead to payment here, while btn2 sends the same two
                    // statuses to ReturnImportActivity.
                    if(order.getOrder_status()==1){
                        remindOrder(order);
                    }else if(order.getOrder_status()==5){
                        Intent intent = new Intent(getActivity(),PayMethodActivity.class);
                        intent.putExtra("payItem",1);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==31){
                        Intent intent = new Intent(getActivity(),PayMethodActivity.class);
                        intent.putExtra("payItem",1);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==32){
                        Intent intent = new Intent(getActivity(),ReturnImportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }
                    //出项
                }else if(order.getType()==1){
                    // Statuses 22 and 5 both lead to payment here, while btn2 sends the same two
                    // statuses to ReturnExportActivity.
                    if(order.getOrder_status()==1){
                        remindOrder(order);
                    }else if(order.getOrder_status()==22){
                        Intent intent = new Intent(getActivity(),PayMethodActivity.class);
                        intent.putExtra("payItem",1);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==5){
                        Intent intent = new Intent(getActivity(),PayMethodActivity.class);
                        intent.putExtra("payItem",1);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==6){
                        Intent intent = new Intent(getActivity(),ReturnExportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }
                }
            }

            @Override
            public void btn2Listener(OrderBean order) {
                //卸货
                if(order.getType()==3){
                    // Status 1 cancels at once with no dialog, unlike delete, which asks first;
                    // status 7 deletes from this button, not from btn3.
                    if(order.getOrder_status()==1){
                        cancelOrder(order);
                    }else if(order.getOrder_status()==6){
                        // collect both adds and removes the favourite, so this one button serves
                        // both directions.
                        collect(order);
                    }else if(order.getOrder_status()==7){
                        deleteOrder(order);
                    }
                    //进项
                }else if(order.getType()==2){
                    if(order.getOrder_status()==1){
                        cancelOrder(order);
                    }else if(order.getOrder_status()==5){
                        Intent intent = new Intent(getActivity(),ReturnImportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==31){
                        Intent intent = new Intent(getActivity(),ReturnImportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==32){
                        collect(order);
                    }else if(order.getOrder_status()==7){
                        deleteOrder(order);
                    }
                }else if(order.getType()==1){
                    if(order.getOrder_status()==1){
                        cancelOrder(order);
                    }else if(order.getOrder_status()==22){
                        Intent intent = new Intent(getActivity(),ReturnExportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==5){
                        Intent intent = new Intent(getActivity(),ReturnExportActivity.class);
                        intent.putExtra("order",order);
                        startActivityForResult(intent,106);
                    }else if(order.getOrder_status()==6){
                        collect(order);
                    }else if(order.getOrder_status()==7){
                        deleteOrder(order);
                    }
                }
            }

            @Override
            public void btn3Listener(OrderBean order) {
                //卸货
                if(order.getType()==3){
                    // Status 6 is the state in which btn1 opens ReturnNationActivity and btn2
                    // collects, so for that row all three buttons act.
                    if(order.getOrder_status()==6){
                        deleteOrder(order);
                    }
                   //进项
                }else if(order.getType()==2){
                      // Type 2 uses 32 for the state in which btn2 collects and btn3 deletes,
                      // where types 3 and 1 use 6.
                      if(order.getOrder_status()==32){
                          deleteOrder(order);
                      }
                   //出项
                }else if(order.getType()==1){
                    if(order.getOrder_status()==6){
                        deleteOrder(order);
                    }
                }
            }

            // No action is bound to the fourth button for any order.
            @Override
            public void btn4Listener(OrderBean order) {

            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),OrderDetailNewActivity.class);
                // Takes the order from mAdapter's list at the clicked position and opens the
                // detail screen with code 106, so the list reloads when the user comes back.
                intent.putExtra("order",mAdapter.getDataList().get(position));
                startActivityForResult(intent,106);
            }
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A pull resets page to 1 and replaces every row.
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrder(true);
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This check uses this tab's own counter of appended items.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // Example: after a refresh the counter is 0, and if each appended page holds
                    // 10 orders, the hundredth load-more brings it to 1000, so the next pull shows
                    // no more.
                    requestOrder(false);
                } else {
                    //the end
                    lRecyclerView.setNoMore(true);
                }
            }
        });

        // Footer texts, in order: while loading, when everything has been shown, and on network
        // failure with a tap to retry.
        lRecyclerView.setFooterViewHint("拼命加载中","已经为您展示了您的全部订单","网络不给力啊，点击再试一次吧");


        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray , android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);

        // Starts a refresh from code, which runs the refresh listener set above and loads page 1;
        // the listeners are set first so that this first load has a handler.
        lRecyclerView.refresh();
    }

    /**
     * isRefresh is final because the subscriber callbacks read it after this method has returned.
     */
    private void requestOrder(final boolean isRefresh){
        if(isRefresh){
            page=1;
        }else{
            page++;
        }

        // Only order_status and page are sent, and no page size goes with them.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_status",orderStatus);
        map.put("page",String.valueOf(page));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderListNew(requestBody)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .subscribe(new RxSubscribe<List<OrderBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<OrderBean> orderBeen) {
                        // Called before any branch, so the header or footer indicator stops
                        // whether the page is replaced, appended or empty.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        if(isRefresh){
                            // The counter tracks only pages appended by load-more, so the first
                            // page's rows are not counted in it.
                            mCurrentCounter = 0;
                            mAdapter.setDataList(orderBeen);
                        }else {
                            // An empty or null load-more answer adds nothing and only shows the
                            // all-loaded toast.
                            if(orderBeen!=null && orderBeen.size()>0){
                                addItems(orderBeen);
                            }else{
                                ToastUtils.showToastBottom(getActivity(),"已经为您加载了所有的订单");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        if(!isRefresh){
                            // Undoes the increment so the same page is asked for again: from page
                            // 1 a load-more asks for 2 and fails, page goes back to 1, and the
                            // retry asks for 2 again. A failed refresh leaves page at 1.
                            page--;
                        }
                        showToast(reason);
                    }
                });
    }

    /**
     * Callers pass only non-null, non-empty lists, and the counter grows by exactly the number
     * appended.
     */
    private void addItems( List<OrderBean> list) {
            mAdapter.addAll(list);
            mCurrentCounter += list.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 111 or 106 reloads page 1; resultCode is not checked, so coming back
        // without a change also reloads.
        if(requestCode==111 || 106==requestCode){
            requestOrder(true);
        }
    }

    /**
     * 提醒订单
     * @param order
     */
    private void remindOrder(OrderBean order) {
        // Sends only the order id, and the list is not reloaded afterwards.
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(),reason);
                    }
                });
    }

    /**
     * 取消订单
     * @param order
     */
    private void cancelOrder(OrderBean order) {
        // Runs at once with no confirmation, and on success page 1 is fetched again so the rows
        // reflect the server.
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        requestOrder(true);
                        showToast("取消订单成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(),reason);
                    }
                });
    }

    /**
     * 删除订单
     * @param order
     */
    private void deleteOrder(final OrderBean order) {
        // The delete request is only sent from the confirm listener, so nothing goes to the server
        // unless the user confirms.
        new NormalDialog(getActivity()).setContentText("确定要删除该订单吗？")
                .setCancelText("取消").setConfirmText("确定").setConfirmClickListener(new  NormalDialog.OnNormalDialogClickListener(){
            @Override
            public void onClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("id",String.valueOf(order.getId()));
                RequestBody requestBody = HttpUtils.genericRequestBody(map);
                Api.getApiServiceWithToken().orderDelete(requestBody)
                        .compose(RxHelper.handleResult())
                        .subscribe(new RxSubscribe<Object>(getActivity()) {
                            @Override
                            protected void onSuccess(Object o) {
                                showToast("订单已删除");
                                // Fetches page 1 again so the list is rebuilt after the delete.
                                requestOrder(true);
                            }

                            @Override
                            protected void onFail(String reason) {
                                ToastUtils.showToast(getActivity(),reason);
                            }
                        });
            }
        }).show();
    }

    /**
     * 收藏订单相关
     * @param orderBean
     */
    private void collect(OrderBean orderBean){
        // The choice between collect and uncollect follows the row's isCollect, which each
        // answer updates.
        if(orderBean.isCollect()){
            cancelCollect(orderBean);
        }else {
            collectOrder(orderBean);
        }
    }

    /**
     * 收藏订单
     * @param orderBean
     */
    private void collectOrder(OrderBean orderBean) {
        // No list reload follows success; only setIs_collect(1) on this row's object records the
        // change.
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().collectOrder(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        orderBean.setIs_collect(1);
                        ToastUtils.showToast(getActivity(),"收藏成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 取消收藏
     * @param orderBean
     */
    private void cancelCollect(OrderBean orderBean) {
        // Mirrors collectOrder against cancelCollect, and success clears the row's flag with
        // setIs_collect(0).
        HashMap<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().cancelCollect(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        orderBean.setIs_collect(0);
                        ToastUtils.showToast(getActivity(),"取消收藏成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
