/*
 * A contact with id, name, phone, avatar and name initial, read-only after it is deserialized.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 通讯录联系人。整个列表经 Intent 传给搜索页，所以要可序列化。
 * firstHeadLetter 是服务端给出的姓名拼音首字母，通讯录按它排序和建字母索引。
 */
public class ContactBean implements Serializable {

    /**
     * A user_id of 0 marks a contact that is not a valid friend, so check it before opening chat
     * or a profile.
     */
    private long user_id;//用户id，0表示无效好友
    private String name;//姓名
    private String mobile;//手机号
    private String headUrl;//头像
    private String firstHeadLetter;//首字母

    public long getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getFirstHeadLetter() {
        return firstHeadLetter;
    }
}
