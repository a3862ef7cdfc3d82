// 替代环信聊天 SDK (com.hyphenate) 的 EMMessageListener：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** 有新消息（收到的或自己发出的）时在主线程回调 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
