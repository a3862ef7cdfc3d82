/*
 * 替身：代替高德搜索 SDK 的 PoiResult，一页搜索结果、发出它的查询和建议城市。
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no getPageCount here, unlike the SDK's PoiResult.
 */
public class PoiResult {

    private PoiSearch.Query query;
    private ArrayList<PoiItem> pois;
    private List<SuggestionCity> suggestionCities;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<SuggestionCity> suggestionCities) {
        this.query = query;
        this.pois = pois;
        this.suggestionCities = suggestionCities;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** 指定城市里搜不到时，含有结果的城市 */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
