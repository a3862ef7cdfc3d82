/*
 * 替身：代替讯飞的统计 SDK FlowerCollector。统计要发往讯飞的服务器，在此拿不到，事件不记录。
 */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    /**
     * Empty in this stub; the real collector records the event.
     */
    public static void onEvent(Context context, String eventId) {
    }
}
