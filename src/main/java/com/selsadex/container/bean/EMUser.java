/*
 * Chat peer's id, name and avatar; userid is a String so it can be compared directly with a
 * conversation id.
 */
package com.selsadex.container.bean;

/**
 * 聊天会话对方的用户信息（按会话id查询）。userid 与会话id比较，所以是字符串。
 */
public class EMUser {

    private String userid;//用户id
    private String name;//姓名
    private String head_pic;//头像

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
