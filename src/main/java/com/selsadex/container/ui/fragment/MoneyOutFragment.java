/*
 * Withdraws the account balance through one of three methods chosen with check boxes. init() calls
 * user(), which loads the user from the server, caches it in Hawk under "user", keeps it in
 * userNow and shows the balance. The pay button runs out(), which checks the amount and the
 * choice. By type, it then opens an Alipay details dialog, a WeChat name dialog, or the bank card
 * withdrawal screen. The Alipay and WeChat paths post to the same moneyOut endpoint, and on
 * success they show a confirmation whose button calls finishActivity().
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.thirdparty.WXLoginManager;
import com.selsadex.container.ui.UnionMoneyOutActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 提现
 */

public class MoneyOutFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;

    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * The withdrawal method set by the last check box clicked: 1 Alipay, 2 WeChat, 3 bank card; it
     * is 0 until any box is clicked.
     */
    private int type;
    /**
     * Read from the Hawk cache in wechatDialog to check whether a WeChat openid is bound.
     */
    private User userCache;

    /**
     * Set only when user() succeeds; unionDialog needs it for the card list and starts a new fetch
     * while it is null.
     */
    private User userNow;

    @Override
    public int initContentView() {
        return R.layout.fragment_money_out;
    }

    @Override
    public void init(View view) {
        // Starts the user request when the view is set up, so the balance and card data can arrive
        // without waiting for a click.
        user();
    }

    @OnClick({R.id.tv_pay, R.id.cb2, R.id.cb3, R.id.cb4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                out(ETUtils.getValue(etMoney));
                break;
            case R.id.cb2:
                // Unchecks another box, testing cb3 before cb4, so only the first checked one
                // found is cleared; cb3 and cb4 below follow the same pattern with their own
                // order.
                if (cb3.isChecked()) {
                    cb3.setChecked(false);
                } else if (cb4.isChecked()) {
                    cb4.setChecked(false);
                }
                type = 1;
                break;
            case R.id.cb3:
                if (cb2.isChecked()) {
                    cb2.setChecked(false);
                } else if (cb4.isChecked()) {
                    cb4.setChecked(false);
                }
                type = 2;
                break;
            case R.id.cb4:
                if (cb3.isChecked()) {
                    cb3.setChecked(false);
                } else if (cb2.isChecked()) {
                    cb2.setChecked(false);
                }
                type = 3;
                break;


        }
    }

    /**
     * 提现
     */
    private void out(final String money) {
        if (StringUtils.isEmpty(money)) {
            showToast("请先填写提现金额");
            return;
        }

        // Checks the boxes rather than type, since type keeps its last value even when a box is
        // clicked off again.
        if (!cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked()) {
            showToast("请选择任意一种提现方式进行提现");
            return;
        }

        if (type == 1) {
            // The string passed on becomes the "type" field of the withdrawal request; the bank
            // card path sends no type here and hands only the amount to UnionMoneyOutActivity.
            aliDialog(money, "1");
        } else if (type == 2) {
            wechatDialog(money, "2");
        } else if (type == 3) {
            unionDialog(money);
        }
    }

    /**
     * 银联提现
     */
    private void unionDialog(String money) {

        // userNow is filled asynchronously by user(); while it is missing, another fetch is
        // started and the user is asked to try again.
        if (userNow == null) {
            showToast("正在获取用户信息，请稍后再试");
            user();
            return;
        }
        // Only an empty, non-null card list shows the no-card prompt, and confirming calls
        // finishActivity(); a null list falls through to the bank card screen.
        if (userNow.getBank_card() != null && userNow.getBank_card().size() == 0) {
            new NormalDialog(getActivity())
                    .setContentText("您还没有可用于提现的银行卡，请先添加银行卡")
                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                        @Override
                        public void onClick(NormalDialog normalDialog) {
                            normalDialog.dismiss();
                            finishActivity();
                        }
                    }).show();
        } else {
            Intent intent = new Intent(getActivity(), UnionMoneyOutActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);
        }
    }

    /**
     * 微信提现dialog
     */
    private void wechatDialog(final String money, final String type) {
        // The Hawk "user" entry is written by user(); when it is absent, userCache keeps any
        // earlier value.
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }

        // With no openid, confirming starts the WXLoginManager login instead of a withdrawal, so
        // the user must press pay again afterwards.
        if (TextUtils.isEmpty(userCache.getWxopenid())) {
            new CustomDialog.Builder(getActivity())
                    .setTitle("微信授权")
                    .setMessage("由于您是首次使用微信提现，需要进行微信绑定")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            WXLoginManager.getInstance().login(getActivity());
                            dialog.dismiss();
                        }
                    }).create().show();

        } else {
            // A name field built in code as the dialog content; its value becomes "truename" in
            // the request.
            final EditText view = new EditText(getActivity());
            view.setPadding(10, 10, 10, 10);
            view.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
            view.setHint("请输入授权微信对应的个人姓名");
            view.setTextSize(14f);

            new CustomDialog.Builder(getActivity())
                    .setTitle("信息输入")
                    .setContentView(view)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dismiss() is called only after a non-empty name, and the request is
                            // sent before it.
                            if (StringUtils.isEmpty(ETUtils.getValue(view))) {
                                showToast("姓名不能为空");
                            } else {
                                wechatPay(type, money, ETUtils.getValue(view));
                                dialog.dismiss();

                            }
                        }
                    }).create().show();
        }
    }

    /**
     * 支付宝提现dialog
     */
    private void aliDialog(final String money, final String type) {
        // layout_alipay_out supplies the account field et_num and the name field et_name; both
        // must be non-empty before aliPay runs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alipay_out, null);
        final EditText etAli = view.findViewById(R.id.et_num);
        final EditText etName = view.findViewById(R.id.et_name);

        new CustomDialog.Builder(getActivity())
                .setTitle("信息输入")
                .setContentView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StringUtils.isEmpty(ETUtils.getValue(etAli)) || StringUtils.isEmpty(ETUtils.getValue(etName))) {
                            showToast("支付宝号或者姓名不能为空");
                        } else {
                            aliPay(type, money, ETUtils.getValue(etAli), ETUtils.getValue(etName));
                            dialog.dismiss();
                        }
                    }
                }).

                create().

                show();
    }

    /**
     * 微信提现请求
     */
    private void wechatPay(String type, String money, String name) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("money", money);
        param.put("truename", name);

        // Parameters are sent as a request body built by HttpUtils.genericRequestBody, through the
        // API service that carries the token.
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        // RxHelper.handleResult() routes the response to onSuccess or onFail; a failure only shows
        // the reason, so the fragment stays open for another try.
        Api.getApiServiceWithToken().moneyOut(requestBody)
                .compose(RxHelper.handleResult()).
                subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        new NormalDialog(getActivity())
                                .setContentText("提现申请成功，3～10个工作日到账，请耐心等待！")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        normalDialog.dismiss();
                                        // On success the confirm button dismisses the dialog and
                                        // then calls finishActivity(), ending this withdrawal
                                        // flow.
                                        finishActivity();
                                    }
                                }).show();
                    }


                    @Override
                    protected void onFail
                            (String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 支付宝提现请求
     */
    private void aliPay
    (String type, String money, String number, String name) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("money", money);
        param.put("truename", name);
        // Uses the same endpoint and fields as wechatPay, plus "number", the Alipay account
        // entered in aliDialog.
        param.put("number", number);

        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().moneyOut(requestBody)
                .compose(RxHelper.handleResult()).
                subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        new NormalDialog(getActivity())
                                .setContentText("提现申请成功，3～10个工作日到账，请耐心等待！")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {

                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        normalDialog.dismiss();
                                        finishActivity();
                                    }
                                }).show();
                    }

                    @Override
                    protected void onFail
                            (String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 获取用户信息并显示账户余额
     */
    private void user() {
        Api.getApiServiceWithToken().user()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<User>(getActivity()) {
                    @Override
                    protected void onSuccess(User user) {
                        Logger.getLogger().d(user.toString());
                        // Cached under "user" so wechatDialog can read the openid, and kept in
                        // userNow for unionDialog.
                        Hawk.put("user", user);
                        userNow = user;
                        // The balance text is formatted by DataUtils.restDotDouble and placed
                        // between the balance label and the currency unit.
                        tvRest.setText("账户余额" + DataUtils.restDotDouble(user.getMoney()) + "元");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
