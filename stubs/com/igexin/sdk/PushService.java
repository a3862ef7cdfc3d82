/*
 * 替身：代替个推 SDK 的 PushService（个推的推送进程，应用以 GeTuiPushService 继承它）。
 * 个推的服务器在此连不上，服务什么也不做。
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
