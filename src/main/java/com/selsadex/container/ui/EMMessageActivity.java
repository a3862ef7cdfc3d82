/*
 * Screen shell for the conversation list: getFragment returns a new EMMessageFragment on each
 * call, with no other logic here.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.EMMessageFragment;

/***
 * 消息会话列表界面
 */
public class EMMessageActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new EMMessageFragment();
    }
}
