/*
 * Shows the role selection screen by returning a new ChooseRoleFragment from every getFragment
 * call, with no other logic.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.ChooseRoleFragment;

/***
 * 选择角色界面
 */
public class ChooseRoleActicity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new ChooseRoleFragment();
    }
}
