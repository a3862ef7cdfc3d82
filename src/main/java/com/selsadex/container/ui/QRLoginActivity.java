/*
 * Screen whose content is a QRLoginFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.QRLoginFragment;

public class QRLoginActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new QRLoginFragment();
    }
}
