package com.selsadex.container.bean;

/**
 * 违章查询支持的省份（聚合数据）及其城市。
 * 省份滚轮（ArrayWheelAdapter）用 toString 显示，所以 toString 返回省名。
 */
public class JuheProvince {

    private String province;//省名称
    private JuheCity[] citys;//城市数组

    public String getProvince() {
        return province;
    }

    public JuheCity[] getCitys() {
        return citys;
    }

    @Override
    public String toString() {
        return province;
    }
}
