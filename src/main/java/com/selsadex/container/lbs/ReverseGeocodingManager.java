/*
 * Runs one asynchronous AMap reverse geocode for the point given to the constructor and passes the
 * result to a listener. onRegeocodeSearched posts each non-null result to mHandler, whose
 * dispatchMessage calls getSearchResult. Because the query starts inside the constructor, the
 * listener must be set before the result comes back, or the result is dropped.
 */
package com.selsadex.container.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class ReverseGeocodingManager
        implements
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * 搜索结果回调
     *
     */
    public interface SearchListener {
        public void getSearchResult(RegeocodeResult result);
    }


    /**
     * 搜索回调方法
     */
    private SearchListener searchListener;

    /**
     * 设置搜索结果回调
     *
     * @param searchListener 逆地理编码完成时的回调
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public static final int MSG_SEARCH_FINISH = 1;

    /**
     * Bound to the looper of the constructing thread. msg.what is not checked, so every message is
     * treated as a geocode result.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            RegeocodeResult regeocodeResult = (RegeocodeResult) msg.obj;
            getSearchResult(regeocodeResult);
        }

    };

    public ReverseGeocodingManager(LatLonPoint point, Context context) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        //构造 GeocodeSearch 对象，并设置监听
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        // Asks for addresses within 200 metres of the point, using the "autonavi" coordinate type.
        // The call returns at once, and the answer arrives later in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only null results are dropped. rCode is not checked, so a non-null result is forwarded
        // whatever its code.
        if (result != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = result;
            msg.what = MSG_SEARCH_FINISH;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 逆地理编码完成后将结果交给回调
     *
     */
    public synchronized void getSearchResult(RegeocodeResult result) {
        // With no listener set, the result is discarded.
        if (searchListener != null && result != null) {
            searchListener.getSearchResult(result);
        }
    }

}
