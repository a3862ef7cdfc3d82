/*
 * Shows the list returned by the collectCars call beneath a two-tab drop-down menu: a distance
 * sort list and a white-card/axle-count filter panel. init builds both tab panels plus the
 * pull-to-refresh list and hands them to DropDownMenu. Pull-to-refresh, load-more and choosing a
 * distance row all go through requestCars, which posts the current page and sort and then either
 * replaces or appends the adapter's data. The fields page, sort and the static mCurrentCounter are
 * shared across these paths. The filter panel only records isWhite and num and sets the tab text.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.CollectCarBean;
import com.selsadex.container.bean.CollectCarResponse;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.CarNearAdapter;
import com.selsadex.container.ui.adapter.ListDropDownAdapter;
import com.selsadex.container.ui.adapter.MyCarAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.DropDownMenu;
import com.selsadex.container.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MyCarFragment extends BaseFragment {
    @BindView(R.id.ddm_Drop)
    DropDownMenu ddmDrop;
    /**
     * Index 0 holds the distance list and index 1 the filter panel; the order must match headers,
     * because DropDownMenu pairs them by position.
     */
    private List<View> expandItemViews;
    /**
     * 1-based page number sent with every request; a refresh sets it back to 1.
     */
    private int page;
    /**
     * Index of the chosen row in R.array.distance, sent as "sort"; it starts at 0, so the first
     * load uses the first row.
     */
    private int sort;
    private int type;
    private int goodsWeight;
    private int goodsStart;
    private int goodsEnd;
    private String[] headers = {"距离", "筛选"};
    private CarNearAdapter adapter;
    LocationInfo locationInfo;
    private MyCarAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lRecyclerView;
    /**
     * 0 means nothing chosen yet, 1 means the white-card button was tapped, 2 the non-white one;
     * confirm refuses 0.
     */
    private int isWhite = 0;
    /**
     * 0 means no axle count chosen; otherwise 4, 5 or 6, set by the three count buttons.
     */
    private int num = 0;
    private int mBusiness;
    private String boxType;
    private String boxSize;


    @Override
    public int initContentView() {
        // The layout must contain the ddm_Drop view that @BindView fills in.
        return R.layout.fragment_my_car;
    }


    @Override
    public void init(View view) {
        initDropView();

    }

    private void initDropView() {
        expandItemViews = new ArrayList<>();
        View view1 = initDistanceView();
        View view2 = initStyleView();
        expandItemViews.add(view1);
        expandItemViews.add(view2);
        // Building the content view also starts the first load, because initGoodsView ends with
        // lRecyclerView.refresh().
        View contentView = initGoodsView();
        // Headers, panels and content are passed together; the two lists must have the same length
        // and order.
        ddmDrop.setDropDownMenu(Arrays.asList(headers), expandItemViews, contentView);

    }

    //  白卡非白卡布局
    private View initStyleView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_car_select, null);
        TextView tvW = view.findViewById(R.id.tv_white);
        TextView tvWN = view.findViewById(R.id.tv_white_no);
        TextView tvN1 = view.findViewById(R.id.tv_num1);
        TextView tvN2 = view.findViewById(R.id.tv_num2);
        TextView tvN3 = view.findViewById(R.id.tv_num3);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvComfirm = view.findViewById(R.id.tv_comfirm);
        // The two card buttons act as a radio pair: the tapped one is filled orange with white
        // text, the other is reset to the outlined style.
        tvW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvW.setTextColor(getResources().getColor(R.color.white));
                tvW.setBackgroundResource(R.drawable.rounded_rectangle_orange);
                tvWN.setTextColor(getResources().getColor(R.color.colorMain));
                tvWN.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                isWhite = 1;

            }
        });
        tvWN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWN.setTextColor(getResources().getColor(R.color.white));
                tvWN.setBackgroundResource(R.drawable.rounded_rectangle_orange);
                tvW.setTextColor(getResources().getColor(R.color.colorMain));
                tvW.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                isWhite = 2;

            }
        });
        // The three count buttons work like a radio group: the tapped one is filled and both
        // others are outlined, so only one looks selected.
        tvN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvN1.setTextColor(getResources().getColor(R.color.white));
                tvN1.setBackgroundResource(R.drawable.rounded_rectangle_orange);
                tvN2.setTextColor(getResources().getColor(R.color.colorMain));
                tvN2.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvN3.setTextColor(getResources().getColor(R.color.colorMain));
                tvN3.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);

                num = 4;

            }
        });
        tvN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvN2.setTextColor(getResources().getColor(R.color.white));
                tvN2.setBackgroundResource(R.drawable.rounded_rectangle_orange);
                tvN1.setTextColor(getResources().getColor(R.color.colorMain));
                tvN1.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvN3.setTextColor(getResources().getColor(R.color.colorMain));
                tvN3.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);

                num = 5;

            }
        });
        tvN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvN3.setTextColor(getResources().getColor(R.color.white));
                tvN3.setBackgroundResource(R.drawable.rounded_rectangle_orange);
                tvN2.setTextColor(getResources().getColor(R.color.colorMain));
                tvN2.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
                tvN1.setTextColor(getResources().getColor(R.color.colorMain));
                tvN1.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);

                num = 6;

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮点击
                ddmDrop.closeMenu();
            }
        });
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认按钮
                if (isWhite == 0) {
                    showToast("请选择是否白卡");
                } else if (num == 0) {
                    showToast("请选择轴数");
                } else {
                    // For isWhite 1 and num 5 the tab reads "白卡/5个"; this path only closes the
                    // menu and does not call requestCars.
                    ddmDrop.setTabText(isWhite == 1 ? "白卡/" + num + "个" : "非白卡/" + num + "个");
                    ddmDrop.closeMenu();
                }
            }
        });
        return view;
    }

    // 距离排序
    private View initDistanceView() {
        final ListView distanceView = new ListView(getActivity());
        distanceView.setBackgroundColor(getResources().getColor(R.color.white));
        // Draws 1-pixel dividers between the sort rows.
        distanceView.setDividerHeight(1);
        // Row labels come from resources, and their positions are used directly as sort values,
        // e.g. tapping the third row sends "2".
        final String[] sortArr = getResources().getStringArray(R.array.distance);
        final List<String> list = Arrays.asList(sortArr);
        final ListDropDownAdapter downAdapter = new ListDropDownAdapter(getContext(), list);
        distanceView.setAdapter(downAdapter);

        distanceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as checked and shows its label as the tab text, closes the
                // menu and reloads with the row index sent as "sort".
                downAdapter.setCheckItem(position);
                sort = position;
                ddmDrop.setTabText(list.get(position));
                ddmDrop.closeMenu();
                requestCars(true);

            }
        });
        return distanceView;
    }

    // 车源list
    private View initGoodsView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_list, null);
        lRecyclerView = view.findViewById(R.id.lRecyclerView);
        mAdapter = new MyCarAdapter(getActivity(), R.layout.layout_my_car_item);
        // The LRecyclerViewAdapter wraps MyCarAdapter so LRecyclerView can add its refresh header
        // and load-more footer; data changes go to mAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A pull-down restarts at page 1 and replaces the list.
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCars(true);
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentCounter counts only items appended by load-more, because a refresh
                // resets it to 0 and setDataList does not raise it. For example, 100 load-mores of
                // 10 items each bring it to 1000, after which the footer switches to its no-more
                // state.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestCars(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        // The three hints are for loading, everything shown, and network failure with tap to
        // retry.
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部货源", "网络不给力啊，点击再试一次吧");
        //设置头部加载颜色
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        //设置底部加载颜色
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        // The refresh listener is registered above, so this call runs requestCars(true) for the
        // initial page.
        lRecyclerView.refresh();

        return view;
    }

    /**
     * Static, so the count is kept across fragment instances. Only addItems raises it, and a
     * refresh resets it to 0.
     */
    private static int mCurrentCounter = 0;
    /**
     * Upper limit for appended items before load-more stops; REQUEST_COUNT is the page size handed
     * to refreshComplete.
     */
    private static final int TOTAL_COUNTER = 1000;
    private static final int REQUEST_COUNT = 10;

    //  获取已关注车辆列表
    private void requestCars(final boolean isRefresh) {
        // A refresh always asks for page 1 and clears the append count, so the load-more limit
        // starts over.
        if (isRefresh) {
            page = 1;
            mCurrentCounter = 0;
        } else {
            // The page number moves on before the request is sent, and a failed load-more moves it back.
            page = page + 1;
        }
        // The body carries only page and sort; the filter panel's isWhite and num are not
        // included.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("sort", String.valueOf(sort));

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // The token-carrying API service is used; the response is passed through
        // RxHelper.handleResult before reaching onSuccess or onFail.
        Api.getApiServiceWithToken().collectCars(requestBody)
                .compose(RxHelper.<CollectCarResponse>handleResult())
                .subscribe(new RxSubscribe<CollectCarResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(final CollectCarResponse response) {
                        // refreshComplete is called on both success and failure so the header or
                        // footer stops showing its loading state either way.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<CollectCarBean> carList = response.getCar_list();
                        if (isRefresh) {
                            // A refresh replaces the whole list with carList as returned,
                            // including when it is empty.
                            mAdapter.setDataList(carList);
                        } else {
                            // For load-more, an empty or null list appends nothing and only shows
                            // the all-loaded toast.
                            if (carList != null && carList.size() > 0) {
                                addItems(carList);
                            } else {
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的车源");
                            }
                        }

                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        // Only load-more steps the page back: if loading page 3 fails, page
                        // returns to 2 and the next load-more asks for 3 again, while a refresh
                        // stays at 1.
                        if (!isRefresh) {
                            page--;
                        }
                        showToast(reason);
                    }
                });

    }

    /**
     * Appends to the adapter and adds the same number to mCurrentCounter, keeping the load-more
     * limit in step with what was shown.
     */
    private void addItems(List<CollectCarBean> list) {
        mAdapter.addAll(list);
        mCurrentCounter += list.size();
    }

    private void initLocationInfo() {
        // Copies the location held by the SphApplication instance into locationInfo.
        locationInfo = SphApplication.getInstance().getLocationInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
