/*
 * Shows the driver information screen by returning a new DriverInfoFragment from every getFragment
 * call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DriverInfoFragment;

/***
 * 司机信息提供
 */
public class DriverInfoActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return  new DriverInfoFragment();
    }
    }
