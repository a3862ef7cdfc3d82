/*
 * Binds each consignor order to a list row and turns taps on the row into callbacks. For each row,
 * convert copies the OrderBean's fields into the holder's views. It then uses the pair of business
 * type and order_status to decide which of four action buttons show, what they read and what the
 * time line says, while a separate check on the deposit fields sets the deposit label. Taps on the
 * four buttons are filtered by the same type and status pair and passed, with the whole bean, to
 * the OrderListener registered through setOrderListener, whereas the chat icon opens
 * EMChatActivity directly. The listener must be set before any tap that reaches a forwarding
 * branch, because the handlers call it without a null check.
 */
package com.selsadex.container.ui.order.adapter;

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

/**
 * Row adapter over OrderBean. Both binding and the click handlers read the bean at an index from
 * getDataList() each time they need it, rather than holding a reference to it.
 */
public class ConsignorOrderAdapter extends BaseCommonAdapter<OrderBean> {

    private Context context;
    private int mPosition;
    private User user;
    /**
     * Receives every forwarded button tap. It is public and can also be set through
     * setOrderListener, and whichever assignment runs last wins. It is null until assigned, so a
     * tap that reaches a forwarding branch before then throws a NullPointerException.
     */
    public OrderListener orderListener;

    /**
     * Passes the context and row layout id to the base adapter and keeps its own reference to the
     * context.
     */
    public ConsignorOrderAdapter(Context context, int layoutResId) {
        super(context,layoutResId);
        this.context = context;
    }

    /**
     * Called once per row with the holder to fill and that row's index. The order of steps
     * matters: plain fields and the chat icon are bound first, then the money and type labels,
     * then the four click handlers, then the deposit label. The type/status block runs last, so it
     * can replace the trade-time text that the first step wrote.
     */
    @Override
    public void convert(final BaseViewHolder viewHolder, final int position) {
        mPosition = position;
        // Fills the row's plain fields from the bean at this index. Prices go through
        // DataUtils.restDotDouble and add_time through DateUtils.formatDateTime before each is
        // joined to its prefix text. Each setter returns the holder, so the calls chain and end
        // with the chat icon handler.
        viewHolder.setText(R.id.tv_name,getDataList().get(position).getDriver_name())
                .setText(R.id.tv_time, "交易时间: "+DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getOrder_start())
                .setText(R.id.tv_stop, getDataList().get(position).getOrder_end())
                .setText(R.id.tv_box_type, "箱型"+getDataList().get(position).getConta_type())
                .setText(R.id.tv_good_weight, "货重"+getDataList().get(position).getGoods_weight()+"吨")
                .setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()) + "  定金:￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()))
                .setImgUrl(R.id.iv_head,getDataList().get(position).getDriver_pic())
                .setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    // Captures the bound position and reads the bean again when tapped, so it uses
                    // whichever bean is at that index at tap time.
                    @Override
                    public void onClick(View view) {
                        // With no driver id there is no chat target, so only a toast is shown and
                        // no activity is started.
                        if (TextUtils.isEmpty(getDataList().get(position).getDriver_id())) {
                            Toast.makeText(mContext, "无法与该司机聊天", Toast.LENGTH_LONG).show();
                        }else {
                            user = Hawk.get("user");
                            Intent intent = new Intent(mContext, EMChatActivity.class);
                            // The driver id must be a decimal integer string because it is parsed
                            // to a long. It is passed as the "userId" extra, while the peer's
                            // picture and name come from head_pic and name on the same bean.
                            intent.putExtra("userId", Long.parseLong(getDataList().get(position).getDriver_id()));
                            intent.putExtra("toPic", getDataList().get(position).getHead_pic());
                            intent.putExtra("toName", getDataList().get(position).getName());
                            mContext.startActivity(intent);
                        }
                    }
                });
        // 运费+定金组合
        if (getDataList().get(position).getDeposit() != 0) {
            // Replaces the money text set in the chain above, and appends the deposit part only
            // when the deposit is nonzero. For example, money 3000 with deposit 0 shows only the
            // freight part, while deposit 500 adds a second part after two spaces.
            viewHolder.setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()) + "  定金:￥" + DataUtils.restDotDouble(getDataList().get(position).getDeposit()));
        } else {
            viewHolder.setText(R.id.tv_money, "运费:￥" + DataUtils.restDotDouble(getDataList().get(position).getMoney()));
        }
        // 订单类型
        if (getDataList().get(position).getType() == 1) {
            // Types 1, 2 and 3 each get their own business label, and any other type leaves
            // tv_business_type unchanged.
            viewHolder.setText(R.id.tv_business_type,"出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business_type,"进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business_type,"套箱/代货");
        }
        // 最右边btn点击事件
        TextView tvBtn4 = viewHolder.getView(R.id.tv_btn4);
        // Each of the four handlers re-checks type and order_status at tap time and forwards the
        // bean only for the pairs it lists; any other pair makes the tap do nothing. The listener
        // gets only the bean, not the label the button showed, so it has to derive the action from
        // the bean's type and order_status in step with the labels set further down. tvBtn4
        // forwards for type 3 with status 5, type 2 with 5 or 31, and type 1 with 22 or 5.
        tvBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataList().get(position).getType() == 3) {
                    // 查看司机位置
                    if (getDataList().get(position).getOrder_status() == 5)
                        orderListener.btn4Listener(getDataList().get(position));
                } else if (getDataList().get(position).getType() == 2) {
                    // Both status branches call the same method; splitting them only gives each
                    // status its own note.
                    if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn4Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 31) {
                        // 查看司机位置
                        orderListener.btn4Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    if (getDataList().get(position).getOrder_status() == 22) {
                        orderListener.btn4Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        // 查看司机位置
                        orderListener.btn4Listener(getDataList().get(position));
                    }
                }
            }
        });
        TextView tvBtn3 = viewHolder.getView(R.id.tv_btn3);
        // tvBtn3 forwards for type 3 with status 3, 5 or 6, type 2 with 5, 31 or 32, and type 1
        // with 22, 5 or 6.
        tvBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataList().get(position).getType() == 3) {
                    // Under type 3 this one slot shows three different labels across statuses 3, 5
                    // and 6, as set in the layout block below, so the receiver must branch on
                    // status as well.
                    if (getDataList().get(position).getOrder_status() == 3) {
                        // 查看司机位置
                        orderListener.btn3Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        // 退定金
                        orderListener.btn3Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        // 删除订单
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    // This if has no braces. The comment line between it and the call is not a
                    // statement, so the call is still its body and the else-if chain still
                    // attaches to it.
                    if (getDataList().get(position).getOrder_status() == 5)
                        // 退定金
                        orderListener.btn3Listener(getDataList().get(position));
                    else if (getDataList().get(position).getOrder_status() == 31) {
                        // 退定金
                        orderListener.btn3Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 32) {
                        // 删除订单
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    // For type 1, statuses 22 and 5 put the refund label here only when the
                    // deposit condition below holds, and status 6 puts the delete label here.
                    if (getDataList().get(position).getOrder_status() == 22) {
                        orderListener.btn3Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        // 退定金
                        orderListener.btn3Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        // 删除订单
                        orderListener.btn3Listener(getDataList().get(position));
                    }
                }
            }
        });
        TextView tvBtn2 = viewHolder.getView(R.id.tv_btn2);
        // tvBtn2 accepts the widest set of pairs: type 3 with 1, 3, 5, 6 or 7; type 2 with 1, 5,
        // 31, 32 or 7; and type 1 with 1, 22, 5, 6 or 7. Status 7 appears only in this handler
        // because a status 7 order shows tvBtn2 alone.
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataList().get(position).getType() == 3) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        // 拒绝订单
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 3) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        // 删除订单
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    // For type 2, status 32 reaches the slot labelled "评价运单", the same label that
                    // status 6 gives tvBtn2 in types 3 and 1.
                    if (getDataList().get(position).getOrder_status() == 1) {
                        // 拒绝订单
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 31) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 32) {
                        // 评价运单
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        // 删除订单
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 1) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        // 拒绝订单
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 22) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        // 评价运单
                        orderListener.btn2Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 7) {
                        // 删除订单
                        orderListener.btn2Listener(getDataList().get(position));
                    }
                }
            }
        });
        TextView tvBtn1 = viewHolder.getView(R.id.tv_btn1);
        // tvBtn1 forwards for type 3 with 1, 3, 5 or 6, type 2 with 1, 5, 31 or 32, and type 1
        // with 1, 22, 5 or 6. It has no status 7 branch, which matches the layout below, where
        // status 7 leaves tvBtn1 hidden.
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 works the same way for all three types: tvBtn1 and tvBtn2 are the only
                // buttons shown, and only their handlers forward status 1.
                if (getDataList().get(position).getType() == 3) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        // 立即选用
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 3) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 5) {
                        orderListener.btn1Listener(getDataList().get(position));
                    } else if (getDataList().get(position).getOrder_status() == 6) {
                        // 查看回单
                        orderListener.btn1Listener(getDataList().get(position));
                    }
                } else if (getDataList().get(position).getType() == 2) {
                    if (getDataList().get(position).getOrder_status() == 1) {
                        // 立即选用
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
                        // 立即选用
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
        // 定金退款状态
        TextView tvRefunds = viewHolder.getView(R.id.tv_refunds);
        // The deposit label shows only when a deposit exists. With deposit_type 1 it is first set
        // to the paid text, and is_refunds 1 then overrides that; any other deposit_type gets the
        // unpaid text. For example, deposit 500, deposit_type 1 and is_refunds 1 ends on "定金已退",
        // while deposit 500 with deposit_type 0 shows "定金未付".
        if (getDataList().get(position).getDeposit() != 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            if (getDataList().get(position).getDeposit_type() == 1) {
                tvRefunds.setText("定金已付");
                if (getDataList().get(position).getIs_refunds() == 1) {
                    tvRefunds.setText("定金已退");
                }
            } else {
                tvRefunds.setText("定金未付");
            }
        } else {
            // GONE rather than INVISIBLE, so the label takes no layout space on rows with no
            // deposit.
            tvRefunds.setVisibility(View.GONE);
        }
        // tvTime also serves as the status line. For in-progress statuses it keeps the trade time
        // in gray_pressed, and for statuses 6, 32 and 7 its text is replaced by a status label
        // coloured colorMain, so the date no longer shows on those rows.
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        // Button layout is chosen by type first, then by status. Each branch first hides all four
        // buttons with viewsGone and then shows only its own, so no button left visible by an
        // earlier binding of this holder stays on. If type or status matches no branch,
        // visibility, labels and time colour are left as they were.
        if (getDataList().get(position).getType() == 3) {
            if (getDataList().get(position).getOrder_status() == 1) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("立即选用");
                tvBtn2.setText("  拒绝  ");
            } else if (getDataList().get(position).getOrder_status() == 3) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认提货");
                // The refund button appears only when the deposit is nonzero, deposit_type is 1
                // and is_refunds is not 1, which is the same state in which tv_refunds reads
                // "定金已付". For example, deposit 500, deposit_type 1 and is_refunds 0 shows it,
                // while is_refunds 1 or deposit 0 keeps tvBtn2 hidden here.
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn2);
                    tvBtn2.setText("退定金");
                }
                // In this status the refund sits on tvBtn2 and "查看司机位置" on tvBtn3, one slot left
                // of where status 5 puts them, and the tvBtn2 and tvBtn3 handlers both accept type
                // 3 with status 3.
                ETUtils.viewVisible(tvBtn3);
                tvBtn3.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 5) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                // With a nonzero deposit, deposit_type 1 and is_refunds not 1, all four buttons
                // show. Otherwise tvBtn3 stays hidden and buttons 1, 2 and 4 remain.
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认收货");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("查看回单");
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn3);
                    tvBtn3.setText("退定金");
                }
                ETUtils.viewVisible(tvBtn4);
                tvBtn4.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 6) {
                // 已完成
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("查看回单");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("评价运单");
                ETUtils.viewVisible(tvBtn3);
                tvBtn3.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已完成");
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // 已取消
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                // Status 7 shows tvBtn2 alone, and the tvBtn2 handler forwards status 7 for every
                // type.
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已取消");
            }
        }else if (getDataList().get(position).getType() == 2) {
            // Type 2 uses statuses 31 and 32 where the other types use different codes. Status 32
            // has the same shape as status 6 in types 3 and 1, with only a different label on
            // tvBtn1.
            if (getDataList().get(position).getOrder_status() == 1) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("立即选用");
                tvBtn2.setText(" 拒绝 ");
            } else if (getDataList().get(position).getOrder_status() == 5) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认收货");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("查看单据");
                // 定金退款
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn3);
                    tvBtn3.setText("退定金");
                }
                ETUtils.viewVisible(tvBtn4);
                tvBtn4.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 31) {
                // 还空箱
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                // Status 31 has the same shape as status 5 just above: four slots, the refund on
                // tvBtn3 under the deposit condition, and only tvBtn1's label differs.
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认还箱");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("查看单据");
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn3);
                    tvBtn3.setText("退定金");
                }
                ETUtils.viewVisible(tvBtn4);
                tvBtn4.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 32) {
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("查看单据");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("评价运单");
                ETUtils.viewVisible(tvBtn3);
                tvBtn3.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已完成");
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // 已取消
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已取消");
            }
        } else if (getDataList().get(position).getType() == 1) {
            // Type 1 uses status 22 for its second stage, laid out with the same four slots as its
            // status 5, while status 1 offers the same two buttons as the other types.
            if (getDataList().get(position).getOrder_status() == 1) {
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn2.setText("  拒绝  ");
                tvBtn1.setText("立即选用");
            } else if (getDataList().get(position).getOrder_status() == 22) {
                // 确认装货
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认装货");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("查看箱门/铅封号");
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn3);
                    tvBtn3.setText("退定金");
                }
                ETUtils.viewVisible(tvBtn4);
                tvBtn4.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 5) {
                // 确认进港
                tvTime.setTextColor(mContext.getResources().getColor(R.color.gray_pressed));
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("确认进港");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("查看箱门/铅封号");
                if (getDataList().get(position).getDeposit() != 0 && getDataList().get(position).getDeposit_type() == 1 && getDataList().get(position).getIs_refunds() != 1) {
                    ETUtils.viewVisible(tvBtn3);
                    tvBtn3.setText("退定金");
                }
                ETUtils.viewVisible(tvBtn4);
                tvBtn4.setText("查看司机位置");
            } else if (getDataList().get(position).getOrder_status() == 6) {
                // 已完成
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn1);
                tvBtn1.setText("查看箱门/铅封号");
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("评价运单");
                ETUtils.viewVisible(tvBtn3);
                tvBtn3.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已完成");
            } else if (getDataList().get(position).getOrder_status() == 7) {
                // 已取消
                viewsGone(tvBtn1, tvBtn2, tvBtn3, tvBtn4);
                ETUtils.viewVisible(tvBtn2);
                tvBtn2.setText("删除运单");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                tvTime.setText("已取消");
            }
        }
    }

    // view隐藏
    private void viewsGone(TextView tv1,TextView tv2,TextView tv3,TextView tv4) {
        // Hides all four action buttons with GONE. Every status branch calls this first, so only
        // the buttons that branch shows again end up visible, and because each argument is treated
        // the same, argument order at the call site does not matter.
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
    }

    /**
     * 提醒接口
     */
    private void remindOrder(OrderBean data) {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(data.getId()));
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(body)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override protected void onSuccess(Object o) {
                        ToastUtils.showToast(context,"提醒成功");
                    }

                    @Override protected void onFail(String reason) {
                        ToastUtils.showToast(context,reason);
                    }
                });
    }

    /**
     * 取消订单接口
     */
    private void cancelOrder(OrderBean data) {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(data.getId()));
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(body)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override protected void onSuccess(Object o) {
                        ToastUtils.showToast(context,"取消订单成功");
                    }

                    @Override protected void onFail(String reason) {
                        ToastUtils.showToast(context,reason);
                    }
                });
    }


    /**
     * 按钮点击监听器
     */
    public interface OrderListener{
        /**
         * Each method matches one button slot, tvBtn1 to tvBtn4, and receives the row's bean. One
         * method serves every label its slot can show, so an implementation must branch on the
         * bean's type and order_status.
         */
        void btn1Listener(OrderBean data);
        void btn2Listener(OrderBean data);
        void btn3Listener(OrderBean data);
        void btn4Listener(OrderBean data);
    }

    /**
     * Sets the one receiver for all four slots on every row. The handlers read this field at tap
     * time, so a later call also takes effect for rows that are already bound.
     */
    public void setOrderListener(OrderListener orderListener){
        this.orderListener = orderListener;
    }
}
