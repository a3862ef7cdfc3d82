/*
 * Shows points of interest of one category around the device's last known location on an AMap map.
 * init reads the category from the host activity's intent and the location from the application
 * singleton, places the camera, then starts an asynchronous nearby search. onPoiSearched draws the
 * results of the latest query through an AroundPoiOverlay and puts the result count in the title.
 * Failures, and empty results that come with no suggested cities, show a toast and close the host
 * activity. The fragment forwards its onResume, onPause and onDestroyView to the MapView.
 */
package com.selsadex.container.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.lbs.AroundPoiOverlay;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.List;

//周边检索
public class PoiAroundSearchFragment extends BaseFragment implements AMap.OnMarkerClickListener,
        PoiSearch.OnPoiSearchListener {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.rv_poi)
    RecyclerView rvPoi;
    @BindView(R.id.map)
    MapView map;
    /**
     * Set only when location info exists; while it is null, doSearchQuery builds the query but
     * sends no request.
     */
    private LatLonPoint lp;//自身经纬度
    private AMap aMap;
    private PoiOverlay poiOverlay;// poi图层
    private List<PoiItem> poiItems;// poi数据
    private PoiResult poiResult; // poi返回的结果
    private LocationInfo locationInfo;
    // 当前页面，从0开始计数
    private int page;
    private PoiSearch poiSearch;
    private PoiSearch.Query query; // Poi查询条件类
    /**
     * Read from the intent with a default of 1 and passed unchanged to AroundPoiOverlay for
     * drawing the markers.
     */
    private int searchItem; //搜索类型ITEM
    private String searchCity;//当前城市
    private String deepType;
    /**
     * Radius of the circular bound centred on lp.
     */
    private static final int SEARCH_RADIUS = 4000;
    /**
     * Page size of each query, so one reply holds at most 30 items and the title count never
     * exceeds 30.
     */
    private static final int DEFAULT_SIZE=30;

    @Override
    public int initContentView() {
        return R.layout.fragment_poi_around_search;
    }

    @Override
    public void init(View view) {
        // initConfig has to run first because it sets deepType, searchCity, lp and aMap, all of
        // which doSearchQuery reads.
        initConfig();
        doSearchQuery(deepType, searchCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before super.onDestroyView runs.
        map.onDestroy();
        super.onDestroyView();
    }

    private void initConfig() {
        // Falls back to 1 when the intent has no such extra.
        searchItem = getActivity().getIntent().getIntExtra("poi_search_item", 1);
        deepType= getActivity().getIntent().getStringExtra("deepType");
        locationInfo = SphApplication.getInstance().getLocationInfo();
        // String concatenation turns a missing deepType into the text "null" in the title.
        top.setMid("附近的"+deepType);
        // With no location info, searchCity and lp stay null, so the query has no city and no
        // search is sent.
        if(locationInfo!=null){
            searchCity= locationInfo.getCity();
            lp=new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude());
        }
        // The MapView must get onCreate before getMap returns a usable map.
        map.onCreate(null);
        aMap = map.getMap();
        // Fixed starting view at zoom 12, shown until zoomToSpan moves the camera to the results.
        LatLng latLng =new LatLng(28.97116, 120.14947);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.moveCamera(cameraUpdate);  //移动到这个坐标范围内
        CameraUpdate cameraUpdate1 = CameraUpdateFactory.zoomTo(12);
        aMap.moveCamera(cameraUpdate1);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so the click is not consumed here.
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies for any query other than the one last stored in query are dropped
                // silently.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // When there are no items but suggested cities exist, no branch runs, so the
                    // screen stays open with the map unchanged.
                    if (poiItems != null && poiItems.size() > 0) {
                        tvSearchTitle.setText("共搜到"+deepType+"相关" + poiItems.size() + "个结果");
                        // Removes markers from any earlier result before the new overlay adds its
                        // own.
                        aMap.clear();// 清理之前的图标
                        poiOverlay = new AroundPoiOverlay(getActivity(),aMap, poiItems,searchItem);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        // Moves the camera so that every added marker is in view.
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        showToast("对不起，没有搜索到相关数据！");
                        getActivity().finish();
                    }
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
                getActivity().finish();
            }
        }  else if (rcode == 27) {
            showToast("搜索失败,请检查网络连接");
            getActivity().finish();
        } else if (rcode == 32) {
            showToast("key验证无效");
            getActivity().finish();
        } else {
            showToast("未知错误，请稍后重试!错误码为" + rcode);
            getActivity().finish();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * 在当前位置周边进行Poi搜索
     */
    protected void doSearchQuery(String deepType, String city) {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        // The keyword is empty, so the search goes by the deepType category alone, limited to the
        // given city.
        query = new PoiSearch.Query("", deepType, city);
        query.setPageSize(DEFAULT_SIZE);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码

        if (lp != null) {
            poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(this);
            // The bound is a circle of SEARCH_RADIUS around lp, and true asks for results sorted
            // by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, SEARCH_RADIUS, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }
}
