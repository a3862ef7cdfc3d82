package com.amap.api.services.geocoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeocodeSearchTest {

    private RegeocodeAddress address;

    private RegeocodeAddress regeocode(double latitude, double longitude) {
        GeocodeSearch search = new GeocodeSearch(RuntimeEnvironment.getApplication());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                address = result.getRegeocodeAddress();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200.0F, "autonavi"));
        shadowOf(Looper.getMainLooper()).idle();
        return address;
    }

    @Test
    public void answersWithTheNearestEntryStreetOnlyWithinTheRadiusNothingAtSea() {
        // 工商银行北仑支行旁约 40 米
        RegeocodeAddress bank = regeocode(29.9108, 121.8433);
        assertEquals("浙江省宁波市北仑区新碶街道新大路788号", bank.getFormatAddress());
        assertEquals("宁波市", bank.getCity());
        assertEquals("北仑区", bank.getDistrict());

        // 离最近的条目约 4 公里：只有省市区
        assertEquals("浙江省宁波市北仑区", regeocode(29.9300, 121.7900).getFormatAddress());

        RegeocodeAddress sea = regeocode(30.5, 123.5);
        assertEquals("", sea.getCity());
        assertEquals("", sea.getFormatAddress());
    }
}
