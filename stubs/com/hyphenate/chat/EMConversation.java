// 替代环信聊天 SDK (com.hyphenate) 的 EMConversation：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** 和一个人的单聊会话，id 是对方的账号 */
public class EMConversation {

    /**
     * Unlike the SDK's conversation, this one has no unread count or read marking.
     */
    private final String conversationId;
    /** 按时间从早到晚 */
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** 最后一条消息；没有消息时为 null */
    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
