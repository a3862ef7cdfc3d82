/*
 * Builds a tabbed pager for republishing a goods listing, with one ReSendGoodsTypeFragment per
 * title in the send_goods_title array. Each tab gets its own title as "sendGoodType" and the
 * GoodsBean from the host intent as "goods". The host intent's "type" extra selects the tab shown
 * first, and activity results that reach this fragment are passed on to a child tab.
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
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新发布货源
 */
public class ReSendGoodsFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.mGoodsViewPager)
    ViewPager mGoodsViewPager;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    /**
     * Filled in the same loop as the titles are read, so index i in mTabContents matches
     * mTabTitles[i]; the pager adapter reads both.
     */
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;
    private String[] mTabTitles;
    private int currentItem;

    private GoodsBean goods;
    Fragment fragment = null;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods;
    }

    @Override
    public void init(View view) {
        initTabs();
    }

    private void initTabs() {
        initFragments();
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
        stlTab.setViewPager(mGoodsViewPager);
        // currentItem comes from the "type" extra, defaulting to 0 when absent, and must fall
        // within the number of titles.
        stlTab.setCurrentTab(currentItem);

    }

    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.send_goods_title);
        currentItem = getActivity().getIntent().getIntExtra("type", 0);
        goods = (GoodsBean) getActivity().getIntent().getSerializableExtra("goods");
        mTabContents = new ArrayList<>();
        for (int i = 0; i < mTabTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("sendGoodType", mTabTitles[i]);
            // The same GoodsBean reference is put into every tab's arguments.
            bundle.putSerializable("goods", goods);

            fragment = new ReSendGoodsTypeFragment();
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment still refers to the last tab built in initFragments, so that child is the one
        // that receives the forwarded result.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
