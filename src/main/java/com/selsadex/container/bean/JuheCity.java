package com.selsadex.container.bean;

/**
 * 违章查询支持的城市（聚合数据），JuheProvince 的 citys 数组项。
 * 城市滚轮（ArrayWheelAdapter）用 toString 显示，所以 toString 返回城市名。
 */
public class JuheCity {

    private String city_name;//城市名称
    private String city_code;//城市代码

    public String getCity_name() {
        return city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    @Override
    public String toString() {
        return city_name;
    }
}
