/*
 * Lets the user pay an order's deposit or freight, or top up the account, with one of four methods
 * picked by check boxes. The launching intent supplies the order and payItem, initViews picks
 * which amount row to show, and user() loads the current User, caches it in Hawk under "user" and
 * fills the balance label. pay() checks the input, then branches on paySelectType. The three
 * external methods post a request and hand the server's reply to Alipay, WeChat or UnionPay.
 * Balance payment first goes through voice verification or a pay-password check. onActivityResult
 * routes the returned results by request code.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.AlipayBean;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.UnionPayBean;
import com.selsadex.container.bean.UnionSign;
import com.selsadex.container.bean.User;
import com.selsadex.container.bean.WxPayBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.AliPayActivity;
import com.selsadex.container.ui.SetPayPassActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.GsonUtils;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.wxpay.WxPayManager;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodFragment extends BaseFragment {
    /**
     * Values held in paySelectType. They are only compared inside pay() and are never put into a
     * request.
     */
    private static final int BALANCE_PAY = 1;
    private static final int ALIPAY_PAY = 2;
    private static final int WEIXIN_PAY = 3;
    private static final int UNION_PAY = 4;

    @BindView(R.id.top)
    TopView top;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_depoist)
    TextView tvDepoist;
    @BindView(R.id.ll_depoist)
    LinearLayout llDepoist;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.et_money_in)
    ClearEditText etMoneyIn;

    @BindView(R.id.tv_money_rest)
    TextView tvMoneyRest;
    @BindView(R.id.rl_rest)
    RelativeLayout rlRest;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * initViews also treats 3 as the recharge layout, and 0 leaves the layout as inflated. The
     * value is sent as "type" in every payment request.
     */
    private int payItem;//1:定金支付  2:运费支付
    private OrderBean order;//运费和定金支付时传入，充值时为null

    /**
     * Written by the check-box handlers and read by pay(). It starts at 0, which matches no case
     * in pay()'s switch, so nothing is requested until a box has been clicked.
     */
    private int paySelectType;

    /**
     * Null until user() succeeds. Balance payment of an order will not proceed while it is null
     * and starts a fresh lookup instead.
     */
    private User userNow;

    @Override
    public int initContentView() {
        return R.layout.fragment_pay_method;
    }

    @Override
    public void init(View view) {
        // initConfig must run before initViews, because initViews reads payItem and order.
        initConfig();
        initViews();
        user();
    }

    private void initConfig() {
        order = (OrderBean) getActivity().getIntent().getSerializableExtra("order");
        payItem = getActivity().getIntent().getIntExtra("payItem", 0);
    }

    private void initViews() {
        // Cases 1 and 2 call methods on order, so the intent must carry an order for those payItem
        // values. Case 3 also hides the balance row rlRest.
        switch (payItem) {
            case 0:
                break;
            case 1:
                top.setMid("定金支付");
                llIn.setVisibility(View.GONE);
                llMoney.setVisibility(View.GONE);
                llDepoist.setVisibility(View.VISIBLE);
                tvDepoist.setText(DataUtils.restDotDouble(order.getDeposit()));
                break;
            case 2:
                top.setMid("运费支付");
                llIn.setVisibility(View.GONE);
                llMoney.setVisibility(View.VISIBLE);
                llDepoist.setVisibility(View.GONE);
                tvMoney.setText(DataUtils.restDotDouble(order.getMoney()));
                break;
            case 3:
                llIn.setVisibility(View.VISIBLE);
                llMoney.setVisibility(View.GONE);
                llDepoist.setVisibility(View.GONE);
                rlRest.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_pay, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                pay();
                break;
            // Each handler unchecks the first other box it finds checked, in a fixed order, which
            // keeps a single selection because earlier clicks left at most one box checked. It
            // then records the clicked method whether the click checked or unchecked its own box.
            case R.id.cb2:
                if (cb3.isChecked()) {
                    cb3.setChecked(false);
                } else if (cb4.isChecked()) {
                    cb4.setChecked(false);
                } else if (cb1.isChecked()) {
                    cb1.setChecked(false);
                }
                paySelectType = ALIPAY_PAY;
                break;
            case R.id.cb3:
                if (cb2.isChecked()) {
                    cb2.setChecked(false);
                } else if (cb1.isChecked()) {
                    cb1.setChecked(false);
                } else if (cb4.isChecked()) {
                    cb4.setChecked(false);
                }
                paySelectType = WEIXIN_PAY;
                break;
            case R.id.cb4:
                if (cb2.isChecked()) {
                    cb2.setChecked(false);
                } else if (cb3.isChecked()) {
                    cb3.setChecked(false);
                } else if (cb1.isChecked()) {
                    cb1.setChecked(false);
                }
                paySelectType = UNION_PAY;
                break;
            case R.id.cb1:
                if (cb2.isChecked()) {
                    cb2.setChecked(false);
                } else if (cb3.isChecked()) {
                    cb3.setChecked(false);
                } else if (cb4.isChecked()) {
                    cb4.setChecked(false);
                }
                paySelectType = BALANCE_PAY;
                break;
        }
    }

    private void pay() {
        String moneyIn = ETUtils.getValue(etMoneyIn);
        // An order-less call is a recharge, so the typed amount must be present and non-zero, for
        // example "0" is rejected and "50" passes. For order payments the field is not checked.
        if (order == null && StringUtils.isEmpty(moneyIn)) {
            showToast("请输入充值金额");
        } else if (order == null && Integer.parseInt(moneyIn) == 0) {
            showToast("充值金额不能为0");
        } else if (!(cb1.isChecked() ||
                cb2.isChecked() ||
                cb3.isChecked() ||
                cb4.isChecked())) {
            // The selection test reads the boxes themselves, while the switch below reads the
            // method recorded by the last click.
            showToast("请选择任意一种支付方式进行支付");
        } else {
            // Order payments send the order id with an empty amount. Recharges send order id 0
            // with the typed amount, so entering 50 with payItem 3 gives order_id "0", type "3",
            // amount "50".
            switch (paySelectType) {
                case BALANCE_PAY:
                    if (order != null) {
                        // Balance payment of an order needs the user's settings. If the first
                        // lookup has not finished, it is retried and the user is asked to tap
                        // again.
                        if (userNow == null) {
                            showToast("正在获取用户信息，请稍后重试");
                            user();
                            return;
                        }
                        // When both voice flags are 1, verification goes through
                        // ViRecorderActivity instead of a password. Its RESULT_OK comes back as
                        // request 125 and closes this screen.
                        if (userNow.getVoicep() == 1 && userNow.getPay_voicep() == 1) {
                            Intent intent = new Intent(getActivity(), ViRecorderActivity.class);
                            intent.putExtra("isReg", 1);
                            intent.putExtra("loginOrPay", 2);
                            intent.putExtra("userId", String.valueOf(userNow.getUser_id()));
                            intent.putExtra("orderId", String.valueOf(order.getId()));
                            intent.putExtra("payItem", payItem);
                            startActivityForResult(intent, 125);
                            return;
                        }
                        // Otherwise a pay password is required. An existing one is checked by the
                        // server in checkPayPass. A missing one sends the user to
                        // SetPayPassActivity, whose return under request 107 reloads the user so
                        // that payPwdExist reflects the new password.
                        if (userNow.payPwdExist()) {
                            InputPayPwdDialog1 dialog =
                                    new InputPayPwdDialog1.Builder(getActivity(), false)
                                            .setTitle("提示")
                                            .setMessage("请输入支付密码")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                                                @Override
                                                public void password(String password, int isCollect) {
                                                    checkPayPass(password);
                                                }
                                            }).create();
                            dialog.show();
                        } else {
                            NormalDialog dialog = new NormalDialog(getActivity())
                                    .setContentText("您尚未设置支付密码，请先设置支付密码！")
                                    .setCancelText("取消")
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                        @Override
                                        public void onClick(NormalDialog normalDialog) {
                                            normalDialog.dismiss();
                                            Intent intent = new Intent(getActivity(), SetPayPassActivity.class);
                                            startActivityForResult(intent, 107);
                                        }
                                    });
                            dialog.show();
                        }
                    } else {
                        balancePay(order.getId(), "");
                    }
                    break;
                case ALIPAY_PAY:
                    if (order != null) {
                        aliPay(order.getId(), "");
                    } else {
                        aliPay(0, moneyIn);
                    }
                    break;
                case WEIXIN_PAY:
                    if (order != null) {
                        wxPay(order.getId(), "");
                    } else {
                        wxPay(0, moneyIn);
                    }
                    break;
                case UNION_PAY:
                    if (order != null) {
                        unionPay(order.getId(), "");
                    } else {
                        unionPay(0, moneyIn);
                    }
                    break;
            }
        }
    }

    /**
     * Verifies the entered password with the server. Only on success does it issue the balance
     * payment for the current order; a wrong password shows the server's failure reason.
     */
    private void checkPayPass(String pass) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        balancePay(order.getId(), "");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Asks the server for a UnionPay transaction number and starts the UnionPay plugin with it.
     * The plugin's result is handled in onActivityResult under request code 10.
     */
    private void unionPay(long orderId, String money) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("type", String.valueOf(payItem));
        map.put("pay_test", String.valueOf(0));
        map.put("amount", money);

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().unionPay(requestBody)
                .compose(RxHelper.<UnionPayBean>handleResult())
                .subscribe(new RxSubscribe<UnionPayBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UnionPayBean unionPayBean) {
                        if (unionPayBean != null) {
                            UPPayAssistEx.startPay(getActivity(), null, null, unionPayBean.getTn(), "00");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Fetches WeChat payment parameters and passes them to WxPayManager. No result of this payment
     * is handled in this fragment.
     */
    private void wxPay(long orderId, String money) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("type", String.valueOf(payItem));
        map.put("pay_test", String.valueOf(0));
        map.put("amount", money);

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().wxPayNew(requestBody)
                .compose(RxHelper.<WxPayBean>handleResult())
                .subscribe(new RxSubscribe<WxPayBean>(getActivity()) {
                    @Override
                    protected void onSuccess(WxPayBean wxPayBean) {
                        if (wxPayBean != null) {
                            WxPayManager.getInstance().pay(getActivity(), wxPayBean);
                        } else {
                            showToast("微信支付信息有误");
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Last step of balance payment. On success the screen is finished with an empty intent that
     * carries no extras.
     */
    private void balancePay(long orderId, String money) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("type", String.valueOf(payItem));
        map.put("pay_test", String.valueOf(0));
        map.put("amount", money);

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().balancePayNew(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("支付成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Gets the pay string from the server and hands it to AliPayActivity. A RESULT_OK with data
     * comes back as 112 and closes this screen.
     */
    private void aliPay(long orderId, String moneyIn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("type", String.valueOf(payItem));
        map.put("pay_test", String.valueOf(0));
        map.put("amount", moneyIn);

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().aliPayNew(requestBody)
                .compose(RxHelper.<AlipayBean>handleResult())
                .subscribe(new RxSubscribe<AlipayBean>(getActivity()) {
                    @Override
                    protected void onSuccess(AlipayBean alipayBean) {
                        Intent intent = new Intent(getActivity(), AliPayActivity.class);
                        intent.putExtra("alipay_pay_info", alipayBean.getPay_str());
                        startActivityForResult(intent, 112);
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
        // Every branch needs RESULT_OK and non-null data, so a cancelled return, or one with no
        // data, is ignored, including from SetPayPassActivity.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 10) {//银联支付返回结果
                String str = data.getExtras().getString("pay_result");
                // A success only counts once the server has verified the sign and data found in
                // result_data. Without that extra nothing is shown, and malformed JSON is only
                // printed.
                if (str != null && str.equalsIgnoreCase("success")) {
                    if (data.hasExtra("result_data")) {
                        String result = data.getExtras().getString("result_data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            String sign = resultJson.getString("sign");
                            String dataOrg = resultJson.getString("data");

                            unionPayCheckSign(dataOrg, str, sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (str != null && str.equalsIgnoreCase("fail")) {
                    showToast("支付失败！");
                } else if (str != null && str.equalsIgnoreCase("cancel")) {
                    showToast("用户取消了支付");
                }
            } else if (requestCode == 107) {
                user();
            } else if (requestCode == 112 || requestCode == 125) {
                finishActivity(data);
            }
        }
    }

    /**
     * 银联支付后验签
     */
    private void unionPayCheckSign(String data, String pay_result, String sign) {
        // Packs the plugin's data, result and sign into a UnionSign and sends it as one JSON
        // string under validate_str. Only the server's acceptance shows the success toast, and the
        // screen stays open either way.
        UnionSign unionSign = new UnionSign();
        unionSign.setData(data);
        unionSign.setPay_result(pay_result);
        unionSign.setSign(sign);

        HashMap<String, String> map = new HashMap<>();
        map.put("validate_str", GsonUtils.toJson(unionSign));

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().checkSign(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("支付成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Loads the logged-in user and keeps it in userNow for pay(). It also caches the user in Hawk
     * under "user", which PhoneChangeFragment reads. It runs at start, after a pay password is
     * set, and when balance payment finds no user yet.
     */
    private void user() {
        Api.getApiServiceWithToken().user()
                .compose(RxHelper.<User>handleResult())
                .subscribe(new RxSubscribe<User>(getActivity()) {
                    @Override
                    protected void onSuccess(User user) {
                        userNow = user;
                        Logger.getLogger().d(user.toString());
                        Hawk.put("user", user);
                        tvMoneyRest.setText("可用余额" + DataUtils.restDotDouble(user.getMoney()) + "元");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
