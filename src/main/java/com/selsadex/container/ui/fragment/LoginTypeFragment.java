/*
 * Offers login choices: the code-login entry opens LoginActivity and then calls the base class's
 * finishActivity, while the call entry opens the phone dialog. init does nothing, so the screen is
 * driven only by the click handler.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;

public class LoginTypeFragment extends BaseFragment {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_voice_login)
    TextView tvVoiceLogin;
    @BindView(R.id.tv_call)
    TextView tvCall;

    @Override
    public int initContentView() {
        return R.layout.fragment_login_type;
    }

    @Override
    public void init(View view) {

    }

    @OnClick({R.id.tv_voice_login, R.id.tv_code_login, R.id.tv_call})
    public void onClick(View view) {
        // Only tv_call and tv_code_login have cases; any other bound id passes through the switch
        // with no action.
        switch (view.getId()) {
            case R.id.tv_call:
                showDialog();
                break;
            case R.id.tv_code_login:
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                startActivity(intentLogin);
                finishActivity();
                break;
        }

    }

    private void showDialog() {
        // Opens the phone dialog directly, without the CALL_PHONE request that LoginFragment makes
        // first.
        PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
        dialog.show();
    }
}
