/*
 * Picks the personal data fragment from the account role. The user stored in Hawk under "user"
 * gets the shipper fragment when isShipper is true, and otherwise the driver fragment when
 * isDriver is true. With no stored user, or neither role, getFragment returns null.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DriverPersonalDataFragment;
import com.selsadex.container.ui.fragment.ShipperPersonalDataFragment;

/**
 * 个人资料
 *
 * 注意：
 * 货主与司机的不一样
 */
public class PersonalDataActivity extends BaseFragmentActivity {

    private User user;

    @Override
    protected Fragment getFragment() {
        Fragment fragment;

        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }

        if (user == null) {
            fragment = null;
        } else if (user.isShipper()) {
            fragment = new ShipperPersonalDataFragment();
        } else if (user.isDriver()) {
            fragment = new DriverPersonalDataFragment();
        } else {
            fragment = null;
        }

        return fragment;
    }

}
