/*
 * Screen that shows a single fragment. Its layout holds the base_fragment container, and init
 * places whatever getFragment returns there.
 */
package com.selsadex.container.ui.base;

import android.support.v4.app.Fragment;

import com.selsadex.container.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected Fragment fragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_base_fragment;
    }

    @Override
    protected void init() {
        setFragment(getFragment());
    }

    /**
     * Replaces any fragment already in the container. A null fragment is stored, but nothing is
     * committed.
     */
    protected void setFragment(Fragment fragment) {
        this.fragment = fragment;
        if (this.fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.base_fragment, this.fragment).commit();
        }
    }

    protected abstract Fragment getFragment();
}
