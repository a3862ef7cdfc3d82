/*
 * Chooses the submit-info screen by the stored user's role. A driver gets a
 * DriverSubmitInfoFragment and any other user gets a ShipperSubmitInfoFragment. The chosen
 * fragment is kept in its own field so that activity results can be forwarded to it.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DriverSubmitInfoFragment;
import com.selsadex.container.ui.fragment.ShipperSubmitInfoFragment;

public class SubmitInfoActivity extends BaseFragmentActivity {
    DriverSubmitInfoFragment driverSubmitInfoFragment;
    ShipperSubmitInfoFragment shipperSubmitInfoFragment;

    @Override
    protected Fragment getFragment() {
        // A User must already be saved in Hawk under the key "user", because isDriver is called on
        // it directly.
        User user = Hawk.get("user");
        BaseFragment fragment;
        if (user.isDriver()) {
            driverSubmitInfoFragment = new DriverSubmitInfoFragment();
            fragment = driverSubmitInfoFragment;
        } else {
            shipperSubmitInfoFragment = new ShipperSubmitInfoFragment();
            fragment = shipperSubmitInfoFragment;
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fields that getFragment has set are non-null, so results reach only the
        // fragments this activity created.
        if (driverSubmitInfoFragment != null) {
            driverSubmitInfoFragment.onActivityResult(requestCode,resultCode,data);
        }
        if (shipperSubmitInfoFragment!=null) {
            shipperSubmitInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
