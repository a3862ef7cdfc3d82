package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationClientTest {

    @Test
    public void reportsTheHostPositionWithItsCityAndAnErrorWithoutOneUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        final List<AMapLocation> got = new ArrayList<>();
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                got.add(location);
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);
        option.setInterval(10000);
        client.setLocationOption(option);
        client.startLocation();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertNotEquals(0, got.get(0).getErrorCode());
        assertFalse(got.get(0).getErrorInfo().isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.9601);
        fix.setLongitude(120.1905);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(2, got.size());
        AMapLocation location = got.get(1);
        assertEquals(0, location.getErrorCode());
        assertEquals(35.9601, location.getLatitude(), 1e-9);
        assertEquals(120.1905, location.getLongitude(), 1e-9);
        assertEquals("青岛市", location.getCity());

        client.stopLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, got.size());
    }
}
