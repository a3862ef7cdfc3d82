/*
 * One traffic violation with time, place, act, points and fine as text, plus a handled flag.
 */
package com.selsadex.container.bean;

/**
 * 一条违章记录。handled：0未处理 1已处理。
 */
public class ViolationDetail {

    private String date;//违章时间
    private String area;//违章地点
    private String act;//违章行为
    /**
     * Points and fine are strings, so parse them before doing arithmetic.
     */
    private String fen;//扣分
    private String money;//罚款
    /**
     * Only 1 means handled; treat 0 as still open.
     */
    private int handled;//是否处理

    public String getDate() {
        return date;
    }

    public String getArea() {
        return area;
    }

    public String getAct() {
        return act;
    }

    public String getFen() {
        return fen;
    }

    public String getMoney() {
        return money;
    }

    public int getHandled() {
        return handled;
    }
}
