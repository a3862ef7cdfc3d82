/*
 * Shows a finished container-return order to the shipper and lets them confirm the return or ask
 * for the deposit back. The order comes from the serializable "orderDetail" argument and the user
 * from the Hawk "user" entry. init loads both, stops early when the order is missing, and
 * otherwise fills in the timestamps, images, image grids and fee line. Confirming goes either to
 * the voiceprint recorder, whose OK result closes the host, or to a pay-password dialog whose
 * success leads to the return-confirmation request. The refund button opens a reason dialog that
 * feeds the refund request, and both final requests close the host with an empty result Intent
 * when they succeed.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 货主已完成的订单界面    还箱流程
 * 还箱单，以及计算费用
 */
public class Shipper2HuanxiangFinishFragment extends BaseFragment {



    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_huanxiang_time)
    TextView tvHuanxiangTime;
    @BindView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;//退定金
    @BindView(R.id.gv_img_return)
    GridView gvImgReturn;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Set only in initCongfig from the fragment arguments, then read by the view setup and by
     * every click and request handler.
     */
    private OrderDetailBean order;
    /**
     * Stays null when Hawk has no "user" entry; its two voice flags choose the confirmation path
     * and its id goes to the voiceprint screen.
     */
    private User userCache;//当前缓存的user

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper2_huanxiang_finish;
    }

    /**
     * The early return is needed because initCongfig only asks the activity to finish when the
     * order is missing and does not stop this method, so initViews would otherwise dereference a
     * null order.
     */
    @Override
    public void init(View rootView) {
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    /**
     * On a missing order this shows a toast and finishes the host activity, leaving order null for
     * init to check.
     */
    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }

        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // Each timestamp is formatted by DateUtils.formatDateTime; the check row and the loading
        // row both show take_time.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvMoneyTime.setText(DateUtils.formatDateTime(order.getFinish_time()));
        tvHuanxiangTime.setText(DateUtils.formatDateTime(order.getStill_boxd_time()));

        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.image-host.example" + order.getBox_img()).into(ivBoxList1);

        // With no check image the whole check row is hidden, so its image cannot be tapped;
        // otherwise the same prefix rule as the box image applies.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(order.getCheck_img().startsWith("http://") ? order.getCheck_img() : "http://www.image-host.example" + order.getCheck_img()).into(ivCheck);
        }


        // The click handler indexes getFinish_img() by grid position, so the adapter must show its
        // cells in the same order as that array.
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });

        // Return images follow the same pattern with getStill_img(), including the toast for an
        // empty entry.
        gvImgReturn.setAdapter(new GridImgAdapter(getActivity(), order.getStill_img()));
        gvImgReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(order.getStill_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getStill_img()[position]);
                    startActivity(intent);
                }
            }
        });

        // The total adds rental money and deposit before formatting, e.g. money 300 and deposit 50
        // show "￥" followed by restDotDouble(350); the second line repeats the deposit alone.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        // The refund button is made visible only for a positive deposit, and with zero its
        // visibility stays as the layout sets it. is_refunds 1 makes it grey and disabled; any
        // other value makes it orange and tappable.
        if (order.getDeposit() > 0) {
            tvRefunds.setVisibility(View.VISIBLE);
            if (order.getIs_refunds() == 1) {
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


    }


    /**
     * The generated binding routes all four clicks here; the two image cases open the viewer with
     * the stored path as the order holds it.
     */
    @OnClick({R.id.iv_check, R.id.iv_box_list1, R.id.tv_confirmation, R.id.tv_refunds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                Intent intent2 = new Intent(getActivity(), ViewImageActivity.class);
                intent2.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent2);
                break;
            case R.id.iv_box_list1:
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
            case R.id.tv_confirmation://确认还箱
                //voice 语音
                if (userCache.getVoicep()==1&&userCache.getPay_voicep()==1) {
                    //设置了语音支付
                    Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
                    intentVoice.putExtra("isReg", 1);
                    intentVoice.putExtra("loginOrPay", 3);
                    intentVoice.putExtra("userId", String.valueOf(userCache.getUser_id()));
                    intentVoice.putExtra("orderId", String.valueOf(order.getId()));
                    intentVoice.putExtra("orderType", order.getType());
                    // Request code 125 is the one onActivityResult matches, and there a RESULT_OK
                    // closes the host.
                    startActivityForResult(intentVoice, 125);
                }else {
                    // Any other combination of the two voice flags falls back to typing the pay
                    // password.
                    dialog();

                }
                break;
            case R.id.tv_refunds:
                showReundDialog(order, 2);
                break;
        }
    }

    /**
     * The positive listener receives the entered password and the isCollect flag and passes both
     * to checkPayPass with the current order id; Cancel only closes the dialog.
     */
    private void dialog() {
        new InputPayPwdDialog1.Builder(getActivity(), true)
                .setTitle("提示")
                .setMessage("请输入支付密码")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                    @Override
                    public void password(String password, int isCollect) {
                        checkPayPass(String.valueOf(order.getId()), password, isCollect);
                    }
                }).create().show();
    }

    //检查支付密码是否正确
    private void checkPayPass(final String orderId, String pass, final int isCollect) {
        // The password is posted as "pay_password". Only a successful check starts finishOrder,
        // carrying isCollect along, while a failure shows the server's reason and leaves the
        // screen open.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        finishOrder(orderId, isCollect);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);

                    }
                });
    }


    /**
     * Posts the order id plus isCollect as "user_cars", e.g. isCollect 1 is sent as "1"; on
     * success it closes the host with an empty result Intent.
     */
    private void finishOrder(final String orderId, int isCollect) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(order.getId()));
        map.put("user_cars", String.valueOf(isCollect));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().confirmStillBox(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("确认还箱成功");
                        finishActivity(new Intent());

                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    /**
     * Inflates the refund layout and states the deposit in its prompt. Type 2, the only value
     * onClick passes, hides the cancel checkbox.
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
        if (type == 2) {
            cb.setVisibility(View.GONE);
        }

        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checking happens inside the positive click, and dismiss is called here only
                // after a valid choice.
                float reasonId = 0;
                int isCancel = 0;
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // The radio buttons map to reason ids in this order: rb1 to 2, rb2 to 3, rb3
                    // to 4, rb4 to 5 and rb5 to 1, and the first checked one wins.
                    if (rb1.isChecked()) {
                        reasonId = 2;
                    } else if (rb2.isChecked()) {
                        reasonId = 3;
                    } else if (rb3.isChecked()) {
                        reasonId = 4;
                    } else if (rb4.isChecked()) {
                        reasonId = 5;
                    } else if (rb5.isChecked()) {
                        reasonId = 1;
                    }
                    // Reason 1, from rb5, is the only one that needs typed text; the other reasons
                    // send whatever the field holds, even if it is empty.
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {

                        if (cb.isChecked()) {
                            isCancel = 1;
                        }
                        String reason = et.getText().toString().trim();
                        refundDeposit(order.getId(), reasonId, reason, isCancel, type);
                        dialog.dismiss();

                    }
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 货主退定金
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int type) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", String.valueOf(id));
        // reasonId is a float, so String.valueOf sends text such as "2.0" when rb1 was chosen.
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);
        if (type == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("退定金成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A voiceprint check that returned RESULT_OK closes the host and passes back its data.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            finishActivity(data);
        }
    }
}
