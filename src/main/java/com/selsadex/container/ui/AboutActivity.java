/*
 * Hosts the about screen by giving its base activity a new AboutFragment on every getFragment
 * call, adding no other behavior.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.AboutFragment;

/***
 * 关于XX界面
 */
public class AboutActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new AboutFragment();
    }
}
