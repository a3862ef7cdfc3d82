/*
 * 替身：代替个推 SDK 的 PushManager。个推的服务器在此连不上，收不到推送：initialize 在本机生成一个
 * 固定的 clientid（存在应用的 SharedPreferences 里，之后不变），registerPushIntentService 启动应用的
 * GTIntentService 把进程号和 clientid 告诉它。从未初始化过时 getClientid 为 null。
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "sdk_getui";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * userServiceClass is ignored here. The SDK starts that service class as its push process.
     */
    public void initialize(Context context, Class userServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_CLIENT_ID)) {
            prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        String clientId = getClientid(context);
        if (clientId != null) {
            context.startService(new Intent(context, serviceClass)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
