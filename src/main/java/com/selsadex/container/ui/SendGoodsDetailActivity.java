/*
 * Screen whose content is a SendGoodsDetailFragment; getFragment builds a new one on every call.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SendGoodsDetailFragment;

public class SendGoodsDetailActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new SendGoodsDetailFragment();
    }
}
