/*
 * Shows whether the user's voiceprint has been collected and lets them start collection. The state
 * comes from the User in Hawk. Tapping the row opens ViRecorderActivity with request code 126, but
 * only while voicep is not 1. An OK result with data for that code reloads the User from Hawk so
 * the label refreshes.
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
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;

public class ViSafeCenterFragment extends BaseFragment {
    @BindView(R.id.tv_voice_state)
    TextView tvVoiceState;
    @BindView(R.id.rl_voice_state)
    RelativeLayout rlVoiceState;
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_vi_safe_center;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initViews() {
        if (userCache != null) {
            // voicep equal to 1 shows "collected"; any other value shows "not collected". With no
            // cached User the label keeps its layout text.
            tvVoiceState.setText(userCache.getVoicep() == 1 ? "已采集" : "未采集");
        }
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        initViews();
    }

    @OnClick(R.id.rl_voice_state)
    public void onClick() {
        // A tap does nothing if no User is cached or the voiceprint is already collected.
        if (userCache != null && userCache.getVoicep() != 1) {
            Intent intent = new Intent(getActivity(), ViRecorderActivity.class);
            // isReg is 0 and the user id is passed as a String.
            intent.putExtra("isReg", 0);
            intent.putExtra("userId", String.valueOf(userCache.getUser_id()));
            startActivityForResult(intent, 126);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data for code 126 refreshes. initConfig re-reads Hawk, so
        // the label changes only if the stored User now has voicep 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    switch (requestCode) {
                        case 126:
                            initConfig();
                            break;
                    }
                }
                break;
        }
    }
}
