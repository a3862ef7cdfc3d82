/*
 * Binds each OrderBean in the adapter's list to one row of a driver's order list: shipper name,
 * trade time, route, box type, weight, a total that adds the deposit to the money field, and a
 * chat icon that opens EMChatActivity for the shipper. The row's four action buttons, its refund
 * tag and its finished stamp are chosen from the order's business type (1, 2 or 3) and its
 * order_status. Button presses are not handled here but forwarded as leftGray, rightGray or
 * rightOrange with the bound OrderBean to the OrderListener set through setOrderListener, so that
 * listener must be in place before any button is tapped. Two private helpers post remind and
 * cancel requests for an order id and report the result in a toast.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Keeps no per-row state; the rows come from BaseCommonAdapter through getDataList(), and each
 * click handler looks its order up again in that list, by its bound position, at the moment of the
 * tap.
 */
public class DriverOrderAdapter1 extends BaseCommonAdapter<OrderBean> {
    /**
     * Own copy of the constructor's context, used by the remind and cancel requests for their
     * subscriber and toasts; the chat and toast code in convert uses the base class's mContext
     * instead.
     */
    private Context context;
    /**
     * Receives every button tap from convert. It is public and is also set through
     * setOrderListener; while it is null, tapping any action button throws a NullPointerException
     * inside the click handler.
     */
    public OrderListener orderListener;
    private User user;

    /**
     * Passes the context and row layout id to BaseCommonAdapter and keeps the context for the
     * network helpers below.
     */
    public DriverOrderAdapter1(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /**
     * Fills the row at position from getDataList().get(position) in this order: plain fields and
     * chat icon, business-type label, a reset of the refund tag, the finished stamp and the
     * right-gray listener, then one branch per type and order_status. The position is final so
     * that each click listener can fetch the order again when tapped; if the list changes between
     * binding and tapping, the listener gets whatever order is then at that index.
     */
    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {

        // The holder's setters return the holder, so all fields are set in one chain; add_time
        // goes through DateUtils.formatDateTime before the trade-time label is added, and weight
        // gets both a label in front and the ton unit after it.
        viewHolder.setText(R.id.tv_name, getDataList().get(position).getShipper_name())
                .setText(R.id.tv_time, "交易时间 : " + DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getOrder_start())
                .setText(R.id.tv_stop, getDataList().get(position).getOrder_end())
                .setText(R.id.tv_box_type, "箱型" + getDataList().get(position).getConta_type())
                .setText(R.id.tv_good_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨");
        // The amount shown as the total is deposit plus money, while the bracket repeats the
        // deposit alone. For money 800 and deposit 200, restDotDouble receives 1000 for the total
        // and 200 for the bracket.
        float money = getDataList().get(position).getMoney();
        // The total text, the shipper's head image and the chat click handler are attached in one
        // chain on the same holder.
        viewHolder.setText(R.id.tv_money, "合计：￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit() + money) + "(含定金￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()) + ")")
                .setImgUrl(R.id.iv_head, getDataList().get(position).getShipper_pic())
                .setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or null shipper_id means there is nobody to open a chat with,
                        // so a long toast is shown and no activity starts; TextUtils.isEmpty
                        // treats null and an empty string alike.
                        if (TextUtils.isEmpty(getDataList().get(position).getShipper_id())) {
                            Toast.makeText(mContext, "无法与该发货人聊天", Toast.LENGTH_LONG).show();
                        } else {
                            user = Hawk.get("user");
                            // EMChatActivity receives the peer's numeric id under "userId", and
                            // under "toPic" and "toName" the values of head_pic and name rather
                            // than the shipper_pic and shipper_name shown on the row.
                            Intent intent = new Intent(mContext, EMChatActivity.class);
                            // shipper_id must be a decimal number that fits in a long, because
                            // Long.parseLong throws NumberFormatException for anything else and
                            // the tap then ends before startActivity.
                            intent.putExtra("userId", Long.parseLong(getDataList().get(position).getShipper_id()));
                            intent.putExtra("toPic", getDataList().get(position).getHead_pic());
                            intent.putExtra("toName", getDataList().get(position).getName());
                            mContext.startActivity(intent);
                        }
                    }
                });


        //业务类型 1:出口 2:进口 3:套箱
        if (getDataList().get(position).getType() == 1) {
            // Type values other than 1, 2 and 3 set no label here, so tv_business_type keeps
            // whatever text the recycled row last held.
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }


        // These six views are looked up once per bind so the branches below can switch their
        // visibility directly; the four TextViews are the action buttons, named by side and
        // colour.
        ImageView ivISFinish = viewHolder.getView(R.id.iv_is_finish);
        TextView tvLeftOrange = viewHolder.getView(R.id.tv_left_orange);
        TextView tvRightOrange = viewHolder.getView(R.id.tv_right_orange);
        TextView tvRightGray = viewHolder.getView(R.id.tv_right_gray);
        TextView tvLeftGray = viewHolder.getView(R.id.tv_left_gray);
        TextView tvRefunds = viewHolder.getView(R.id.tv_refunds);
        // The refund tag and finished stamp are hidden for every row first, because a recycled
        // holder may still show them from an earlier order; only the matching branches below turn
        // them on.
        tvRefunds.setVisibility(View.GONE);
        ivISFinish.setVisibility(View.GONE);
        // Clearing this listener matters for status 7, which shows tvRightGray as a cancelled
        // label without setting a listener of its own; without the reset, a holder reused from a
        // status 2 order would still send rightGray taps for the new order.
        tvRightGray.setOnClickListener(null);


        //套箱代货
        if (getDataList().get(position).getType() == 3) {
            //1 提醒接单
            if (getDataList().get(position).getOrder_status() == 1) {
                // Statuses 1 and 2 never show the refund tag, whatever the deposit; hiding it here
                // repeats the reset above.
                tvRefunds.setVisibility(View.GONE);
                // Every status branch first hides all four buttons and then shows only the ones it
                // labels, so a button left visible by a recycled row cannot carry over into this
                // one.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every orange button, in every type and status, reports
                                        // through rightOrange with the same bean, so the listener
                                        // must tell the remind, pay, confirm and receipt actions
                                        // apart by the bean's type and order_status, not by which
                                        // button was pressed.
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //2 取消订单，支付定金
            } else if (getDataList().get(position).getOrder_status() == 2) {
                // Status 2 is the only state with two live buttons on the right: the orange one
                // for paying the deposit and the gray one for cancelling.
                tvRefunds.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                // Paying the deposit is not done in the adapter; the tap only hands the order to
                // rightOrange.
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//支付定金
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        )
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//取消订单
                                        orderListener.rightGray(getDataList().get(position));
                                    }
                                }
                        )
                ;
                //3 显示退款，提醒发货
            } else if (getDataList().get(position).getOrder_status() == 3) {
                //显示退款
                if (getDataList().get(position).getDeposit() > 0) {
                    // The refund tag is decided only when a deposit was paid. With deposit <= 0
                    // tvRefunds stays hidden from the reset above. With a
                    // deposit, it shows only when is_refunds is exactly 1.
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                // Type 3 statuses 3, 4 and 5 each show a single orange button that differs only in
                // its label; the listener gets the same rightOrange call for all three.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒发货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );

                //4 显示退款，确认送达
            } else if (getDataList().get(position).getOrder_status() == 4) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认送达")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );

                //5 显示退款，提醒收货
            } else if (getDataList().get(position).getOrder_status() == 5) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //6 已完结（删除订单，查看回执单）
            } else if (getDataList().get(position).getOrder_status() == 6) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                // The finished stamp is shown only by the finished branches: status 6 for types 3
                // and 1, and status 32 for type 2. Every other status leaves it hidden from the reset above.
                ivISFinish.setVisibility(View.VISIBLE);
                // Type 3's finished row keeps two actions, delete through leftGray and the receipt
                // through rightOrange, whereas the finished rows of types 1 and 2 offer only
                // deletion.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        )
                        .setText(R.id.tv_right_orange, "查看回执单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //7已取消
            } else if (getDataList().get(position).getOrder_status() == 7) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                // The cancelled state shows tvRightGray only as a status label; it gets no
                // listener here, and any earlier one was removed by the reset, so only the left
                // delete button responds.
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        );
            }
            //   2进口
        } else if (getDataList().get(position).getType() == 2) {
            //1 提醒接单
            if (getDataList().get(position).getOrder_status() == 1) {
                // Import orders share statuses 1, 2, 4, 5 and 7 with the other types, add 21 after
                // status 3 and 31 after status 6, and finish at 32; status 6 here is an action
                // step, not the finished state.
                tvRefunds.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //2 取消订单，支付定金
            } else if (getDataList().get(position).getOrder_status() == 2) {
                tvRefunds.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//支付定金
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        )
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//取消订单
                                        orderListener.rightGray(getDataList().get(position));
                                    }
                                }
                        );

                //  3 显示退款，确认提箱
            } else if (getDataList().get(position).getOrder_status() == 3) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认提箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );

                //21 显示退款，“已查验”
            } else if (getDataList().get(position).getOrder_status() == 21) {
                // The branches compare exact values, so placing 21 after 3 in this chain does not
                // change which branch runs for a given status.
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "已查验")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
            //4 显示退款，“确认送达”
            } else if (getDataList().get(position).getOrder_status() == 4) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认送达")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //5 显示退款，提醒收货
            } else if (getDataList().get(position).getOrder_status() == 5) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //6 显示退款，“确认还箱”
            } else if (getDataList().get(position).getOrder_status() == 6) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //31 显示退款，“提醒确认还箱”
            } else if (getDataList().get(position).getOrder_status() == 31) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //32已完结（删除订单）
            } else if (getDataList().get(position).getOrder_status() == 32) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                // For import orders the finished stamp belongs to status 32, not 6, and the row
                // offers only the delete button through leftGray.
                ivISFinish.setVisibility(View.VISIBLE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        );
                //7已取消
            } else if (getDataList().get(position).getOrder_status() == 7) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                // Cancelled import rows are laid out the same way as cancelled rows of the other
                // two types.
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        );
            }
        //   1出口
        } else if (getDataList().get(position).getType() == 1) {
            //1 提醒接单
            if (getDataList().get(position).getOrder_status() == 1) {
                // Export orders use statuses 1 to 7 plus 21 and 22 between 3 and 4; a status
                // outside these matches no branch, so nothing hides the four buttons and they stay
                // as the recycled row left them.
                tvRefunds.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒接单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //2 取消订单，支付定金
            } else if (getDataList().get(position).getOrder_status() == 2) {
                tvRefunds.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "支付定金")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//支付定金
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        )
                        .setText(R.id.tv_right_gray, "取消订单")
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//取消订单
                                        orderListener.rightGray(getDataList().get(position));
                                    }
                                }
                        );

                //  3 显示退款，提箱完成
            } else if (getDataList().get(position).getOrder_status() == 3) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提箱完成")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );

                //21 显示退款，“装货完成”
            } else if (getDataList().get(position).getOrder_status() == 21) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "装货完成")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );

                //22 显示退款，“提醒确认”
            } else if (getDataList().get(position).getOrder_status() == 22) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //  4 显示退款，“确认进港”
            } else if (getDataList().get(position).getOrder_status() == 4) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //   5 显示退款，“提醒确认进港”
            } else if (getDataList().get(position).getOrder_status() == 5) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒确认进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.rightOrange(getDataList().get(position));
                                    }
                                }
                        );
                //  6 已完结（删除订单）
            } else if (getDataList().get(position).getOrder_status() == 6) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                // Export status 6 is the finished state: the stamp is shown and deletion is the
                // only action, matching import status 32.
                ivISFinish.setVisibility(View.VISIBLE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        );
                //7已取消
            } else if (getDataList().get(position).getOrder_status() == 7) {
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_gray, "已取消")
                        .setText(R.id.tv_left_gray, "删除订单")
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderListener.leftGray(getDataList().get(position));
                                    }
                                }
                        );
            }
        }
    }

    /**
     * Hides all four action buttons with GONE, so they take no layout space; the caller then shows
     * the subset it needs. The order of the arguments does not matter.
     */
    private void viewsGone(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
    }

    /**
     * Posts a remind request for the order's id. The id becomes a string in a one-entry map that
     * HttpUtils.genericRequestBody turns into the request body; the call goes through the
     * token-bearing API service, RxHelper.handleResult processes the response, and RxSubscribe
     * routes the outcome to onSuccess or onFail, each showing a toast with the adapter's own
     * context.
     */
    private void remindOrder(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response data is not read; success only produces a confirmation
                        // toast.
                        ToastUtils.showToast(context, "提醒成功");
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The failure text comes from RxSubscribe and is shown unchanged.
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * Same request pattern as remindOrder, sent to orderCancel; the adapter's list is not changed
     * here, so the row keeps its old status until the data is loaded again.
     */
    private void cancelOrder(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast(context, "取消订单成功");
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * Must be called before the list can be tapped, because every action button's click handler in
     * convert calls this listener directly.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Callbacks for the action buttons, named after the button's side and colour; each receives
     * the OrderBean bound to the tapped row.
     */
    public interface OrderListener {
        /**
         * Sent by the delete button of finished and cancelled rows.
         */
        void leftGray(OrderBean data);
        void leftOrange(OrderBean data);
        /**
         * Sent only by the cancel button of status 2 rows.
         */
        void rightGray(OrderBean data);
        /**
         * Sent by the orange button of every status that shows one; what it means depends on the
         * order's type and status.
         */
        void rightOrange(OrderBean data);
    }

}
