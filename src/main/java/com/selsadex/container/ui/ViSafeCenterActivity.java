/*
 * Subclass of BaseFragmentActivity; its getFragment override returns a new ViSafeCenterFragment
 * each time, and the class adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ViSafeCenterFragment;

/***
 * 声纹中心界面
 */
public class ViSafeCenterActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ViSafeCenterFragment();
    }
}
