/*
 * Single-fragment screen whose init installs a new EMConversationFragment in the base container.
 */
package com.selsadex.container.ui.ease;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;

public class EMConversationActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new EMConversationFragment();
    }

}
