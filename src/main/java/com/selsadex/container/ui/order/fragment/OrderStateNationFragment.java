/*
 * Shows the progress timeline of one order as a column of steps, each made of a marker image,
 * connector views above and below, and a block of title, time and content text. init(View) first
 * reads the order from the fragment arguments in initConfig. It then calls init, which hides every
 * step with allGone and reveals only the steps that the order's status reaches, filling in times
 * from the order. For status 1, calTime starts a countdown that rewrites the first step's content
 * text on each tick and closes the screen when it ends. onDestroy cancels that countdown if one
 * was created.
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
 * Each pN image and its pNUp/pNDown connectors belong to step N, and stateN is that step's text
 * block. The fields are package-visible because the binding class assigns them directly.
 */
public class OrderStateNationFragment extends BaseFragment {
    @BindView(R.id.p1)
    ImageView p1;
    @BindView(R.id.p1_down)
    View p1Down;
    @BindView(R.id.p2)
    ImageView p2;
    @BindView(R.id.p3)
    ImageView p3;
    @BindView(R.id.p4)
    ImageView p4;
    @BindView(R.id.p5)
    ImageView p5;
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
    @BindView(R.id.state4_title)
    TextView state4Title;
    @BindView(R.id.state4_time)
    TextView state4Time;
    @BindView(R.id.state4)
    LinearLayout state4;
    @BindView(R.id.p2_up)
    View p2Up;
    @BindView(R.id.p2_down)
    View p2Down;
    @BindView(R.id.rl_state2)
    RelativeLayout rlState2;
    @BindView(R.id.p3_up)
    View p3Up;
    @BindView(R.id.p3_down)
    View p3Down;
    @BindView(R.id.p4_up)
    View p4Up;
    @BindView(R.id.p4_down)
    View p4Down;
    @BindView(R.id.p5_up)
    View p5Up;
    @BindView(R.id.state5_title)
    TextView state5Title;
    @BindView(R.id.state5_time)
    TextView state5Time;
    @BindView(R.id.state5)
    LinearLayout state5;
    /**
     * Order read from the "orderDetail" argument; it is null until initConfig runs, and init
     * dereferences it without checking.
     */
    private OrderDetailBean order;
    /**
     * Created only for status 1 orders and null otherwise, which is why onDestroy checks it.
     */
    private CountDownUtil countDownUtil;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_state_nation;
    }

    /**
     * The null check stops init from dereferencing a missing order after initConfig has already
     * shown the error toast and called finishActivity.
     */
    @Override
    public void init(View view) {
        initConfig();
        if (order == null) {
            return;
        }
        init();
    }

    private void initConfig() {
        // getArguments() is null when the fragment was created without a bundle; the cast assumes
        // the stored value is an OrderDetailBean.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    /**
     * Builds the timeline in one pass: allGone resets every step, so each branch only turns on
     * what it needs. Statuses 3 and 5 render the same three steps, 6 shows all five, 7 shows three
     * with cancel texts, and any other value leaves everything hidden. The titles of steps 2 and 3
     * are rewritten only for status 7, so other statuses keep the layout's text.
     */
    private void init() {
        allGone();
        int status = order.getOrder_status();
        if (status == 1) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            // Status 1 has no confirm time yet, so the first step's content becomes a live
            // countdown instead of the freight line.
            calTime(state1Content);
        } else if (status == 3) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            // A zero deposit drops the deposit part: money 500 with deposit 0 gives "运费:500",
            // while deposit 100 gives "运费:500  定金:100".
            if (order.getDeposit() == 0) {
                state1Content.setText("运费:" + order.getMoney());
            } else {
                state1Content.setText("运费:" + order.getMoney() + "  定金:" + order.getDeposit());
            }
            p1Down.setVisibility(View.VISIBLE);
            p2Up.setVisibility(View.VISIBLE);
            p2.setVisibility(View.VISIBLE);
            p2Down.setVisibility(View.VISIBLE);
            state2.setVisibility(View.VISIBLE);
            // Steps 2 and 3 both take confirm_time, so they show the same timestamp.
            state2Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));
            p3Up.setVisibility(View.VISIBLE);
            p3.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            state3Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        } else if (status == 5) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            if (order.getDeposit() == 0) {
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
            state3.setVisibility(View.VISIBLE);
            state3Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        } else if (status == 6) {
            state1.setVisibility(View.VISIBLE);
            p1.setVisibility(View.VISIBLE);
            state1Title.setText("已抢单");
            state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
            if (order.getDeposit() == 0) {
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
            // Only status 6 turns on p3Down, because only here does the timeline continue past
            // step 3 to steps 4 and 5.
            p3Down.setVisibility(View.VISIBLE);
            state3.setVisibility(View.VISIBLE);
            // Step 3 shows only its title and time here.
            state3Content.setVisibility(View.GONE);
            state3Time.setText(DateUtils.formatDateTime(order.getConfirm_time()));
            p4.setVisibility(View.VISIBLE);
            p4Up.setVisibility(View.VISIBLE);
            p4Down.setVisibility(View.VISIBLE);
            state4.setVisibility(View.VISIBLE);
            // Step 4 uses take_time and step 5 uses finish_time.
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

            // A cancelled order shows no freight line; steps 2 and 3 both use cancel_time and get
            // replacement titles.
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
     * Hides every marker, connector and step block so init starts from an empty timeline; the two
     * content text views are not touched here and keep their current visibility.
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
     * Starts a countdown with one-second ticks that ends three hours after add_time, and writes
     * the remaining time into tv. If the order was added one hour ago, diff is 3,600,000 ms and
     * result is 7,200,000 ms, which is two hours.
     */
    private void calTime(final TextView tv) {
        long currentTime = System.currentTimeMillis();
        // add_time is in seconds; the order times out three hours after it
        long diff = currentTime - order.getAdd_time() * 1000L;
        long result = 10800000L - diff;
        countDownUtil = new CountDownUtil(result, 1000L);
        countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The modulo and division steps split the remaining milliseconds into clock
                // fields: 3,725,000 ms gives hours 1, minutes 2 and seconds 5.
                long hours = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                long minutes = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
                long seconds = millisUntilFinished % (1000 * 60) / 1000;

                // Minutes and seconds below ten get a leading zero, so the example above shows
                // 1:02:05; hours are never padded. In each branch the nested setText replaces the
                // text set just before it.
                if (minutes >= 10) {
                    tv.setText("已抢单,剩余" + hours + ":" + minutes + ":" + seconds + "自动取消运单");
                    if (seconds >= 10) {
                        tv.setText("已抢单,剩余" + hours + ":" + minutes + ":" + seconds + "自动取消运单");
                    } else {
                        tv.setText("已抢单,剩余" + hours + ":" + minutes + ":0" + seconds + "自动取消运单");
                    }
                } else {
                    tv.setText("已抢单,剩余" + hours + ":0" + minutes + ":" + seconds + "自动取消运单");
                    if (seconds >= 10) {
                        tv.setText("已抢单,剩余" + hours + ":0" + minutes + ":" + seconds + "自动取消运单");
                    } else {
                        tv.setText("已抢单,剩余" + hours + ":0" + minutes + ":0" + seconds + "自动取消运单");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs when the countdown ends: it shows a toast that the order has timed out,
                // then closes the screen with an empty result intent.
                ToastUtils.showToast(getActivity(), "该订单已超时");
                finishActivity(new Intent());
            }
        });
        countDownUtil.start();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown started in calTime; the null check covers orders whose status never
        // created one.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        super.onDestroy();
    }
}
