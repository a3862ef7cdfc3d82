/*
 * Supplies its base activity with a new CollectFragment on every getFragment call and adds nothing
 * else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.CollectFragment;

public class CollectActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new CollectFragment();
    }
}
