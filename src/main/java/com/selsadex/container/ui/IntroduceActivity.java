/*
 * Shows the feature introduction screen by returning a new IntroduceFragment from every
 * getFragment call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.IntroduceFragment;

/***
 * 功能介绍
 */
public class IntroduceActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new IntroduceFragment();
    }
}
