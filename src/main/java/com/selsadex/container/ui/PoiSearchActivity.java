/*
 * Subclass of BaseFragmentActivity whose getFragment override builds a new PoiSearchFragment on
 * every call and adds nothing else.
 */
package com.selsadex.container.ui;

import android.support.v4.app.Fragment;

import com.selsadex.container.ui.base.BaseFragmentActivity;
import com.selsadex.container.ui.fragment.PoiSearchFragment;

/***
 * 地点搜索界面
 */
public class PoiSearchActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new PoiSearchFragment();
    }
}
