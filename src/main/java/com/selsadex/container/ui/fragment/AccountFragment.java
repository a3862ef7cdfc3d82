/*
 * Account screen. It shows the wallet balance, the bank card count and the pay password row from
 * the user record, and it opens the bill, top-up, withdrawal, bank card and pay password screens.
 * On init it loads the cached user from Hawk so taps work at once, and then it fetches the user
 * from the server. The same fetch runs again when adding a bank card returns an OK result with
 * data.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.AddBankCardActivity;
import com.selsadex.container.ui.BankCardManagerActivity;
import com.selsadex.container.ui.BillActivity;
import com.selsadex.container.ui.MoneyOutActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.PayPwdActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.Logger;

/*账户*/

public class AccountFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_in)
    RelativeLayout rlIn;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_pay_manager)
    TextView tvPayManager;
    private User userCache;


    @Override
    public int initContentView() {
        return R.layout.fragment_account;
    }

    @Override
    public void init(View view) {
        initConfig();
        initViews();
    }

    /**
     * Left empty; the views are filled by initViews(User) once the server reply arrives.
     */
    private void initViews() {
    }

    /**
     * The cached user drives the bank-card branch in onClick. The server call then refreshes it,
     * the Hawk cache and the views.
     */
    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        user();
    }

    @OnClick({R.id.rl_detail, R.id.rl_in, R.id.rl_out, R.id.rl_add, R.id.tv_pay_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_detail:
                /*账户明细*/
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.rl_in:
                /*钱包充值*/
                Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                intent.putExtra("payItem", 3);
                startActivity(intent);
                break;
            case R.id.rl_out:
                /*提现*/
                startActivity(new Intent(getActivity(), MoneyOutActivity.class));
                break;
            case R.id.rl_add:
                /*添加银行卡*/
                if (userCache == null || userCache.getBank_card() == null || userCache.getBank_card().size() <= 0) {
                    // A missing cached user, a null card list or an empty one each lead to the add
                    // screen with request code 108, which onActivityResult watches. Any card at
                    // all leads to the manager screen instead.
                    startActivityForResult(new Intent(getActivity(), AddBankCardActivity.class), 108);
                } else {
                    /*管理银行卡*/
                    startActivity(new Intent(getActivity(), BankCardManagerActivity.class));
                }
                break;
            case R.id.tv_pay_manager:
                /*支付密码设置*/
                startActivity(new Intent(getActivity(), PayPwdActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for code 108 with an OK result and a non-null intent. A result that comes
        // back without data leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 108) {
            user();
        }
    }

    /**
     * Each success overwrites the Hawk user entry and userCache, so the bank card branch in
     * onClick sees the fresh card list. Failures only toast the reason and keep the old cached
     * user.
     */
    private void user() {
        Api.getApiServiceWithToken().user().compose(RxHelper.<User>handleResult()).subscribe(new RxSubscribe<User>(getActivity()) {
            @Override
            protected void onSuccess(User user) {
                Logger.getLogger().d(user.toString());
                Hawk.put("user", user);
                userCache = user;
                initViews(user);

            }

            @Override
            protected void onFail(String reason) {
                showToast(reason);
            }
        });
    }

    private void initViews(User user) {
        tvMoney.setText(DataUtils.restDotDouble(user.getMoney()));
        // With cards present, two cards show as 2张 and the label text changes. With no cards,
        // these views keep their layout state.
        if (user.getBank_card() != null && user.getBank_card().size() > 0) {
            tvBankNum.setVisibility(View.VISIBLE);
            tvBankNum.setText(user.getBank_card().size() + "张");
            tvBank.setText("我的银行卡");
        }
        // The pay password row appears only when the user record reports a pay password.
        if (user.payPwdExist()) tvPayManager.setVisibility(View.VISIBLE);
    }
}
