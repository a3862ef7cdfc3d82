/*
 * Shows the violation query screen by returning a new LllegalQueryFragment from every getFragment
 * call; the activity adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.LllegalQueryFragment;

/**
 * 违章查询
 */
public class LllegalQueryActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new LllegalQueryFragment();
    }
}
