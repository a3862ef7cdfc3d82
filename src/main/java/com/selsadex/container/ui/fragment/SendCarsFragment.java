/*
 * Builds the vehicle-publishing screen as a set of swipeable tabs, each an instance of
 * `SendCarsTypeFragment`. `initFragments` reads a title array and a type array and pairs them by
 * index, passing each type to its page as the "sendCarType" argument. `initTabs` puts the pages
 * into a pager adapter and links the tab strip to the pager. The top bar closes the host activity
 * or opens the publishing history.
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
import com.selsadex.container.ui.SendCarsHistoryActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源发布
 */

public class SendCarsFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.mCarIndicator)
    SlidingTabLayout mCarIndicator;
    @BindView(R.id.mCarViewPager)
    ViewPager mCarViewPager;


    private String[] mTabTitles;
    private String[] mCarsTypes;

    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;
    /**
     * After `initFragments` runs, this holds the last page created, and that page is the only one
     * `onActivityResult` forwards results to.
     */
    Fragment fragment = null;
    @Override
    public int initContentView() {
        return R.layout.fragment_send_cars;
    }

    @Override
    public void init(View view) {
        // Tabs are built before the top bar is wired; neither step depends on the other.
        initTabs();
        initTop();
    }

    private void initTop() {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View v) {
                mContext.finish();
            }

            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(mContext, SendCarsHistoryActivity.class));
            }
        });
    }


    private void initTabs() {
        initFragments();
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than owned by the activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) mTabContents.get(position);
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

        mCarViewPager.setAdapter(mAdapter);
        mCarIndicator.setViewPager(mCarViewPager);
    }

    private void initFragments() {
        mTabTitles = getResources().getStringArray(R.array.send_cars_title);
        mCarsTypes = getResources().getStringArray(R.array.send_cars_type);

        mTabContents = new ArrayList<>();

        // `send_cars_type` must have at least as many entries as `send_cars_title`, since the same
        // index reads both arrays. A shorter type array throws `ArrayIndexOutOfBoundsException`.
        for (int i = 0; i< mTabTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("sendCarType", mCarsTypes[i]);
            fragment = new SendCarsTypeFragment();
            fragment.setArguments(bundle);
            mTabContents.add(fragment);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed on only to the last tab fragment, whichever page started the
        // request.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}
