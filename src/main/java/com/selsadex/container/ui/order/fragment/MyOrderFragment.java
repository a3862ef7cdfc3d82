/*
 * Builds a tabbed order screen with one child fragment per title in order_title_new. Each child
 * gets the matching entry of order_status_new as its orderStatus argument and is shown in a
 * ViewPager linked to a SlidingTabLayout. The stored user picks the class for every tab:
 * ConsigneeOrderFragment when isDriver() is true, ConsignorOrderFragment otherwise. Activity
 * results are passed on to the fragment kept in the fragment field.
 */
package com.selsadex.container.ui.order.fragment;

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

/**
 * description  全部订单
 */
public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.mOrderIndicator)
    SlidingTabLayout mOrderIndicator;
    @BindView(R.id.mOrderViewPager)
    ViewPager mOrderViewPager;

    private FragmentPagerAdapter mAdapter;
    private String[] mTabTitles;
    private String[] mOrderStatus;
    private List<Fragment> mTabContents;

    private User user;

    /**
     * Reassigned on every pass of the loop in initFragments; onActivityResult forwards to whatever
     * it holds afterwards, and does nothing while it is null.
     */
    Fragment fragment = null;
    @Override
    public int initContentView() {
        return R.layout.fragment_order_container;
    }

    @Override
    public void init(View view) {
        initConfig();
        initTabs();
    }

    private void initConfig(){
        // Read from Hawk storage under the key "user", and initFragments calls isDriver() on it,
        // so this must run first.
        user = (User) Hawk.get("user");
    }

    private void initTabs() {
        initFragments();
        // Uses the child fragment manager because the pages live inside this fragment, and it
        // serves them from mTabContents, which is built just before.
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
            public CharSequence  getPageTitle(int position) {
                return mTabTitles[position];
            }
        };
        mOrderViewPager.setAdapter(mAdapter);
        mOrderIndicator.setViewPager(mOrderViewPager);
    }


    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.order_title_new);
        mOrderStatus = getResources().getStringArray(R.array.order_status_new);

        mTabContents = new ArrayList<>();
        // The status array is indexed with the title index, so it needs at least as many entries
        // as there are titles.
        for (int i = 0; i < mTabTitles.length; i++) {
             Bundle bundle = new Bundle();
             bundle.putString("orderStatus",mOrderStatus[i]);
            if(user.isDriver()){
                fragment = new ConsigneeOrderFragment();
            }else{
                fragment = new ConsignorOrderFragment();
            }
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(fragment!=null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
