/*
 * Shows a back button, a segmented tab bar and a pager with one GoodsResListFragment per title in
 * the goods_res_title string array. initFragments builds the titles and pages first, because the
 * pager adapter and the tab bar both read mTitles and mFragments. Tab taps move the pager and page
 * swipes move the tab, which keeps the two in step. Activity results that reach this fragment are
 * passed on only to the list fragment held in the fragment field.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.NoPreloadViewPager;

import java.util.ArrayList;

public class GoodsResFragment extends BaseFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.stl_tab)
    SegmentTabLayout stlTab;
    @BindView(R.id.vp_goods)
    NoPreloadViewPager vpGoods;
    /**
     * One page per title, in the same order as mTitles, so a tab index is also a page index.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private String[] mTitles;

    public GoodsResFragment() {
    }
    /**
     * Reassigned on each pass of the loop in initFragments, so afterwards it refers to the last
     * page's fragment.
     */
    GoodsResListFragment fragment;

    @Override
    public int initContentView() {
        return R.layout.fragment_goods_res;
    }

    @Override
    public void init(View view) {
        initTab();
    }

    private void initTab() {
        initFragments();
        // Uses the child fragment manager because the pages are nested inside this fragment; the
        // page count comes from mFragments.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        vpGoods.setAdapter(mAdapter);
        // 将TabLayout和ViewPager关联起来。
        stlTab.setTabData(mTitles);
        // Tab to page: tapping a segment moves the pager; tapping the current tab again does
        // nothing.
        stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGoods.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Page to tab: a swipe updates the highlighted segment, which together with the tab
        // listener keeps both views on the same index.
        vpGoods.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stlTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpGoods.setCurrentItem(0);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // Each title is also passed to its page as the "goodsType" argument; for example, a
        // three-title array gives three pages.
        mTitles = getResources().getStringArray(R.array.goods_res_title);
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsType", mTitles[i]);
            fragment = new GoodsResListFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        // Back closes the host activity rather than popping this fragment.
        mContext.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list fragment held in the field receives the result; the other pages do not get
        // it here.
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode,data);
        }
    }

}
