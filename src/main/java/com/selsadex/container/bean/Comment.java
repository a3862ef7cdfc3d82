/*
 * One review with reviewer picture, name, text and time; comment_time is in seconds, so multiply
 * by 1000 before making a millisecond date.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 一条评价，CommentBean 的 list 列表项。
 */
public class Comment implements Serializable {

    private String head_pic;//评价人头像
    private String name;//评价人姓名
    private long comment_time;//评价时间（秒）
    private String content;//评价内容

    public String getHead_pic() {
        return head_pic;
    }

    public String getName() {
        return name;
    }

    public long getComment_time() {
        return comment_time;
    }

    public String getContent() {
        return content;
    }
}
