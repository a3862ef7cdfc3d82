/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new SendGoodsFragment on
 * every call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SendGoodsFragment;

/***
 * 发布货源界面
 */
public class SendGoodsActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new SendGoodsFragment();
    }
}
