/*
 * 替身：代替高德的 POI 服务端（高德服务器在此不可达）。数据是随替身发布的
 * com/amap/api/services/pois.csv（类路径上），几座港口城市的酒店、银行、超市、加油站、
 * 汽车维修、港口和堆场。搜索、逆地理编码和定位的替身都从这里取数据。
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiStore {

    /** 离最近条目不超过这么远（米）时，才认作在它所在的城市、区县 */
    public static final int AREA_RANGE = 30000;

    /** 地球平均半径，单位米 */
    private static final double EARTH_RADIUS = 6371008.8;

    private static List<String[]> rows;

    private PoiStore() {
    }

    /**
     * 按条件查找。keyword 在名称、地址或类型中出现即算命中；types 可用 "|" 分隔多个类型；
     * city 为空表示全国，可写城市名（"宁波"或"宁波市"）、城市编码或区县编码；
     * center 不为空时只留 radius 米以内的点并填上距离，sortByDistance 时由近到远。
     */
    public static List<PoiItem> search(String keyword, String types, String city,
                                       LatLonPoint center, int radius, boolean sortByDistance) {
        List<PoiItem> found = new ArrayList<>();
        for (String[] row : rows()) {
            PoiItem item = toItem(row);
            if (!isEmpty(keyword) && !item.title.contains(keyword) && !item.snippet.contains(keyword)
                    && !item.typeDes.contains(keyword)) {
                continue;
            }
            if (!isEmpty(types) && !hasType(item, types)) {
                continue;
            }
            if (!isEmpty(city) && !item.cityName.startsWith(city) && !city.equals(item.cityCode)
                    && !city.equals(item.adCode)) {
                continue;
            }
            if (center != null) {
                item.distance = (int) Math.round(distance(center, item.latLonPoint));
                if (item.distance > radius) {
                    continue;
                }
            }
            found.add(item);
        }
        if (center != null && sortByDistance) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.distance, b.distance);
                }
            });
        }
        return found;
    }

    /**
     * 离 point 最近、且不超过 maxMeters 米的点（填上距离），没有则为 null。
     */
    public static PoiItem nearest(LatLonPoint point, int maxMeters) {
        List<PoiItem> around = search("", "", "", point, maxMeters, true);
        return around.isEmpty() ? null : around.get(0);
    }

    /**
     * 两点间的大圆距离（半正矢公式），单位米。
     */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean hasType(PoiItem item, String types) {
        for (String type : types.split("\\|")) {
            if (!type.isEmpty() && item.typeDes.contains(type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 每行：名称,类型,纬度,经度,省,市,城市编码,区县编码,区县,地址 */
    private static PoiItem toItem(String[] row) {
        PoiItem item = new PoiItem();
        item.title = row[0];
        item.typeDes = row[1];
        item.latLonPoint = new LatLonPoint(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
        item.provinceName = row[4];
        item.cityName = row[5];
        item.cityCode = row[6];
        item.adCode = row[7];
        item.adName = row[8];
        item.snippet = row[9];
        return item;
    }

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            List<String[]> read = new ArrayList<>();
            InputStream in = PoiStore.class.getResourceAsStream("/com/amap/api/services/pois.csv");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        read.add(line.split(",", -1));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("POI 数据读取失败", e);
            }
            rows = read;
        }
        return rows;
    }
}
