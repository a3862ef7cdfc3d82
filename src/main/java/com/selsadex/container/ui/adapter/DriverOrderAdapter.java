/*
 * Binds shipper orders to list rows for a driver-side list and turns each order's business type
 * and status into a set of action buttons. For every row, convert fills the text fields, hides all
 * four buttons through viewsGone, and then shows only the buttons the (type, status) pair calls
 * for. Each button gets a click listener that passes the row's OrderBean to one of the four
 * OrderListener callbacks, so the owning screen decides what the action does. remindOrder and
 * cancelOrder post the order id to the server with the token-bearing API service and report the
 * outcome with a toast.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Row adapter over CommonAdapter; the row layout passed in must contain every view id that convert
 * looks up, including the four action buttons.
 */
public class DriverOrderAdapter extends CommonAdapter<OrderBean> {
    /**
     * The four callbacks are named after a button's position and colour, not its action. What a
     * tap means depends on the label convert gave that button for the row's type and status.
     */
    public interface OrderListener {

        void leftGray(OrderBean order);

        void leftOrange(OrderBean order);

        void rightGray(OrderBean order);

        void rightOrange(OrderBean order);

    }

    /**
     * Kept for the toasts and the RxSubscribe instances created in remindOrder and cancelOrder.
     */
    private Context context;
    /**
     * convert's click handlers call this field directly, so it must be set through
     * setOrderListener before any shown button can be tapped.
     */
    public OrderListener orderListener;

    public DriverOrderAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * Runs for each bound row, including rows reused for another order. Every field and button is
     * therefore rewritten from item on each call rather than relying on the view's previous state.
     */
    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final OrderBean item, int position) {
        viewHolder.setText(R.id.tv_name, item.getShipper_name())
                .setText(R.id.tv_time, DateUtils.formatDateTime(item.getAdd_time()))
                .setText(R.id.tv_start, item.getOrder_start())
                .setText(R.id.tv_stop, item.getOrder_end())
                .setText(R.id.tv_box_type, "箱型" + item.getConta_type())
                .setText(R.id.tv_good_weight, "货重" + item.getGoods_weight() + "吨")
                .setText(R.id.tv_money, "合计：￥" + DataUtils.restDotDouble(item.getMoney() + item.getDeposit()) + "(含定金￥" + DataUtils.restDotDouble(item.getDeposit()) + ")")
                .setImgUrl(R.id.iv_head, item.getShipper_pic());
        // Maps type 1, 2 and 3 to the three business-type labels; any other type leaves this text
        // view unchanged.
        if (item.getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (item.getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (item.getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }

        // The four action buttons are fetched once here so each status branch can hide them all
        // together and then reveal the ones it needs.
        TextView tvLeftOrange = viewHolder.getView(R.id.tv_left_orange);
        TextView tvRightOrange = viewHolder.getView(R.id.tv_right_orange);
        TextView tvRightGray = viewHolder.getView(R.id.tv_right_gray);
        TextView tvLeftGray = viewHolder.getView(R.id.tv_left_gray);
        // Status 7 shows the right gray button only as a label and gives it no listener. Clearing
        // it here stops a reused row from keeping the cancel handler bound for a status-2 order.
        tvRightGray.setOnClickListener(null);
        // Each type has its own status chain, because the same status number can carry a different
        // label or button set under each type.
        if (item.getType() == 3) {
            // Status 1 shows a single orange button routed to rightOrange.
            if (item.getOrder_status() == 1) {
                // Hiding all four buttons before revealing any is needed because rows are recycled
                // and may still show buttons from an earlier order.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 2) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                // Status 2 is the only state that shows two active buttons. Orange goes to
                // rightOrange and gray goes to rightGray, which are the deposit and cancel labels.
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        })
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(item);
                            }
                        });
            } else if (item.getOrder_status() == 3) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒发货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 4) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认送达")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 5) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 6) {
                // Status 6 for this type shows two buttons. Left gray goes to leftGray and right
                // orange goes to rightOrange.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        }).setText(R.id.tv_right_orange, "查看回执单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 7) {
                // Status 7 shows the right gray button as a plain label with no click action; only
                // the left gray button is wired, to leftGray.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        });
            }
        } else if (item.getType() == 2) {
            // This type recognises extra statuses 21, 31 and 32 besides 1–7. The checks are exact
            // equality, so the order of the else-if branches does not change which one runs.
            if (item.getOrder_status() == 1) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 2) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        })
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(item);
                            }
                        });
            } else if (item.getOrder_status() == 3) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认提箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 21) {
                // Status 21 comes between 3 and 4 in the chain, but the checks test equality, so
                // it matches only the exact value 21.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "已查验")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 4) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认送达")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 5) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 6) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 31) {
                // Status 31 uses the same single orange button as the other one-step states; only
                // the label differs, and rightOrange receives the order.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 32) {
                // Status 32 shows only the left gray button, wired to leftGray, and no orange
                // action.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        });
            } else if (item.getOrder_status() == 7) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        });
            }
        } else if (item.getType() == 1) {
            // This type adds statuses 21 and 22 instead of 31 and 32, each with its own
            // orange-button label.
            if (item.getOrder_status() == 1) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 2) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        })
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(item);
                            }
                        });
            } else if (item.getOrder_status() == 3) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提箱完成")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 21) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "装货完成")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 22) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 4) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 5) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        });
            } else if (item.getOrder_status() == 6) {
                // Unlike type 3 at status 6, which also shows an orange button, this type at
                // status 6 shows only the left gray delete button.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        });
            } else if (item.getOrder_status() == 7) {
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(item);
                            }
                        });
            }
        }
    }

    /**
     * Sets all four buttons to GONE, so they take no layout space until a branch makes one visible
     * again through ETUtils.viewVisible.
     */
    private void viewsGone(TextView tvLeftOrange, TextView tvRightOrange, TextView tvRightGray, TextView tvLeftGray) {
        tvLeftOrange.setVisibility(View.GONE);
        tvRightOrange.setVisibility(View.GONE);
        tvRightGray.setVisibility(View.GONE);
        tvLeftGray.setVisibility(View.GONE);

    }


    /**
     * Sends the order id as the "id" field of a request body built by
     * HttpUtils.genericRequestBody. RxHelper.handleResult transforms the response before the
     * subscriber's onSuccess or onFail toasts the outcome.
     */
    private void remindOrder(OrderBean order) {
        HashMap<String, String> map = new HashMap<>();
        // The numeric id is turned into a string because the request map holds only String values.
        map.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(body)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(context, "提醒成功");
                    }

                    @Override
                    protected void onFail(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });

    }

    /**
     * Same request shape as remindOrder, but posts to orderCancel. It only shows a toast on
     * success and does not change item or the list itself.
     */
    private void cancelOrder(OrderBean order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(body)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(context, "取消订单成功");
                    }

                    @Override
                    protected void onFail(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Replaces any earlier listener; rows bound from then on call the new one, and so do rows
     * already bound, because their handlers read the field when clicked.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }


}
