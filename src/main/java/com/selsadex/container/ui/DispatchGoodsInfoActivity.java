/*
 * Screen shell for dispatch goods information: getFragment returns a new DispatchGoodsInfoFragment
 * on each call; the activity adds no other behavior.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DispatchGoodsInfoFragment;

/***
 * 派单货源信息界面
 */
public class DispatchGoodsInfoActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new DispatchGoodsInfoFragment();
    }
}
