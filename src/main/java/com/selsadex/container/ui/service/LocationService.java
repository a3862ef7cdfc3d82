/*
 * Runs a started, unbound Android service that keeps the latest location fix from an LBSManager
 * listener and uploads its longitude and latitude every five minutes. onStartCommand wires the
 * listener and schedules a TimerTask on a lazily created Timer. The listener writes mLocation and
 * the timer thread reads it. onDestroy cancels the Timer under the same lock getTimer uses, then
 * stops locating. Uploads go through the token-carrying Api client and only log their outcome.
 */
package com.selsadex.container.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpTools;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe1;
import com.selsadex.container.lbs.LBSManager;
import com.selsadex.container.util.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class LocationService extends Service {

    /**
     * Lock guarding creation and cancellation of timer; it is static, so every instance of this
     * service shares it.
     */
    private static final Object object = new Object();

    /**
     * Stays null until the first non-null fix arrives, so the timer task uploads nothing before
     * then.
     */
    private AMapLocation mLocation;

    /**
     * Read from the stored user in initLocation; of the two upload methods, only putLocation
     * passes it on.
     */
    private String token;

    private Timer timer;

    private LBSManager lbsManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getLogger().e("LocationService onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.getLogger().e("LocationService onStartCommand()");
        // Only the first start builds a location listener and schedules the periodic task on the
        // shared timer; onDestroy cancels the timer and stops locating.
        if (timer == null) {
            initLocation();
            locationSchedule();
        }
        // START_REDELIVER_INTENT asks the system to recreate the service after it is killed and to
        // deliver the last intent again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // The field is set back to null under the lock, so a later getTimer call would build a new
        // Timer instead of reusing a cancelled one.
        synchronized (object) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        if (lbsManager != null) {
            lbsManager.stopLocation();
        }
        super.onDestroy();
    }

    private void initLocation() {
        Logger.getLogger().e("LocationService initLocation()");
        // A null callback is ignored, so mLocation keeps the previous fix rather than being
        // cleared.
        lbsManager = new LBSManager(this);
        lbsManager.setLocationListener(new LBSManager.LocationListener() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    mLocation = aMapLocation;
                }
            }
        });

        // The token is set only when a user is stored under the key "user"; otherwise it stays
        // null.
        if (Hawk.contains("user")) {
            User user = Hawk.get("user");
            token = user.getToken();
        }
    }

    private void locationSchedule() {
        Logger.getLogger().e("LocationService locationSchedule()");
        // First run comes after 1000 ms, then every 300 * 1000 = 300000 ms, which is five minutes,
        // on the Timer's own background thread.
        getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.getLogger().e("LocationService run()");
                if (mLocation != null) {
                    Logger.getLogger().e("LocationService mLocation != null()");
                    // Longitude is sent as map_j and latitude as map_w.
                    submitLocation(mLocation.getLongitude(),mLocation.getLatitude());
                }
            }
        },1000,300 * 1000);
    }

    private void submitLocation(double j, double w) {
        HashMap<String,String> params = new HashMap<>();
        params.put("map_j", String.valueOf(j));
        params.put("map_w",String.valueOf(w));
        // Success and failure are only logged, so a failed upload is not retried until the next
        // timer tick.
        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken()
                .updateLocation(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe1<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                       Logger.getLogger().d("位置上传成功");
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        Logger.getLogger().d("位置上传失败" + errorMsg);
                    }
                });
    }

    private void putLocation(double j, double w) {
        HashMap<String,String> params = new HashMap<>();
        params.put("map_j", String.valueOf(j));
        params.put("map_w",String.valueOf(w));
        // Sends the same map_j and map_w pair with the stored token through HttpTools; both
        // callbacks only log the response or the exception.
        HttpTools.doGetAsyn("http://www.logistics.example/Conta/order/update_driver_position", params, this.token, new HttpTools.HttpCallBackListener() {
            @Override
            public void onFinish(String s) {
                Logger.getLogger().d(s);
            }

            @Override
            public void onError(Exception e) {
                Logger.getLogger().d(e.toString());
            }
        });
    }

    private Timer getTimer() {
        // Creates the Timer on first use under the lock, so concurrent callers get the same
        // instance.
        synchronized (object) {
            if (timer == null) {
                timer = new Timer();
            }
            return timer;
        }
    }

}
