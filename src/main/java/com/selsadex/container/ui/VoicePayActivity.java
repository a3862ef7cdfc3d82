/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new VoicePayFragment on
 * every call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.VoicePayFragment;

/***
 * 声纹支付设置界面
 */
public class VoicePayActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new VoicePayFragment();
    }
}
