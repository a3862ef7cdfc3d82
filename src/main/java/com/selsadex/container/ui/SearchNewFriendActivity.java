/*
 * Subclass of BaseFragmentActivity; its getFragment override returns a new SearchNewFriendFragment
 * each time, and the class adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SearchNewFriendFragment;

/***
 * 添加新朋友界面
 */
public class SearchNewFriendActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new SearchNewFriendFragment();
    }
}
