// 替代环信聊天 SDK (com.hyphenate) 的 EMGroupManager：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.chat;

public class EMGroupManager {

    /** 本替代品只有单聊，没有群可加载 */
    public void loadAllGroups() {
    }
}
