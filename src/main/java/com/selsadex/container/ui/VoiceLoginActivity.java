/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new VoiceLoginFragment on
 * every call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.VoiceLoginFragment;

/***
 * 声纹登录设置界面
 */
public class VoiceLoginActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new VoiceLoginFragment();
    }
}
