/*
 * Sets tvState to one of two status texts, depending on whether getVoicep() of the user cached in
 * Hawk under "user" equals 1.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;

public class VoiceInfoFragment extends BaseFragment {


    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_reRecorder)
    TextView tvReRecorder;

    @Override
    public int initContentView() {
        return R.layout.fragment_voice_info;
    }

    private User userCache;

    @Override
    public void init(View view) {
        // initConfig must run first because initViews reads userCache, which stays null until it
        // is loaded.
        initConfig();
        initViews();
    }

    private void initViews() {
        // With no cached user, the text keeps its layout value. Any getVoicep() other than 1 shows
        // the second text.
        if (userCache != null)
            tvState.setText(userCache.getVoicep() == 1 ? "已完善" : "未完善");
    }

    private void initConfig() {
        if (Hawk.contains("user"))
            userCache = Hawk.get("user");
    }

    @OnClick(R.id.tv_reRecorder)
    public void onClick() {
    }
}
