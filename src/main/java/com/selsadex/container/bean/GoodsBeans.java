/*
 * Groups a list of GoodsBean with a list of Message; both lists start null, are stored by
 * reference, and hold whatever the setters receive.
 */
package com.selsadex.container.bean;

import java.util.List;

public class GoodsBeans {
    private List<GoodsBean> goods_list;

    private List<Message> sys_message;

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }


    public List<Message> getSys_message() {
        return sys_message;
    }

    public void setSys_message(List<Message> sys_message) {
        this.sys_message = sys_message;
    }

    /**
     * Prints sys_message before goods_list; each list relies on its elements' toString.
     */
    @Override
    public String toString() {
        return "GoodsBeans{" +
                "sys_message=" + sys_message +
                ", goods_list=" + goods_list +
                '}';
    }
}
