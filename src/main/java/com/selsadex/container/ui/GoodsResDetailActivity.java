/*
 * Shows the goods source detail screen by returning a new GoodsResDetailFragment from every
 * getFragment call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.GoodsResDetailFragment;

/***
 * 货源详情
 */
public class GoodsResDetailActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new GoodsResDetailFragment();
    }
}
