package com.selsadex.container.bean;

/**
 * 系统消息，CarListBean 和 GoodsBeans 的 sys_message 列表项。
 * 界面不读其中的字段。
 */
public class Message {
}
