/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new SetPayPassFragment on
 * every call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.SetPayPassFragment;

/***
 * 设置支付密码界面
 */
public class SetPayPassActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new SetPayPassFragment();
    }
}
