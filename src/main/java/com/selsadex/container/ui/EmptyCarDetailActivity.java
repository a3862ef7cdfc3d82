/*
 * Screen shell for empty-vehicle details: getFragment returns a new EmptyCarDetailFragment on each
 * call; the activity adds no other behavior.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.EmptyCarDetailFragment;

/***
 * 空车详情界面
 */
public class EmptyCarDetailActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new EmptyCarDetailFragment();
    }
}
