package com.amap.api.services.poisearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    private PoiResult result;
    private int code = -1;

    private PoiResult search(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        result = null;
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult r, int rCode) {
                result = r;
                code = rCode;
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.setBound(bound);
        search.searchPOIAsyn();
        assertNull("answered later, on the main thread", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, code);
        assertSame(query, result.getQuery());
        return result;
    }

    private static List<String> titles(List<PoiItem> items) {
        List<String> titles = new ArrayList<>();
        for (PoiItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void aroundSearchKeepsTheTypeWithinTheRadiusNearestFirstInPages() {
        LatLonPoint beilun = new LatLonPoint(29.9093, 121.8446);
        PoiSearch.Query query = new PoiSearch.Query("", "酒店", "宁波市");
        query.setPageSize(2);
        query.setPageNum(0);
        List<PoiItem> first = search(query, new PoiSearch.SearchBound(beilun, 5000, true)).getPois();
        // 海曙区的南苑饭店远在 28 公里外，不在 5 公里内
        assertEquals(Arrays.asList("北仑港湾大酒店", "如家酒店(宁波北仑新碶店)"), titles(first));
        for (PoiItem item : first) {
            float[] metres = new float[1];
            Location.distanceBetween(29.9093, 121.8446, item.getLatLonPoint().getLatitude(),
                    item.getLatLonPoint().getLongitude(), metres);
            assertEquals(metres[0], item.getDistance(), metres[0] * 0.01);
        }
        assertTrue(first.get(0).getDistance() < first.get(1).getDistance());

        query.setPageNum(2);
        List<PoiItem> second = search(query, new PoiSearch.SearchBound(beilun, 5000, true)).getPois();
        assertEquals(Arrays.asList("锦江之星(北仑大碶店)"), titles(second));
        assertTrue(second.get(0).getDistance() > 3500 && second.get(0).getDistance() <= 5000);

        PoiSearch.Query garages = new PoiSearch.Query("", "汽车", "");
        assertEquals(Arrays.asList("北仑汽车综合维修厂", "集卡汽车修理服务中心"),
                titles(search(garages, new PoiSearch.SearchBound(beilun, 5000, true)).getPois()));
    }

    @Test
    public void keywordSearchKeepsToTheCityAndSuggestsOthersWhenItHasNone() {
        List<PoiItem> banks = search(new PoiSearch.Query("银行", "", "青岛"), null).getPois();
        assertEquals(Arrays.asList("中国银行(黄岛支行)", "青岛银行(开发区支行)"), titles(banks));
        assertEquals("青岛市", banks.get(0).getCityName());
        assertEquals(-1, banks.get(0).getDistance());

        PoiResult none = search(new PoiSearch.Query("银行", "", "厦门"), null);
        assertTrue(none.getPois().isEmpty());
        List<String> cities = new ArrayList<>();
        for (SuggestionCity city : none.getSearchSuggestionCitys()) {
            cities.add(city.getCityName() + city.getSuggestionNum());
        }
        assertEquals(Arrays.asList("宁波市2", "青岛市2", "天津市2"), cities);
    }
}
