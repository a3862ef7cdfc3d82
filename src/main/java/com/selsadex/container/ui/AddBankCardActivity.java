/*
 * Supplies its base activity with a new AddBankCardFragment on every getFragment call; the
 * activity adds no behavior of its own.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.AddBankCardFragment;

public class AddBankCardActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new AddBankCardFragment();
    }
}
