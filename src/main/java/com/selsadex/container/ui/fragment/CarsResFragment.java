/*
 * Hosts a three-page screen of vehicle lists that a segmented tab bar switches above a
 * NoPreloadViewPager. initTab builds the pages and the adapter, then two listeners keep the tab
 * bar and the pager in step: tapping a tab moves the pager, and swiping the pager moves the
 * highlighted tab. The left icon closes the host activity and tv_my opens SearchTruckActivity.
 * Activity results that reach this fragment are passed on to two of the three child pages.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsadex.container.R;
import com.selsadex.container.ui.SearchTruckActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.NoPreloadViewPager;

import java.util.ArrayList;

public class CarsResFragment extends BaseFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.stl_tab)
    SegmentTabLayout stlTab;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.vp_goods)
    NoPreloadViewPager vpGoods;

    /**
     * Pages in display order; index i here pairs with mTitles[i] in both the adapter and the tab
     * bar.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Filled from R.array.cars_res_title. The tab bar counts its tabs from this array while the
     * pager counts its pages from mFragments, so the array needs exactly one title per page, three
     * in all, in the same order, or getPageTitle can index past its end.
     */
    private String[] mTitles;

    /**
     * These pages are also kept as fields, not only in the list, so that onActivityResult can
     * reach the first two of them directly.
     */
    NearCarsFragment nearCarsFragment; //附近拖车
    EmptyCarsFragment emptyCarsFragment; //空车资源
    MyCarFragment myCarFragment; //我的车辆

    @Override
    public int initContentView() {
        return R.layout.fragment_cars_res;
    }

    @Override
    public void init(View view) {
        initTab();
    }

    private void initTab() {
        // This must run first because the adapter methods below read mFragments and mTitles, which
        // stay null until this call.
        initFragments();
        // The child fragment manager makes the pages children of this fragment rather than of its
        // activity.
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
        stlTab.setTabData(mTitles);
        stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGoods.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This mirrors the tab listener; without it a swipe would change the page but leave the
        // previous tab highlighted.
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
        // Selecting index 0 here makes the pager and the tab bar start on the same page.
        vpGoods.setCurrentItem(0);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mTitles = getResources().getStringArray(R.array.cars_res_title);
        nearCarsFragment = new NearCarsFragment();
        emptyCarsFragment = new EmptyCarsFragment();
        myCarFragment = new MyCarFragment();
        mFragments.add(nearCarsFragment);
        mFragments.add(emptyCarsFragment);
        mFragments.add(myCarFragment);
    }

    @OnClick({R.id.iv_left, R.id.tv_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finishActivity();
                break;
            case R.id.tv_my:
                // This is a plain startActivity with no request code, so that screen sends no
                // result back through onActivityResult.
                startActivity(new Intent(getActivity(), SearchTruckActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null checks cover results that arrive before initFragments has created the pages;
        // myCarFragment is not sent these results.
        if (nearCarsFragment != null)
            nearCarsFragment.onActivityResult(requestCode, resultCode, data);
        if (emptyCarsFragment != null)
            emptyCarsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
