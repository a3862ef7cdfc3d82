/*
 * Robolectric tests that drive the app's assistant features through real taps against the backend
 * that Jobs.startBackend brings up before each test. Each test follows the same path: it signs up
 * a user with Jobs.signUp, places the device with at(), and opens the assistant through the main
 * screen. It then clicks an entry, follows each started activity with Jobs.next or Jobs.launch,
 * and polls with Jobs.waitFor until the expected text is laid out. assistant() reads the Hawk
 * "user" entry, so a sign-up must come before it. The static phones counter gives every sign-up a
 * distinct number across all tests in the run.
 */
package com.selsadex.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.ui.LllegalQueryActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.MileageCalculationActivity;
import com.selsadex.container.ui.PoiAroundSearchActivity;
import com.selsadex.container.ui.PoiSearchActivity;
import com.selsadex.container.ui.TrafficViolationActivity;
import com.selsadex.container.ui.service.LocationService;
import com.selsadex.container.ui.widget.Wheel.WheelView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 附近地点、违章查询、里程计算、地图上的位置、位置上传，从“我的”进入助手起，经 app 自己的代码到后台替身。
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesJobsTest {

    /**
     * Runs before every test. Both location permissions are granted so the screens and the service
     * that ask for a position can read the fixes that at() stores in the shadowed LocationManager.
     */
    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void nearbyBanksAreListedWithTheirDistanceAndTheSearchStopsWithTheScreen() throws Exception {
        // Role 1 is the value the last test treats as a driver, and role 2 the value it uses for
        // the searching shipper.
        Jobs.signUp(phone(), 1);
        // The position is set before the assistant opens, so the search screen's first fix is this
        // point.
        at(29.9080, 121.8440); // 宁波北仑新碶
        Activity assistant = assistant();
        click(assistant.findViewById(R.id.tv_bank));
        // The activity is built from the intent the assistant started, and the controller is kept
        // so the test can drive the lifecycle down to destroy later.
        ActivityController<PoiAroundSearchActivity> c =
                Robolectric.buildActivity(PoiAroundSearchActivity.class, shadowOf(assistant).getNextStartedActivity()).setup();
        PoiAroundSearchActivity poi = c.get();
        // The title only gains the "共搜到" prefix once the result count is filled in, so this marks
        // the end of the search.
        Jobs.waitFor(() -> ((TextView) poi.findViewById(R.id.tv_search_title)).getText().toString().startsWith("共搜到"));
        List<String> texts = shown(poi);
        assertTrue(texts.toString(), texts.contains("附近的银行"));
        assertTrue(texts.toString(), texts.contains("共搜到银行相关2个结果"));
        // 由近到远，距离以公里显示
        int row = texts.indexOf("中国工商银行(北仑支行)");
        // Each list row lays out the distance, then the name, then the address. The neighbours of
        // the name in the flattened text list are therefore the distance before it and the address
        // after it.
        assertEquals(texts.toString(), "0.3km", texts.get(row - 1));
        assertEquals("北仑区", texts.get(row + 1));
        assertEquals("0.7km", texts.get(texts.indexOf("中国建设银行(新碶支行)") - 1));

        // 关掉页面后定位也停了：之后的定位不再触发搜索
        c.pause().stop().destroy();
        // The toast log is cleared so that any toast raised after the destroy would show up as
        // non-null.
        ShadowToast.reset();
        at(30.5, 123.5); // 海上
        // Idling the main looper for 2000 simulated seconds lets any leftover periodic location
        // callback fire if one were still registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2000));
        assertNull(ShadowToast.getTextOfLatestToast());

        // 5 公里内没有这类地点：提示后关闭
        click(assistant.findViewById(R.id.tv_hotel));
        // The device is still at the sea point, so the hotel search around it comes back empty.
        Activity none = Jobs.next(assistant);
        Jobs.waitFor(none::isFinishing);
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void violationsAreQueriedForThePickedCityAndPlate() throws Exception {
        Jobs.signUp(phone(), 1);
        Activity assistant = assistant();
        click(assistant.findViewById(R.id.tv_query));
        Activity query = Jobs.next(assistant);
        assertEquals(LllegalQueryActivity.class, query.getClass());

        TextView area = query.findViewById(R.id.tv_area);
        View submit = query.findViewById(R.id.tv_submit);
        // Submitting before any city is picked must be refused first.
        click(submit);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());

        // 省、市两级联动：换省后城市回到第一个
        Dialog sheet = cities(area);
        ((WheelView) sheet.findViewById(R.id.id_province)).setCurrentItem(3);
        ((WheelView) sheet.findViewById(R.id.id_city)).setCurrentItem(1);
        click(sheet.findViewById(R.id.tv_submit));
        // Province wheel index 3 with city index 1 gives this pair.
        assertEquals("广东-深圳", area.getText().toString());
        sheet = cities(area);
        ((WheelView) sheet.findViewById(R.id.id_province)).setCurrentItem(4);
        click(sheet.findViewById(R.id.tv_submit));
        // Only the province is moved to index 4. The city shown is the first one of that province,
        // not index 1 carried over.
        assertEquals("浙江-宁波", area.getText().toString());
        sheet = cities(area);
        ((WheelView) sheet.findViewById(R.id.id_province)).setCurrentItem(1);
        click(sheet.findViewById(R.id.tv_submit));
        assertEquals("上海-上海", area.getText().toString());

        // 车牌、发动机号、车架号逐项检查
        String[][] fields = {{"请输入车牌号！", "沪A12345"}, {"请输入发动机号！", "E1234567"}, {"请输入车架号！", "LSV123"}};
        int[] ids = {R.id.et_car_num, R.id.et_engine_num, R.id.et_carriage_num};
        for (int i = 0; i < ids.length; i++) {
            // Each submit toasts the first empty field, after which the loop fills that field. The
            // array order must therefore match the order in which the screen validates.
            click(submit);
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
            ((EditText) query.findViewById(ids[i])).setText(fields[i][1]);
        }
        click(submit);
        Activity result = Jobs.next(query);
        assertEquals(TrafficViolationActivity.class, result.getClass());
        // The result list is laid out only after the response arrives, so the test waits for a
        // record's timestamp to appear.
        Jobs.waitFor(() -> shown(result).contains("2026-11-02 08:30:00"));
        List<String> texts = shown(result);
        assertTrue(texts.toString(), texts.contains("沪A12345"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("未处理", "3分", "200元", "机动车违反禁令标志指示的", "已处理", "150元")));
        assertFalse(texts.toString(), texts.contains("暂无数据"));

        // 该车在杭州没有违章：显示空视图
        ((EditText) query.findViewById(R.id.et_car_num)).setText("浙B88888");
        ((EditText) query.findViewById(R.id.et_engine_num)).setText("998877");
        // Province index 4 is the one that gave 浙江 above, and city index 1 picks the second city
        // in it.
        sheet = cities(area);
        ((WheelView) sheet.findViewById(R.id.id_province)).setCurrentItem(4);
        ((WheelView) sheet.findViewById(R.id.id_city)).setCurrentItem(1);
        click(sheet.findViewById(R.id.tv_submit));
        click(submit);
        Activity empty = Jobs.next(query);
        Jobs.waitFor(() -> shown(empty).contains("暂无数据"));
        // On an empty result, only the empty view's text is visible and the list itself is set to
        // GONE.
        assertEquals(View.GONE, empty.findViewById(R.id.lRecyclerView).getVisibility());
    }

    @Test
    public void mileageAndFareComeFromTwoPickedPlaces() throws Exception {
        Jobs.signUp(phone(), 2);
        Activity assistant = assistant();
        click(assistant.findViewById(R.id.tv_calculate));
        Activity mileage = Jobs.next(assistant);
        assertEquals(MileageCalculationActivity.class, mileage.getClass());
        // With no places picked and no fare entered, the fare check is the one whose toast shows.
        click(mileage.findViewById(R.id.tv_submit));
        assertEquals("请输入每公里费用", ShadowToast.getTextOfLatestToast());

        pick(mileage, R.id.tv_start, "北仑港湾");
        pick(mileage, R.id.tv_stop, "黄岛海湾");
        assertEquals("宁波市北仑区新碶街道明州路318号北仑港湾大酒店", ((TextView) mileage.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("青岛市黄岛区长江中路216号青岛黄岛海湾大酒店", ((TextView) mileage.findViewById(R.id.tv_stop)).getText().toString());

        ((EditText) mileage.findViewById(R.id.et_money)).setText("3");
        click(mileage.findViewById(R.id.tv_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("计算结果", text(dialog, R.id.tv_title));
        assertEquals("宁波市北仑区新碶街道明州路318号北仑港湾大酒店", text(dialog, R.id.tv_start_location));
        // 两点直线距离，公里保留一位小数；费用是每公里费用乘这个距离
        assertEquals("大约690.2公里", text(dialog, R.id.tv_distance));
        assertEquals("大约2070.6元", text(dialog, R.id.tv_money));
    }

    @Test
    public void aPlaceIsShownOnTheMapOrTheScreenCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("Latitude", 29.9437).putExtra("Longitude", 121.8823);
        LocationActivity map = Jobs.launch(LocationActivity.class, intent);
        assertFalse(map.isFinishing());

        // The copied intent keeps the longitude and overrides only the latitude with 0, which the
        // screen rejects.
        LocationActivity none = Jobs.launch(LocationActivity.class, new Intent(intent).putExtra("Latitude", 0d));
        assertTrue(none.isFinishing());
        assertEquals("经纬度信息有误，无法显示位置。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDriversPositionIsUploadedAndTheNearTruckSearchFindsHim() throws Exception {
        User driver = Jobs.signUp(phone(), 1);
        HashMap<String, String> car = new HashMap<>();
        car.put("car_start", "330200");
        car.put("car_end", "370200");
        car.put("im_or_ex", "1");
        // The car is posted with the driver's token so the later near-truck search has an empty
        // truck to list for him.
        assertTrue(Api.getApiServiceWithToken().addCar(HttpUtils.genericRequestBody(car)).toBlocking().single().isSuccess());

        // 登录后首页启动定位服务，开始后约 1 秒上传第一次位置：经度 map_j，纬度 map_w
        at(29.9437, 121.8823); // 北仑港区
        // The main screen only records the start of LocationService under Robolectric. The test
        // takes that intent and builds and starts the service itself.
        Jobs.launch(Main2Activity.class, new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        LocationService service = controller.get();
        // A one-element array lets the lambda hand the last fetched user out of the wait.
        final User[] me = new User[1];
        try {
            Jobs.waitFor(() -> {
                me[0] = Api.getApiServiceWithToken().user().toBlocking().single().getResult();
                return me[0].getMap_w() != null && !me[0].getMap_w().isEmpty();
            });
        } finally {
            // Destroying in finally stops the service and its location updates even if the wait
            // throws.
            controller.destroy();
        }
        assertEquals("29.9437", me[0].getMap_w());
        assertEquals("121.8823", me[0].getMap_j());
        // 服务停下，定位也停下：设备再移动，服务不再取位置
        at(30.5, 122.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Field location = LocationService.class.getDeclaredField("mLocation");
        location.setAccessible(true);
        // The private mLocation field is read by reflection. It still holds the first latitude
        // after the move and 11 idle seconds, showing no new fix arrived after destroy.
        assertEquals(29.9437, ((AMapLocation) location.get(service)).getLatitude(), 0);

        // 附近的货主在近车列表里找到这位司机和他的空车
        Jobs.signUp(phone(), 2);
        HashMap<String, String> here = new HashMap<>();
        here.put("map_j", "121.8468");
        here.put("map_w", "29.9120");
        // The shipper uploads his own position, because the near list's distance is measured from
        // it.
        assertTrue(Api.getApiServiceWithToken().updateLocation(HttpUtils.genericRequestBody(here)).toBlocking().single().isSuccess());
        HashMap<String, String> page = new HashMap<>();
        page.put("page", "1");
        CarSource found = null;
        for (CarSource s : Api.getApiServiceWithToken().carNearList(HttpUtils.genericRequestBody(page)).toBlocking().single().getResult().getCar_list())
            if (s.user_id == driver.getUser_id()) found = s;
        // 北仑港湾大酒店到北仑港区约 4.9 公里
        assertEquals("4.9", found.dis);
    }

    // ---- 帮助 ----

    /** 点一下再让主线程跑完：ButterKnife 的点击在主线程放行前不接受下一次点击。 */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This counter is shared by every test in the JVM, so phone numbers never repeat within a run.
     */
    private static int phones;

    private static String phone() {
        // The number is zero-padded to seven digits after the prefix, so the first call yields
        // 13720000001.
        return String.format("1372%07d", ++phones);
    }

    /** 设备的位置：GPS 和网络定位都是这一点。 */
    private static void at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same point, so the result does not depend on which provider the
        // code under test reads.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    /** 主界面 → “我的” → 助手。 */
    private static Activity assistant() throws Exception {
        Activity main = Jobs.launch(Main2Activity.class, new Intent());
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Activities the main screen started on its own are drained here, so the Jobs.next call
        // below returns the assistant screen rather than one of them.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 丢掉主界面自己开的页面
        }
        User user = Hawk.get("user");
        // The button depends on the stored user's role, so a sign-up must already have written the
        // Hawk "user" entry.
        click(main.findViewById(user.isDriver() ? R.id.tv_driver_assistant : R.id.tv_shipper_assitant));
        return Jobs.next(main);
    }

    /** 点城市一栏，等省市数据到了弹出选择框。 */
    private static Dialog cities(TextView area) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        // The field is clicked again on each poll until a dialog other than the previous latest
        // one appears. The province and city data may still be loading at the first click.
        Jobs.waitFor(() -> {
            click(area);
            return ShadowDialog.getLatestDialog() != before;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** 在地点搜索页输入关键字，点第一个结果，结果交回里程计算页。 */
    private static void pick(Activity mileage, int field, String keyword) throws Exception {
        click(mileage.findViewById(field));
        // The search screen is expected to be started for a result. Its intent is reused below to
        // deliver that result.
        Intent request = shadowOf(mileage).getNextStartedActivity();
        assertEquals(PoiSearchActivity.class.getName(), request.getComponent().getClassName());
        Activity search = Jobs.launch(PoiSearchActivity.class, request);
        ((EditText) search.findViewById(R.id.tv_key)).setText(keyword);
        RecyclerView list = search.findViewById(R.id.rv_result);
        Jobs.waitFor(() -> {
            // Laying out the page on each poll is what makes the RecyclerView create its rows, so
            // the child count can rise above zero.
            shown(search);
            return list.getChildCount() > 0;
        });
        click(list.getChildAt(0));
        // Clicking a result should finish the search screen with the chosen place as its result.
        assertTrue(search.isFinishing());
        // The search screen's result code and intent are fed back to the mileage screen as if the
        // system returned them.
        shadowOf(mileage).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** 排版后屏幕上的文字（列表要排版后才有行）。 */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080×1920 measure and layout give the views a real size, so lists create their
        // rows before the texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return Jobs.texts(activity);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
