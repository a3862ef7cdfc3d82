/*
 * Subclass of BaseFragmentActivity; its getFragment override returns a new ReSendGoodsFragment
 * each time, and the class adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ReSendGoodsFragment;

/***
 * 重新发布货源界面
 */
public class ReSendGoodsActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new ReSendGoodsFragment();
    }
}
