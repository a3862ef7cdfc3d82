/*
 * Screen shell for new-friend details: getFragment returns a new NewFriendDetailFragment on each
 * call; the activity adds no other behavior.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.NewFriendDetailFragment;

/***
 * 新朋友详情界面
 */
public class NewFriendDetailActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new NewFriendDetailFragment();
    }
}
