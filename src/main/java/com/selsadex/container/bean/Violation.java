/*
 * Wraps the list of traffic violation records; lists is null when its key is missing.
 */
package com.selsadex.container.bean;

import java.util.List;

/**
 * 违章查询结果。
 */
public class Violation {

    private List<ViolationDetail> lists;//违章记录

    public List<ViolationDetail> getLists() {
        return lists;
    }
}
