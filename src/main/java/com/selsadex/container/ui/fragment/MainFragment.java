/*
 * Hosts the main tabbed screen: it reads the logged-in user from Hawk, then sets up a
 * FragmentTabHost with home, order and profile tabs. The home tab's label and icon depend on
 * whether the user is a shipper. Each tab's indicator is an inflated view with an icon and a
 * title, and each tab is tagged by its title text.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.Tab;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.order.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    private LayoutInflater mInflater;
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabhost;
    private List<Tab> mTabs;
    private User user;

    @Override
    public int initContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void init(View view) {
        // Order matters: initTab reads user, so initConfig must run first.
        initConfig();
        initTabhost(view);
    }

    private void initConfig() {
        // Relies on a user stored under "user", as LoginFragment does; if none is stored, user is
        // null and initTab throws on isShipper.
        user = Hawk.get("user");
    }

    private void initTabhost(View view) {
        mInflater = LayoutInflater.from(mContext);
        // Tab fragments go into R.id.realtabcontent through the child fragment manager, so they
        // live inside this fragment.
        mTabhost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        // 0 equals LinearLayout.SHOW_DIVIDER_NONE, which removes the dividers between tabs.
        mTabhost.getTabWidget().setShowDividers(0);
        initTab();
    }

    private void initTab() {
        mTabs = new ArrayList<>();
        Tab tabIndex = null;
        if (user.isShipper()) {
            tabIndex = new Tab(IndexFragment.class, R.string.tab_index2, R.drawable.selector_tab_index2);
        } else {
            tabIndex = new Tab(IndexFragment.class, R.string.tab_index, R.drawable.selector_tab_index);
        }
        Tab tabOrder = new Tab(MyOrderFragment.class, R.string.tab_order, R.drawable.selector_tab_order);
        Tab tabMe = new Tab(MeFragment.class, R.string.tab_me, R.drawable.selector_tab_me);
        // The order of these calls sets the tab order: home, orders, me.
        mTabs.add(tabIndex);
        mTabs.add(tabOrder);
        mTabs.add(tabMe);
        for (Tab tab : mTabs) {
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildTabView(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
    }

    private View buildTabView(Tab tab) {
        // Inflated without a parent, so the root's layout params take effect only when the tab
        // widget adds the view.
        View view = mInflater.inflate(R.layout.layout_tabhost_indicator, null);
        ImageView img = view.findViewById(R.id.iv_tabhost);
        TextView text = view.findViewById(R.id.tv_tabhost);
        img.setImageResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
