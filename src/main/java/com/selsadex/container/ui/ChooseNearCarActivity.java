/*
 * Screen shell for nearby vehicles: getFragment returns a new ChooseNearCarFragment on each call;
 * the activity adds no behavior of its own.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ChooseNearCarFragment;

/***
 * 附近车辆详情界面
 */
public class ChooseNearCarActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ChooseNearCarFragment();
    }
}
