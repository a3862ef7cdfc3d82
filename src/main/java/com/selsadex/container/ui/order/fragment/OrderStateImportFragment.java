/*
 * Shows the progress timeline for an import order, read from an OrderDetailBean passed in the
 * fragment arguments. init(View) first loads the order through initConfig and stops if none was
 * found. Otherwise init() hides every timeline node, connector and step row via allGone, then
 * shows, titles and timestamps only the steps that match the numeric order status. For status 1 it
 * also starts a one-second countdown in calTime that writes the remaining time into the first
 * step, and onDestroy cancels that countdown. Views reach the fields through ButterKnife @BindView
 * bindings.
 */
package com.selsadex.container.ui.order.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.CountDownUtil;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ToastUtils;

/**
 * 进口单状态
 */
public class OrderStateImportFragment extends BaseFragment {

    @BindView(R.id.state1_title)
    TextView state1Title;
    @BindView(R.id.state1_time)
    TextView state1Time;
    @BindView(R.id.state1_content)
    TextView state1Content;
    @BindView(R.id.state1)
    LinearLayout state1;
    @BindView(R.id.state2_title)
    TextView state2Title;
    @BindView(R.id.state2_time)
    TextView state2Time;
    @BindView(R.id.state2)
    LinearLayout state2;
    @BindView(R.id.state3_title)
    TextView state3Title;
    @BindView(R.id.state3_time)
    TextView state3Time;
    @BindView(R.id.state3_content)
    TextView state3Content;
    @BindView(R.id.state3)
    LinearLayout state3;
    @BindView(R.id.p1)
    ImageView p1;
    @BindView(R.id.p1_down)
    View p1Down;
    @BindView(R.id.p2_up)
    View p2Up;
    @BindView(R.id.p2)
    ImageView p2;
    @BindView(R.id.p2_down)
    View p2Down;
    @BindView(R.id.rl_state2)
    RelativeLayout rlState2;
    /**
     * Order read from the arguments in initConfig; init() and calTime use it only after init(View)
     * has checked that it is non-null.
     */
    private OrderDetailBean order;

    /**
     * Created only by calTime, so only a status 1 order sets it; it stays null otherwise, which is
     * why onDestroy checks it.
     */
    private CountDownUtil countDownUtil;

    @BindView(R.id.p3_up)
    View p3Up;
    @BindView(R.id.p3)
    ImageView p3;
    @BindView(R.id.p3_down)
    View p3Down;
    @BindView(R.id.state4_title)
    TextView state4Title;
    @BindView(R.id.state4_time)
    TextView state4Time;
    @BindView(R.id.state4_content)
    TextView state4Content;
    @BindView(R.id.state4)
    LinearLayout state4;
    @BindView(R.id.p4_up)
    View p4Up;
    @BindView(R.id.p4)
    ImageView p4;
    @BindView(R.id.p4_down)
    View p4Down;
    @BindView(R.id.p5_up)
    View p5Up;
    @BindView(R.id.p5)
    ImageView p5;
    @BindView(R.id.state5_title)
    TextView state5Title;
    @BindView(R.id.state5_time)
    TextView state5Time;
    @BindView(R.id.state5)
    LinearLayout state5;


    @Override
    public int initContentView() {
        return R.layout.fragment_order_state_import;
    }

    /**
     * Returns early when no order was found, because init() calls order.getOrder_status() without
     * a null check; initConfig has already shown a toast and called finishActivity in that case.
     */
    @Override
    public void init(View inflate) {
        initConfig();
        if (order == null) {
            return;
        }
        init();
    }

    /**
     * Reads the Serializable stored under the key orderDetail; a missing arguments bundle, a
     * missing key or a null value all leave order null and lead to the failure toast.
     */
    private void initConfig() {
        if (getArguments() != null)
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    /**
     * Each branch shows more steps than the one before: status 1 shows one step, 5 three, 31 four
     * and 32 five, while 7 shows three steps ending in cancellation. Any other status matches no
     * branch and leaves everything hidden by allGone.
     */
    private void init() {
        // Runs first so each branch only has to switch on what it shows; without it, views the
        // layout leaves visible would stay visible whatever the status.
        allGone();
        int status = order.getOrder_status();
        // A single step with no connector below it; its content line holds the live countdown
        // instead of the fare.
        if (status == 1) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            calTime(state1Content);
        } else if (status == 5) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            // A deposit of exactly 0 shows only the fare; any other value appends the deposit
            // after two spaces.
            if (order.getDeposit() == 0.0f) {
                state1Content.setText("运费:" + order.getMoney());
            } else {
                state1Content.setText("运费:" + order.getMoney() + "  定金:" + order.getDeposit());
            }
            p1Down.setVisibility(View.VISIBLE);

            p2Up.setVisibility(View.VISIBLE);
            p2.setVisibility(View.VISIBLE);
            p2Down.setVisibility(View.VISIBLE);
            state2.setVisibility(View.VISIBLE);
            // Steps 2 and 3 both take confirm_time here; step 3's title and content are not set,
            // so whatever the layout holds is shown.
            state2Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));

            p3Up.setVisibility(View.VISIBLE);
            p3.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            state3Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        } else if (status == 31) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            if (order.getDeposit() == 0.0f) {
                state1Content.setText("运费:" + order.getMoney());
            } else {
                state1Content.setText("运费:" + order.getMoney() + "  定金:" + order.getDeposit());
            }
            p1Down.setVisibility(View.VISIBLE);

            p2Up.setVisibility(View.VISIBLE);
            p2.setVisibility(View.VISIBLE);
            p2Down.setVisibility(View.VISIBLE);
            state2.setVisibility(View.VISIBLE);
            state2Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));

            p3Up.setVisibility(View.VISIBLE);
            p3.setVisibility(View.VISIBLE);
            p3Down.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            state3Content.setVisibility(View.GONE);
            state3Title.setText("确认收货");
            state3Time.setText(DateUtils.formatDateTime(order.getTake_time()));

            p4.setVisibility(View.VISIBLE);
            p4Up.setVisibility(View.VISIBLE);
            state4.setVisibility(View.VISIBLE);
            state4Title.setText("待司机还箱");
        } else if (status == 32) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            if (order.getDeposit() == 0.0f) {
                state1Content.setText("运费:" + order.getMoney());
            } else {
                state1Content.setText("运费:" + order.getMoney() + "  定金:" + order.getDeposit());
            }
            p1Down.setVisibility(View.VISIBLE);

            p2Up.setVisibility(View.VISIBLE);
            p2.setVisibility(View.VISIBLE);
            p2Down.setVisibility(View.VISIBLE);
            state2.setVisibility(View.VISIBLE);
            state2Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));

            p3Up.setVisibility(View.VISIBLE);
            p3.setVisibility(View.VISIBLE);
            p3Down.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            state3Content.setVisibility(View.GONE);
            state3Title.setText("确认收货");
            state3Time.setText(DateUtils.formatDateTime(order.getTake_time()));

            p4.setVisibility(View.VISIBLE);
            p4Up.setVisibility(View.VISIBLE);
            p4Down.setVisibility(View.VISIBLE);
            state4.setVisibility(View.VISIBLE);
            state4Title.setText("司机已还箱");
            state4Content.setVisibility(View.GONE);
            state4Time.setText(DateUtils.formatDateTime(order.getTake_time()));

            p5.setVisibility(View.VISIBLE);
            p5Up.setVisibility(View.VISIBLE);
            state5.setVisibility(View.VISIBLE);
            state5Time.setText(DateUtils.formatDateTime(order.getFinish_time()));
        } else if (status == 7) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            state1Content.setVisibility(View.GONE);
            p1Down.setVisibility(View.VISIBLE);

            p2Up.setVisibility(View.VISIBLE);
            p2Down.setVisibility(View.VISIBLE);
            p2.setVisibility(View.VISIBLE);
            state2.setVisibility(View.VISIBLE);
            state2Time.setText(DateUtils.formatDateTime(order.getCancel_time()));
            state2Title.setText("未选用");

            p3Up.setVisibility(View.VISIBLE);
            p3.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            state3Time.setText(DateUtils.formatDateTime(order.getCancel_time()));
            state3Title.setText("运单取消");
            state3Content.setVisibility(View.GONE);
        }
    }

    /**
     * Hides each node icon, connector and step row; content lines and rlState2 are not touched
     * here.
     */
    private void allGone() {
        p1.setVisibility(View.GONE);
        p1Down.setVisibility(View.GONE);
        p2.setVisibility(View.GONE);
        p2Up.setVisibility(View.GONE);
        p2Down.setVisibility(View.GONE);
        p3.setVisibility(View.GONE);
        p3Up.setVisibility(View.GONE);
        p3Down.setVisibility(View.GONE);
        p4.setVisibility(View.GONE);
        p4Up.setVisibility(View.GONE);
        p4Down.setVisibility(View.GONE);
        p5Up.setVisibility(View.GONE);
        p5.setVisibility(View.GONE);
        state1.setVisibility(View.GONE);
        state2.setVisibility(View.GONE);
        state3.setVisibility(View.GONE);
        state4.setVisibility(View.GONE);
        state5.setVisibility(View.GONE);
    }

    /**
     * Counts down from add_time to the three-hour limit. Example: an order added one hour ago
     * gives elapsed 3,600,000 ms and remaining 10,800,000 - 3,600,000 = 7,200,000 ms, ticking once
     * per second.
     */
    private void calTime(final TextView tv) {
        long currentTime = System.currentTimeMillis();
        // add_time is treated as seconds and scaled to milliseconds; the 1000L keeps the product
        // in long arithmetic.
        long elapsed = currentTime - order.getAdd_time() * 1000L;

        // the order is cancelled automatically three hours after it was added
        long remaining = 3 * 60 * 60 * 1000 - elapsed;

        countDownUtil = new CountDownUtil(remaining, 1000);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds; for 3,723,000
                // ms, h = 1, m = 123,000 / 60,000 = 2 and s = 3,000 / 1000 = 3.
                long h = (millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                long m = (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
                long s = (millisUntilFinished % (1000 * 60) / 1000);
                // Minutes and seconds below 10 get a leading zero while hours never do, so the
                // example above shows 1:02:03; the inner if/else sets the final text for each
                // tick.
                if (m>=10){
                    tv.setText("已抢单,剩余" + h + ":" + m + ":" + s + "自动取消运单");
                    if (s >= 10) {
                        tv.setText("已抢单,剩余" + h + ":" + m + ":" + s + "自动取消运单");
                    } else
                        tv.setText("已抢单,剩余" + h + ":" + m + ":0" + s + "自动取消运单");
                }else {
                    tv.setText("已抢单,剩余" + h + ":0" + m + ":" + s + "自动取消运单");
                    if (s >= 10) {
                        tv.setText("已抢单,剩余" + h + ":0" + m + ":" + s + "自动取消运单");
                    } else
                        tv.setText("已抢单,剩余" + h + ":0" + m + ":0" + s + "自动取消运单");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends it shows a timeout toast and passes an empty Intent to
                // finishActivity.
                ToastUtils.showToast(getActivity(), "该订单已超时");
                finishActivity(new Intent());
            }
        });
        countDownUtil.start();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown started by calTime before the fragment goes away; the null check
        // covers orders whose status never started one.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }
}
