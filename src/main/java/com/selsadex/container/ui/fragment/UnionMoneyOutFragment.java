/*
 * Confirms and submits a withdrawal to the user's first bound bank card. initConfig loads the
 * cached User from Hawk and the amount string from the intent's "money" extra. init then shows the
 * balance, the formatted amount, and the logo, bank name and card number of bank card 0. On
 * submit, the et_money text is sent as "truename" along with that card's id, type "3" and the
 * intent amount. A success dialog closes the activity once confirmed.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UnionMoneyOutFragment extends BaseFragment {

    /**
     * User read from Hawk; init reads its balance and bank card list directly.
     */
    private User userCache;
    /**
     * Amount as received in the intent; it is both shown formatted and sent unchanged in the
     * request.
     */
    private String money;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_out)
    TextView tvMoneyOut;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bankcard_info)
    TextView tvBankcardInfo;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.fl_bankcard)
    FrameLayout flBankcard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int initContentView() {
        return R.layout.fragment_union_money_out;
    }

    @Override
    public void init(View view) {
        // initConfig must run first, because the lines below read userCache and money.
        initConfig();
        tvMoney.setText("账户余额:" + DataUtils.restDotDouble(userCache.getMoney()) + "元");
        // The "money" extra must hold parseable number text: Float.parseFloat throws
        // NullPointerException on null and NumberFormatException on other text, e.g. "50" shows as
        // the formatted value of 50.0.
        tvMoneyOut.setText("本次提现金额:" + DataUtils.restDotDouble(Float.parseFloat(money)) + "元");
        // Needs at least one entry in the card list; element 0 is cast to BankCard, and the same
        // card supplies the logo, name, number and the id sent on submit.
        Glide.with(getActivity()).load(((BankCard) userCache.getBank_card().get(0)).getLogo()).into(ivBankIcon);
        tvBankName.setText(((BankCard) userCache.getBank_card().get(0)).getBank());
        tvBankcardInfo.setText(((BankCard) userCache.getBank_card().get(0)).getCard_number());
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        money = getActivity().getIntent().getStringExtra("money");
    }

    @OnClick({R.id.tv_submit, R.id.tv_money_out})
    public void onClick(View view) {
        // Both ids are bound, but only tv_submit matches a case; a click on tv_money_out passes
        // through the switch without action.
        switch (view.getId()) {
            case R.id.tv_submit:
                out();
                break;
        }
    }

    private void out() {
        // An empty et_money field stops the request and shows a toast; otherwise its value is sent
        // as "truename".
        if (StringUtils.isEmpty(ETUtils.getValue(etMoney))) {
            showToast("姓名不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("card_id", String.valueOf(((BankCard) userCache.getBank_card().get(0)).getId()));
            map.put("type", String.valueOf("3"));
            // The amount sent is the intent extra, not anything typed on this screen.
            map.put("money", money);
            map.put("truename", ETUtils.getValue(etMoney));
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiServiceWithToken().moneyOut(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(getActivity()) {
                        @Override
                        protected void onSuccess(Object result) {
                            // The activity finishes only after the user confirms this dialog.
                            new NormalDialog(getActivity())
                                    .setContentText("提现申请成功，3～10个工作日到账，请耐心等待！")
                                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                        @Override
                                        public void onClick(NormalDialog normalDialog) {
                                            normalDialog.dismiss();
                                            finishActivity();
                                        }
                                    })
                                    .show();

                        }

                        @Override
                        protected void onFail(String reason) {
                            // Failure shows the reason as a toast and keeps the screen open for
                            // another try.
                            showToast(reason);
                        }
                    });
        }
    }

}
