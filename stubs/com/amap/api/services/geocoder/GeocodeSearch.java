/*
 * 替身：代替高德搜索 SDK 的 GeocodeSearch（含 OnGeocodeSearchListener），只做逆地理编码。
 * 高德服务器不可达，改用替身 POI 数据中离查询点最近的条目：30 公里内有条目时答其省、市、区县，
 * 该条目在查询半径内时格式化地址再接上它的地址；30 公里内没有条目（如海上）时各项为空。
 * 结果在主线程回调，返回码 0。
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

public class GeocodeSearch {

    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, while the SDK's GeocodeSearch uses it to reach the AMap
     * service.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        // The lookup runs on the calling thread and only the callback is posted to the main
        // thread, unlike the SDK, which queries its server in the background.
        PoiItem nearest = PoiStore.nearest(query.getPoint(), PoiStore.AREA_RANGE);
        RegeocodeAddress address;
        if (nearest == null) {
            address = new RegeocodeAddress("", "", "");
        } else {
            String area = nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName();
            // 直辖市的省、市同名，只写一次
            if (nearest.getProvinceName().equals(nearest.getCityName())) {
                area = nearest.getCityName() + nearest.getAdName();
            }
            if (nearest.getDistance() <= query.getRadius()) {
                area = area + nearest.getSnippet();
            }
            address = new RegeocodeAddress(area, nearest.getCityName(), nearest.getAdName());
        }
        final RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onRegeocodeSearched(result, 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
