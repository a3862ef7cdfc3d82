/*
 * Serializable bean with three string fields, each exposed through a plain getter and setter.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class Friend implements Serializable{
    private String fn;
    private String hu;
    private String pn;

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getHu() {
        return hu;
    }

    public void setHu(String hu) {
        this.hu = hu;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as the text null, for example Friend{fn='null',
        // hu='null', pn='null'}.
        return "Friend{" +
                "fn='" + fn + '\'' +
                ", hu='" + hu + '\'' +
                ", pn='" + pn + '\'' +
                '}';
    }
}
