/*
 * Hosts a SendCarsHistoryFragment, keeps it in a field, and passes every activity result on to it.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SendCarsHistoryFragment;

public class SendCarsHistoryActivity extends BaseFragmentActivity {
    SendCarsHistoryFragment sendCarsHistoryFragment;

    @Override
    protected Fragment getFragment() {
        sendCarsHistoryFragment = new SendCarsHistoryFragment();
        return sendCarsHistoryFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragment is the only place that sets this field, so it must have run before a result
        // arrives.
        sendCarsHistoryFragment.onActivityResult(requestCode,resultCode,data);
    }
}
