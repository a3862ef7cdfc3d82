/*
 * Runs once per process at app start: stores itself as a static instance, sets up Hawk storage,
 * the iFlytek speech engine and Easemob chat, and keeps the current location for pages to read.
 */
package com.selsadex.container.config;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.receiver.CallReceiver;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;

/**
 * 应用入口：初始化本地存储Hawk、讯飞语音、环信聊天（并注册来电广播），保存当前定位信息供各页面读取
 */
public class SphApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static SphApplication instance;

    // 当前定位信息
    private LocationInfo locationInfo;

    public static SphApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so later setup code and callers can already reach the instance.
        instance = this;
        // Hawk must be ready before any page reads stored data.
        Hawk.init(this).build();
        // 讯飞语音：声纹识别（ViRecorderActivity）用前须先初始化
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        initChat();
    }

    /**
     * 环信聊天初始化；来电时SDK发出广播，由CallReceiver打开通话页面
     */
    private void initChat() {
        EMClient.getInstance().init(this, new EMOptions());
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // 来电广播由本应用内的SDK发出，不接收外部广播
        if (Build.VERSION.SDK_INT >= 33) {
            // The overload with an export flag exists from API 33; older versions use the
            // two-argument call.
            registerReceiver(new CallReceiver(), callFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new CallReceiver(), callFilter);
        }
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
