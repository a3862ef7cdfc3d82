/*
 * Screen shell for login: getFragment returns a new LoginFragment on each call; everything else
 * lives in the fragment or base class.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.LoginFragment;

/***
 * 登录界面
 */
public class LoginActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new LoginFragment();
    }
}
