/*
 * Serializable carrier for a single payment string, with a getter, a setter and a toString that
 * prints it in quotes.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

public class AlipayBean implements Serializable {
    private String pay_str;

    public String getPay_str() {
        return pay_str;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }

    @Override
    public String toString() {
        return "AlipayBean{" +
                "pay_str='" + pay_str + '\'' +
                '}';
    }
}
