package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.ui.BankCardCodeActicity;
import com.selsadex.container.ui.SetPayPassActivity;
import com.selsadex.container.ui.base.BaseFragment;

/**
 * Pay-password menu. "Change" opens SetPayPassActivity and "forget" opens BankCardCodeActicity.
 * Neither is started for a result.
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
                startActivity(new Intent(getActivity(), BankCardCodeActicity.class));
                break;
        }
    }
}
