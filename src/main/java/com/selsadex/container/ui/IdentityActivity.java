/*
 * Chooses the identity verification fragment by the stored user's role. getFragment reads the
 * "user" entry from Hawk storage and builds a DriverIdentityFragment for a driver or a
 * ShipperIdentityFragment for a shipper. It keeps a reference to whichever fragment it built, and
 * onActivityResult forwards results to that fragment.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DriverIdentityFragment;
import com.selsadex.container.ui.fragment.ShipperIdentityFragment;

/***
 * 个人身份认证界面
 */
public class IdentityActivity extends BaseFragmentActivity {
    private DriverIdentityFragment driverIdentityFragment;
    private ShipperIdentityFragment shipperIdentityFragment;
    private User user;

    @Override
    protected Fragment getFragment() {
        //获取用户角色
        if (Hawk.contains("user")) {
            user = (User) Hawk.get("user");
        }
        // With no stored user, or a user who is neither driver nor shipper, getFragment returns
        // null.
        if (user == null) {
            return null;
        }
        // isDriver is tested first, so a user for whom both checks hold gets the driver fragment.
        if (user.isDriver()) {//是否司机角色
            driverIdentityFragment = new DriverIdentityFragment();
            return driverIdentityFragment;
        } else if (user.isShipper()) {//是否是货主身份
            shipperIdentityFragment = new ShipperIdentityFragment();
            return shipperIdentityFragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null checks skip any role whose fragment getFragment never created.
        if (driverIdentityFragment != null) {
            driverIdentityFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (shipperIdentityFragment != null) {
            shipperIdentityFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
