/*
 * Opens the message page by giving a new MessageFragment to the base fragment activity to host.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.MessageFragment;

/**
 * 消息页面
 */
public class MessageActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new MessageFragment();
    }
}
