/*
 * Bank card entry screen. The user types a card number and a holder name, looks the number up on
 * the server to get the bank and card type, and then confirms to move on to the code screen. The
 * lookup result is kept together with the number it was made for, and confirm proceeds only while
 * the field still holds that number. When the code screen returns OK with data, this screen
 * finishes its activity with an OK result.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.BankCardCodeActicity;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AddBankCardFragment extends BaseFragment {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    /**
     * The user comes only from the Hawk cache, and initViews reads it to prefill the holder name.
     */
    private User user;
    private BankCard mBankCard;
    /**
     * Card number that the last successful lookup was made for. It is compared with the field on
     * confirm.
     */
    private String mBankNum;


    @Override
    public int initContentView() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    public void init(View view) {
        initConfig();
        initViews();
    }

    private void initViews() {
        // Drivers get the name from the driver licence and shippers from the ID card, where their
        // identity screens store it. Other users get no prefill.
        if (user.isDriver()) {
            if (user.getDriver_licence() != null)
                etName.setText(user.getDriver_licence().getName());
        } else if (user.isShipper()) {
            if (user.getId_card() != null)
                etName.setText(user.getId_card().getName());
        }
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
    }


    @OnClick({R.id.tv_bank_type, R.id.tv_protocol, R.id.tv_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_type:
                /*查询银行卡信息*/
                bankCarInfo(ETUtils.getValue(etBankNum));
                break;
            case R.id.tv_protocol:
                /*查看协议*/
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 1);
                startActivity(intentProtocol);
                break;
            case R.id.tv_comfirm:
                /*确定*/
                add(ETUtils.getValue(etName), ETUtils.getValue(etBankNum));
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: an empty number, then an empty name, then
     * an empty bank type or a number that differs from the looked-up one. For example, looking up
     * 1234 and then editing the field to 12345 gives the prompt to confirm the bank type again.
     */
    private void add(String name, String num) {
        //添加银行卡
        if (StringUtils.isEmpty(num))
            showToast("银行卡不能为空");
        else if (StringUtils.isEmpty(name))
            showToast("持卡人姓名不能为空");
        else if (StringUtils.isEmpty(tvBankType.getText().toString().trim()) || !num.equals(mBankNum))
            showToast("请先确认银行卡类型");
        else {
            Intent it = new Intent(getActivity(), BankCardCodeActicity.class);
            // mBankCard comes from the last successful lookup, which was made for the current
            // number.
            it.putExtra("bank", mBankCard);
            it.putExtra("name", name);
            // Request code 109 is the one that onActivityResult checks.
            startActivityForResult(it, 109);
        }
    }

    private void bankCarInfo(final String num) {
        /*银行卡信息查询*/
        if (StringUtils.isEmpty(num))
            showToast("银行卡不能为空");
        else {
            HashMap<String, String> param = new HashMap<>();
            param.put("card_number", num);
            RequestBody requestBody = HttpUtils.genericRequestBody(param);
            // Runs asynchronously. On failure, the previous lookup result and the bank type text
            // stay as they were.
            Api.getApiServiceWithToken().bankCardInfo(requestBody).compose(RxHelper.<BankCard>handleResult())
                    .subscribe(new RxSubscribe<BankCard>(getActivity()) {
                        @Override
                        protected void onSuccess(BankCard bankCard) {
                            mBankCard = bankCard;
                            // Records the number this result belongs to, which ties mBankCard to
                            // it for the check in add.
                            mBankNum = num;
                            // The bank name and the card type are shown joined with no separator.
                            tvBankType.setText(bankCard.getBank() + bankCard.getType());
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null
                && requestCode == 109) {
            // Passing an empty intent makes finishActivity set an OK result before finishing, so
            // the caller receives RESULT_OK with non-null data.
            finishActivity(new Intent());
        }
    }
}
