/*
 * Binds each OrderBean to a row of a shipper's order list and turns the order's type and status
 * into up to four action buttons. For each row, convert first fills the text fields and the driver
 * photo. It then hides all four buttons and restores the right buttons' layout labels. Next it
 * picks which buttons show, and their labels, by type and then by status. Each shown button passes
 * the row's order to the OrderListener given through setOrderListener, which chooses the action.
 * Three private helpers send the order id to the token-bearing API service (confirmation also
 * sends an entered amount) and report the outcome in a toast, all through the adapter's stored
 * context.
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
import com.selsadex.container.ui.adapter.recycler.ViewHolder;
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ShipperOrderAdapter extends CommonAdapter<OrderBean> {
    /**
     * Kept for the private helpers: each passes it to RxSubscribe, the confirmation dialog builder
     * and every toast.
     */
    private Context context;
    /**
     * Stays null until setOrderListener is called or the field is assigned directly. Every button
     * click shown in convert dereferences it, so it must be set before any visible button is
     * tapped.
     */
    public OrderListener orderListener;

    /**
     * The layout given by layoutId must contain the four button views and the text views that
     * convert looks up, because convert reads them for every row.
     */
    public ShipperOrderAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * Runs for each bind, often on a recycled row that still shows another order's state. This is
     * why visibility, labels and the right gray listener are reset before the type and status
     * branches run. Only branches that match this item's type and status show anything.
     */
    @Override
    public void convert(ViewHolder viewHolder, final OrderBean item, int position) {
        viewHolder.setText(R.id.tv_name, item.getDriver_name())
                .setText(R.id.tv_time, DateUtils.formatDateTime(item.getAdd_time()))
                .setText(R.id.tv_start, item.getOrder_start())
                .setText(R.id.tv_stop, item.getOrder_end())
                .setText(R.id.tv_box_type, "箱型" + item.getConta_type())
                .setText(R.id.tv_good_weight, "货重" + item.getGoods_weight() + "吨")
                .setText(R.id.tv_money, "合计：￥" + DataUtils.restDotDouble(item.getMoney() + item.getDeposit()) + "(含定金￥" + DataUtils.restDotDouble(item.getDeposit()) + ")")
                .setImgUrl(R.id.iv_head, item.getDriver_pic());
        // Only types 1, 2 and 3 write this label: export, import, and the combined box/goods case.
        // The same three values select the button branches below.
        if (item.getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (item.getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (item.getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }
        // The four buttons sit in two positions, left and right, in two styles, orange and gray.
        // Their clicks map one-to-one onto the four OrderListener methods, except where a branch
        // routes a gray button to an orange method.
        TextView tvLeftOrange = viewHolder.getView(R.id.tv_left_orange);
        TextView tvRightOrange = viewHolder.getView(R.id.tv_right_orange);
        TextView tvRightGray = viewHolder.getView(R.id.tv_right_gray);
        TextView tvLeftGray = viewHolder.getView(R.id.tv_left_gray);
        // All buttons start hidden, and each status branch reveals only the ones it needs. An
        // order whose type or status matches no branch ends up with no buttons at all.
        tvLeftOrange.setVisibility(View.GONE);
        tvRightOrange.setVisibility(View.GONE);
        tvRightGray.setVisibility(View.GONE);
        tvLeftGray.setVisibility(View.GONE);
        // Only this button's listener is dropped here. In every cancelled branch it is shown as a
        // plain label and is given no new listener, so without this line it would keep a click
        // handler from a previous row.
        tvRightGray.setOnClickListener(null);
        // The layout's right labels are kept on first bind, and every row starts from them again.
        if (tvRightGray.getTag(R.id.tv_right_gray) == null) {
            tvRightGray.setTag(R.id.tv_right_gray, tvRightGray.getText());
            tvRightOrange.setTag(R.id.tv_right_orange, tvRightOrange.getText());
        }
        // The status branches overwrite these labels, for instance with the payment reminder text.
        // Restoring the stored originals first means a status-1 row, which shows the buttons
        // without setting text, gets the layout's labels rather than text left by another order.
        tvRightGray.setText((CharSequence) tvRightGray.getTag(R.id.tv_right_gray));
        tvRightOrange.setText((CharSequence) tvRightOrange.getTag(R.id.tv_right_orange));
        // Statuses run 1 to 7 in this branch. Each branch compares with equality, so the order of
        // the checks does not change which one runs.
        if (item.getType() == 3) {
            // Status 1 shows both right buttons with their restored layout labels. Orange reports
            // through rightOrange and gray through rightGray, so the listener tells them apart by
            // method and not by label.
            if (item.getOrder_status() == 1) {
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                }).setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightGray(item);
                    }
                });
            } else if (item.getOrder_status() == 2) {
                // Status 2 shows one button, labelled as a payment reminder, which reports through
                // rightOrange.
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 3) {
                // Only the right orange button becomes visible in this branch, labelled to confirm
                // pickup. The left orange button stays hidden from the reset above.
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认提货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 4) {
                // Statuses 4 and 5 show both orange buttons. Only the right label changes, to a
                // delivery reminder and to confirm receipt, while the left orange keeps whatever
                // text the layout gave it.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒送货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 5) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 6) {
                // Status 6 pairs the orange right button, labelled to view the receipt, with the
                // left gray button. The left gray button reports through leftGray.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_orange, "查看回执单")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(item);
                    }
                });
            } else if (item.getOrder_status() == 7) {
                // The cancelled status shows the right gray button as a fixed cancelled label. Its
                // listener was cleared above and is not set here, so tapping it does nothing. Only
                // the left gray button is wired.
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        } else if (item.getType() == 2) {
            if (item.getOrder_status() == 1) {
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                }).setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightGray(item);
                    }
                });
            } else if (item.getOrder_status() == 2) {
                // Statuses 1 and 2 behave as in the type 3 branch. From status 3 on, this branch
                // shows the left orange button as well, with right labels that step through
                // pick-up, inspection, delivery, receipt, return and return confirmation
                // reminders.
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 3) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒提箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 21) {
                // Status 21 sits between 3 and 4 for import orders and asks for an inspection
                // reminder. Its wiring matches the neighbouring orange pairs.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒查验")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 4) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒送货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 5) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认收货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 6) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 31) {
                // Status 31 confirms the box has been returned. It uses the same left/right orange
                // pair, so the listener must read the order's status to know which step
                // rightOrange means.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已还箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 32) {
                // Status 32 offers evaluation on the right orange button. The left gray button
                // reports through leftGray.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_orange, "评价")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(item);
                    }
                });
            } else if (item.getOrder_status() == 7) {
                // Same as the other cancelled branches: the right gray button shows a fixed
                // cancelled label with no click, and the left gray button reports through
                // leftGray.
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(item);
                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        } else if (item.getType() == 1) {
            if (item.getOrder_status() == 1) {
                ETUtils.viewVisible(tvRightGray);
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                }).setOnClickListener(R.id.tv_right_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightGray(item);
                    }
                });
            } else if (item.getOrder_status() == 2) {
                ETUtils.viewVisible(tvRightOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒付款");
                viewHolder.setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.rightOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 3) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒提箱")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 21) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒装货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 22) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已装货")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 4) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "提醒进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 5) {
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftOrange);
                viewHolder.setText(R.id.tv_right_orange, "确认已进港")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 6) {
                // For export orders, evaluation comes at status 6, not 32 as in the import branch.
                // The left gray button here reports through leftOrange.
                ETUtils.viewVisible(tvRightOrange);
                ETUtils.viewVisible(tvLeftGray);
                viewHolder.setText(R.id.tv_right_orange, "评价")
                        .setOnClickListener(R.id.tv_right_orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderListener.rightOrange(item);
                            }
                        }).setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftOrange(item);
                    }
                });
            } else if (item.getOrder_status() == 7) {
                // Cancelled export orders follow the same pattern: a right gray label with no
                // click, and a left gray button wired to leftGray.
                ETUtils.viewVisible(tvLeftGray);
                ETUtils.viewVisible(tvRightGray);
                viewHolder.setOnClickListener(R.id.tv_left_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderListener.leftGray(item);
                    }
                }).setText(R.id.tv_right_gray, "已取消");

            }
        }

    }


    /**
     * Sends only the order id, as a form built by HttpUtils.genericRequestBody, to the receive
     * endpoint. A success toast or the failure reason is shown.
     */
    private void receiveOrder(OrderBean order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // RxHelper.handleResult is composed in before subscribing, so the subscriber sees its
        // outcome through onSuccess or onFail rather than the raw response. This holds for all
        // three helpers.
        Api.getApiServiceWithToken().orderReceive(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(ShipperOrderAdapter.this.context, "确认收货成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(ShipperOrderAdapter.this.context, reason);
                    }
                });
    }


    /**
     * Opens a dialog asking for the freight amount, excluding the deposit. Only the positive
     * button sends anything: the order id plus the entered text as "money".
     */
    private void comfirmOrder(final OrderBean order) {
        EditInfoDialog.Builder builder = new EditInfoDialog.Builder(context);
        builder.setTitle("填写运费");
        builder.setMessage("请输入运费金额（不含定金）");
        builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
            @Override
            public void editActionClick(String edit_info) {
                // An empty entry only shows a prompt toast and sends no request. Any non-empty
                // text is sent exactly as typed, with no numeric check here.
                if (StringUtils.isEmpty(edit_info)) {
                    ToastUtils.showToast(context, "请输入运费金额");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(order.getId()));
                    map.put("money", edit_info);
                    RequestBody requestBody = HttpUtils.genericRequestBody(map);
                    // The amount stays a string inside the map, so any parsing or range check
                    // happens at the server.
                    Api.getApiServiceWithToken().orderComfirm(requestBody)
                            .compose(RxHelper.handleResult())
                            .subscribe(new RxSubscribe<Object>(context) {
                                @Override
                                protected void onSuccess(Object o) {
                                    ToastUtils.showToast(ShipperOrderAdapter.this.context, "确认订单成功");
                                }

                                @Override
                                protected void onFail(String reason) {
                                    ToastUtils.showToast(ShipperOrderAdapter.this.context, reason);
                                }
                            });
                }
            }
        });
        // A null listener on the cancel button means no extra action on cancel, beyond whatever
        // EditInfoDialog does by default.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * Same request shape as receiveOrder, an id-only form, but sent to the remind endpoint with a
     * reminder success toast.
     */
    private void remindOrder(OrderBean order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(ShipperOrderAdapter.this.context, "提醒成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(ShipperOrderAdapter.this.context, reason);
                    }
                });
    }

    /**
     * Replaces any earlier listener. Rows that are already bound keep calling through the field,
     * so their clicks reach the new listener without a rebind.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * The callbacks are named by button position and colour, not by action. One method stands for
     * different steps depending on the order: rightOrange receives payment reminders, receipt
     * confirmation and evaluation alike. Implementers should branch on the order's type and status
     * to choose what to do.
     */
    public  interface OrderListener {
        public  void leftOrange(OrderBean order);

        public  void rightOrange(OrderBean order);

        public  void leftGray(OrderBean order);

        public  void rightGray(OrderBean order);
    }
}
