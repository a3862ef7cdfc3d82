/*
 * Shows a paged list of goods listings for one goods type, under a four-tab drop-down menu for
 * sort, start place, destination and filters. init reads the type from the fragment arguments and
 * maps it to a numeric type. It then loads the province, city and area tree from the cache or the
 * server, and only once the tree exists builds the menus and the pull-to-refresh list. Picking a
 * sort, tapping an area column or confirming filters stores a filter field and calls
 * requestGoods(true), which asks for page 1 and replaces the list. Load-more calls
 * requestGoods(false), which asks for the next page and appends it.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.Area;
import com.selsadex.container.bean.City;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.GoodsBeans;
import com.selsadex.container.bean.P;
import com.selsadex.container.bean.Province;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.GoodsResDetailActivity;
import com.selsadex.container.ui.adapter.AdapterForPCA;
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;
import com.selsadex.container.ui.adapter.GoodsResAdapter1;
import com.selsadex.container.ui.adapter.ListDropDownAdapter;
import com.selsadex.container.ui.adapter.WeightAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.DropDownMenu;
import com.selsadex.container.util.AppUtils;
import com.selsadex.container.util.ToastUtils;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GoodsResListFragment extends BaseFragment {
    /**
     * Passed to refreshComplete after every response, successful or failed, to end the header or
     * footer loading state.
     */
    private static final int REQUEST_COUNT = 10; // 每次加载10个

    /**
     * Load-more only sends a request while mCurrentCounter is below this; past it the footer
     * switches to its no-more hint.
     */
    private static final int TOTAL_COUNTER = 1000; // 最多加载的数量
    /**
     * Tab titles in the same order as the four views initDropView adds, so title i labels
     * expandItemViews entry i.
     */
    private String[] headers = {"排序", "出发地", "目的地", "筛选"};
    private List<View> expandItemViews; // 需要展示到DropDownMenu的view
    @BindView(R.id.ddm_Drop)
    DropDownMenu ddmDrop;
    private User userCache; // 用户缓存信息
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private GoodsResAdapter1 mAdapter;
    /**
     * Counts items appended by load-more since the last refresh and is compared against
     * TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;  //当前加载的数量
    private TextView tvEmpty;
    /**
     * Set by getInstance and read back from the arguments bundle in initConfig, which is the value
     * actually used.
     */
    private String goodsType; // fragment类型
    private String[] goodsTypeArr; // 货源类型
    /**
     * Becomes 1, 3 or 2 when goodsType equals entry 0, 1 or 2 of goods_res_title, and stays 0 if
     * none matches. It is sent as the request's type parameter.
     */
    private int type; // 货源 int类型
    /**
     * Index of the tapped entry in the sort array, sent as sort. It is 0 until a sort is chosen.
     */
    private int sort; // 排序方式
    /**
     * Index of the city whose areas are listed. It is reset to 0 when a city menu is built or a
     * province is tapped.
     */
    int city; // 城市选择项
    /**
     * Id taken from a start-menu area tap, sent as goods_start. It is 0 until a nonzero id has
     * been chosen.
     */
    private int goodsStart; // 起始地
    /**
     * Id taken from a destination-menu area tap, sent as goods_end, with the same 0 default as
     * goodsStart.
     */
    private int goodsEnd; // 目的地
    /**
     * Holds the chosen entry of the box_category array and is sent as conta_type. It is null until
     * a category is tapped.
     */
    private String boxType; // 箱类
    /**
     * Holds the chosen entry of the box_type array and is sent as conta_size. It is null until a
     * type is tapped.
     */
    private String boxSize; // 箱大小
    /**
     * Weight grid position plus 1, so 0 can only mean that no weight was tapped.
     */
    private int goodsWeight; // 货物重量
    /**
     * Root of the province, city and area tree, filled from the cache in initConfig or from the
     * server in requestProvinces.
     */
    private Province[] provinces;
    /**
     * Page sent with each goods request. It is 1 after a refresh, incremented by each load-more
     * and decremented again when that load-more fails.
     */
    private int page;
    /**
     * listP, listC and listA feed the three columns of the start menu and are rebuilt by
     * initListP, setListC and setListA with type 1.
     */
    List<P> listP; //第一级列表
    List<P> listC; //第二级列表
    List<P> listA; //第三级列表
    /**
     * The destination menu's column data, filled by the same builders with type 2.
     */
    List<P> listP1; //第一级列表
    List<P> listC1; //第二级列表
    List<P> listA1; //第三级列表
    //第一级列表选择项
    int selectP;
    //第二级列表选择项
    int selectC=1;
    /**
     * mListP is the province list both menus read. mListC and mListA hold the children of
     * whichever province and city were last expanded, by either menu.
     */
    List<Province> mListP;
    List<City> mListC;
    List<Area> mListA;
    int area;
    /**
     * Set to 0 by a province tap or a city tap at position 0. An area tap at position 0 falls back
     * to the selected city only when this is nonzero.
     */
    int j; // 选择的城市位置
    /**
     * Working address label and id for the menu being tapped. Each menu keeps its own copy in
     * menuState and restores it before use.
     */
    private String mAddress;
    private int mAddressId;
    /**
     * Raw position in the business grid, sent as im_or_ex. It is 0 both by default and for the
     * first entry.
     */
    private int mBusiness;

    /**
     * Writes the type into the arguments bundle as well as the field, because initConfig reads it
     * from the arguments.
     */
    public static GoodsResListFragment getInstance(String goodsType) {
        GoodsResListFragment goodsFragment = new GoodsResListFragment();
        goodsFragment.goodsType = goodsType;
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", goodsType);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_goods_res_list;
    }

    @Override
    public void init(View view) {
        // initConfig must run first, because the city menus built in initDropView read mListP and
        // provinces, which initConfig fills. Without cached provinces the menus are built once
        // requestProvinces has them.
        initConfig();
        if (provinces != null && provinces.length > 0) initDropView();
    }

    private void initConfig() {
       // Needs the fragment to have been made by getInstance; without arguments getArguments
       // returns null and this call throws.
       goodsType = getArguments().getString("goodsType");
        goodsTypeArr = getResources().getStringArray(R.array.goods_res_title);
        // userCache stays null when nothing is stored under the user key.
        if(Hawk.contains("user")){
            userCache = Hawk.get("user");
        }
        // The mapping does not follow array order: title 0 gives type 1, title 1 gives type 3 and
        // title 2 gives type 2.
        if (goodsType.equals(goodsTypeArr[0])) {
            type = 1;
        } else if (goodsType.equals(goodsTypeArr[1])) {
            type = 3;
        } else if (goodsType.equals(goodsTypeArr[2])) {
            type = 2;
        }
        // The province tree comes from the cache when present, otherwise from the server.
        if(ProvinceCacheProcessor.getInstance().getItemCacheList()!=null){
            Map<String, Province> provinceMap = ProvinceCacheProcessor.getInstance().getItemCacheList();
            // The cached map is turned back into an array, and mListP is a fixed-size list view
            // over that same array.
            provinces = AppUtils.convertMapToArray(provinceMap);
            mListP = Arrays.asList(provinces);
            // A cached but empty map still falls back to the server, so the menus are then built
            // by requestProvinces.
            if(provinces==null||provinces.length<=0){
                requestProvinces();
            }
        }else{
            requestProvinces();
        }
    }

    /**
     * 初始化菜单的4个menu
     */
    private void initDropView() {
        // Called once, either from init when the tree was cached or from requestProvinces after
        // the download, so the list is created fresh each time.
        expandItemViews = new ArrayList<>();
        View sortView = initSortDropView(); // 排序按钮
        View cityView1 = initCityDropView(1); // 出发地按钮
        View cityView2 = initCityDropView(2); // 目的地按钮
        View filterView = initFilterView(); // 筛选按钮
        expandItemViews.add(sortView);
        expandItemViews.add(cityView1);
        expandItemViews.add(cityView2);
        expandItemViews.add(filterView);
        View contentView = initGoodsView();
        // Hands the menu the tab titles, the four drop-down panels and the goods list shown
        // beneath them.
        ddmDrop.setDropDownMenu(Arrays.asList(headers), expandItemViews, contentView);
    }

    /**
     * 初始化货源数据
     */
    private View initGoodsView() {
        // Inflated without a parent, because the drop-down menu itself places this view as its
        // content.
        View goodView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_list, null);
        lRecyclerView = goodView.findViewById(R.id.lRecyclerView);
        mAdapter = new GoodsResAdapter1(getActivity(), R.layout.layout_goods_res_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // 设置item的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsResDetailActivity.class);
                // The tapped bean is cast to Serializable and sent to the detail screen under the
                // key good.
                intent.putExtra("good", (Serializable) mAdapter.getDataList().get(position));
                // Request code 104 makes onActivityResult refresh the list when the detail screen
                // returns.
                startActivityForResult(intent, 104);
            }
        });
        // 电话和聊天回调
        mAdapter.setCallListener(new GoodsResAdapter1.CallListener() {
            @Override
            public void call(final GoodsBean good) {
                // The permission request emits whether CALL_PHONE was granted, and only a grant
                // starts the call.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request("android.permission.CALL_PHONE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // ACTION_CALL dials at once without the dialer's confirmation, which
                            // is why the CALL_PHONE grant is needed first.
                            intent.setData(Uri.parse("tel:" + good.getMobile()));
                            startActivity(intent);
                        } else {
                            showToast("未授权,暂时无法使用该功能");
                        }
                    }
                });
            }

            @Override
            public void chat(final GoodsBean good) {
                // A user id of 0 means the listing has no chat partner, so only a toast is shown.
                if (good.getUser_id() == 0) {
                    Toast.makeText(getContext(), "无法与该发货人聊天", Toast.LENGTH_LONG).show();
                } else {
                    // Compares with the user stored in Hawk, not with userCache, so users cannot
                    // open a chat with themselves.
                    User user=  (User) Hawk.get("user");
                    if(good.getUser_id()==user.getUser_id()){
                        Toast.makeText(getContext(), "无法与本人聊天", Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(getContext(), EMChatActivity.class);
                        // The chat screen receives the poster's id as a long extra, converted from
                        // the int id through its string form.
                        intent.putExtra("userId", Long.parseLong(String.valueOf(good.getUser_id())));
                        intent.putExtra("toPic", good.getHead_pic());
                        intent.putExtra("toName", good.getName());
                        getContext().startActivity(intent);
                    }

                }
            }
        });

        // 设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A vertical linear layout, one listing per row.
        lRecyclerView.setLayoutManager(linearLayoutManager);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 请求获取货源数据
                requestGoods(true);
            }
        });
        //设置底部加载更多
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after two load-mores of 10 items each, mCurrentCounter is 20, so a
                // further load-more is still allowed.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestGoods(false);
                } else {
                    //the end
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        // The three footer hints are for loading, for no more data and for a network error.
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部货源", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        // 设置底部加载颜色
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        // Starting a refresh fires the OnRefreshListener above, so the first page is requested as
        // soon as the list is built.
        lRecyclerView.refresh();
        return goodView;
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<GoodsBean> list) {
        // Appends to the adapter's existing data rather than replacing it.
        mAdapter.addAll(list);
        // Only items appended by load-more are counted. A refresh replaces the list through
        // setDataList and requestGoods resets this count to 0.
        mCurrentCounter += list.size();
    }

    /**
     * 出发地和目的地按钮
     */
    private View initCityDropView(int selectType) {
        // selectType 1 is the start menu and uses listP/listC/listA with goodsStart. Type 2 is the
        // destination menu and uses listP1/listC1/listA1 with goodsEnd. Both use the fields selectP,
        // selectC, city, area, mAddress and mAddressId, restored from each menu's own saved state on
        // every tap. Only a tap in the area column closes the menu and sends a request.
        View areaView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_drop_view_area, null);
        // The three columns show provinces, cities of the selected province and areas of the
        // selected city.
        ListView lvProvince = areaView.findViewById(R.id.lvProvince);
        ListView lvCity = areaView.findViewById(R.id.lvCity);
        ListView lvArea = areaView.findViewById(R.id.lvArea);

        final AdapterForPCA provinceAdapter;
        final AdapterForPCA cityAdapter;
        final AdapterForPCA areaAdapter;

        if (selectType == 1) {
            // The start menu opens with all provinces, the cities of province 0 and the areas of
            // its city 0.
            listP = new ArrayList<>();
            initListP(selectType);
            listC = new ArrayList<>();
            // setListC must run before setListA, because it sets mListC, which setListA reads.
            setListC(0, selectType);
            listA = new ArrayList<>();
            city = 0;
            setListA(city, selectType);
            provinceAdapter = new AdapterForPCA(listP, getActivity(), 1);
            cityAdapter = new AdapterForPCA(listC, getActivity());
            areaAdapter = new AdapterForPCA(listA, getActivity());
        } else {
            listP1 = new ArrayList<>();
            initListP(selectType);
            listC1 = new ArrayList<>();
            setListC(0, selectType);
            listA1 = new ArrayList<>();
            city = 0;
            setListA(city, selectType);
            provinceAdapter = new AdapterForPCA(listP1, getActivity(), 1);
            cityAdapter = new AdapterForPCA(listC1, getActivity());
            areaAdapter = new AdapterForPCA(listA1, getActivity());
        }
        // 本菜单自己的选择状态：selectP、selectC、j、mAddressId 和 mAddress
        final int[] menuState = {0, 1, 0, 0};
        // The address is wrapped in a one-element array so the anonymous listeners can write to
        // it.
        final String[] menuAddress = {null};
        lvProvince.setAdapter(provinceAdapter);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both menus share the selection fields, so the other menu may have changed them
                // since this menu was last tapped. Restoring first puts this menu's values back.
                restoreMenuState(menuState, menuAddress);
                provinceAdapter.setSelectPosition(position);
                j = 0;
                if (selectType == 1) {
                    selectP = position;
                    city = 0;
                    area = 0;
                } else if (selectType == 2) {
                    selectP = position;
                    city = 0;
                     area = 0;
                }
                cityAdapter.setSelectPosition(city);
                areaAdapter.setSelectPosition(area);
                // Rebuilds the city column for the tapped province and the area column for its
                // first city.
                setListC(selectP, selectType);
                setListA(0, selectType);
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                // Tapping a province makes it the pending address. At position 0 the id is set to
                // 1 instead of being read from the list, while the name still comes from entry 0.
                if (position != 0) {
                    if (selectType == 1) {
                        mAddress = listP.get(position).getName();
                        mAddressId = (int) listP.get(position).getId();
                    } else if (selectType == 2) {
                        mAddress = listP1.get(position).getName();
                        mAddressId = (int) listP1.get(position).getId();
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
                // Saving here means the next tap in this menu starts from this province choice,
                // whatever the other menu does in between.
                saveMenuState(menuState, menuAddress);

            }
        });

        lvCity.setAdapter(cityAdapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restoring also rebuilds mListC from the saved selectP, so the tapped position
                // indexes the cities of this menu's province.
                restoreMenuState(menuState, menuAddress);
                cityAdapter.setSelectPosition(position);
                j = position;
                if (selectType == 1) {
                    selectC = position;
                    area = 0;
                } else if (selectType == 2) {
                    selectC = position;
                    area = 0;
                }
                areaAdapter.setSelectPosition(area);
                // Lists the areas of the tapped city in the third column.
                setListA(selectC, selectType);
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                // A city at position 0 uses the selected province as the address. Example: with
                // province 3 selected, tapping city 0 sets name and id from listP entry 3.
                if (position != 0) {
                    if (selectType == 1) {
                        mAddress = listC.get(position).getName();
                        mAddressId = (int) listC.get(position).getId();
                    } else if (selectType == 2) {
                        mAddress = listC1.get(position).getName();
                        mAddressId = (int) listC1.get(position).getId();
                    }
                } else {
                    if (selectType == 1) {
                        mAddressId = (int) listP.get(selectP).getId();
                        mAddress = listP.get(selectP).getName();
                        j = position;
                    } else if (selectType == 2) {
                        mAddressId = (int) listP1.get(selectP).getId();
                        mAddress = listP1.get(selectP).getName();
                        j = position;
                    }
                }
                saveMenuState(menuState, menuAddress);
            }
        });


        lvArea.setAdapter(areaAdapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restores this menu's own selectP, selectC, j and address before reading them.
                restoreMenuState(menuState, menuAddress);
                areaAdapter.setSelectPosition(position);
                areaAdapter.notifyDataSetChanged();
                // An area at position 0 uses the selected city only when j is nonzero. Otherwise
                // the restored province address, or none, is kept.
                if (position != 0) {
                    if (selectType == 1) {
                        mAddress = listA.get(position).getName();
                        mAddressId = (int) listA.get(position).getId();
                    } else if (selectType == 2) {
                        mAddress = listA1.get(position).getName();
                        mAddressId = (int) listA1.get(position).getId();
                    }
                } else {
                    if (j != 0) {
                        if (selectType == 1) {
                            mAddress = listC.get(selectC).getName();
                            mAddressId = (int) listC.get(selectC).getId();
                        } else if (selectType == 2) {
                            mAddress = listC1.get(selectC).getName();
                            mAddressId = (int) listC1.get(selectC).getId();
                        }
                    }
                }
                saveMenuState(menuState, menuAddress);
                // The area tap always closes the menu and puts the chosen address on the tab, even
                // when no request follows.
                ddmDrop.setTabText(mAddress);
                ddmDrop.closeMenu();
                // 传递id
                if (mAddressId != 0) {
                    if (selectType == 1) {
                        goodsStart = mAddressId;
                        requestGoods(true);
                     } else if (selectType == 2) {
                        goodsEnd = mAddressId;
                        requestGoods(true);
                    }
                }
            }
        });

        return areaView;
    }

    /**
     * Writes a menu's saved values into the shared fields. mListC is then rebuilt from mListP and
     * selectP because the other menu may have replaced it.
     */
    private void restoreMenuState(int[] state, String[] address) {
        selectP = state[0];
        selectC = state[1];
        j = state[2];
        mAddressId = state[3];
        mAddress = address[0];
        mListC = Arrays.asList(mListP.get(selectP).getChild());
    }

    /**
     * Copies the shared fields back into the menu's own arrays. Slot order must match
     * restoreMenuState: selectP, selectC, j, mAddressId.
     */
    private void saveMenuState(int[] state, String[] address) {
        state[0] = selectP;
        state[1] = selectC;
        state[2] = j;
        state[3] = mAddressId;
        address[0] = mAddress;
    }

    /**
     * 排序按钮
     */
    private View initSortDropView() {
        // Built in code as a plain list with a white background and one-pixel dividers.
        final ListView sortView = new ListView(getActivity());
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        sortView.setDividerHeight(1);
        String[] sortArr = getResources().getStringArray(R.array.sort); // 排序数组
        List<String> sortList = Arrays.asList(sortArr);
        final ListDropDownAdapter downAdapter = new ListDropDownAdapter(getContext(), sortList);
        sortView.setAdapter(downAdapter);
        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downAdapter.setCheckItem(position);
                // The tapped position is sent as sort, and the list is refreshed at once with page
                // 1.
                sort = position;
                ddmDrop.closeMenu();
                requestGoods(true);
            }
        });
        return sortView;
    }

    /**
     * 筛选按钮
     */
    private View initFilterView() {
        // The four grids only record their choice when tapped; the list is requested only when
        // confirm is tapped.
        View filterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_drop, null);
        GridView type = filterView.findViewById(R.id.gv_type);
        GridView category = filterView.findViewById(R.id.gv_category);
        GridView weight = filterView.findViewById(R.id.gv_weight);
        GridView business = filterView.findViewById(R.id.gv_business);
        TextView cancelView = filterView.findViewById(R.id.tv_cancel); // 取消
        TextView comfirm = filterView.findViewById(R.id.tv_comfirm); // 确定
        final String[] boxTypes = getActivity().getResources().getStringArray(R.array.box_type);
        final String[] boxCategorys = getActivity().getResources().getStringArray(R.array.box_category);
        final String[] weights = getActivity().getResources().getStringArray(R.array.weight);
        String[] businesses = getActivity().getResources().getStringArray(R.array.business);
        final BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(getActivity(), boxTypes);
        final BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(getActivity(), boxCategorys);
        final WeightAdapter weightAdapter = new WeightAdapter(getActivity(), weights);
        final WeightAdapter businessAdapter = new WeightAdapter(getActivity(), businesses);
        type.setAdapter(boxTypeAdapter);
        category.setAdapter(boxCategoryAdapter);
        weight.setAdapter(weightAdapter);
        business.setAdapter(businessAdapter);
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();
                // The chosen box_type string goes into boxSize.
                boxSize = boxTypes[position];
            }
        });
        category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boxCategoryAdapter.setSelectPosition(position);
                boxCategoryAdapter.notifyDataSetChanged();
                // The chosen box_category string goes into boxType.
                boxType = boxCategorys[position];
            }
        });
        weight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                weightAdapter.setSelectPosition(position);
                weightAdapter.notifyDataSetChanged();
                // The stored value is position plus 1, so the first weight is sent as 1 and 0
                // keeps meaning no choice.
                goodsWeight = position + 1;
            }
        });

        business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                businessAdapter.setSelectPosition(position);
                businessAdapter.notifyDataSetChanged();
                mBusiness = position;
            }
        });
        // 确定
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends every stored filter together with the current sort and places, starting
                // again from page 1.
                requestGoods(true);
                ddmDrop.closeMenu();
            }
        });
        return filterView;
    }
    /**
     * The null check is on provinces while the loop reads mListP. Both fields are always assigned
     * together in initConfig and requestProvinces.
     */
    private void initListP(int type) {
        //选城市
        if (type == 1) {
            listP.clear();
            if (provinces != null) {
                for  (int i=0;i<mListP.size();i++) {
                    P p = new P();
                    p.setName(mListP.get(i).getProvince_name());
                    p.setId(mListP.get(i).getProvince_id());
                    listP.add(p);
                }
            }
        } else {
            listP1.clear();
            if (provinces != null) {
                for  (int i=0;i<mListP.size();i++) {
                    P p = new P();
                    p.setName(mListP.get(i).getProvince_name());
                    p.setId(mListP.get(i).getProvince_id());
                    listP1.add(p);

                }
            }
        }
    }

    //设置二级列表
    private void setListC(int provinceNum, int type) {
        if (type == 1) {
            listC.clear();
            // Also replaces the shared mListC with this province's cities, which later setListA
            // calls index into.
            City[] Cchild = mListP.get(provinceNum).getChild();
            mListC = Arrays.asList(Cchild);
            for (int i = 0; i < mListC.size(); i++) {
                P p1 = new P();
                p1.setName(mListC.get(i).getCity_name());
                p1.setId(mListC.get(i).getCity_id());
                listC.add(p1);

            }
        } else {
            listC1.clear();
            City[] Cchild = mListP.get(provinceNum).getChild();
            mListC = Arrays.asList(Cchild);
             for (int i = 0; i < mListC.size(); i++) {
                 P p2 = new P();
                 p2.setName(mListC.get(i).getCity_name());
                 p2.setId(mListC.get(i).getCity_id());
                 listC1.add(p2);

            }
        }
    }

    //设置三级列表
    private void setListA(int cityNum, int type) {
        if (type == 1) {
            listA.clear();
            // cityNum indexes the shared mListC, so it must belong to the province last passed to
            // setListC or restored by restoreMenuState.
            Area[] Achild = mListC.get(cityNum).getChild();
            mListA = Arrays.asList(Achild);
            for (int i = 0; i < mListA.size(); i++) {
                P p1 = new P();
                p1.setName(mListA.get(i).getArea_name());
                p1.setId(mListA.get(i).getArea_id());
                listA.add(p1);

            }
        } else {
            listA1.clear();
            Area[] Achild = mListC.get(cityNum).getChild();
            mListA = Arrays.asList(Achild);
             for (int i = 0; i < mListA.size(); i++) {
                 P p2 = new P();
                 p2.setName(mListA.get(i).getArea_name());
                 p2.setId(mListA.get(i).getArea_id());
                 listA1.add(p2);

            }
        }
    }

    /**
     * 请求货源数据
     *
     * @param isRefresh 是否是刷新页面
     */
    private void requestGoods(final boolean isRefresh) {
        // Example: after a refresh page is 1; two load-mores send pages 2 and 3; if the second one
        // fails, page goes back to 2.
        if (isRefresh) {
            page = 1;
            mCurrentCounter = 0;
        } else {
            page++;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("type", String.valueOf(type));
        param.put("page", String.valueOf(page));
        param.put("sort", String.valueOf(sort));
        param.put("goods_start", String.valueOf(goodsStart));
        param.put("goods_end", String.valueOf(goodsEnd));
        // boxSize and boxType go into the map unchanged and are null until a filter grid entry is
        // tapped.
        param.put("conta_size", boxSize);
        param.put("conta_type", boxType);
        param.put("goods_weight", String.valueOf(goodsWeight));
        param.put("im_or_ex", String.valueOf(mBusiness));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().goodsRes(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<GoodsBeans>(getActivity()) {
                    @Override
                    protected void onSuccess(GoodsBeans goodsBeens) {
                        // The loading state is ended before the data is applied, and the same call
                        // runs on failure.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<GoodsBean> list = goodsBeens.getGoods_list();
                        if (isRefresh) {
                            // A refresh replaces the whole list with the returned page, even when
                            // that page is empty.
                            mAdapter.setDataList(list);
                        } else {

                            // An empty or null page on load-more adds nothing and shows a toast
                            // instead.
                            if (list != null && list.size() > 0) {
                                addItems(list);
                            } else {
                                ToastUtils.
                                        showToastBottom(getActivity(), "已经为您加载了所有的货源");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        if (!isRefresh) {
                            // Rolling page back makes the next load-more request the same page
                            // again.
                            page--;
                        }
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        showToast(reason);
                    }
                });
    }

    /**
     * Stores the tree in the fields and the cache, then builds the menus.
     */
    private void requestProvinces() {
        Api.getApiServiceWithToken().citys()
                .compose(RxHelper.<Province[]>handleResult())
                .subscribe(new RxSubscribe<Province[]>(mContext) {
                    @Override
                    protected void onSuccess(Province[] result) {
                        provinces = result;
                        mListP = Arrays.asList(provinces);
                        // Storing the tree lets a later initConfig find it in the cache and skip
                        // this request.
                        ProvinceCacheProcessor.getInstance().putToCache(AppUtils.convertArrayToMap(provinces));
                        // Builds the menus here, because init skips initDropView when no cached
                        // tree was available.
                        initDropView();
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
        // 104 is the detail screen's request code, and its return reloads page 1. 105 reloads the
        // stored user into userCache.
        if (requestCode == 104) {
            requestGoods(true);
        } else if (requestCode == 105) {
            userCache=  (User) Hawk.get("user");
        }
    }
}
