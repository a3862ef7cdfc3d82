/*
 * Binds each OrderBean in the adapter's list to one shipper-side order row and picks that row's
 * action buttons from the order's type and status. The row shows the driver's name and photo, the
 * trade time, the route, the box type, the weight, and a total of money plus deposit. convert
 * fills the text first, then hides the refund button and clears the right grey listener. Inside
 * one branch per type (3, 2, 1) and status, it hides all four action buttons, shows only the ones
 * that status needs, and sets their labels and click listeners. Apart from the chat icon, which
 * opens EMChatActivity, every button hands the row's OrderBean to the OrderListener given through
 * setOrderListener. The private helpers put the order id into a request body, send a receive,
 * confirm-with-freight or remind call through the token API, and report the outcome in a toast.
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
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * getDataList and mContext come from the base class; this subclass adds only the per-row binding,
 * the status-to-button mapping and the request helpers.
 */
public class ShipperOrderAdapter1 extends BaseCommonAdapter<OrderBean> {
    /**
     * Every action button reads this field inside its onClick, not at bind time, so a listener set
     * or replaced later also takes effect on rows that are already on screen.
     */
    public OrderListener orderListener;
    private User user;

    /**
     * Passes context and the row layout id to the base adapter, and also keeps the context in this
     * class's own field for the request helpers.
     */
    public ShipperOrderAdapter1(Context context, int layout) {
        super(context, layout);
        this.context = context;
    }

    /**
     * Holds the same Context the constructor received. convert uses the base class's mContext,
     * while receiveOrder, comfirmOrder and remindOrder use this field for RxSubscribe and their
     * toasts.
     */
    private Context context;


    /**
     * Fills one row for position. Each click listener captures position and calls
     * getDataList().get(position) again when tapped, so a tap reports whichever order sits at that
     * index at click time. The holder may still carry views set up for another order, so each
     * status branch hides all four buttons before showing its own.
     */
    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {

        // The total label adds the deposit to the money before formatting. With money 1500 and
        // deposit 200 it reads "合计：￥" + restDotDouble(1700) + "(含定金￥" + restDotDouble(200) + ")",
        // so the shown total already includes the deposit that the bracket repeats.
        viewHolder.setText(R.id.tv_name, getDataList().get(position).getDriver_name())
                .setText(R.id.tv_time, "交易时间 : " + DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getOrder_start())
                .setText(R.id.tv_stop, getDataList().get(position).getOrder_end())
                .setText(R.id.tv_box_type, "箱型" + getDataList().get(position).getConta_type())
                .setText(R.id.tv_good_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨")
                .setText(R.id.tv_money, "合计：￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney() + getDataList().get(position).getDeposit()) + "(含定金￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()) + ")")
                .setImgUrl(R.id.iv_head, getDataList().get(position).getDriver_pic())
                .setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty is true for both null and "", and either case only
                        // shows a long toast without opening chat.
                        if (TextUtils.isEmpty(getDataList().get(position).getDriver_id())) {
                            Toast.makeText(mContext, "无法与该司机聊天", Toast.LENGTH_LONG).show();
                        } else {
                            user= Hawk.get("user");
                            Intent intent = new Intent(mContext, EMChatActivity.class);
                            // Long.parseLong needs a decimal long, so a non-empty driver id with
                            // other characters throws NumberFormatException at this point. toPic
                            // and toName come from getHead_pic and getName, which are separate
                            // fields from the driver_pic and driver_name shown in the row.
                            intent.putExtra("userId", Long.parseLong(getDataList().get(position).getDriver_id()));
                            intent.putExtra("toPic", getDataList().get(position).getHead_pic());
                            intent.putExtra("toName", getDataList().get(position).getName());
                            mContext.startActivity(intent);
                        }
                    }
                }).setOnClickListener(R.id.tv_refunds, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached on every bind whatever the status. Whether it can fire
                // depends on the visibility and enabled state that the status branches below give
                // tv_refunds.
                orderListener.refunds(getDataList().get(position));
            }
        });
        // Only types 1, 2 and 3 write tv_business_type. For any other type the label keeps the
        // text the view already had, and the status branches below are skipped as well.
        if (getDataList().get(position).getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }
        // Looks up the five status-dependent views once, so each branch can toggle their
        // visibility directly instead of going back through the holder.
        ImageView ivIsFinish = viewHolder.getView(R.id.iv_is_finish);
        TextView tvLeftOrange = viewHolder.getView(R.id.tv_left_orange);
        TextView tvRightOrange = viewHolder.getView(R.id.tv_right_orange);
        TextView tvRightGray = viewHolder.getView(R.id.tv_right_gray);
        TextView tvLeftGray = viewHolder.getView(R.id.tv_left_gray);
        TextView tvRefunds = viewHolder.getView(R.id.tv_refunds);
        // The refund button starts hidden on each bind, and only a branch with a positive deposit
        // shows it again. A zero-deposit order therefore never shows it, in any status.
        tvRefunds.setVisibility(View.GONE);
        // Right grey only gets a listener in status 1. Clearing it here stops a recycled row from
        // carrying that rightGray callback into another status, such as 7, where the same view
        // shows 已取消.
        tvRightGray.setOnClickListener(null);
        // The layout's right grey label is kept on first bind so status 1 rows can restore it.
        if (tvRightGray.getTag(R.id.tv_right_gray) == null) {
            tvRightGray.setTag(R.id.tv_right_gray, tvRightGray.getText());
        }
        // Type 3 handles statuses 1 to 7. For a status outside that set no branch runs, and only
        // the resets above have been applied to this row.
        if (getDataList().get(position).getType() == 3) {
            // Status 1 shows two buttons: right grey, with its saved layout text, going to
            // rightGray, and right orange labelled 选用, going to rightOrange.
            if (getDataList().get(position).getOrder_status() == 1) {
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                // viewsGone leaves tv_refunds and iv_is_finish alone, so their visibility set just
                // before still holds. Only the buttons shown after this call stay on screen.
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                // Restoring the saved text is needed because status 7 rows write 已取消 into this
                // same view, and a recycled holder would otherwise keep that word on an open
                // order.
                tvRightGray.setText((CharSequence) tvRightGray.getTag(R.id.tv_right_gray));
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "选用")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));
                            }
                        })
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(getDataList().get(position));
                            }
                        });

            } else if (getDataList().get(position).getOrder_status() == 2) {
                // Status 2 has a single button: right orange labelled 提醒付款, going to rightOrange.
                // It has no left button, no refund button and no finish icon.
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 3) {
                // The refund button is only shown when the order carries a deposit. is_refunds
                // of 1 gives a grey, disabled 定金已退 label, so the refunds callback can no longer
                // fire. Any other value gives the enabled orange 退定金 button.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                // The refund block runs before viewsGone, which is safe because viewsGone does not
                // touch tv_refunds. Only right orange is made visible here, labelled 确认提货.
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认提货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));
                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 4) {
                // Status 4 uses the same deposit and is_refunds rule as status 3 and shows both
                // orange buttons. Right orange is labelled 提醒送货 and goes to rightOrange; left
                // orange goes to leftOrange.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒送货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 5) {
                // Status 5 repeats the status 4 layout, but right orange reads 确认收货.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认收货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 6) {
                // In status 6 the refund button can appear only as the disabled 定金已退 label. A
                // deposit that has not been refunded hides it, so no refunds callback can come
                // from this row.
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                // iv_is_finish is made visible only here, in type 2 status 32 and in type 1 status
                // 6. Every other branch hides it.
                ivIsFinish.setVisibility(View.VISIBLE);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                // Type 3 does not check comment_time. Right orange always reads 查看回执单 and goes to
                // rightOrange, and left grey goes to leftGray.
                viewHolder.setText(R.id.tv_right_orange, "查看回执单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));
                            }
                        })
                        .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftGray(getDataList().get(position));
                            }
                        });
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // Status 7 shows left grey and right grey with 已取消. Right grey has no listener
                // because it was cleared at the top of convert, and the left grey tap is passed to
                // leftOrange.
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));
                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        } else if (getDataList().get(position).getType() == 2) {
            // Type 2 (进口) handles statuses 1, 2, 3, 21, 4, 5, 6, 31, 32 and 7. Here status 6 is a
            // plain two-orange step, and the finish icon and 评价 check belong to status 32.
            if (getDataList().get(position).getOrder_status() == 1) {
                // For example, a holder first bound to a cancelled order saves its layout text in
                // the tag before 已取消 is written. When that holder is rebound to a status 1 order,
                // this line puts the layout text back.
                tvRightGray.setText((CharSequence) tvRightGray.getTag(R.id.tv_right_gray));
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "选用")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));
                            }
                        })
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(getDataList().get(position));
                            }
                        });

            } else if (getDataList().get(position).getOrder_status() == 2) {
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 3) {
                // Status 3 for type 2 shows the refund button under the usual deposit rule and
                // both orange buttons. Right orange reads 提醒提箱.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒提箱").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 21) {
                // Status 21 has the same layout as status 3, but right orange reads 提醒查验.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒查验").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 4) {
                // Status 4 for type 2 has the same layout, with right orange reading 提醒送货.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒送货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 5) {
                // Status 5 for type 2 has the same layout, with right orange reading 确认收货.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认收货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 6) {
                // Unlike status 6 of types 3 and 1, this branch can show the enabled 退定金 button
                // and keeps iv_is_finish hidden. Right orange reads 提醒还箱.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));
                            }
                        })
                        .setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftOrange(getDataList().get(position));
                            }
                        });
            } else if (getDataList().get(position).getOrder_status() == 31) {
                // Status 31 has the same two-orange layout with the usual refund rule, and right
                // orange reads 确认已还箱.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));
                            }
                        })
                        .setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.leftOrange(getDataList().get(position));
                            }
                        });
            } else if (getDataList().get(position).getOrder_status() == 32) {
                // Status 32 handles the refund the way status 6 does for types 3 and 1: only the
                // disabled 定金已退 label can appear, and an unrefunded deposit hides the button.
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ivIsFinish.setVisibility(View.VISIBLE);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                // A comment_time of 0 selects 评价 on right orange, which goes to rightOrange. Any
                // non-zero value takes the else branch.
                if (getDataList().get(position).getComment_time() == 0) {
                    viewHolder.setText(R.id.tv_right_orange, "评价")
                            .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.rightOrange(getDataList().get(position));
                                }
                            })
                            .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.leftGray(getDataList().get(position));
                                }
                            });
                } else {
                    // For a reviewed order, the label changes to 已评价 and the right orange button
                    // does nothing, while the left grey button still goes to leftGray.
                    viewHolder.setText(R.id.tv_right_orange, "已评价")
                            .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.leftGray(getDataList().get(position));
                                }
                            });
                    // setText alone would leave the 评价 listener from an earlier bind of this
                    // holder attached, so the listener is cleared explicitly.
                    tvRightOrange.setOnClickListener(null);
                }
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // Status 7 for type 2 shows left grey, going to leftGray, and right grey labelled
                // 已取消, which has no listener.
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(getDataList().get(position));
                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        } else if (getDataList().get(position).getType() == 1) {
            // Type 1 (出口) handles statuses 1, 2, 3, 21, 22, 4, 5, 6 and 7. Its status 6 plays the
            // role of type 2's status 32, with the finish icon and the comment_time check.
            if (getDataList().get(position).getOrder_status() == 1) {
                tvRightGray.setText((CharSequence) tvRightGray.getTag(R.id.tv_right_gray));
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "选用")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(getDataList().get(position));

                            }
                        })
                        .setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightGray(getDataList().get(position));
                            }
                        });

            } else if (getDataList().get(position).getOrder_status() == 2) {
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 3) {
                // Status 3 for type 1 shows both orange buttons and the refund button under the
                // usual deposit rule. Right orange reads 提醒提箱.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒提箱").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 21) {
                // Status 21 for type 1 has the same layout, with right orange reading 提醒装货.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒装货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 22) {
                // Status 22 exists only for type 1. It has the same layout, and right orange reads
                // 确认已装货.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已装货").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 4) {
                // Status 4 for type 1 has the same layout, with right orange reading 提醒进港.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒进港").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));

                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));

                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 5) {
                // Status 5 for type 1 has the same layout, with right orange reading 确认已进港.
                if (getDataList().get(position).getDeposit() > 0) {
                    tvRefunds.setVisibility(View.VISIBLE);
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setText("退定金");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                        tvRefunds.setEnabled(true);
                    }
                }
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已进港").setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(getDataList().get(position));
                    }
                }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(getDataList().get(position));
                    }
                });
            } else if (getDataList().get(position).getOrder_status() == 6) {
                // As in type 3, status 6 can show only the disabled 定金已退 label. An unrefunded
                // deposit hides the button, and a zero deposit keeps the reset from the top of
                // convert.
                if (getDataList().get(position).getDeposit() > 0) {
                    if (getDataList().get(position).getIs_refunds() == 1) {
                        tvRefunds.setVisibility(View.VISIBLE);
                        tvRefunds.setText("定金已退");
                        tvRefunds.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
                        tvRefunds.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvRefunds.setEnabled(false);
                    } else {
                        tvRefunds.setVisibility(View.GONE);
                    }
                }
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ivIsFinish.setVisibility(View.VISIBLE);
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                // This uses the same comment_time rule as type 2 status 32: 0 gives 评价 with a
                // rightOrange callback, and anything else gives 已评价 with right orange's listener
                // removed.
                if (getDataList().get(position).getComment_time() == 0) {
                    viewHolder.setText(R.id.tv_right_orange, "评价")
                            .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.rightOrange(getDataList().get(position));
                                }
                            })
                            .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.leftGray(getDataList().get(position));
                                }
                            });
                } else {
                    viewHolder.setText(R.id.tv_right_orange, "已评价")
                            .setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderListener.leftGray(getDataList().get(position));
                                }
                            });
                    // This clears a 评价 listener that a recycled holder may still carry, because
                    // setText does not replace listeners.
                    tvRightOrange.setOnClickListener(null);
                }
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // Status 7 for type 1 shows left grey, going to leftGray, and right grey with 已取消.
                tvRefunds.setVisibility(View.GONE);
                ivIsFinish.setVisibility(View.GONE);
                viewsGone(tvLeftOrange, tvRightOrange, tvRightGray, tvLeftGray);
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(getDataList().get(position));

                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        }
    }

    /**
     * 隐藏按钮
     *
     * @param leftOrange
     * @param rightOrange
     * @param rightGray
     * @param leftGray
     */
    private void viewsGone(TextView leftOrange, TextView rightOrange, TextView rightGray, TextView leftGray) {
        // Affects only the four action buttons. GONE, unlike INVISIBLE, also frees their layout
        // space, so each branch shows only what it needs after this call.
        leftOrange.setVisibility(View.GONE);
        rightOrange.setVisibility(View.GONE);
        rightGray.setVisibility(View.GONE);
        leftGray.setVisibility(View.GONE);
    }

    /**
     * 确认收货
     *
     * @param order
     */
    private void receiveOrder(OrderBean order) {
        // The request body carries just the order id as a string. For example, id 42 becomes the
        // map entry "id" → "42" before genericRequestBody turns the map into a RequestBody.
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        final RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // The call goes through the token-carrying service. The response object is ignored:
        // success only shows 确认收货成功, and this method does not reload the list. A failure shows the
        // reason string given to onFail.
        Api.getApiServiceWithToken()
                .orderReceive(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(context, "确认收货成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(context, reason);
                    }
                });
    }

    /**
     * 填写运费并确认订单
     */
    private void comfirmOrder(final OrderBean order) {
        // Opens an input dialog for the freight amount without the deposit. Nothing is sent until
        // the positive button delivers non-empty text.
        EditInfoDialog.Builder builder = new EditInfoDialog.Builder(context);
        builder.setTitle("填写运费");
        builder.setMessage("请输入运费金额（不含定金）");
        builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
            @Override
            public void editActionClick(String edit_info) {
                // An empty entry only shows a toast and makes no request, so the dialog's input
                // decides whether orderComfirm is called at all.
                if (StringUtils.isEmpty(edit_info)) {
                    ToastUtils.showToast(context, "请输入运费金额");
                } else {
                    final HashMap<String, String> map1 = new HashMap<>();
                    map1.put("id", String.valueOf(order.getId()));
                    // The typed text goes unchanged under "money", next to the order id, so the
                    // request carries exactly what was entered.
                    map1.put("money", edit_info);
                    final RequestBody requestBody1 = HttpUtils.genericRequestBody(map1);
                    Api.getApiServiceWithToken().orderComfirm(requestBody1).
                            compose(RxHelper.<Object>handleResult())
                            .subscribe(new RxSubscribe<Object>(context) {
                                @Override
                                protected void onSuccess(Object o) {
                                    // As with the other helpers, success only shows a toast and
                                    // nothing in the list is refreshed here.
                                    ToastUtils.showToast(context, "确认订单成功");
                                }

                                @Override
                                protected void onFail(String reason) {
                                    ToastUtils.showToast(context, reason);
                                }
                            });
                }
            }
        });

        // The cancel button gets no listener of its own from this method.
        builder.setNegativeButton("取消", null);

        builder.create().show();
    }

    /**
     * 提醒订单
     *
     * @param order
     */
    private void remindOrder(OrderBean order) {
        // Builds the same id-only body as receiveOrder, but sends it to orderRemind and shows 提醒成功
        // on success or the failure reason otherwise.
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        final RequestBody requestBody = HttpUtils.genericRequestBody(map);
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
     * This must be called before the list can be tapped, because every action button calls a
     * method on orderListener inside its onClick.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * The callbacks are named after button position and colour, not after an action, so one method
     * covers different actions depending on type and status. For example, rightOrange means 选用 in
     * status 1 and 提醒付款 in status 2, so an implementation must read the order's type and status to
     * tell them apart.
     */
    public interface OrderListener {
        /**
         * Called from left orange in the two-orange statuses of every type, including type 2
         * status 6. It is also called from left grey in type 3 status 7.
         */
        void leftOrange(OrderBean order);

        /**
         * Called from left grey in type 3 status 6, type 2 statuses 32 and 7, and type 1 statuses
         * 6 and 7.
         */
        void leftGray(OrderBean order);

        /**
         * Called from right orange in every status that shows it, except after a review, when the
         * 已评价 label has no listener.
         */
        void rightOrange(OrderBean order);

        /**
         * Called only from right grey in status 1, for all three types.
         */
        void rightGray(OrderBean order);

        /**
         * Called from tv_refunds, which can only be tapped when the deposit is above 0, is_refunds
         * is not 1, and the status branch shows the enabled 退定金 label.
         */
        void refunds(OrderBean order);
    }
}
