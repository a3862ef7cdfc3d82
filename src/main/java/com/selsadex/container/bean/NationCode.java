/*
 * A country or region with its phone prefix; mobile_prefix is text, so a leading plus sign or zero
 * is kept as received.
 */
package com.selsadex.container.bean;

/**
 * 国家或地区的手机号码前缀。列表按 firstHeadLetter（名称拼音首字母）排序和建字母索引。
 */
public class NationCode {

    private String name;//国家或地区名称
    private String mobile_prefix;//号码前缀
    private String firstHeadLetter;//首字母

    public String getName() {
        return name;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public String getFirstHeadLetter() {
        return firstHeadLetter;
    }
}
