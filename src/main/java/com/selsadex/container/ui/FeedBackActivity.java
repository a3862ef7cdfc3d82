/*
 * Shows the feedback screen by returning a new FeedBackFragment from every getFragment call; the
 * activity adds no behavior of its own.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.FeedBackFragment;

/***
 * 意见反馈
 */
public class FeedBackActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new FeedBackFragment();
    }
}
