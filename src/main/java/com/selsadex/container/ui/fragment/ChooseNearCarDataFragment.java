/*
 * Builds an order-information screen with one ChooseNearCarDataTypeFragment tab for each entry of
 * R.array.send_goods_title. Each page is given its tab title and the carId from the host intent.
 * setViewPager makes the SlidingTabLayout follow the ViewPager. Activity results are routed by
 * asking the child fragment manager for its attached pages, not through a stored reference.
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

public class ChooseNearCarDataFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.mGoodsViewPager)
    ViewPager mGoodsViewPager;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    /**
     * Taken from the intent extra "carId", or 0 when that extra is absent. It must be set before
     * initTabs, since each page's arguments copy it.
     */
    private long carId;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents;
    private String[] mTabTitles;
    /**
     * Reassigned for each page that is built, so after initFragments it refers to the last one;
     * onActivityResult does not use it.
     */
    Fragment fragment = null;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods;
    }

    @Override
    public void init(View view) {
        carId = getActivity().getIntent().getLongExtra("carId",0);
        top.setMid("订单信息");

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
    }

    private void initFragments() {
        // The number of tabs equals this array's length, so an empty array gives a pager with no
        // pages.
        mTabTitles = getResources().getStringArray(R.array.send_goods_title);
        mTabContents = new ArrayList<>();
        for (int i=0;i<mTabTitles.length;i++) {
            Bundle bundle = new Bundle();
            bundle.putString("sendGoodType", mTabTitles[i]);
            bundle.putLong("carId", carId);
            fragment = new ChooseNearCarDataTypeFragment();
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the attached page that is currently shown, which is the one that
        // asked for it.
        List<Fragment> pages = getChildFragmentManager().getFragments();
        // The list and each of its entries are checked for null, since the manager's list can hold
        // empty slots.
        if (pages != null) {
            for (Fragment page : pages) {
                // FragmentPagerAdapter gives only its current primary page a true user-visible
                // hint, so pages kept off screen are skipped. For example, on the second of three
                // tabs only the page at index 1 passes this check.
                if (page != null && page.isAdded() && page.getUserVisibleHint()) {
                    page.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
