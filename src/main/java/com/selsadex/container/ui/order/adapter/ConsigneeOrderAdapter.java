/*
 * Binds each order row in a consignee's order list and routes its action buttons to a listener
 * supplied by the host screen. convert fills the row's text from the OrderBean at the bound
 * position, then picks which of four buttons are visible and what they say from the order's type
 * and status. Every click handler reads the bean again at click time and passes it to
 * OrderListener only for the type and status pairs where that button is shown. The adapter does
 * not act on the button itself; the host's OrderListener must be set through setOrderListener
 * before any matching click. Separate private methods send remind and cancel requests through the
 * token-bearing API service and report the result as a toast.
 */
package com.selsadex.container.ui.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ConsigneeOrderAdapter extends BaseCommonAdapter<OrderBean> {
    /**
     * Called directly by the click handlers in convert, so it must be set before the user taps a
     * visible button.
     */
    public OrderListener orderListener;
    /**
     * Holds the position most recently passed to convert; the handlers use their own captured
     * position instead.
     */
    private int mPosition;
    /**
     * Kept for the network callbacks in remindOrder and cancelOrder, which build their subscriber
     * and toasts from it.
     */
    private Context context;
    /**
     * Filled from Hawk only when the chat icon is tapped.
     */
    private User user;

    public ConsigneeOrderAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        mPosition = position;
        // Sets the shipper, trade time, route, container type, weight and money text in one chain.
        // The money text here always includes the deposit; the block further down overwrites it
        // according to whether a deposit exists.
        viewHolder.setText(R.id.tv_name, getDataList().get(position).getShipper_name())
                .setText(R.id.tv_time, "交易时间:" + DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getOrder_start())
                .setText(R.id.tv_stop, getDataList().get(position).getOrder_end())
                .setText(R.id.tv_box_type, "箱型" + getDataList().get(position).getConta_type())
                .setText(R.id.tv_good_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨")
                .setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()) + "  定金:￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()))
                .setImgUrl(R.id.iv_head, getDataList().get(position).getShipper_pic());
        viewHolder.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty shipper id would give Long.parseLong nothing to parse, so chat is
                // refused with a toast instead.
                if (TextUtils.isEmpty(getDataList().get(position).getShipper_id())) {
                    Toast.makeText(mContext, "无法与该发货人聊天", Toast.LENGTH_LONG).show();
                } else {
                    // Reads the object stored under the "user" key in Hawk into the user field
                    // before the chat screen is opened.
                    user = Hawk.get("user");
                    Intent intent = new Intent(mContext, EMChatActivity.class);
                    // The id is sent as a long extra, so it must be a decimal number that fits in
                    // a long; otherwise parseLong throws NumberFormatException.
                    intent.putExtra("userId", Long.parseLong(getDataList().get(position).getShipper_id()));
                    intent.putExtra("toPic", getDataList().get(position).getHead_pic());
                    intent.putExtra("toName", getDataList().get(position).getName());
                    mContext.startActivity(intent);
                }
            }
        });
        // Overwrites the money text from the chain above. For example, with money 1200 and deposit
        // 0, only the freight part is shown; with a nonzero deposit, both parts are kept.
        if (getDataList().get(position).getDeposit() != 0) {
            viewHolder.setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()) + "  定金:￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()));
        } else {
            viewHolder.setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()));
        }
        // Maps type 1, 2 and 3 to their business labels. Any other type sets no text here and
        // leaves whatever the view already held.
        if (getDataList().get(position).getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }
        // tv_btn4 is hidden by viewsGone in every status branch below and is never made visible
        // again.
        TextView tv_btn4 = viewHolder.getView(R.id.tv_btn4);
        tv_btn4.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("CheckResult")

            @Override
            public void onClick(View view) {
                if (getDataList().get(position).getType() == 3) {

                } else if (getDataList().get(position).getType() == 2) {

                } else if (getDataList().get(position).getType() == 1) {

                }
            }
        });

        // btn3 is forwarded only where the layout block shows it: type 3 or 1 at status 6, and
        // type 2 at status 32. In each of these the button reads as delete.
        TextView tv_btn3 = viewHolder.getView(R.id.tv_btn3);
        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataList().get(position).getType() == 3) {
                    if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    if (getDataList().get(position).getOrder_status() == 32) {
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                }
            }
        });

        // btn2's forwarding list matches exactly the statuses where btn2 is made visible for each
        // type. The listener therefore receives only orders whose button showed cancel, upload,
        // submit, favourite or delete, and it has to tell these apart from the bean's type and
        // status.
        TextView tv_btn2 = viewHolder.getView(R.id.tv_btn2);
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataList().get(position).getType() == 3) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 31) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 32) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 22) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                }
            }
        });


        // btn1 is forwarded for the same statuses where the layout block can show it. For statuses
        // where btn1 appears only while a deposit is owed (type 3 status 3, type 2 statuses 5 and
        // 31, type 1 statuses 22 and 5), a hidden button receives no clicks, so this check alone
        // does not guarantee a deposit is due.
        TextView tv_btn1 = viewHolder.getView(R.id.tv_btn1);
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDataList().get(position).getType() == 3) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 3) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn1Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 31) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 32) {
                        orderListener.btn1Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 22) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn1Listener(getDataList().get(position));
                    }
                }
            }
        });

        // Deposit badge: hidden when there is no deposit. Otherwise deposit_type 1 means paid, and
        // is_refunds 1 then overrides that to refunded. For example, deposit 500, deposit_type 1
        // and is_refunds 0 shows the paid label; deposit 500 and deposit_type 0 shows the unpaid
        // label whatever is_refunds holds.
        TextView tv_refunds = viewHolder.getView(R.id.tv_refunds);
        if (getDataList().get(position).getDeposit() != 0) {
            tv_refunds.setVisibility(View.VISIBLE);
            if (getDataList().get(position).getDeposit_type() == 1) {
                tv_refunds.setText("定金已付");
                if (getDataList().get(position).getIs_refunds() == 1) {
                    tv_refunds.setText("定金已退");
                }
            } else {
                tv_refunds.setText("定金未付");
            }
        } else {
            tv_refunds.setVisibility(View.GONE);
        }

        // The time view keeps the trade time in gray_pressed for in-progress statuses. For
        // finished (6, or 32 for type 2) and cancelled (7) orders, it is replaced by the status
        // word in colorMain.
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        if (getDataList().get(position).getType() == 3) {
            if (getDataList().get(position).getOrder_status() == 1) {
                // Status 1 is handled the same way for every type: it shows remind and cancel on
                // btn1 and btn2.
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setText("提醒接单");
                tv_btn2.setText("取消运单");

            } else if (getDataList().get(position).getOrder_status() == 3) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                // The empty branch means nothing is shown when there is no deposit or deposit_type
                // is 1. Only an unpaid nonzero deposit shows the pay-deposit button; for example,
                // deposit 300 with deposit_type 0 makes btn1 visible.
                if (getDataList().get(position).getDeposit() == 0 || getDataList().get(position).getDeposit_type() == 1) {

                } else {
                    ETUtils.viewVisible(tv_btn1);
                    tv_btn1.setText("支付定金");
                }

            } else if (getDataList().get(position).getOrder_status() == 5) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                ETUtils.viewVisible(tv_btn1);
                tv_btn1.setText("上传回单");

            } else if (getDataList().get(position).getOrder_status() == 6) {//已完成
                // Finished type 3 orders show three buttons, upload, favourite and delete, which
                // line up with the btn1, btn2 and btn3 forwarding for status 6.
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                ETUtils.viewVisible(tv_btn1);
                tv_btn1.setText("上传回单");
                ETUtils.viewVisible(tv_btn2);
                tv_btn2.setText("收藏运单");
                ETUtils.viewVisible(tv_btn3);
                tv_btn3.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已完成");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));

            } else if (getDataList().get(position).getOrder_status() == 7) {//已取消
                // A cancelled order keeps only btn2, labelled delete, which is why btn2 alone is
                // forwarded for status 7.
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                ETUtils.viewVisible(tv_btn2);
                tv_btn2.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已取消");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            }
        } else if (getDataList().get(position).getType() == 2) {
            if (getDataList().get(position).getOrder_status() == 1) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setText("提醒接单");
                tv_btn2.setText("取消运单");

            } else if (getDataList().get(position).getOrder_status() == 5) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                // Same rule as for status 3 of type 3, but here btn2 stays visible for uploading
                // documents whether or not a deposit is due.
                if (getDataList().get(position).getDeposit() == 0 || getDataList().get(position).getDeposit_type() == 1) {

                } else {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("支付定金");
                }
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("上传单据");

            } else if (getDataList().get(position).getOrder_status() == 31) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                if (getDataList().get(position).getDeposit() == 0 || getDataList().get(position).getDeposit_type() == 1) {

                } else {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("支付定金");
                }
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("上传单据");

            } else if (getDataList().get(position).getOrder_status() == 32) {//已完成
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                ETUtils.viewVisible(tv_btn1);
                tv_btn1.setText("上传单据");
                ETUtils.viewVisible(tv_btn2);
                tv_btn2.setText("收藏运单");
                ETUtils.viewVisible(tv_btn3);
                tv_btn3.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已完成");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));

            } else if (getDataList().get(position).getOrder_status() == 7) {//已取消
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                ETUtils.viewVisible(tv_btn2);
                tv_btn2.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已取消");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            }
        } else if (getDataList().get(position).getType() == 1) {
            if (getDataList().get(position).getOrder_status() == 1) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setText("提醒接单");
                tv_btn2.setText("取消运单");

            } else if (getDataList().get(position).getOrder_status() == 22) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                // Type 1 applies the deposit rule at statuses 22 and 5, with btn2 always offering
                // the container door and seal number submission.
                if (getDataList().get(position).getDeposit() == 0 || getDataList().get(position).getDeposit_type() == 1) {

                } else {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("支付定金");
                }
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("提交箱门/铅封号");

            } else if (getDataList().get(position).getOrder_status() == 5) {
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                if (getDataList().get(position).getDeposit() == 0 || getDataList().get(position).getDeposit_type() == 1) {

                } else {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("支付定金");
                }
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("提交箱门/铅封号");

            } else if (getDataList().get(position).getOrder_status() == 6) {//已完成
                // Finished type 1 orders show submit, favourite and delete; btn2's label here is
                // the short favourite text rather than the waybill variant used for the other
                // types.
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn1.setText("提交箱门/铅封号");
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("收藏");
                tv_btn3.setVisibility(View.VISIBLE);
                tv_btn3.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已完成");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));

            } else if (getDataList().get(position).getOrder_status() == 7) {//已取消
                viewsGone(tv_btn1, tv_btn2, tv_btn3, tv_btn4);
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn2.setText("删除运单");
                viewHolder.setText(R.id.tv_time, "已取消");
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            }
        }
    }


    /**
     * Hides all four buttons so a recycled row carries no button state over from a previous order.
     * It is called before every branch that shows buttons.
     */
    private void viewsGone(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
    }

    /**
     * Sends the order id as the only field of a generic request body to the remind endpoint.
     * handleResult unwraps the response, and the subscriber shows a success toast or the failure
     * reason using the stored context.
     */
    private void remindOrder(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(context, "提醒成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(context, reason);
                    }
                });
    }

    /**
     * Builds the same single-field id body as remindOrder but calls the cancel endpoint. On
     * success it only shows a toast and does not change the list or its data.
     */
    private void cancelOrder(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .orderCancel(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(context, "取消订单成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(context, reason);
                    }
                });
    }


    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * One callback per button. Each receives the bean of the row that was tapped, and the
     * implementation chooses the action from that bean's type and status.
     */
    public interface OrderListener {
        public void btn1Listener(OrderBean orderBean);

        public void btn2Listener(OrderBean orderBean);

        public void btn3Listener(OrderBean orderBean);

        public void btn4Listener(OrderBean orderBean);
    }
}
