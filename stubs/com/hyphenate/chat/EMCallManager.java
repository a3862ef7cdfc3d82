// 替代环信聊天 SDK (com.hyphenate) 的 EMCallManager：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.chat;

import android.content.Context;

/**
 * 来电的广播：有人打来语音或视频电话时，发出这个 action 的广播，extra "from" 是对方账号，
 * "type" 是 "voice" 或 "video"（CallReceiver 按它打开通话页面）。本替代品没有通话服务器，不会自己发出来电。
 */
public class EMCallManager {

    private final Context context;

    EMCallManager(Context context) {
        this.context = context;
    }

    public String getIncomingCallBroadcastAction() {
        return context.getPackageName() + ".action.INCOMING_CALL";
    }
}
