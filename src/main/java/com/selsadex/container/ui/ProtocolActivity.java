/*
 * Screen whose content is a ProtocolFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ProtocolFragment;

public class ProtocolActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new ProtocolFragment();
    }
}
