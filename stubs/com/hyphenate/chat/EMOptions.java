// 替代环信聊天 SDK (com.hyphenate) 的 EMOptions：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.chat;

/** EMClient.init 的选项；本替代品没有可设的选项 */
public class EMOptions {
}
