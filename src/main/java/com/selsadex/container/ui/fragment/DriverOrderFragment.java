/*
 * Shows a driver's orders for one order status as a paged list with pull-to-refresh and load-more,
 * and sends per-order actions to the server. init builds an adapter whose four button callbacks
 * pick, by order type and then status, whether to remind, cancel, delete, pay or open details.
 * requestOrder is the single loading path: a refresh reloads page 1 and replaces the rows, while
 * load-more appends the next page, and both use the page field and the static counter. A
 * successful cancel or delete reloads from page 1. So does the return from any screen started
 * here, since each one is started with request code 106.
 */
package com.selsadex.container.ui.fragment;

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
import com.selsadex.container.ui.OrderDetailActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.adapter.DriverOrderAdapter1;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * description: 司机订单Fragment
 */

public class DriverOrderFragment extends BaseFragment {
    /**
     * Holds the order rows. It is wrapped by mLRecyclerViewAdapter, and its getDataList is what
     * item clicks index into.
     */
    private DriverOrderAdapter1 mAdapter;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Last page requested. A refresh resets it to 1, load-more raises it before sending and a
     * failed load-more lowers it again, so after any failure it points at the last page that
     * loaded.
     */
    private int page = 1;
    /**
     * Sent as order_status with every list request, so one fragment instance only ever lists a
     * single status.
     */
    private String orderStatus;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Static, so one count is shared by every instance of this fragment. Only addItems raises it,
     * and a refresh sets it back to 0; it counts rows appended by load-more only.
     */
    private static int mCurrentCounter = 0;
    /**
     * Cap on mCurrentCounter. Once it is reached, load-more stops asking the server and marks the
     * list as having no more rows.
     */
    private static final int TOTAL_COUNTER = 1000;

    private static final int REQUEST_COUNT = 10;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver_order;
    }

    @Override
    public void init(View view) {
        initConfig();
        init();
    }

    private void initConfig() {
        // The "0" default applies only when there is no arguments bundle at all; a bundle without
        // the "orderStatus" key gives null instead.
        orderStatus = getArguments() != null ? getArguments().getString("orderStatus") : "0";
    }

    private void init() {
        mAdapter = new DriverOrderAdapter1(getActivity(),R.layout.layout_driver_order_item);
        mAdapter.setOrderListener(new DriverOrderAdapter1.OrderListener() {
            @Override
            public void leftOrange(OrderBean order) {
            }

            @Override
            public void leftGray(OrderBean order) {
                // Every type handled here (3, 2 and 1) leads to the same confirm-then-delete flow;
                // any other type does nothing.
                if (order.getType() == 3) {
                    deleteOrder(order);
                } else if (order.getType() == 2) {
                    deleteOrder(order);
                } else if (order.getType() == 1) {
                    deleteOrder(order);
                }
            }

            @Override
            public void rightOrange(OrderBean order) {
                // Status 2 opens PayMethodActivity with payItem 1 for every type. Reminder
                // statuses differ by type: 1, 3 and 5 for type 3; 1, 5 and 31 for type 2; 1, 5 and
                // 22 for type 1. The other listed statuses open OrderDetailActivity, and unlisted
                // statuses do nothing.
                if (order.getType() == 3) {
                    if (order.getOrder_status() == 1) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 2) {
                        Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                        intent.putExtra("payItem", 1);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 3) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 4) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 5) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 6) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    }
                } else if (order.getType() == 2) {
                    if (order.getOrder_status() == 1) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 2) {
                        Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                        intent.putExtra("payItem", 1);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 3) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 21) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 4) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 5) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 6) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 31) {
                        remindOrder(order);
                    }
                } else if (order.getType() == 1) {
                    if (order.getOrder_status() == 1) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 2) {
                        Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                        intent.putExtra("payItem", 1);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 3) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 21) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 22) {
                        remindOrder(order);
                    } else if (order.getOrder_status() == 4) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 106);
                    } else if (order.getOrder_status() == 5) {
                        remindOrder(order);
                    }
                }
            }

            @Override
            public void rightGray(OrderBean order) {
                // Types 3, 2 and 1 all cancel right away, with no confirmation dialog; other types
                // do nothing.
                if (order.getType() == 3) {
                    cancelOrder(order);
                } else if (order.getType() == 2) {
                    cancelOrder(order);
                } else if (order.getType() == 1) {
                    cancelOrder(order);
                }
            }
        });

        // The list is given the wrapping adapter, not mAdapter, and item clicks are registered on
        // that wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The clicked row's OrderBean goes to the detail screen, started with code 106 so
                // that coming back reloads the list.
                intent.putExtra("order", (Serializable) mAdapter.getDataList().get(position));
                startActivityForResult(intent, 106);
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrder(true);
            }

        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // After a refresh the counter is 0, and each appended page adds its size. For
                // example, 100 load-more pages of 10 rows reach 1000, after which the footer shows
                // the "all orders shown" hint instead of sending a request.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestOrder(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });

        // Footer texts for three states: loading, nothing more to load, and network error (tap to
        // retry).
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了您的全部订单", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);

        // Triggers the first load. The refresh listener set above is what issues
        // requestOrder(true).
        lRecyclerView.refresh();
    }

    private void requestOrder(final boolean isRefresh) {
        // A refresh starts over from page 1 with the counter cleared. Load-more moves to the next
        // page before sending, so from page 1 the first load-more asks for page 2.
        if (isRefresh) {
            page = 1;
            mCurrentCounter = 0;
        } else {
            page += 1;
        }

        // The request body carries only the status filter and the page number, built into a
        // RequestBody by HttpUtils.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_status", orderStatus);
        map.put("page", String.valueOf(page));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken()
                .orderList(requestBody)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .subscribe(new RxSubscribe<List<OrderBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<OrderBean> orderBeen) {
                        // refreshComplete is called on both success and failure, so the header or
                        // footer loading state always ends.
                        lRecyclerView.refreshComplete(10);
                        // A refresh replaces every row with the result, even when the result is
                        // empty. Load-more appends only a non-empty page and otherwise just shows
                        // the "all orders loaded" toast.
                        if (isRefresh) {
                            mAdapter.setDataList(orderBeen);
                        } else {
                            if (orderBeen != null && orderBeen.size() > 0) {
                                addItems(orderBeen);
                            } else {
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的订单");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(10);
                        if (!isRefresh) {
                            // This undoes the increment from requestOrder, so the next load-more
                            // asks for the same page again. For example, a failed page 3 sets page
                            // back to 2, and the retry requests 3.
                            page -= 1;
                        }

                        showToast(reason);

                    }
                });
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the rows and raises the shared counter that onLoadMore checks against TOTAL_COUNTER.
     */
    private void addItems(List<OrderBean> list) {
        mAdapter.addAll(list);
        mCurrentCounter += list.size();
    }

    //提醒订单
    private void remindOrder(OrderBean order) {
        // Sends only the order id. A success shows a toast and leaves the list as it is, because
        // nothing about the row is reloaded.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));

        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken()
                .orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }

    //取消订单
    private void cancelOrder(OrderBean order) {
        // Sends the order id. On success the whole list is reloaded from page 1 so the cancelled
        // order's new state shows, then a toast confirms it.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));

        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken()
                .orderCancel(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                        requestOrder(true);
                        showToast("取消订单成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }


    //删除订单
    private void deleteOrder(final OrderBean order) {
        // Nothing is sent until the user confirms in the dialog. Cancelling the dialog leaves the
        // order untouched.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setContentText("确定要删除该订单吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        // The dialog is dismissed before the request, so it does not stay open
                        // while the network call runs.
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(order.getId()));

                        RequestBody requestBody = HttpUtils.genericRequestBody(map);

                        Api.getApiServiceWithToken()
                                .orderDelete(requestBody)
                                .compose(RxHelper.handleResult())
                                .subscribe(new RxSubscribe<Object>(getActivity()) {
                                    @Override
                                    protected void onSuccess(Object object) {
                                        showToast("订单已删除");
                                        // After a successful delete, the list reloads from page 1,
                                        // which drops the deleted row and resets paging.
                                        requestOrder(true);
                                    }

                                    @Override
                                    protected void onFail(String reason) {
                                        ToastUtils.showToast(getActivity(), reason);
                                    }
                                });
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 106, the code used for every screen started here, and 111 reload the list.
        // resultCode and data are not checked, so the list reloads even when the user backs out
        // without changing anything.
        if (111 == requestCode || 106 == requestCode) {
            requestOrder(true); //刷新列表
        }
    }
}
