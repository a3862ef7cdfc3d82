/*
 * Reads the installed version code, and converts the province list between the server's array and
 * the insertion-ordered map kept by the province cache.
 */
package com.selsadex.container.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selsadex.container.bean.Province;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用信息和省市缓存的转换
 */
public class AppUtils {

    /**
     * 本应用的 versionCode，取不到时为 0
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 省数组转成存入 ProvinceCacheProcessor 的 map：以省id为键，保持服务端的顺序。
     * （Province.getKey() 为 null，不能用作键，否则所有省会互相覆盖。）
     */
    public static Map<String, Province> convertArrayToMap(Province[] provinces) {
        Map<String, Province> map = new LinkedHashMap<>();
        if (provinces != null) {
            for (Province province : provinces) {
                // Keys are the id as text, so 210000 becomes "210000". A repeated id replaces the
                // earlier value but keeps the first one's position in the LinkedHashMap.
                map.put(String.valueOf(province.getProvince_id()), province);
            }
        }
        return map;
    }

    /**
     * 缓存的 map 转回省数组，顺序同 map；空 map 得到空数组。
     */
    public static Province[] convertMapToArray(Map<String, Province> map) {
        // The array is filled in the map's iteration order, which is insertion order for a map
        // built above.
        return map.values().toArray(new Province[map.size()]);
    }
}
