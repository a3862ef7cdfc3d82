/*
 * Shows the ID card query screen by returning a new IdentityQueryFragment from every getFragment
 * call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.IdentityQueryFragment;

/**
 * 身份证查询
 */
public class IdentityQueryActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new IdentityQueryFragment();
    }
}
