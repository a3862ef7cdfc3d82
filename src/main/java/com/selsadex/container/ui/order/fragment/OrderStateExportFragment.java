/*
 * Renders an export order's progress as a vertical timeline of up to five steps, each a stateN row
 * with its pN, pNUp and pNDown views. init(View) reads the order through initConfig and calls
 * init() only when an order was found. init() first hides every step with allGone, then shows the
 * run of steps that matches order_status and fills in their titles and formatted times. For status
 * 1, calTime also starts a countdown to three hours after add_time. The countdown rewrites
 * state1Content once a second and closes the screen when it ends; onDestroy cancels it.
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

public class OrderStateExportFragment extends BaseFragment {

	/**
	 * These fields are assigned by OrderStateExportFragment_ViewBinding and are null before
	 * binding and after unbind. The pN, pNUp and pNDown views are shown and hidden together with
	 * the stateN row of the same number.
	 */
	@BindView(R.id.p1)
	ImageView p1;
	@BindView(R.id.p1_down)
	View      p1Down;
	@BindView(R.id.p2_up)
	View      p2Up;
	@BindView(R.id.p2)
	ImageView p2;
	@BindView(R.id.p2_down)
	View      p2Down;
	@BindView(R.id.rl_state2)
	RelativeLayout rlState2;
	@BindView(R.id.p3_up)
	View           p3Up;
	@BindView(R.id.p3)
	ImageView      p3;
	@BindView(R.id.p3_down)
	View           p3Down;
	@BindView(R.id.p4_up)
	View           p4Up;
	@BindView(R.id.p4)
	ImageView      p4;
	@BindView(R.id.p4_down)
	View           p4Down;
	@BindView(R.id.p5_up)
	View           p5Up;
	@BindView(R.id.p5)
	ImageView      p5;
	@BindView(R.id.state1_title)
	TextView       state1Title;
	@BindView(R.id.state1_time)
	TextView       state1Time;
	@BindView(R.id.state1_content)
	TextView       state1Content;
	@BindView(R.id.state1)
	LinearLayout   state1;
	@BindView(R.id.state2_title)
	TextView       state2Title;
	@BindView(R.id.state2_time)
	TextView       state2Time;
	@BindView(R.id.state2)
	LinearLayout   state2;
	@BindView(R.id.state3_title)
	TextView       state3Title;
	@BindView(R.id.state3_time)
	TextView       state3Time;
	@BindView(R.id.state3_content)
	TextView       state3Content;
	@BindView(R.id.state3)
	LinearLayout   state3;
	@BindView(R.id.state4_title)
	TextView       state4Title;
	@BindView(R.id.state4_time)
	TextView       state4Time;
	@BindView(R.id.state4_content)
	TextView       state4Content;
	@BindView(R.id.state4)
	LinearLayout   state4;
	@BindView(R.id.state5_title)
	TextView       state5Title;
	@BindView(R.id.state5_time)
	TextView       state5Time;
	@BindView(R.id.state5)
	LinearLayout   state5;

	/**
	 * Read from the fragment arguments; when it stays null, init() is never run.
	 */
	private OrderDetailBean order;
	/**
	 * Created only in calTime, so only for status 1; otherwise it stays null, which onDestroy
	 * checks.
	 */
	private CountDownUtil countDownUtil;

	@Override
	public int initContentView() {
		return R.layout.fragment_order_state_export;
	}

	@Override
	public void init(View view) {
		// initConfig must run first because init() dereferences order. The early return below
		// keeps a missing order from reaching init() after initConfig has already shown the toast
		// and called finishActivity.
		initConfig();
		if (order == null) {
			return;
		}

		init();
	}

	/**
	 * The caller must store the order under the key "orderDetail". A missing arguments Bundle and
	 * a missing entry both lead to the failure toast and finishActivity.
	 */
	private void initConfig() {
		if (getArguments() != null) {
			order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
		}
		if (order == null) {
			showToast("获取订单详情失败");
			finishActivity();
		}
	}

	private void init() {
		// Hiding everything first means each branch only has to show its own steps. Any status
		// other than 1, 22, 5, 6 and 7 leaves the whole timeline hidden.
		allGone();
		int status = order.getOrder_status();

		// Status 1 shows only step one, with the three-hour countdown in state1Content in place of
		// the fare.
		if (status == 1) {
			state1.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);
			state1Title.setText("已抢单");
			state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));
			calTime(state1Content);
		} else if (status == 22) {
			state1.setVisibility(View.VISIBLE);
			p1.setVisibility(View.VISIBLE);
			state1Title.setText("已抢单");
			state1Time.setText(DateUtils.formatDateTime(order.getAdd_time()));

			// With a deposit of 0 the text is 运费: followed by the money only; otherwise two
			// spaces, 定金: and the deposit are appended.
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
			p3Down.setVisibility(View.VISIBLE);
			state3.setVisibility(View.VISIBLE);
			state3Content.setVisibility(View.GONE);
			state3Title.setText("司机已完成装货");
			state3Time.setText(DateUtils.formatDateTime(order.getTake_time()));

			p4.setVisibility(View.VISIBLE);
			p4Up.setVisibility(View.VISIBLE);
			state4.setVisibility(View.VISIBLE);
			state4Title.setText("待司机进港");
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
			p3Down.setVisibility(View.VISIBLE);
			state3.setVisibility(View.VISIBLE);
			state3Content.setVisibility(View.GONE);
			state3Title.setText("司机已完成装货");
			state3Time.setText(DateUtils.formatDateTime(order.getTake_time()));

			p4.setVisibility(View.VISIBLE);
			p4Up.setVisibility(View.VISIBLE);
			p4Down.setVisibility(View.VISIBLE);
			state4.setVisibility(View.VISIBLE);
			state4Title.setText("司机已进港");
			state4Content.setVisibility(View.GONE);
			state4Time.setText(DateUtils.formatDateTime(order.getTake_time()));

			p5.setVisibility(View.VISIBLE);
			p5Up.setVisibility(View.VISIBLE);
			state5.setVisibility(View.VISIBLE);
			state5Time.setText(DateUtils.formatDateTime(order.getFinish_time()));

		} else if (status == 7) {
			// 已取消
			state1.setVisibility(View.VISIBLE);
			// Status 7 shows three steps. Step one has no fare text, and steps two and three are
			// both timed at cancel_time with replaced titles.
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
	 * Sets every marker view and step row to GONE. The text views inside the rows keep their
	 * current visibility, so a content view that a branch hid is not restored here.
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

	private void calTime(TextView tv) {
		// Three hours is 10,800,000 ms, which fits in an int before it is widened to long.
		long time = 3 * 60 * 60 * 1000; // 3 个小时
		final long currentTime = System.currentTimeMillis();
		// add_time is in seconds, so it is scaled to ms; the 1000L literal makes the product a
		// long before the subtraction.
		long item = currentTime - order.getAdd_time() * 1000L;
		// This is the number of ms left until three hours after add_time. For example, an order
		// added one hour ago gives 10,800,000 − 3,600,000 = 7,200,000. The value is negative once
		// more than three hours have passed.
		long umtill = time - item;

		// The countdown ticks once every 1000 ms.
		countDownUtil = new CountDownUtil(umtill, 1000);
		countDownUtil.setCountDownUtilListener(new CountDownUtil.CountDownUtilListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				// The three values are successive clock parts: day is whole hours modulo 24, hour
				// is the minutes within the hour and minute is the seconds within the minute. For
				// example, 3,725,000 ms gives 1, 2 and 5, which are shown as 1:02:05.
				long day = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
				long hour = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
				long minute = millisUntilFinished % (1000 * 60) / (1000);

				// Only hour and minute get a leading zero when they are below 10; day is never
				// padded.
				if ((hour >= 10) && (minute >= 10)) {
					tv.setText("已抢单,剩余" + day + ":" + hour + ":" + minute + "自动取消运单");
				} else if (hour >= 10) {
					tv.setText("已抢单,剩余" + day + ":" + hour + ":0" + minute + "自动取消运单");
				} else if (minute >= 10) {
					tv.setText("已抢单,剩余" + day + ":0" + hour + ":" + minute + "自动取消运单");
				} else {
					tv.setText("已抢单,剩余" + day + ":0" + hour + ":0" + minute + "自动取消运单");
				}
			}

			@Override
			public void onFinish() {
				// Runs when the countdown ends: it shows a timeout toast, then passes a new empty
				// Intent to finishActivity.
				ToastUtils.showToast(getActivity(), "该订单已超时");
				finishActivity(new Intent());
			}
		});
		countDownUtil.start();
	}

	@Override
	public void onDestroy() {
		// countDownUtil is null unless the status was 1. It is cancelled before super.onDestroy
		// because its listener holds the TextView and calls finishActivity.
		if (countDownUtil != null) {
			countDownUtil.cancel();
		}
		super.onDestroy();
	}
}
