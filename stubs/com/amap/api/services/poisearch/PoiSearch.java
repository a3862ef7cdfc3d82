/*
 * 替身：代替高德搜索 SDK 的 PoiSearch（含 Query、SearchBound、OnPoiSearchListener）。
 * 高德服务器不可达，改在替身的 POI 数据（PoiStore）里按关键字、类型、城市搜索，
 * 设了 SearchBound 时按圆心和半径搜周边（带真实距离，城市不再限制）。结果按 Query 的页码和每页条数分页，
 * 在主线程回调，返回码 0 表示成功。
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here; the SDK's PoiSearch uses it to reach the AMap service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * 异步搜索：结果在主线程交给 onPoiSearched。
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        // The whole search runs on the calling thread before anything is posted, unlike the SDK,
        // which searches in the background; only onPoiSearched waits for the main thread.
        final PoiResult result = search(query, bound);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, 0);
                }
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        List<PoiItem> all;
        if (b != null) {
            all = PoiStore.search(q.query, q.ctgr, "", b.center, b.radius, b.isDistanceSort);
        } else {
            all = PoiStore.search(q.query, q.ctgr, q.city, null, 0, false);
        }
        // 页码从 1 起，0 也当第一页
        int page = Math.max(q.pageNum, 1);
        int from = Math.min((page - 1) * q.pageSize, all.size());
        int to = Math.min(from + q.pageSize, all.size());
        ArrayList<PoiItem> pois = new ArrayList<>(all.subList(from, to));

        // 指定城市里没有结果时，给出全国范围内有结果的城市
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (b == null && all.isEmpty() && q.city != null && !q.city.isEmpty()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (PoiItem item : PoiStore.search(q.query, q.ctgr, "", null, 0, false)) {
                Integer n = counts.get(item.getCityName());
                counts.put(item.getCityName(), n == null ? 1 : n + 1);
            }
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                suggestions.add(new SuggestionCity(e.getKey(), e.getValue()));
            }
        }
        return new PoiResult(q, pois, suggestions);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls onPoiItemSearched because it has no ID search; the SDK calls it
         * for searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * 查询条件：关键字、类型（可用 "|" 分隔）、城市（空为全国），以及页码和每页条数。
     */
    public static class Query {
        private String query;
        private String ctgr;
        private String city;
        private int pageNum = 1;
        private int pageSize = DEFAULT_PAGE_SIZE;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * 周边搜索范围：圆心和半径（米），isDistanceSort 时结果由近到远。
     */
    public static class SearchBound {
        private LatLonPoint center;
        private int radius;
        private boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }
}
