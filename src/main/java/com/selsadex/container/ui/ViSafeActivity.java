/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new ViSafeFragment on every
 * call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ViSafeFragment;

/***
 * 声纹安全界面
 */
public class ViSafeActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ViSafeFragment();
    }
}
