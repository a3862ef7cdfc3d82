/*
 * Shows one fixed position on an AMap map. onCreate inflates the layout, binds views with
 * ButterKnife, then reads latitude and longitude from the launching Intent. If either value is
 * exactly zero, it shows a toast and finishes. Otherwise the camera is centred on the point at
 * zoom 12, and a red, flat, draggable marker is placed there. The lifecycle callbacks forward
 * resume, pause, destroy and state saving to the MapView, so the map view follows the activity's
 * lifecycle.
 */
package com.selsadex.container.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.selsadex.container.R;
import com.selsadex.container.util.ToastUtils;

public class LocationActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is only usable after setContentView has
     * inflated the layout.
     */
    @BindView(R.id.mv_map)
    MapView mvMap;

    private AMap map;
    private MarkerOptions markerOption;

    double mLatitude, mLongitude;

    int locationType;

    private LatLonPoint currentPoint = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        initConfig();
        initMap(savedInstanceState);
    }

    private void initConfig() {
        // An absent extra defaults to 0, so a missing coordinate falls into the zero check below.
        mLatitude = getIntent().getDoubleExtra("Latitude", 0);
        mLongitude = getIntent().getDoubleExtra("Longitude", 0);

        // A point exactly on the equator or the prime meridian counts as missing as well, because
        // either coordinate being 0 rejects it.
        if (mLatitude == 0 || mLongitude == 0) {
            ToastUtils.showToast(this, "经纬度信息有误，无法显示位置。");
            finish();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView receives the saved state before getMap is used, as the map SDK requires.
        mvMap.onCreate(savedInstanceState);
        if (map == null) {
            map = mvMap.getMap();
        }
        // Two separate camera updates are applied: the first centres on the point, and the second
        // only changes the zoom level.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mLatitude, mLongitude)));
        map.moveCamera(CameraUpdateFactory.zoomTo(12.0f));
        markOption();
    }

    private void markOption() {
        markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mLatitude, mLongitude));
        markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        markerOption.setFlat(true);
        markerOption.draggable(true);
        map.addMarker(markerOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is null-checked before each lifecycle call is forwarded to it.
        if (mvMap != null)
            mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mvMap != null)
            mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvMap != null)
            mvMap.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mvMap != null)
            mvMap.onSaveInstanceState(outState);
    }
}
