/*
 * Shows a paged, pull-to-refresh list of empty-car sources and lets the user narrow it with a
 * province/city/area picker and a filter panel, both held in a drop-down menu. init first takes
 * the region tree from a cache, or asks the server for it, and then builds the two drop-down views
 * and the list. Building the list starts the first refresh. Picker and grid clicks only write into
 * shared fields such as goodsEnd, boxSize, boxType, goodsWeight and mBusiness. requestCars reads
 * all of them into one form map, so a choice takes effect only on the next refresh. Paging state
 * moves before each request and is corrected in its callbacks.
 */
package com.selsadex.container.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.selsadex.container.ui.adapter.AdapterForPCA;
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;
import com.selsadex.container.ui.adapter.CarEmptyAdapter1;
import com.selsadex.container.ui.adapter.WeightAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.DropDownMenu;
import com.selsadex.container.util.AppUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The layout returned by initContentView must contain R.id.ddm_Drop, because initDropView calls
 * ddmDrop directly.
 */
public class MyCarsFragment extends BaseFragment {

    @BindView(R.id.ddm_Drop)
    DropDownMenu ddmDrop;
    /**
     * Tab titles, in the same order as expandItemViews: the region picker sits under the first tab
     * and the filter panel under the second.
     */
    private String[] headers = {"距离", "筛选"};
    private List<View> expandItemViews;

    /**
     * Two parallel sets of display lists back the picker: listP/listC/listA for selectType 1 and
     * listP1/listC1/listA1 for selectType 2. Each holds P rows (name plus id) rebuilt from mListP
     * and mListC.
     */
    List<P> listC = null;
    List<P> listC1 = null;
    List<P> listP = null;
    List<P> listP1 = null;
    /**
     * Province tree taken from the cache in initConfig; setListC indexes into it, so it must be
     * non-empty before any city list is built.
     */
    List<Province> mListP = null;

    List<Area> mListA = null;

    /**
     * selectP and selectC hold the last clicked province and city rows; city and area hold the
     * rows to highlight after a parent click, and are reset to 0 whenever the parent changes.
     */
    int selectP;
    int city;
    /**
     * City array of the province last passed to setListC; setListA reads it, so area rows always
     * come from that province's cities.
     */
    List<City> mListC;
    List<P> listA;
    List<P> listA1;
    int selectC = 1;
    int area;

    private Province[] provinces = null;

    private LRecyclerView lRecyclerView;
    private CarEmptyAdapter1 mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Page number sent with each request: 1 on refresh, incremented before a load-more, and
     * stepped back if that load-more fails.
     */
    private int page;
    private int sort;
    private int type;

    /**
     * Picker result: mAddress is the tab label and mAddressId is the id of the deepest chosen
     * level, which is copied into goodsEnd when an area row is clicked.
     */
    private String mAddress;
    private int mAddressId;
    private int goodsStart;
    private int goodsEnd;
    /**
     * Filter values, each overwritten by a grid click and read only when requestCars builds its
     * map; boxSize and boxType stay null until a cell is picked.
     */
    private String boxSize;
    private String boxType;
    private int goodsWeight;
    private int mBusiness;

    /**
     * Page size passed to refreshComplete; the request map itself carries no count.
     */
    private static final int REQUEST_COUNT = 10; //每次请求数
    private static final int TOTAL_COUNTER = 1000; //最大数据总数
    /**
     * Items appended by load-more since the last refresh. It is static, so every instance of this
     * fragment shares it. Load-more stops once it reaches TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;
    /**
     * Tells whether a city row other than the first is selected: province clicks set it to 0 and
     * city clicks set it to the clicked row. An area click on row 0 uses it to decide whether the
     * city id replaces the earlier one.
     */
    int j;

    @Override
    public int initContentView() {
        return R.layout.fragment_my_cars;
    }

    @Override
    public void init(View view) {
        // Provinces must be loaded before initDropView, because the region picker builds its lists
        // from mListP when it is created.
        initConfig();
        initDropView();
    }

    private void initConfig() {
        // The cached map is turned into an array; a missing or empty cache starts a network fetch
        // instead.
        if (ProvinceCacheProcessor.getInstance().getItemCacheList() != null) {
            Map<String, Province> provinceMap = ProvinceCacheProcessor.getInstance().getItemCacheList();
            provinces = AppUtils.convertMapToArray(provinceMap);
            mListP = Arrays.asList(provinces);
            if (provinces == null || provinces.length <= 0)
                requestProvinces();
        } else
            requestProvinces();
    }

    private void initDropView() {
        expandItemViews = new ArrayList<>();
        // The picker is built with selectType 2, so it fills the listP1/listC1/listA1 set.
        View view3 = initCityDropView(2);
        View view4 = initFilterView();
        expandItemViews.add(view3);
        expandItemViews.add(view4);

        //init content view
        View contentView = initGoodsView();

        ddmDrop.setDropDownMenu(Arrays.asList(headers), expandItemViews, contentView);
    }

    private View initGoodsView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_list, null);
        lRecyclerView = contentView.findViewById(R.id.lRecyclerView);
        mAdapter = new CarEmptyAdapter1(getActivity(), R.layout.layout_car_empty_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh restarts at page 1 and replaces the whole list.
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCars(true);
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if each page brings 10 items, the 100th load-more lifts the counter to
                // 1000, and the next one shows the no-more footer without sending a request.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestCars(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });

        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部货源", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);

        // Called after both listeners are set, so the first load takes the refresh path, that is
        // requestCars(true).
        lRecyclerView.refresh();

        return contentView;
    }

    private void requestCars(final boolean isRefresh) {
        // The page changes before sending; onFail undoes the increment so the failed page is
        // requested again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // Every filter goes into the map on each call, including unset ones: ints are sent as "0",
        // and boxSize and boxType are null until a grid cell is picked.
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
        Api.getApiServiceWithToken().carEmptyList(requestBody)
                .compose(RxHelper.<CarListBean>handleResult())
                .subscribe(new RxSubscribe<CarListBean>(getActivity()) {
                    @Override
                    protected void onSuccess(CarListBean list) {
                        // Ends the header or footer loading state on success; onFail does the
                        // same, so the spinner never stays open.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<CarSource> carList = list.getCar_list();
                        // A refresh replaces the adapter data and resets the counter and the
                        // no-more flag, even when carList is empty.
                        if (isRefresh) {
                            mCurrentCounter = 0;
                            lRecyclerView.setNoMore(false);
                            mAdapter.setDataList(carList);
                        } else {
                            // On load-more, a null or empty page marks the end and shows a toast;
                            // page keeps the value just requested.
                            if (carList != null && carList.size() > 0) {
                                addItems(carList);
                            } else {
                                lRecyclerView.setNoMore(true);
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的车源");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        // Example: a load-more for page 3 fails, page returns to 2, and the next
                        // load-more asks for page 3 again. A failed refresh leaves page at 1.
                        if (!isRefresh) {
                            page--;
                        }
                        showToast(reason);
                    }
                });
    }

    private void addItems(List<CarSource> list) {
        mAdapter.addAll(list);
        // Only load-more items are counted; the first page set by a refresh is not added.
        mCurrentCounter += list.size();
    }

    private View initCityDropView(final int selectType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_drop_view_area, null);
        ListView lvProvince = view.findViewById(R.id.lvProvince);
        ListView lvCity = view.findViewById(R.id.lvCity);
        ListView lvArea = view.findViewById(R.id.lvArea);
        final AdapterForPCA adapterP;
        final AdapterForPCA adapterC;
        final AdapterForPCA adapterA;
        // Each selectType fills its own list set. setListC must run before setListA, because
        // setListA reads the mListC that setListC assigns.
        if (selectType == 1) {
            listP = new ArrayList<P>();
            initListP(selectType);
            listC = new ArrayList<P>();
            setListC(0, selectType);
            listA = new ArrayList<P>();
            city = 0;
            setListA(city, selectType);

            adapterP = new AdapterForPCA(listP, getActivity(), 1);
            adapterC = new AdapterForPCA(listC, getActivity());
            adapterA = new AdapterForPCA(listA, getActivity());
        } else {
            listP1 = new ArrayList<P>();
            initListP(selectType);
            listC1 = new ArrayList<P>();
            listA1 = new ArrayList<P>();
            city = 0;
            // Building the city and area lists reads mListP row 0, so they stay empty when no
            // provinces are loaded.
            if (mListP != null && !mListP.isEmpty()) {
                setListC(0, selectType);
                setListA(city, selectType);
            }

            adapterP = new AdapterForPCA(listP1, getActivity(), 1);
            adapterC = new AdapterForPCA(listC1, getActivity());
            adapterA = new AdapterForPCA(listA1, getActivity());
        }

        lvProvince.setAdapter(adapterP);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                adapterP.setSelectPosition(i);
                // A new province clears the city choice, so a later area click on row 0 will not
                // replace the id with a city id.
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

                // Highlights return to row 0 before the child lists are rebuilt for the new
                // province; its area list is that of its first city.
                adapterC.setSelectPosition(city);
                adapterA.setSelectPosition(area);
                setListC(selectP, selectType);
                setListA(0, selectType);
                adapterP.notifyDataSetChanged();
                adapterC.notifyDataSetChanged();
                adapterA.notifyDataSetChanged();

                // Row 0 sets the id to 1 and uses the first row's label; any other row uses that
                // province's own id and name.
                if (i != 0) {
                    if (selectType == 1) {
                        mAddress = listP.get(i).getName();
                        mAddressId = (int) (listP.get(i).getId());
                    }
                    else if (selectType == 2) {
                        mAddress = listP1.get(i).getName();
                        mAddressId = (int) (listP1.get(i).getId());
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
        lvCity.setAdapter(adapterC);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                adapterC.setSelectPosition(i);
                // Remembered so that an area click on row 0 knows which city was chosen.
                j = i;
                if (selectType == 1) {
                    selectC = i;
                    area = 0;
                } else if (selectType == 2) {
                    selectC = i;
                    area = 0;
                }
                adapterA.setSelectPosition(area);
                setListA(selectC, selectType);
                adapterC.notifyDataSetChanged();
                adapterA.notifyDataSetChanged();

                // Example: clicking city row 2 stores the name and id of listC1 row 2, while
                // clicking row 0 falls back to the name and id of the province at selectP.
                if (i != 0) {
                    if (selectType == 1) {
                        mAddress = listC.get(i).getName();
                        mAddressId = (int) (listC.get(i).getId());
                    }
                    else if (selectType == 2) {
                        mAddress = listC1.get(i).getName();
                        mAddressId = (int) (listC1.get(i).getId());
                    }
                } else {
                    if (selectType == 1) {
                        mAddressId = (int) (listP.get(selectP).getId());
                        mAddress = listP.get(selectP).getName();
                        j = i;
                    } else if (selectType == 2) {
                        mAddressId = (int) (listP1.get(selectP).getId());
                        mAddress = listP1.get(selectP).getName();
                        j = i;
                    }

                }
            }
        });
        lvArea.setAdapter(adapterA);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Area clicks change only mAddressId; the tab label keeps the name set by the last
                // province or city click.
                adapterA.setSelectPosition(i);
                adapterA.notifyDataSetChanged();
                if (i != 0) {
                    if (selectType == 1) {
                        mAddressId = (int) (listA.get(i).getId());
                    }
                    else if (selectType == 2) {
                        mAddressId = (int) (listA1.get(i).getId());
                    }
                } else {
                    // Row 0 takes the city id only when a city other than row 0 was chosen (j !=
                    // 0); otherwise mAddressId keeps the value from the earlier province or city
                    // click.
                    if (j != 0) {
                        if (selectType == 1) {
                            mAddressId = (int) (listC.get(selectC).getId());
                        }
                        else if (selectType == 2) {
                            mAddressId = (int) (listC1.get(selectC).getId());
                        }
                    }
                }
                // The tab text is set and the menu closes even when the id is 0 and no request
                // follows.
                ddmDrop.setTabText(mAddress);
                ddmDrop.closeMenu();
                // The picker is built with selectType 2, whose id filters the destination.
                if (mAddressId != 0) {
                    // Example: picking the area at row 3 sets goodsEnd to that area's id and
                    // reloads from page 1.
                    goodsEnd = mAddressId;
                    requestCars(true);
                }
            }
        });
        return view;
    }

    private View initFilterView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_drop, null);
        GridView gvType = view.findViewById(R.id.gv_type);
        GridView gvCategory = view.findViewById(R.id.gv_category);
        GridView gvWeight = view.findViewById(R.id.gv_weight);
        GridView gvBusiness = view.findViewById(R.id.gv_business);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView comfirm = view.findViewById(R.id.tv_comfirm);

        // String arrays from resources; the box size and category grids send the chosen text
        // itself, while the weight and business grids send only a position.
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
                // Shifted by one so that the default 0 means no weight picked: the first cell
                // sends 1 and the third sends 3.
                goodsWeight = position + 1;
            }
        });

        gvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                businessAdapter.setSelectPosition(position);
                businessAdapter.notifyDataSetChanged();

                // No shift here, so the first cell sends 0, the same value as the unpicked
                // default.
                mBusiness = position; // 进口或者出口
            }
        });

        // Filters take effect only here: grid clicks just store values, and this reload from page
        // 1 sends all of them.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求车源
                requestCars(true);
                ddmDrop.closeMenu();
            }
        });

        return view;
    }


    /**
     * Copies each Province in mListP into a name/id P row in the list chosen by type. The target
     * is cleared first, so repeated calls don't duplicate rows, and the loop runs only when the
     * provinces array is non-null.
     */
    private void initListP(int type) {
        if (type == 1){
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
     * Rebuilds the city rows for the province at provinceNum and stores that province's City array
     * in mListC. provinceNum must be a valid index into mListP.
     */
    private void setListC(int provinceNum, int type) {
        if (type == 1){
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
     * Rebuilds the area rows for the city at cityNum within mListC, that is, within the province
     * from the last setListC call. cityNum must be a valid index there.
     */
    private void setListA(int cityNum, int type) {
        if (type == 1){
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
     * Fetches the region tree from the server, keeps it in provinces, and stores it in the cache
     * as a map, where initConfig looks first on later calls.
     */
    private void requestProvinces() {
        Api.getApiServiceWithToken().citys()
                .compose(RxHelper.<Province[]>handleResult())
                .subscribe(new RxSubscribe<Province[]>(mContext) {
                    @Override
                    protected void onSuccess(Province[] ps) {
                        provinces = ps;
                        ProvinceCacheProcessor.getInstance().putToCache(AppUtils.convertArrayToMap(provinces));
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}
