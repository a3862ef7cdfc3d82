package com.selsadex.container.bean;

/**
 * 聊天会话。EMMessageFragment 只声明了它的列表，不读其中的字段。
 */
public class ConversationBean {
}
