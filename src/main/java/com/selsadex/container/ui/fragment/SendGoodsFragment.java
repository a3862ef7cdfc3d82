/*
 * Hosts a tabbed pager of send-goods type pages, with one child fragment per title in the
 * send_goods_title string array. init builds the fragments first and then the adapter that serves
 * them, and the tab strip is attached to the pager. Activity results received here are passed on
 * only to child pages whose user-visible hint is set.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsFragment extends BaseFragment {
    Fragment fragment = null;

    @BindView(R.id.top)
    TopView top;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods;
    }

    @BindView(R.id.mGoodsViewPager)
    ViewPager mGoodsViewPager;

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;

    private FragmentPagerAdapter mAdapter;
    private String[] mTabTitles;
    private List<Fragment> mTabContents;

    private int currentItem;

    @Override
    public void init(View view) {
        initTabs();
    }

    private void initTabs() {
        initFragments();
        // Uses the child fragment manager, so the pages are nested in this fragment. getCount and
        // getPageTitle both follow the prebuilt lists, which have the same length because each
        // title yields exactly one fragment.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

        };
        mGoodsViewPager.setAdapter(mAdapter);
        // The tab strip takes its labels from the pager's adapter, so it is attached only after
        // setAdapter.
        stlTab.setViewPager(mGoodsViewPager);

    }

    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.send_goods_title);
        mTabContents = new ArrayList<>();
        for (int i = 0; i < mTabTitles.length; i++) {
            Bundle bundle = new Bundle();
            // Each page receives its own tab title under the key sendGoodType. With three titles
            // there are three pages, each with a different argument.
            bundle.putString("sendGoodType", mTabTitles[i]);
            fragment = new SendGoodsTypeFragment();
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
            currentItem = i;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments can return null or contain null entries, so both cases are skipped before
        // forwarding.
        List<Fragment> pages = getChildFragmentManager().getFragments();
        if (pages == null) {
            return;
        }
        for (Fragment page : pages) {
            if (page != null && page.getUserVisibleHint()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
