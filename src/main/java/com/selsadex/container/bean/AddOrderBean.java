package com.selsadex.container.bean;

/**
 * 下单（order/add_order）的返回数据。
 * 各界面只看请求是否成功，不读其中的字段。
 */
public class AddOrderBean {
}
