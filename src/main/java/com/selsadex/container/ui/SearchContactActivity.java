/*
 * Subclass of BaseFragmentActivity; its getFragment override returns a new SearchContactFragment
 * each time, and the class adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SearchContactFragment;

/***
 * 搜索联系人界面
 */
public class SearchContactActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new SearchContactFragment();
    }
}
