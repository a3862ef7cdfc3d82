/*
 * Holds the name and number from an identity card, with setters so both can be changed after the
 * object is read.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 身份证。随 User 存入 Hawk，所以要可序列化。
 */
public class IDCard implements Serializable {

    private String name;//姓名
    private String id_card_num;//身份证号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }
}
