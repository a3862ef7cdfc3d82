// 替代环信聊天 SDK (com.hyphenate) 的 EMMessage：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.chat;

/** 一条文字消息 */
public class EMMessage {

    /**
     * Here the text sits on the message itself, while the SDK stores it in a typed message body.
     */
    private final String msgId;
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    EMMessage(String msgId, String from, String to, String text, long msgTime) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    /** 毫秒 */
    public long getMsgTime() {
        return msgTime;
    }
}
