/*
 * Read-only bank card record with id, bank name, card type, card number and logo URL, filled only
 * when it is deserialized because there are no setters.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 银行卡。随 User 存入 Hawk，也经 Intent 传给验证码页面，所以要可序列化。
 */
public class BankCard implements Serializable {

    private long id;//银行卡id
    private String bank;//银行名称
    private String type;//卡类型
    private String card_number;//卡号
    private String logo;//银行图标url

    public long getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getType() {
        return type;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order with strings in single quotes; a null field
        // shows as null.
        return "BankCard{" +
                "id=" + id +
                ", bank='" + bank + '\'' +
                ", type='" + type + '\'' +
                ", card_number='" + card_number + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
