/*
 * A system message with id, title, content, icon and add_time in seconds; id is a String, so
 * compare it with equals.
 */
package com.selsadex.container.bean;

/**
 * 系统消息列表项。
 */
public class MsgBean {

    private String id;//消息id
    private String title;//标题
    private long add_time;//时间（秒）
    private String content;//内容
    private String head_pic;//图标

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
