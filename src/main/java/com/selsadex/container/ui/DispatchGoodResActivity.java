/*
 * Screen shell for picking a goods source when dispatching: getFragment returns a new
 * DispatchGoodResFragment on each call, nothing more.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.DispatchGoodResFragment;

/***
 * 派单选择货源界面
 */
public class DispatchGoodResActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new DispatchGoodResFragment();
    }
}
