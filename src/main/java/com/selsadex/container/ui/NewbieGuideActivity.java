/*
 * Opens the newcomer guide page by giving a new NewbieGuideFragment to the base fragment activity
 * to host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.NewbieGuideFragment;

/**
 * 新手指导页面
 */
public class NewbieGuideActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new NewbieGuideFragment();
    }

}
