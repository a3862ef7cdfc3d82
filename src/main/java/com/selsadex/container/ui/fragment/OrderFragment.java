/*
 * Builds the order list screen as tabs, one per title in R.array.order_title, each a driver or
 * shipper order list depending on the stored user's role. Every page receives the status string at
 * the same index of R.array.order_status as its "orderStatus" argument, so that array must be at
 * least as long as the titles.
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
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.mOrderIndicator)
    SlidingTabLayout mOrderIndicator;
    @BindView(R.id.mOrderViewPager)
    ViewPager mOrderViewPager;

    private User user;

    private String[] mTabTitles;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents;
    private String[] mOrderStatus;
    /**
     * Reassigned on each loop pass, so after initFragments it refers only to the last tab page.
     */
    Fragment fragment=null;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_container;
    }

    @Override
    public void init(View view) {
        initConfig();
        initTabs();
    }

    private void initConfig() {
        // The cast expects Hawk to hold a User under "user"; its role decides the page type in
        // initFragments.
        user= (User) Hawk.get("user");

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
        mOrderViewPager.setAdapter(mAdapter);
        mOrderIndicator.setViewPager(mOrderViewPager);
    }

    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.order_title);
        mOrderStatus = getResources().getStringArray(R.array.order_status);
        mTabContents = new ArrayList<>();
        for (int i=0;i <mTabTitles.length;i++){
            Bundle bundle=new Bundle();
            // Titles and statuses are paired by index: with three titles, page 0 gets status entry
            // 0 and page 2 gets entry 2.
            bundle.putString("orderStatus", mOrderStatus[i]);
            // Any user who is not a driver gets the shipper list.
            if (user.isDriver()) {
                fragment=new DriverOrderFragment();
            } else {
                fragment=new ShipperOrderFragment();
            }
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed only to the page held in fragment, which is the last one created.
        if (fragment!=null){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

}
