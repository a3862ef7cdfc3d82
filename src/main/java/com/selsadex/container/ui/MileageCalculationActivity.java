/*
 * Opens the mileage calculation page by giving a new MileageCalculationFragment to the base
 * fragment activity to host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.MileageCalculationFragment;

/**
 * 里程计算页面
 */
public class MileageCalculationActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new MileageCalculationFragment();
    }

}
