/*
 * Handles GeTui push callbacks. The client id is only logged. Each pass-through message's payload
 * is decoded as UTF-8 and shown as a notification. Tapping the notification sends the app's launch
 * intent, and the notification cancels itself on tap.
 */
package com.selsadex.container.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selsadex.container.R;
import com.selsadex.container.util.Logger;

import java.nio.charset.Charset;

/**
 * 个推推送事件的接收服务（GuideFagment注册）：记录clientid；透传消息的内容作为通知显示，点击打开应用
 */
public class SphIntentService extends GTIntentService {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.getLogger().d("个推clientid：" + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        String text = new String(payload, Charset.forName("UTF-8"));
        Logger.getLogger().d("个推透传消息：" + text);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later a notification needs a channel; creating one with an id that
            // already exists does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 and the same launch intent make every notification share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id comes from the message id's hash. A repeated message id replaces its earlier
        // notification while different ids stack up, and messages with no id all share id 0 and
        // replace each other.
        manager.notify(msg.getMessageId() == null ? 0 : msg.getMessageId().hashCode(), builder.build());
    }
}
