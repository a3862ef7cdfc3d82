/*
 * Shows the shipper comment screen by returning a new CommentFragment from every getFragment call,
 * with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.CommentFragment;

/**
 * 货主评价页面
 */
public class CommentActicity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new CommentFragment();
    }
}
