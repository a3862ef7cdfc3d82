/*
 * Screen whose content is a SelectAreaFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SelectAreaFragment;

public class SelectAreaActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new SelectAreaFragment();
    }
}
