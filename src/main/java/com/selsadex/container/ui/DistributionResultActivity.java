/*
 * Screen shell for the one-tap matching result: getFragment returns a new
 * DistributionResultFragment on each call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DistributionResultFragment;

/***
 * 一键配货结果界面
 */
public class DistributionResultActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new DistributionResultFragment();
    }
}
