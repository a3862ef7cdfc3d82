package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.CommentDriverActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.OrderDetailActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.adapter.ShipperOrderAdapter1;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ShipperOrderFragment extends BaseFragment {

	private static final int REQUEST_COUNT = 10;
	private static final int TOTAL_COUNTER = 1000;
	/**
	 * Static, so the count is shared by every instance of this fragment. Only addItems raises it,
	 * and once it reaches TOTAL_COUNTER (1000) load-more shows "no more" instead of requesting.
	 */
	private static int mCurrentCounter = 0;
	private String orderStatus;

	@BindView(R.id.lRecyclerView) LRecyclerView lRecyclerView;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;

	private ShipperOrderAdapter1 mAdapter;
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	private int page = 1;
	private User userCache;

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
		// With no arguments the status filter defaults to "0". With arguments but no "orderStatus"
		// key, getString returns null and that null goes into the request map.
		orderStatus = getArguments() != null ? getArguments().getString("orderStatus") : "0";
		if (Hawk.contains("user")) userCache = Hawk.get("user");
	}

	private void init() {
		mAdapter = new ShipperOrderAdapter1(getActivity(), R.layout.layout_shipper_order_item);
		mAdapter.setOrderListener(new ShipperOrderAdapter1.OrderListener() {
			@Override
			public void rightOrange(OrderBean order) {
				// The orange right button's action depends on the pair (type, order_status). Pairs
				// not listed do nothing.
				if (order.getType() == 3) {
					if (order.getOrder_status() == 1) {
						//填写运费
						chooseOrder(order);
					} else if (order.getOrder_status() == 2) {
						//待接单
						remindOrder(order);
					} else if (order.getOrder_status() == 3) {
						//去支付
						Intent it = new Intent(mContext, PayMethodActivity.class);
						it.putExtra("order", order);
						it.putExtra("payItem", 2);
						startActivityForResult(it, 113);
					} else if (order.getOrder_status() == 4) {
						//配送中
						remindOrder(order);
					} else if (order.getOrder_status() == 5) {
						//确认收货
						if (userCache.getVoicep() == 1 && userCache.getPay_voicep() == 1) {
							Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
							intentVoice.putExtra("isReg", 1);
							intentVoice.putExtra("loginOrPay", 3);
							intentVoice.putExtra("userId", String.valueOf(userCache.getUser_id()));
							intentVoice.putExtra("orderId", String.valueOf(order.getId()));
							intentVoice.putExtra("orderType", order.getType());
							startActivityForResult(intentVoice, 125);
						} else {
							passDialog(order);
						}
					} else if (order.getOrder_status() == 6) {
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					}
				} else if (order.getType() == 2) {
					if (order.getOrder_status() == 1) {
						//填写运费
						chooseOrder(order);
					} else if (order.getOrder_status() == 2) {
						//待接单
						remindOrder(order);
					} else if (order.getOrder_status() == 3) {
						//待装货
						remindOrder(order);
					} else if (order.getOrder_status() == 21) {
						//待装货
						remindOrder(order);
					} else if (order.getOrder_status() == 4) {
						//运输中
						remindOrder(order);
					} else if (order.getOrder_status() == 5) {
						//待确认收货
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					} else if (order.getOrder_status() == 6) {
						//待卸货
						remindOrder(order);
					} else if (order.getOrder_status() == 31) {
						//去支付
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					} else if (order.getOrder_status() == 32) {
						//去评论
						Intent intent = new Intent(getActivity(), CommentDriverActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					}
				} else if (order.getType() == 1) {
					if (order.getOrder_status() == 1) {
						//填写运费
						chooseOrder(order);
					} else if (order.getOrder_status() == 2) {
						//待接单
						remindOrder(order);
					} else if (order.getOrder_status() == 3) {
						//待装货
						remindOrder(order);
					} else if (order.getOrder_status() == 21) {
						//待装货
						remindOrder(order);
					} else if (order.getOrder_status() == 22) {
						//去支付
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					} else if (order.getOrder_status() == 4) {
						//运输中
						remindOrder(order);
					} else if (order.getOrder_status() == 5) {
						//待确认收货
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					} else if (order.getOrder_status() == 6) {
						//待评论
						Intent intent = new Intent(getActivity(), CommentDriverActivity.class);
						intent.putExtra("order", order);
						startActivityForResult(intent, 106);
					}
				}
			}

			@Override
			public void rightGray(OrderBean order) {
				// Refusal is offered only at status 1, for every type.
				if (order.getType() == 3) {
					if (order.getOrder_status() == 1) {
						refuseOrder(order);
					}
				} else if (order.getType() == 2) {
					if (order.getOrder_status() == 1) {
						refuseOrder(order);
					}
				} else if (order.getType() == 1) {
					if (order.getOrder_status() == 1) {
						refuseOrder(order);
					}
				}
			}

			@Override
			public void leftOrange(OrderBean order) {
				if (order.getType() == 3) {
					// The driver position is shown only while an order is in progress. Which
					// statuses count as in progress differs per type. Driver_map_w is passed as
					// latitude and Driver_map_j as longitude.
					if (order.getOrder_status() == 3 || order.getOrder_status() == 4 || order.getOrder_status() == 5) {
						Intent it = new Intent(getActivity(), LocationActivity.class);
						it.putExtra("Latitude", order.getDriver_map_w());
						it.putExtra("Longitude", order.getDriver_map_j());
						startActivity(it);
					}
				} else if (order.getType() == 2) {
					if (order.getOrder_status() == 3 || order.getOrder_status() == 4 || order.getOrder_status() == 5 || order.getOrder_status() == 6 || order.getOrder_status() == 31 || order.getOrder_status() == 21) {
						Intent it = new Intent(getActivity(), LocationActivity.class);
						it.putExtra("Latitude", order.getDriver_map_w());
						it.putExtra("Longitude", order.getDriver_map_j());
						startActivity(it);
					}
				} else if (order.getType() == 1) {
					if (order.getOrder_status() == 3 || order.getOrder_status() == 4 || order.getOrder_status() == 5 || order.getOrder_status() == 21 || order.getOrder_status() == 22) {
						Intent it = new Intent(getActivity(), LocationActivity.class);
						it.putExtra("Latitude", order.getDriver_map_w());
						it.putExtra("Longitude", order.getDriver_map_j());
						startActivity(it);
					}
				}
			}

			@Override
			public void leftGray(OrderBean order) {
				// Deletion applies to finished orders. Type 2 uses 32 and 7, while types 1 and 3
				// use 6 and 7.
				if (order.getType() == 3) {
					if (order.getOrder_status() == 6 || order.getOrder_status() == 7) {
						//删除
						deleteOrder(order);
					}
				} else if (order.getType() == 2) {
					if (order.getOrder_status() == 32 || order.getOrder_status() == 7) {
						//删除
						deleteOrder(order);
					}
				} else if (order.getType() == 1) {
					if (order.getOrder_status() == 6 || order.getOrder_status() == 7) {
						//删除
						deleteOrder(order);
					}
				}
			}

			@Override
			public void refunds(OrderBean order) {
				// Every refundable status, including the "direct refund" case, opens the same
				// dialog with type 2.
				if (order.getType() == 3) {
					if (order.getOrder_status() == 3) {
						//直接退款
						showReundDialog(order, 2);
					} else if (order.getOrder_status() == 4 || order.getOrder_status() == 5) {
						showReundDialog(order, 2);
					}
				} else if (order.getType() == 2) {
					if (order.getOrder_status() == 3) {
						//直接退款
						showReundDialog(order, 2);
					} else if (order.getOrder_status() == 21 || order.getOrder_status() == 4 || order.getOrder_status() == 5 || order.getOrder_status() == 6 || order.getOrder_status() == 31) {
						showReundDialog(order, 2);
					}
				} else if (order.getType() == 1) {
					if (order.getOrder_status() == 3) {
						//直接退款
						showReundDialog(order, 2);
					} else if (order.getOrder_status() == 21 || order.getOrder_status() == 22 || order.getOrder_status() == 4 || order.getOrder_status() == 5) {
						showReundDialog(order, 2);
					}
				}
			}
		});
		// The wrapper adds the header and footer used for pull-to-refresh and load-more. Click
		// listeners go on the wrapper, not on mAdapter.
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
		lRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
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
				if (mCurrentCounter < TOTAL_COUNTER)requestOrder(false);
				else lRecyclerView.setNoMore(true);
			}
		});

		lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了您的全部订单", "网络不给力啊，点击再试一次吧");
		lRecyclerView.setHeaderViewColor(R.color.colorGray ,R.color.colorGray , android.R.color.white);
		lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray ,android.R.color.white);

		// Fires the refresh listener, so the first page is loaded through requestOrder(true).
		lRecyclerView.refresh();
	}
	/**
	 * Refresh resets to page 1. Load-more advances the page before the request is sent.
	 */
	private void requestOrder(final boolean isRefresh) {
		if (isRefresh) page = 1;
		else page ++;
		HashMap<String, String> map = new HashMap<>();
		map.put("order_status", orderStatus);
		map.put("page", String.valueOf(page));
		RequestBody requestBody = HttpUtils.genericRequestBody(map);
		Api.getApiServiceWithToken().orderList(requestBody).compose(RxHelper.<List<OrderBean>>handleResult()).subscribe(new RxSubscribe<List<OrderBean>>(getActivity()) {
			@Override
			protected void onSuccess(List<OrderBean> orderBeen) {
				// Called on both success and failure so the header or footer stops its loading
				// state.
				lRecyclerView.refreshComplete(REQUEST_COUNT);
				// A refresh replaces the whole list. A load-more appends, and an empty page only
				// shows a toast.
				if (isRefresh) mAdapter.setDataList(orderBeen);
				else {
					if (orderBeen != null && orderBeen.size() > 0)addItems(orderBeen);
					else ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的订单");
				}
			}

			@Override
			protected void onFail(String reason) {
				lRecyclerView.refreshComplete(REQUEST_COUNT);
				showToast(reason);
			}
		});
	}

	private void notifyDataSetChanged() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Keeps mCurrentCounter in step with the rows appended by load-more. Rows set by a refresh are
	 * not counted.
	 */
	private void addItems(List<OrderBean> list) {
		mAdapter.addAll(list);
		mCurrentCounter += list.size();
	}

	/**
	 * 订单接单
	 */
	private void chooseOrder(final OrderBean order) {
		EditInfoDialog.Builder builder = new EditInfoDialog.Builder(mContext);
		builder.setTitle("填写运费");
		builder.setMessage("请输入运费金额（不含定金）");
		builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
			@Override
			public void editActionClick(String edit_info) {
				// Only emptiness is checked. The amount goes to the server as typed.
				if (StringUtils.isEmpty(edit_info))ToastUtils.showToast(getActivity(), "请输入运费金额");
				else {
					HashMap<String, String> map = new HashMap<>();
					map.put("id", String.valueOf(order.getId()));
					map.put("money", edit_info);
					RequestBody requestBody = HttpUtils.genericRequestBody(map);
					Api.getApiServiceWithToken().orderComfirm(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
						@Override
						protected void onSuccess(Object o) {
							// Reloads from page 1 so the accepted order shows its new status.
							requestOrder(true);
							ToastUtils.showToast(getActivity(), "接单成功");
						}

						@Override
						protected void onFail(String reason) {
							ToastUtils.showToast(getActivity(), reason);
						}
					});
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void refuseOrder(final OrderBean order) {
		new NormalDialog(getActivity())
				.setContentText("确定要拒绝该订单吗")
				.setCancelText("取消")
				.setConfirmText("确定")
				.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
					@Override
					public void onClick(NormalDialog normalDialog) {
						// The dialog is closed before the request, so a failure is reported only
						// by toast.
						normalDialog.dismiss();
						HashMap<String, String> map = new HashMap<>();
						map.put("id", String.valueOf(order.getId()));
						RequestBody requestBody = HttpUtils.genericRequestBody(map);
						Api.getApiServiceWithToken().orderCancel(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(mContext) {
							@Override
							protected void onSuccess(Object o) {
								requestOrder(true);
								ToastUtils.showToast(mContext, "取消订单成功");
							}

							@Override
							protected void onFail(String reason) {
								ToastUtils.showToast(mContext, reason);
							}
						});
					}
				}).show();
	}

	/**
	 * 发送提醒
	 */
	private void remindOrder(OrderBean order) {
		HashMap<String, String> map = new HashMap<>();
		map.put("id", String.valueOf(order.getId()));
		RequestBody requestBody = HttpUtils.genericRequestBody(map);
		Api.getApiServiceWithToken().orderRemind(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
			@Override
			protected void onSuccess(Object o) {
				ToastUtils.showToast(getActivity(), "提醒消息发送成功");
			}

			@Override
			protected void onFail(String reason) {
				ToastUtils.showToast(getActivity(), reason);
			}
		});
	}

	private void deleteOrder(final OrderBean order) {
		new NormalDialog(getActivity())
				.setContentText("确定要删除该订单吗？")
				.setCancelText("取消")
				.setConfirmText("确定")
				.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
					@Override
					public void onClick(NormalDialog normalDialog) {
						normalDialog.dismiss();
						HashMap<String, String> map = new HashMap<>();
						map.put("id", String.valueOf(order.getId()));
						RequestBody requestBody = HttpUtils.genericRequestBody(map);
						Api.getApiServiceWithToken().orderDelete(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
							@Override
							protected void onSuccess(Object o) {
								showToast("订单已删除");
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

	/**
	 * 确认收货
	 */
	private void receiveOrder(OrderBean order) {
		HashMap<String, String> map = new HashMap<>();
		map.put("id", String.valueOf(order.getId()));
		RequestBody requestBody = HttpUtils.genericRequestBody(map);
		Api.getApiServiceWithToken().orderReceive(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
			@Override
			protected void onSuccess(Object o) {
				requestOrder(true);
				ToastUtils.showToast(getActivity(), "确认收货成功");
			}

			@Override
			protected void onFail(String reason) {
				ToastUtils.showToast(getActivity(), reason);
			}
		});
	}

	/**
	 * 退款提示框
	 */
	private void showReundDialog(final OrderBean order, final int type) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
		TextView tv = view.findViewById(R.id.tv_warm);
		tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
		final RadioButton rb1 = view.findViewById(R.id.rb_1);
		final RadioButton rb2 = view.findViewById(R.id.rb_2);
		final RadioButton rb3 = view.findViewById(R.id.rb_3);
		final RadioButton rb4 = view.findViewById(R.id.rb_4);
		final RadioButton rb5 = view.findViewById(R.id.rb_5);
		final EditText et = view.findViewById(R.id.et_reason);
		final CheckBox cb = view.findViewById(R.id.cb_is_cancel);
		// Type 2 hides the "cancel order" checkbox, so isCancel stays 0.
		if (type == 2) {
			cb.setVisibility(View.GONE);
		}
		final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("选择退款原因");
		builder.setContentView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// String.valueOf on a float gives "2.0" rather than "2", so refunds_id is sent in
				// that form.
				float reasonId = 0;
				int isCancel = 0;
				// Nothing is sent until one reason is chosen. The dialog stays open on either
				// validation toast.
				if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
					showToast("请输选择至少一种原因");
				} else {
					// Radio buttons map rb1..rb4 to ids 2..5 and rb5 to id 1 ("other"). Only id 1
					// requires the free-text reason below.
					if (rb1.isChecked()) {
						reasonId = 2;
					} else if (rb2.isChecked()) {
						reasonId = 3;
					} else if (rb3.isChecked()) {
						reasonId = 4;
					} else if (rb4.isChecked()) {
						reasonId = 5;
					} else if (rb5.isChecked()) {
						reasonId = 1;     //其他
					}
					if (reasonId == 1 && et.getText().toString().trim().equals("")) {
						showToast("请输入退款原因");
					} else {
						if (cb.isChecked()) {
							isCancel = 1;
						}
						String reason = et.getText().toString().trim();
						refundDeposit(order.getId(), reasonId, reason, isCancel, type);
						// Dismissed only after a valid submission. The list refreshes when the
						// refund call succeeds.
						dialog.dismiss();
					}
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
		HashMap<String, String> param = new HashMap<>();
		param.put("id", String.valueOf(id));
		param.put("refunds_id", String.valueOf(reasonId));
		param.put("refunds_remark", reason);
		// "cancel" is sent only for type 1. Every caller here passes 2, so the checkbox is hidden
		// and the field is left out.
		if (type == 1) {
			param.put("cancel", String.valueOf(isCancel));
		}
		RequestBody requestBody = HttpUtils.genericRequestBody(param);
		Api.getApiServiceWithToken().refund(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
			@Override
			protected void onSuccess(Object o) {
				requestOrder(true);
			}

			@Override
			protected void onFail(String msg) {
				showToast(msg);
			}
		});
	}

	/**
	 * 校验密码
	 */
	private void passDialog(final OrderBean order) {
		new InputPayPwdDialog1.Builder(getActivity(), false)
				.setTitle("提示")
				.setMessage("请输入支付密码")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
					@Override
					public void password(String password, int isCollect) {
						checkPayPass(order, password);
					}
				})
				.create().show();
	}

	private void checkPayPass(final OrderBean order, String pass) {
		HashMap<String, String> param = new HashMap<>();
		param.put("pay_password", pass);
		RequestBody requestBody = HttpUtils.genericRequestBody(param);
		Api.getApiServiceWithToken().checkPayPass(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
			@Override
			protected void onSuccess(Object o) {
				// The order is marked received only after the server accepts the pay password.
				receiveOrder(order);
			}

			@Override
			protected void onFail(String msg) {
				showToast(msg);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 106 covers detail and comment screens, 125 the voiceprint check, and 113 covers payment.
		// All reload the first page.
		if (requestCode == 106 || requestCode == 125) {
			//订单详情或评论返回后
			requestOrder(true);
		} else if (requestCode == 113) {
			//支付返回
			requestOrder(true);
		}
	}
}
