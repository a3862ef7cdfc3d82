/*
 * Shows the bill detail screen by returning a new BillDetailFragment from every getFragment call,
 * adding nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.BillDetailFragment;

/***
 * 账单详情
 */
public class BillDetailActivity extends BaseFragmentActivity{
    @Override
    protected Fragment getFragment() {
        return new BillDetailFragment();
    }
}
