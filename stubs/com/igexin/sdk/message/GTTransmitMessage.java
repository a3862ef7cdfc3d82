/*
 * 替身：代替个推 SDK 的 GTTransmitMessage（透传消息：消息 id 和内容）。连不上个推服务器，替身从不产生它。
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private String messageId;
    private byte[] payload;

    public GTTransmitMessage(String messageId, byte[] payload) {
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
