/*
 * Screen shell for route setup: getFragment returns a new ConfigRouteFragment on each call, with
 * no other logic here.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ConfigRouteFragment;

/***
 * 设置路线界面
 */
public class ConfigRouteActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ConfigRouteFragment();
    }
}
