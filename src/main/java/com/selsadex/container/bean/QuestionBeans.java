/*
 * Holds the hot and common FAQ lists; either is null when its key is missing, so check before
 * iterating.
 */
package com.selsadex.container.bean;

import java.util.List;

/**
 * 常见问题接口的返回数据：热门问题和常见问题两个列表。
 */
public class QuestionBeans {

    private List<Question> hot;//热门问题
    private List<Question> list;//常见问题

    public List<Question> getHot() {
        return hot;
    }

    public List<Question> getList() {
        return list;
    }
}
