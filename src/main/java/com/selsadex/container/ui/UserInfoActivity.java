/*
 * Hosts a profile fragment chosen by the "userType" intent extra: 2 yields ShipperInfoFragment and
 * 1 yields DriverInfoFragment.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DriverInfoFragment;
import com.selsadex.container.ui.fragment.ShipperInfoFragment;

public class UserInfoActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        int userType = getIntent().getIntExtra("userType", 0);
        // Any other value, including the default 0 when the extra is absent, makes this return
        // null to the base activity.
        return userType == 2 ? new ShipperInfoFragment() : (userType == 1 ? new DriverInfoFragment() : null);
    }
}
