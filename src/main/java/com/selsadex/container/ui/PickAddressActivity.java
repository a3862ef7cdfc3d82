/*
 * Lets the user pick a point on an AMap map and returns its coordinates and address text to the
 * caller. A map tap calls select with no address and starts a reverse geocode; a keyword search
 * fills lvPoi, and tapping a row calls select with an address built from that POI. latitude,
 * longitude and address are the shared selection state that the confirm button returns with
 * RESULT_OK, but only once address is non-null. The MapView receives the activity's lifecycle
 * calls in onCreate, onResume, onPause and onDestroy.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsadex.container.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：点击地图上的位置（逆地理编码得到地址）或搜索地点后点选，确定后返回
 * "latitude"、"longitude"、"address"。
 */
public class PickAddressActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private MapView mvMap;
    private AMap map;
    private EditText etKey;
    private TextView tvAddress;
    private ListView lvPoi;
    /**
     * Backs lvPoi: a tapped row's position indexes straight into this list, so it must be refilled
     * in the same order as the adapter's titles, as onPoiSearched does.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();

    private double latitude, longitude;
    /**
     * Null while the reverse geocode for a tapped point is pending or has failed; confirm refuses
     * to finish until it holds text.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_address);
        mvMap = findViewById(R.id.mv_map);
        etKey = findViewById(R.id.et_key);
        tvAddress = findViewById(R.id.tv_address);
        lvPoi = findViewById(R.id.lv_poi);
        // The MapView needs onCreate with the saved state before getMap and the listeners below
        // are used.
        mvMap.onCreate(savedInstanceState);
        map = mvMap.getMap();
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The point is marked at once with a null address, which shows the loading text
                // and blocks confirm until the geocode reply fills it in.
                select(latLng.latitude, latLng.longitude, null);
                GeocodeSearch geocodeSearch = new GeocodeSearch(PickAddressActivity.this);
                geocodeSearch.setOnGeocodeSearchListener(PickAddressActivity.this);
                // Each tap starts its own GeocodeSearch; the reply comes back asynchronously in
                // onRegeocodeSearched.
                geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, "autonavi"));
            }
        });
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = poiItems.get(position);
                // The address is city, district, snippet and title joined with no separators, and
                // it is complete at once, so no geocode is started for a list pick.
                select(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),
                        item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle());
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiSearch.Query query = new PoiSearch.Query(etKey.getText().toString().trim(), "", "");
                // Only the first page of at most 20 results is requested; the answer arrives in
                // onPoiSearched.
                query.setPageSize(20);
                query.setPageNum(1);
                PoiSearch poiSearch = new PoiSearch(PickAddressActivity.this, query);
                poiSearch.setOnPoiSearchListener(PickAddressActivity.this);
                poiSearch.searchPOIAsyn();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against returning a point whose address is still unknown, either before
                // any pick or while a geocode is pending.
                if (address == null) {
                    tvAddress.setText("请先在地图上点选或搜索地址");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("latitude", latitude);
                data.putExtra("longitude", longitude);
                data.putExtra("address", address);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Replaces the whole selection. map.clear removes every overlay, so only one marker is ever
     * shown, and the camera jumps to the point without animating.
     */
    private void select(double lat, double lon, String addr) {
        latitude = lat;
        longitude = lon;
        address = addr;
        tvAddress.setText(addr == null ? "正在获取地址…" : addr);
        map.clear();
        map.addMarker(new MarkerOptions().position(new LatLng(lat, lon)));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        poiItems.clear();
        // The list is cleared first, so any other rcode, a null result or null POIs leaves it
        // empty and wipes out the previous search.
        if (rcode == 0 && result != null && result.getPois() != null) {
            poiItems.addAll(result.getPois());
        }
        List<String> titles = new ArrayList<>();
        for (PoiItem item : poiItems) {
            titles.add(item.getTitle() + "  " + item.getSnippet());
        }
        // A new adapter is built from titles in the same order as poiItems, keeping list positions
        // aligned with the items that onItemClick reads.
        lvPoi.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
        // A reply is accepted only if its query point exactly equals the current selection. For
        // example, tap A then tap B: A's late reply carries A's coordinates, fails the comparison
        // and cannot overwrite B's address. A failed reply leaves address null, so confirm stays
        // blocked.
        if (rcode == 0 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeQuery() != null
                && result.getRegeocodeQuery().getPoint().getLatitude() == latitude
                && result.getRegeocodeQuery().getPoint().getLongitude() == longitude) {
            address = result.getRegeocodeAddress().getFormatAddress();
            tvAddress.setText(address);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rcode) {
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
    }
}
