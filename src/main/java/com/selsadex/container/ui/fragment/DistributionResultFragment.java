/*
 * Hosts segmented tabs of distribution results for one route. It reads the start and stop region
 * ids from the host activity's Intent and creates one DistributionResultListFragment for each
 * title in goods_res_title, giving each the same ids. SegmentTabLayout swaps the chosen tab's
 * fragment into fl_change, and activity results are passed on to a list fragment.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.ArrayList;

public class DistributionResultFragment extends BaseFragment {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.stl_tab)
    SegmentTabLayout stlTab;

    private long startId;
    private long stopId;
    private ArrayList<Fragment> mFragments;
    private DistributionResultListFragment fragment;
    private String[] mTitles;

    @Override
    public int initContentView() {
        return R.layout.fragment_distribution_result;
    }

    @Override
    public void init(View view) {
        initConfig();
        initFragment();
    }

    private void initConfig() {
        Intent intent = getActivity().getIntent();
        // A missing extra gives 0, and that 0 is passed on to every tab.
        startId = intent.getLongExtra("routeStartId", 0);
        stopId = intent.getLongExtra("routeStopId", 0);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mTitles = getResources().getStringArray(R.array.goods_res_title);
        for (int i = 0; i < mTitles.length; i++) {
            // After the loop this field holds only the last tab's fragment.
            fragment = DistributionResultListFragment.getInstance(mTitles[i], startId, stopId);
            mFragments.add(fragment);
        }
        stlTab.setTabData(mTitles, getActivity(), R.id.fl_change, mFragments);
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        mContext.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment from the last loop pass receives the result, and it reloads when the
        // request code is 104.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
