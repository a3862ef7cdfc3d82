/*
 * Finds places of one type near the device and lists them. initConfig reads the place type from
 * the "deepType" extra, sets the title, and takes the city from the application's stored location.
 * initMap then starts the MapView and a high-accuracy AMap location client that reports to
 * onLocationChanged. Each successful fix moves the camera there and starts an asynchronous POI
 * search within 5000 metres. onPoiSearched turns the matching result into name, area and distance
 * beans for the RecyclerView, or shows a toast and finishes when nothing is found. onDestroy stops
 * and destroys the location client after forwarding the call to the MapView.
 */
package com.selsadex.container.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.bean.PoiResultBean;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.ui.adapter.PoiLocationAdapter;
import com.selsadex.container.ui.widget.TopView;

import java.util.ArrayList;
import java.util.Locale;

public class PoiAroundSearchActivity extends AppCompatActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Parsed to a long in initOption as the location interval in milliseconds: 1000000 ms is
     * roughly 16.7 minutes between fixes.
     */
    private static final String LOCATION_INTERVAL = "1000000";
    private static final int DEFAULT_SIZE = 30; //最大默认搜索数据

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    private LocationInfo locationInfo;
    private AMap aMap;

    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Never assigned in this class, so its int default of 0 is the page number passed to each
     * query.
     */
    private int page; // 第几页
    private String deepType; // poi搜索类型
    private int searchItem;
    private String searchCity;

    @BindView(R.id.top)
    TopView top;

    @BindView(R.id.map)
    MapView mvMap;

    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;

    @BindView(R.id.rv_poi)
    RecyclerView rvPoi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_poi_around_search);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        initConfig();
        initMap(savedInstanceState);
    }

    private void initConfig() {
        // Defaults to 1 when the launching Intent carries no such extra.
        searchItem = getIntent().getIntExtra("poi_search_item", 1);
        deepType = getIntent().getStringExtra("deepType");

        locationInfo = SphApplication.getInstance().getLocationInfo();

        top.setMid("附近的" + deepType);

        // With no stored location, searchCity stays null.
        if (locationInfo != null) {
            searchCity = locationInfo.getCity();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView is created with the saved state before getMap is called, as the map SDK
        // requires.
        mvMap.onCreate(savedInstanceState);
        aMap = mvMap.getMap();
        aMap = mvMap.getMap();
        //初始化定位
        initOption(this);
        //开始定位
        startLocation();
    }


    private void initOption(Context context) {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true); // 优先使用GPS
        // The string is checked for emptiness before parsing; with the current constant the
        // interval is always set.
        if (!TextUtils.isEmpty(LOCATION_INTERVAL)) {
            locationOption.setInterval(Long.valueOf(LOCATION_INTERVAL));
        }
    }

    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();

        // Stopping and destroying the client ends periodic fixes once the activity and its map are
        // gone.
        locationClient.stopLocation();
        locationClient.onDestroy();

        // When a stored location exists, the process-wide default locale is set to Chinese (China)
        // on the way out.
        if (locationInfo != null) {

            String languageToLoad = "zh";
            Locale locale = new Locale(languageToLoad, "CN");
            Locale.setDefault(locale);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is treated as a valid fix; any other code is only logged, and the
            // camera and results stay as they were.
            if (aMapLocation.getErrorCode() == 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f));

                LatLonPoint currentLatLng = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                // Each periodic fix starts a fresh search using the fix's own city, replacing the
                // previous query.
                doSearchQuery(currentLatLng, aMapLocation.getCity());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(LatLonPoint latLng, String city) {
        aMap.setOnMapClickListener(null);
        // The keyword is empty, so matches come only from the type in deepType and the city.
        query = new PoiSearch.Query("", deepType, city);
        query.setPageSize(DEFAULT_SIZE);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码

        if (latLng != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The bound is a 5000-metre circle around the fix; the final argument asks for results
            // ordered by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(latLng, 5000, true));// 设置搜索区域为以latLng为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索

        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (result != null) {
            // query always holds the latest search, so a late result belonging to an older query
            // is ignored.
            if (result.getQuery().equals(query)) {
                ArrayList<PoiItem> poiItems = result.getPois();
                ArrayList<PoiResultBean> resultBeen = new ArrayList<>();

                // Each POI is copied into a bean: its title becomes the name, its area name
                // becomes addr, and its distance becomes dis.
                for (int i = 0; i < poiItems.size(); i++) {
                    PoiResultBean bean = new PoiResultBean();
                    bean.setName(poiItems.get(i).getTitle());
                    bean.setAddr(poiItems.get(i).getAdName());
                    bean.setDis(poiItems.get(i).getDistance());
                    resultBeen.add(bean);
                }

                if (poiItems != null && poiItems.size() > 0) {
                    tvSearchTitle.setText("共搜到" + deepType + "相关" + poiItems.size() + "个结果");

                    // Removes everything drawn on the map before the list is shown.
                    aMap.clear();

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvPoi.setLayoutManager(layoutManager);

                    // A new adapter is built for every result set rather than updating an existing
                    // one.
                    rvPoi.setAdapter(new PoiLocationAdapter(this, R.layout.layout_poi_search_item, resultBeen));
                } else {
                    Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    // An empty search ends the screen after the toast, as does a null result
                    // below.
                    finish();
                }
            }
        } else {
            Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
