/*
 * Screen whose content is a SettingFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SettingFragment;

public class SettingActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new SettingFragment();
    }



}
