/*
 * Hosts the assistant screen by returning a new AssistantFragment from every getFragment call,
 * with no other behavior.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.AssistantFragment;

/***
 * 小助手界面
 */
public class AssistantActicity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new AssistantFragment();
    }
}
