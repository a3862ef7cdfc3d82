/*
 * Shows a paged list of vehicles near the user below a drop-down menu with a distance tab and a
 * car-type tab. init builds both tab lists and the list view, then hands them to ddmDrop. The
 * refresh listener, a distance pick and load-more all go through requestCars, which posts the
 * filter fields with a page number and then replaces or appends the adapter's data. page, sort and
 * mCurrentCounter are shared between the listeners and the request callbacks. Tapping a row opens
 * ChooseNearCarActivity for that car's owner and id.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.CarListBean;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ChooseNearCarActivity;
import com.selsadex.container.ui.adapter.CarNearAdapter;
import com.selsadex.container.ui.adapter.CarNearAdapter1;
import com.selsadex.container.ui.adapter.ListDropDownAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.DropDownMenu;
import com.selsadex.container.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 车源列表
 */
public class NearCarsFragment extends BaseFragment {

    /**
     * Bound by ButterKnife. It holds the tab headers, their drop-down views and the content view
     * under them.
     */
    @BindView(R.id.ddm_Drop)
    DropDownMenu ddmDrop;

    /**
     * Tab titles, in the same order as the views that initDropView adds: distance first, then car
     * type.
     */
    private String headers[] = {"距离", "车型"};
    private List<View> expandItemViews;

    LocationInfo locationInfo;

    private LRecyclerView lRecyclerView;
    private CarNearAdapter1 mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Passed to refreshComplete after every response. It is not sent to the server, since the
     * request map has no page-size key.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * One-based page number. A refresh sets it to 1 and a load-more raises it before sending. A
     * failed load-more lowers it again, so a retry asks for the same page: page 3 failing goes
     * back to 2, and the next load-more asks for 3 again.
     */
    private int page;
    private CarNearAdapter adapter;
    /**
     * These fields, together with sort, are sent as request filters by requestCars; sort is the
     * only one assigned in this class.
     */
    private int type;
    private int sort;
    private int goodsStart;
    private int goodsEnd;
    private String boxSize;
    private String boxType;
    private int goodsWeight;
    private int mBusiness;

    @Override
    public int initContentView() {
        return R.layout.fragment_near_cars;
    }

    @Override
    public void init(View view) {
        initDropView();
    }

    /**
     * The views are added in the header order, so each tab gets its own list.
     */
    private void initDropView() {
        expandItemViews = new ArrayList<>();

        View distanceView = initDistanceView();
        View styleView = initStyleView();
        expandItemViews.add(distanceView);
        expandItemViews.add(styleView);

        // The recycler view becomes the content shown under the menu.
        View contentView = initGoodsView();

        ddmDrop.setDropDownMenu(Arrays.asList(headers), expandItemViews, contentView);
    }

    /**
     * List under the car-type tab, filled from R.array.style. A pick marks the row as checked,
     * shows its text on the tab and closes the menu.
     */
    private View initStyleView() {
        ListView stypeView = new ListView(getActivity());
        stypeView.setBackgroundColor(getResources().getColor(R.color.white));
        stypeView.setDividerHeight(1);
        String[] sortArr = getResources().getStringArray(R.array.style);
        final List<String> list = Arrays.asList(sortArr);
        final ListDropDownAdapter downAdapter = new ListDropDownAdapter(getContext(), list);
        stypeView.setAdapter(downAdapter);
        stypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downAdapter.setCheckItem(position);
                ddmDrop.setTabText(list.get(position));
                ddmDrop.closeMenu();
            }
        });
        return stypeView;
    }

    /**
     * List under the distance tab, filled from R.array.distance. A pick also sends its row index
     * as "sort" and reloads from page 1.
     */
    private View initDistanceView() {
        ListView distanceView = new ListView(getActivity());
        distanceView.setBackgroundColor(getResources().getColor(R.color.white));
        distanceView.setDividerHeight(1);
        String[] sortArr = getResources().getStringArray(R.array.distance);
        final List<String> list = Arrays.asList(sortArr);
        final ListDropDownAdapter downAdapter = new ListDropDownAdapter(getContext(), list);
        distanceView.setAdapter(downAdapter);
        distanceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downAdapter.setCheckItem(position);
                // The row index itself is the sort value sent, so picking the third row sends "2".
                sort = position;
                ddmDrop.setTabText(list.get(position));
                ddmDrop.closeMenu();
                // Reloads from page 1 so that results under the new sort replace the current list.
                requestCars(true);
            }
        });
        return distanceView;
    }

    /**
     * Builds the content view: the recycler view, its adapters, click, refresh and load-more
     * handling, footer texts and colours, and then a first refresh.
     */
    private View initGoodsView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_list, null);

        lRecyclerView = view.findViewById(R.id.lRecyclerView);

        mAdapter = new CarNearAdapter1(getActivity(), R.layout.layout_car_near_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The click position is used directly as an index into mAdapter's data list.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ChooseNearCarActivity.class);
                intent.putExtra("userId",mAdapter.getDataList().get(position).getUser_id());
                intent.putExtra("carId",mAdapter.getDataList().get(position).getId());
                // Request code 103. onActivityResult here only forwards to the superclass.
                startActivityForResult(intent,103);
            }
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                requestCars(true);
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps going while fewer than 1000 items have been appended since the
                // last refresh. For example, 100 appended pages of 10 items reach 1000, and the
                // next attempt calls setNoMore instead.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // loading more

                    requestCars(false);
                } else {
                    //the end
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部货源", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        // Called only after the refresh listener is attached, so a refresh started here reaches
        // requestCars(true).
        lRecyclerView.refresh();
        return view;
    }

    /**
     * isRefresh chooses between restarting at page 1 and replacing the data, or fetching the next
     * page and appending it. Every value is stringified into the form map, except the container
     * size and type, which are put in as they are.
     */
    private void requestCars(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("sort", String.valueOf(sort));
        map.put("goods_start", String.valueOf(goodsStart));
        map.put("goods_end", String.valueOf(goodsEnd));
        map.put("conta_size", boxSize);
        map.put("conta_type", boxType);
        map.put("goods_weight", String.valueOf(goodsWeight));
        map.put("im_or_ex", String.valueOf(mBusiness));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().carNearList(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<CarListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(CarListBean list) {
                        // Called first in both callbacks so the header or footer stops its loading
                        // state whatever the response holds.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<CarSource> carList = list.getCar_list();
                        if (isRefresh) {
                            // A refresh replaces the list and resets the load-more counter, so the
                            // 1000-item limit counts from the new first page.
                            mAdapter.setDataList(carList);
                            mCurrentCounter = 0;
                        } else {
                            // An empty or null load-more page adds nothing and shows a toast. page
                            // is not lowered in this case.
                            if (carList != null && carList.size() > 0) {
                                addItems(carList);
                            } else {
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的车源");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // Only a load-more advanced the page, so only a load-more rolls it back.
                        if (!isRefresh) {
                            page--;
                        }
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        showToast(reason);
                    }
                });
    }


    /**
     * Counts only items appended by load-more; a successful refresh resets it. Being static, it is
     * shared by every instance.
     */
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;

    /**
     * Appends to the adapter and adds the count to the limit used by onLoadMore.
     */
    private void addItems(List<CarSource> list) {
        mAdapter.addAll(list);
        mCurrentCounter += list.size();
    }


    /**
     * Copies the app-wide location from the SphApplication singleton into locationInfo.
     */
    private void initLocationInfo() {
        locationInfo = SphApplication.getInstance().getLocationInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
