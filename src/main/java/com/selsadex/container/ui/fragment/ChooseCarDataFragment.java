/*
 * Builds an order-information screen with one ChooseCarTypeFragment tab for each entry of
 * R.array.send_cars_type. Each page is given its tab title and the carId read from the host
 * activity's intent. setViewPager ties the SlidingTabLayout to the ViewPager so the two follow
 * each other. Activity results are passed on to a single page.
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

public class ChooseCarDataFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.mGoodsViewPager)
    ViewPager mGoodsViewPager;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    /**
     * Read in init from the intent extra "carId"; it is 0 when that extra is absent.
     */
    long carId;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents;
    private String[] mTabTitles;
    /**
     * Reassigned on every pass of the loop in initFragments, so afterwards it holds the page built
     * last, and onActivityResult forwards to that page.
     */
    Fragment fragment = null;


    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods;
    }

    @Override
    public void init(View view) {
        // This is read before initTabs because initFragments copies carId into each page's
        // arguments; with the order reversed, every page would get 0.
        carId = getActivity().getIntent().getLongExtra("carId",0);
        initTabs();
        top.setMid("订单信息");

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
        // This lets the tab strip take its titles from getPageTitle and follow swipes, so it needs
        // the adapter set on the pager first.
        stlTab.setViewPager(mGoodsViewPager);
    }


    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.send_cars_type);
        mTabContents = new ArrayList<>();
        for (int i=0;i<mTabTitles.length;i++) {
            Bundle bundle = new Bundle();
            // Each page gets its own Bundle; reusing and rewriting one Bundle would leave every
            // page with the last title.
            bundle.putString("sendGoodType", mTabTitles[i]);
            bundle.putLong("carId", carId);
            fragment = new ChooseCarTypeFragment();
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page held in fragment receives the result, which is the last tab's page.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
