/*
 * 替身：代替高德搜索 SDK 的 GeocodeResult（正向地理编码的结果）。调用方只在
 * OnGeocodeSearchListener.onGeocodeSearched 的签名里用到它，替身不做正向地理编码。
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
