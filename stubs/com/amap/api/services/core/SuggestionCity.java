/*
 * 替身：代替高德搜索 SDK 的 SuggestionCity。按城市搜不到结果时，列出含有结果的城市及其结果数。
 */
package com.amap.api.services.core;

/**
 * The SDK class also keeps the city code and district code; this one keeps only the name and the
 * count.
 */
public class SuggestionCity {

    private String cityName;
    private int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}
