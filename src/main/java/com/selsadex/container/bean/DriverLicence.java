/*
 * Holds a driver's name and licence number; unlike most beans here it has setters, so both values
 * can be changed after it is read.
 */
package com.selsadex.container.bean;

import java.io.Serializable;

/**
 * 驾驶证。随 User 存入 Hawk，所以要可序列化。
 */
public class DriverLicence implements Serializable {

    private String name;//司机姓名
    private String driver_licence_num;//驾驶证号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver_licence_num() {
        return driver_licence_num;
    }

    public void setDriver_licence_num(String driver_licence_num) {
        this.driver_licence_num = driver_licence_num;
    }
}
