/*
 * Shows the voice login screen by returning a new IfyVoiceLoginFragment from every getFragment
 * call; the activity adds no behavior of its own.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.IfyVoiceLoginFragment;

/**
 *讯飞语音登录
 */
public class IfyVoiceLoginActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new IfyVoiceLoginFragment();
    }
}
