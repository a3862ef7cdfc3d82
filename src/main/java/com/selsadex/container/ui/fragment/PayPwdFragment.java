/*
 * Pay-password menu with no state of its own; both actions only launch other screens. The forgot
 * path reaches SetPayPassActivity only through the result check on request code 109.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.ui.AddBankCardActivity;
import com.selsadex.container.ui.SetPayPassActivity;
import com.selsadex.container.ui.base.BaseFragment;

/**
 * Pay-password menu. "Change" opens SetPayPassActivity. "Forget" first checks a bank card (number,
 * holder and SMS code through AddBankCardActivity and BankCardCodeActicity), then opens
 * SetPayPassActivity when that check returns RESULT_OK.
 */
public class PayPwdFragment extends BaseFragment {
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    @Override
    public int initContentView() {
        return R.layout.fragment_pay_pwd;
    }

    @Override
    public void init(View view) {

    }

    @OnClick({R.id.tv_change, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                startActivity(new Intent(getActivity(),SetPayPassActivity.class));
                break;
            case R.id.tv_forget:
                // Request code 109 ties this launch to the check in onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddBankCardActivity.class), 109);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled bank-card check, leaves the user on this menu
        // without opening the password screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 109) {
            startActivity(new Intent(getActivity(), SetPayPassActivity.class));
        }
    }
}
