/*
 * 替身：代替高德定位 SDK 的 AMapLocationClient。位置是设备的：替身读宿主 LocationManager 里
 * GPS 和网络定位最近一次的位置（GPS 优先时先看 GPS），要地址时用替身 POI 数据里最近条目的城市；
 * 没有位置时给出非 0 的错误码和说明。startLocation 后在主线程回调一次，之后每隔设定的间隔再回调，
 * 直到 stopLocation。
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started && option.interval > 0) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The option's locationMode is never read here, so only gpsFirst picks the provider order,
        // unlike the AMap SDK, where the mode decides which positioning sources are used.
        String[] providers = option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        Location fix = null;
        try {
            for (String provider : providers) {
                fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_FIX, "定位失败，设备当前没有可用的位置");
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            PoiItem nearest = PoiStore.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), PoiStore.AREA_RANGE);
            if (nearest != null) {
                location.setCity(nearest.getCityName());
            }
        }
        return location;
    }
}
