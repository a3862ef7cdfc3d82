/*
 * Result of an identity check: a match code plus address, sex, birth date and photo.
 */
package com.selsadex.container.bean;

/**
 * 身份证查询结果。res：1一致 2姓名和号码不匹配 3号码不存在。
 */
public class IdQueryBean {

    private int res;//查询结果
    private String area;//地址
    private String sex;//性别
    private String birthday;//出生日期
    /**
     * Base64 text; decode it to bytes before making a bitmap.
     */
    private String head;//Base64编码的身份证照片

    public int getRes() {
        return res;
    }

    public String getArea() {
        return area;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHead() {
        return head;
    }
}
