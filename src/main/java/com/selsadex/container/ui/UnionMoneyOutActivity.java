/*
 * Activity shell that gives BaseFragmentActivity a fresh UnionMoneyOutFragment each time
 * getFragment is called, so the fragment holds all of the screen's content.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.UnionMoneyOutFragment;

/**
 * @desc:联银提现
 */

public class UnionMoneyOutActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new UnionMoneyOutFragment();
    }
}
