/*
 * Shows the traffic violations of one vehicle. init reads the city code, plate number, engine
 * number and class number from the host activity's intent and puts the plate in the title bar. It
 * then connects a ViolationAdapter to the LRecyclerView and calls violation once. That single
 * request either fills the adapter or replaces the list with the empty view.
 */
package com.selsadex.container.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.Violation;
import com.selsadex.container.bean.ViolationDetail;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.ViolationAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class TrafficViolationFragment extends BaseFragment {

    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 1000;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ViolationAdapter mAdapter;
    private static int mCurrentCounter = 0;
    private int page;
    private String cityCode;
    private String plateNum;
    private String engineNo;
    private String classNo;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    @Override
    public int initContentView() {
        return R.layout.fragment_traffic_violation;
    }

    @Override
    public void init(View view) {
        cityCode = getActivity().getIntent().getStringExtra("city_code");
        plateNum = getActivity().getIntent().getStringExtra("plate_num");
        engineNo = getActivity().getIntent().getStringExtra("engine_no");
        classNo = getActivity().getIntent().getStringExtra("class_no");
        top.setMid(plateNum);
        mAdapter = new ViolationAdapter(getActivity(), R.layout.layout_violation_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are off, so the list shows only what the one request made
        // in init returns.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        violation();
    }

    /**
     * Posts the four intent values under the keys "city", "hphm", "engineno" and "classno"; an
     * extra missing from the intent is put in the map as null.
     */
    private void violation() {
        HashMap<String, String> param = new HashMap<>();
        param.put("city", cityCode);
        param.put("hphm", plateNum);
        param.put("engineno", engineNo);
        param.put("classno", classNo);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().voilation(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Violation>(getActivity()) {

                    @Override
                    protected void onSuccess(Violation violation) {
                        // A null Violation changes nothing: the list stays empty and the empty
                        // view stays in its layout state.
                        if (violation != null) {
                            List<ViolationDetail> violationLists = violation.getLists();
                            // A null or empty list hides the recycler and shows tvEmptyView
                            // instead, e.g. a vehicle with zero records sees only the empty
                            // message.
                            if (violationLists == null || violationLists.size() == 0) {
                                tvEmptyView.setVisibility(View.VISIBLE);
                                lRecyclerView.setVisibility(View.GONE);
                            } else {
                                // Otherwise the whole list replaces the adapter data in one call.
                                mAdapter.setDataList(violationLists);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
