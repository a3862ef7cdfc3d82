/*
 * Opens the other-type order publishing page by giving an OtherPublishFragment to the base
 * fragment activity.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.OtherPublishFragment;

/**
 * 发布订单 - 其他
 */
public class OtherPublishActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new OtherPublishFragment();
    }
}
