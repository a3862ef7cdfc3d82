/*
 * Shows a paged list of empty-truck sources under a three-tab drop-down menu: an origin picker, a
 * destination picker and a filter panel. init loads the province tree first, from
 * ProvinceCacheProcessor or else from the network, then builds the three panels and the list, and
 * building the list starts the first refresh. Picker and filter clicks write shared fields such as
 * goodsStart, goodsEnd, boxSize, boxType, goodsWeight and mBusiness, and requestCars reads them
 * into each request. Both pickers share one set of selection fields and differ only in the lists
 * they fill and the field they set. Coming back from the detail screen reloads the list.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.Area;
import com.selsadex.container.bean.CarListBean;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.bean.City;
import com.selsadex.container.bean.P;
import com.selsadex.container.bean.Province;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.EmptyCarDetailActivity;
import com.selsadex.container.ui.adapter.AdapterForPCA;
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;
import com.selsadex.container.ui.adapter.CarEmptyAdapter1;
import com.selsadex.container.ui.adapter.WeightAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.DropDownMenu;
import com.selsadex.container.util.AppUtils;
import com.selsadex.container.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EmptyCarsFragment extends BaseFragment {
    @BindView(R.id.ddm_Drop)
    DropDownMenu ddmDrop;

    /**
     * Row indexes into the city and area lists. Both pickers share them, and they go back to 0
     * whenever a higher level is picked.
     */
    int area, city;
    /**
     * Row of the last city clicked. An area click on row 0 checks it to decide whether the city's
     * id replaces the current address id.
     */
    int j;

    private TextView tvEmpty;

    /**
     * Load-more keeps running while mCurrentCounter is below this cap.
     */
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Passed to refreshComplete after every response, whether it succeeds or fails.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Counts only items appended by load-more through addItems; a successful refresh replaces the
     * list and resets it to 0. Load-more stops once it reaches TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;

    private LRecyclerView lRecyclerView = null;

    /**
     * One-based page number. A refresh sets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page;
    /**
     * Nothing in this class assigns type or sort, so both are sent as "0".
     */
    private int type;
    private int sort;
    /**
     * Ids chosen in the origin and destination pickers. Each stays 0 until an area click sets it.
     */
    private int goodsStart;
    private int goodsEnd;
    /**
     * Display text of the chosen grid cell in the filter panel. It is null until a cell is
     * clicked.
     */
    private String boxSize;
    private String boxType;
    /**
     * One-based position in the weight grid, so 0 means no weight was chosen.
     */
    private int goodsWeight;
    /**
     * Zero-based position in the business grid.
     */
    private int mBusiness;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CarEmptyAdapter1 mAdapter;
    /**
     * Tab titles, in the same order as the panels added to expandItemViews.
     */
    private String[] headers = {"出发地", "目的地", "筛选"};
    private List<View> expandItemViews;
    /**
     * Row of the last city picked. The area listener uses it to look up the city id when area row
     * 0 is clicked.
     */
    int selectC = 1;
    int selectP;
    /**
     * listP, listC and listA back the origin picker; the lists ending in 1 back the destination
     * picker. They are cleared and refilled in place, so the adapters holding them see new rows
     * after notifyDataSetChanged.
     */
    List<P> listP, listC, listA, listP1, listC1, listA1;
    /**
     * mListC and mListA hold the cities or areas from the latest lookup and are shared by both
     * pickers. setListA therefore reads whatever province the most recent setListC call chose.
     */
    List<Province> mListP;
    List<City> mListC;
    List<Area> mListA;
    private Province[] provinces;

    /**
     * Label and id of the place being picked. They carry forward from the province click to the
     * city click to the area click.
     */
    private String mAddress;
    private int mAddressId;
    /**
     * Holds three adapters per picker, so that provinces arriving from the network later can
     * refresh every column.
     */
    private final List<AdapterForPCA> pcaAdapters = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_goods_res_list;
    }

    @Override
    public void init(View view) {
        // initConfig runs first so the pickers can be filled from the cache as they are built. If
        // the cache is empty, requestProvinces fills them when its response arrives.
        initConfig();
        initDropView();
    }

    private void initConfig() {
        // The cached map is turned into an array; a missing or empty cache falls back to a network
        // request.
        if (ProvinceCacheProcessor.getInstance().getItemCacheList() != null) {
            Map<String, Province> provinceMap = ProvinceCacheProcessor.getInstance().getItemCacheList();
            provinces = AppUtils.convertMapToArray(provinceMap);
            mListP = Arrays.asList(provinces);
            if (provinces == null || provinces.length <= 0) {
                requestProvinces();
            }
        } else {
            requestProvinces();
        }
    }

    private void initDropView() {
        expandItemViews = new ArrayList<>();
        View cityDropView1 = initCityDropView(1);
        View cityDropView2 = initCityDropView(2);
        View filterView = initFilterView();
        expandItemViews.add(cityDropView1);
        expandItemViews.add(cityDropView2);
        expandItemViews.add(filterView);
        View contentView = initGoodsView();
        // The panels are passed in the same order as headers, and the list is the content shown
        // beneath the tabs.
        ddmDrop.setDropDownMenu(Arrays.asList(headers), expandItemViews, contentView);
    }

    private View initGoodsView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_list, null);
        lRecyclerView = view.findViewById(R.id.lRecyclerView);
        mAdapter = new CarEmptyAdapter1(getActivity(), R.layout.layout_car_empty_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // A click opens the detail screen with the tapped car. Request code 103 is the one
        // onActivityResult answers with a refresh.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), EmptyCarDetailActivity.class);
                intent.putExtra("car", (Serializable) mAdapter.getDataList().get(position));
                startActivityForResult(intent, 103);
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lRecyclerView.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCars(true);
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentCounter counts only appended items. For example, after 99 load-more
                // pages of 10 it reaches 990, which still allows one more page; at 1000 the footer
                // switches to no-more.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestCars(false);
                } else {
                    //the end
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部车源", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        // Fires the refresh listener, so the first page loads as soon as the list view exists.
        lRecyclerView.refresh();
        return view;
    }
    /**
     * Builds the request from the current filter fields. With isRefresh true it loads page 1 and
     * replaces the list; with false it loads the next page and appends it.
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
        // Every value is sent as a string, so int fields that were never set go out as "0".
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .carEmptyList(requestBody)
                .compose(RxHelper.<CarListBean>handleResult())
                .subscribe(new RxSubscribe<CarListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(CarListBean response) {
                        // Ends the header or footer loading state before the data is handled.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<CarSource> list = response.getCar_list();
                        // A refresh replaces the whole list and resets the load-more counter. On
                        // load-more, an empty or null page only shows a toast.
                        if (isRefresh) {
                            mAdapter.setDataList(list);
                            mCurrentCounter = 0;
                        } else {
                            if (list == null || list.size() <= 0) {
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的车源");
                            } else {
                                addItems(list);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        // Rolling page back lets the next load-more ask for the same page again.
                        if (!isRefresh) {
                            page--;
                        }
                        showToast(message);
                    }
                });
    }

    /**
     * Appends a load-more page and counts its rows toward TOTAL_COUNTER.
     */
    private void addItems(List<CarSource> list) {
        mAdapter.addAll(list);
        mCurrentCounter += list.size();
    }
    /**
     * Builds one province/city/area column picker. selectType 1 fills the plain lists and sets
     * goodsStart; selectType 2 fills the lists ending in 1 and sets goodsEnd. Apart from
     * tabProvince, its selection state lives in fields shared with the other picker.
     */
    private View initCityDropView(final int selectType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_drop_view_area, null);
        final ListView lvProvince = view.findViewById(R.id.lvProvince);
        final ListView lvCity = view.findViewById(R.id.lvCity);
        final ListView lvArea = view.findViewById(R.id.lvArea);

        final AdapterForPCA pAdapter, cAdapter, aAdapter;
        // A one-element array lets the listeners read and write the province row for this picker
        // alone, unlike the shared selectP.
        final int[] tabProvince = {0};

        if (selectType == 1) {
            listP = new ArrayList<>();
            initListP(selectType);
            listC = new ArrayList<>();
            listA = new ArrayList<>();
            city = 0;
            // The city and area columns start with the first province and its first city only when
            // provinces are already loaded. Otherwise they stay empty until requestProvinces fills
            // them.
            if (mListP != null && !mListP.isEmpty()) {
                setListC(0, selectType);
                setListA(city, selectType);
            }
            pAdapter = new AdapterForPCA(listP, getActivity(), 1);
            cAdapter = new AdapterForPCA(listC, getActivity());
            aAdapter = new AdapterForPCA(listA, getActivity());
        } else {
            listP1 = new ArrayList<>();
            initListP(selectType);
            listC1 = new ArrayList<>();
            listA1 = new ArrayList<>();
            city = 0;
            if (mListP != null && !mListP.isEmpty()) {
                setListC(0, selectType);
                setListA(city, selectType);
            }
            pAdapter = new AdapterForPCA(listP1, getActivity(), 1);
            cAdapter = new AdapterForPCA(listC1, getActivity());
            aAdapter = new AdapterForPCA(listA1, getActivity());
        }

        lvProvince.setAdapter(pAdapter);
        // Each call adds three adapters, so requestProvinces notifies both pickers.
        pcaAdapters.add(pAdapter);
        pcaAdapters.add(cAdapter);
        pcaAdapters.add(aAdapter);
        // A province click resets the city and area rows to 0, reloads the columns and records the
        // province's name. Row 0 sets mAddressId to 1 rather than the row's id. No request is sent
        // until an area is clicked.
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                pAdapter.setSelectPosition(i);
                tabProvince[0] = i;
                j = 0;
                if (selectType == 1) {
                    selectP = i;
                    city = 0;
                    area = 0;
                } else if (selectType == 2) {
                    selectP = i;
                    city = 0;
                    area = 0;
                }

                cAdapter.setSelectPosition(city);
                aAdapter.setSelectPosition(area);
                // setListC must run first, because setListA indexes into the mListC that it
                // replaces.
                setListC(selectP, selectType);
                setListA(0, selectType);
                pAdapter.notifyDataSetChanged();
                cAdapter.notifyDataSetChanged();
                aAdapter.notifyDataSetChanged();
                if (i != 0) {
                    if (selectType == 1) {
                        mAddress = listP.get(i).getName();
                        mAddressId = (int) listP.get(i).getId();
                    } else if (selectType == 2) {
                        mAddress = listP1.get(i).getName();
                        mAddressId = (int) listP1.get(i).getId();
                    }

                } else {
                    if (selectType == 1) {
                        mAddressId = 1;
                        mAddress = listP.get(0).getName();
                    } else if (selectType == 2) {
                        mAddressId = 1;
                        mAddress = listP1.get(0).getName();
                    }
                }
            }
        });
        lvCity.setAdapter(cAdapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                cAdapter.setSelectPosition(i);
                // selectP is shared and may hold the other picker's province, so it is restored
                // from tabProvince. setListC is rerun so that mListC holds this province's cities
                // before setListA reads it.
                selectP = tabProvince[0];
                setListC(selectP, selectType);
                j = i;
                if (selectType == 1) {
                    selectC = i;
                    area = 0;
                } else if (selectType == 2) {
                    selectC = i;
                    area = 0;
                }
                aAdapter.setSelectPosition(area);
                setListA(selectC, selectType);
                cAdapter.notifyDataSetChanged();
                aAdapter.notifyDataSetChanged();


                // City row 0 falls back to the selected province's id and name; j records the row
                // of the last city picked.
                if (i != 0) {
                    if (selectType == 1) {
                        mAddress = listC.get(i).getName();
                        mAddressId = (int) listC.get(i).getId();
                    } else if (selectType == 2) {
                        mAddress = listC1.get(i).getName();
                        mAddressId = (int) listC1.get(i).getId();
                    }
                } else {
                    if (selectType == 1) {
                        mAddressId = (int) listP.get(selectP).getId();
                        mAddress = listP.get(selectP).getName();
                        j = i;
                    } else if (selectType == 2) {
                        mAddressId = (int) listP1.get(selectP).getId();
                        mAddress = listP1.get(selectP).getName();
                        j = i;
                    }
                }
            }
        });
        lvArea.setAdapter(aAdapter);
        // An area click applies the choice. A non-zero row uses the area id. Row 0 uses the city
        // id when a non-zero city row was picked, and otherwise keeps the id from the earlier
        // click. The tab shows mAddress, which only province and city clicks set.
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                aAdapter.setSelectPosition(i);
                aAdapter.notifyDataSetChanged();
                if (i != 0) {
                    if (selectType == 1) {
                        mAddressId = (int) listA.get(i).getId();
                    } else if (selectType == 2) {
                        mAddressId = (int) listA1.get(i).getId();
                    }

                } else {
                    if (j != 0) {
                        if (selectType == 1) {
                            mAddressId = (int) listC.get(selectC).getId();
                        } else if (selectType == 2) {
                            mAddressId = (int) listC1.get(selectC).getId();
                        }
                    }
                }
                ddmDrop.setTabText(mAddress);
                ddmDrop.closeMenu();
                // When the id is 0, the target field is left unchanged and nothing is requested.
                // For example, city row 0 followed by area row 0 sends the province's id as
                // goodsStart or goodsEnd.
                if (mAddressId != 0) {
                    if (selectType == 1) {
                        goodsStart = mAddressId;
                    } else if (selectType == 2) {
                        goodsEnd = mAddressId;
                    }
                    requestCars(true);
                }
            }
        });
        return view;
    }

    /**
     * Grid clicks write their choice into fields straight away; only the confirm button sends a
     * request with them.
     */
    private View initFilterView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_drop, null);
        GridView gvType = view.findViewById(R.id.gv_type);
        GridView gvCategory = view.findViewById(R.id.gv_category);
        GridView gvWeight = view.findViewById(R.id.gv_weight);
        GridView gvBusiness = view.findViewById(R.id.gv_business);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvComfirm = view.findViewById(R.id.tv_comfirm);
        final String[] boxTypes = getActivity().getResources().getStringArray(R.array.box_type);
        final String[] boxCategorys = getActivity().getResources().getStringArray(R.array.box_category);
        final String[] weights = getActivity().getResources().getStringArray(R.array.weight);
        final String[] businesses = getActivity().getResources().getStringArray(R.array.business);
        final BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(getActivity(), boxTypes);
        final BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(getActivity(), boxCategorys);
        final WeightAdapter weightAdapter = new WeightAdapter(getActivity(), weights);
        final WeightAdapter businessAdapter = new WeightAdapter(getActivity(), businesses);
        gvType.setAdapter(boxTypeAdapter);
        gvCategory.setAdapter(boxCategoryAdapter);
        gvWeight.setAdapter(weightAdapter);
        gvBusiness.setAdapter(businessAdapter);
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();
                // The display text itself becomes the request value.
                boxSize = boxTypes[position];
            }
        });
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boxCategoryAdapter.setSelectPosition(position);
                boxCategoryAdapter.notifyDataSetChanged();
                boxType = boxCategorys[position];
            }
        });
        gvWeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                weightAdapter.setSelectPosition(position);
                weightAdapter.notifyDataSetChanged();
                // One is added so 0 can mean no choice; the third cell, for example, sends 3.
                goodsWeight = position + 1;
            }
        });

        gvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                businessAdapter.setSelectPosition(position);
                businessAdapter.notifyDataSetChanged();
                // Kept zero-based, so the first cell sends the same "0" as having made no choice.
                mBusiness = position;
            }
        });

        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 1 with every current filter value, then closes the panel.
                requestCars(true);
                ddmDrop.closeMenu();
            }
        });
        return view;
    }

    /**
     * Copies each province's name and id into rows for the chosen picker. When provinces is null
     * the list is left empty.
     */
    private void initListP(int type) {
        if (type == 1) {
            listP.clear();
            if (provinces != null) {
                for (int i = 0; i < mListP.size(); i++) {
                    P p = new P();
                    p.setName(mListP.get(i).getProvince_name());

                    p.setId(mListP.get(i).getProvince_id());
                    listP.add(p);
                }
            }

        } else {
            listP1.clear();
            if (provinces != null) {
                for (int i = 0; i < mListP.size(); i++) {
                    P p = new P();
                    p.setName(mListP.get(i).getProvince_name());

                    p.setId(mListP.get(i).getProvince_id());
                    listP1.add(p);
                }
            }

        }
    }

    /**
     * 根据所选的省份，更改城市list中的内容；
     *
     * @param provinceNum 省份的下标
     */
    private void setListC(int provinceNum, int type) {
        // Precondition: provinceNum is a valid index into mListP, and that province has a child
        // array.
        if (type == 1) {
            listC.clear();
            City[] child = mListP.get(provinceNum).getChild();
            mListC = Arrays.asList(child);
            for (int i = 0; i < mListC.size(); i++) {
                P p = new P();
                p.setName(mListC.get(i).getCity_name());
                p.setId(mListC.get(i).getCity_id());
                listC.add(p);
            }
        } else {
            listC1.clear();
            City[] child = mListP.get(provinceNum).getChild();
            mListC = Arrays.asList(child);
            for (int i = 0; i < mListC.size(); i++) {
                P p = new P();
                p.setName(mListC.get(i).getCity_name());
                p.setId(mListC.get(i).getCity_id());
                listC1.add(p);
            }
        }

    }

    /**
     * 根据所选的城市，更改区县list中的内容；
     *
     * @param cityNum 城市的下标
     */
    private void setListA(int cityNum, int type) {
        // cityNum indexes the mListC left by the latest setListC call, so that call must come
        // first.
        if (type == 1) {
            listA.clear();
            Area[] Achild = mListC.get(cityNum).getChild();
            mListA = Arrays.asList(Achild);
            for (int i = 0; i < mListA.size(); i++) {
                P p = new P();
                p.setName(mListA.get(i).getArea_name());
                p.setId(mListA.get(i).getArea_id());
                listA.add(p);
            }
        } else {
            listA1.clear();
            Area[] Achild = mListC.get(cityNum).getChild();
            mListA = Arrays.asList(Achild);
            for (int i = 0; i < mListA.size(); i++) {
                P p = new P();
                p.setName(mListA.get(i).getArea_name());
                p.setId(mListA.get(i).getArea_id());
                listA1.add(p);
            }
        }
    }

    /**
     * Fetches the province tree, caches it as a map and fills any pickers already built. On
     * failure it only shows the message.
     */
    private void requestProvinces() {
        Api.getApiServiceWithToken()
                .citys()
                .compose(RxHelper.<Province[]>handleResult())
                .subscribe(new RxSubscribe<Province[]>(mContext) {
                    @Override
                    protected void onSuccess(Province[] result) {
                        // The province data, the cache and the pickers are updated here; on failure
                        // the message is shown and nothing is stored.
                        provinces = result;
                        mListP = Arrays.asList(provinces);
                        ProvinceCacheProcessor.getInstance()
                                .putToCache(AppUtils.convertArrayToMap(provinces));
                        // Both lists exist only once both pickers are built. An earlier response
                        // stores the data, and initCityDropView reads it when it runs.
                        if (listP != null && listP1 != null) {
                            initListP(1);
                            initListP(2);
                            if (!mListP.isEmpty()) {
                                // setListC and setListA are paired for each picker, because
                                // setListA depends on the mListC just set.
                                setListC(0, 1);
                                setListA(0, 1);
                                setListC(0, 2);
                                setListA(0, 2);
                            }
                            for (AdapterForPCA adapter : pcaAdapters) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 103 comes from the item click. The list reloads whatever resultCode the detail
        // screen returned.
        if (requestCode == 103) {
            requestCars(true);
        }
    }
}
