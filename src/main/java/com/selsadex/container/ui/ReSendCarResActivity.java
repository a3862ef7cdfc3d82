/*
 * Subclass of BaseFragmentActivity; its getFragment override returns a new ReSendCarResFragment
 * each time, and the class adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ReSendCarResFragment;

/***
 * 重新发布车源界面
 */
public class ReSendCarResActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ReSendCarResFragment();
    }
}
