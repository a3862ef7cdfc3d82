// 替代环信聊天 SDK (com.hyphenate) 的 EMLog：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
