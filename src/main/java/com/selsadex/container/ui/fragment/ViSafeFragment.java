/*
 * Shows and opens the voice login and voice payment settings. initConfig reads the User from Hawk
 * and labels each row by whether is_voicep and pay_voicep equal 1. Both rows require voicep to be
 * 1, otherwise a toast points the user to the info centre to collect a voiceprint first. With
 * voicep 1 they open VoiceLoginActivity under code 127 or VoicePayActivity under code 128. An OK
 * result with data for either code re-runs initConfig to refresh the labels.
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
import com.selsadex.container.ui.VoiceLoginActivity;
import com.selsadex.container.ui.VoicePayActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.Logger;

public class ViSafeFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.rl_voice_login)
    RelativeLayout rlVoiceLogin;
    @BindView(R.id.tv_login_state)
    TextView tvLoginState;
    @BindView(R.id.rl_voice_pay)
    RelativeLayout rlVoicePay;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;

    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_vi_safe;
    }

    @Override
    public void init(View view) {
        initConfig();
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Back in the title bar passes an empty Intent to finishActivity.
                finishActivity(new Intent());
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * Can run more than once: from init and after each OK result. Each call reloads the User from
     * Hawk, and if no "user" key exists the previous userCache and labels are kept.
     */
    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        if (userCache != null) {
            // Logs both flags at error level as "is_voicep--pay_voicep", e.g. "1--0".
            Logger.getLogger().e(userCache.getIs_voicep() + "--" + userCache.getPay_voicep());
            // Exactly 1 shows "enabled"; 0 or any other value shows "not enabled".
            tvLoginState.setText(userCache.getIs_voicep() == 1 ? "已开通" : "未开通");
            tvPayState.setText(userCache.getPay_voicep() == 1 ? "已开通" : "未开通");
        }
    }

    @OnClick({R.id.rl_voice_login, R.id.rl_voice_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_voice_login:
                // Both rows are gated on the voiceprint flag voicep, not on their own enabled
                // flags, so an enabled feature can still be reopened.
                if (userCache.getVoicep() != 1) {
                    showToast("请先在【智能信息中心】进行声纹采集以便更好的安全识别");
                } else {
                    Intent intent = new Intent(getActivity(), VoiceLoginActivity.class);
                    startActivityForResult(intent, 127);
                }
                break;
            case R.id.rl_voice_pay:
                if (userCache.getVoicep() != 1) {
                    showToast("请先在【智能信息中心】进行声纹采集以便更好的安全识别");
                } else {
                    Intent intent1 = new Intent(getActivity(), VoicePayActivity.class);
                    startActivityForResult(intent1, 128);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data for code 127 or 128 refreshes; a cancelled screen
        // leaves the labels as they were.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    switch (requestCode) {
                        case 127:
                        case 128:
                            initConfig();
                            break;
                    }
                }
                break;
        }
    }
}
