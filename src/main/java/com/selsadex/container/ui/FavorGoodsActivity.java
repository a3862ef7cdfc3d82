/*
 * Screen shell for frequently sent goods: getFragment returns a new FavorGoodsFragment on each
 * call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.FavorGoodsFragment;

/***
 * 常发货源界面
 */
public class FavorGoodsActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new FavorGoodsFragment();
    }
}
