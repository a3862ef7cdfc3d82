/*
 * Drives the shipper's screens under Robolectric against a backend started before each test, and
 * checks what they send to it. Users, trucks and cargo are set up by calling the app's ApiService
 * directly and blocking on the answer; the screens are then launched, clicked and given the
 * results of the screens they start. Server state is checked again through the same ApiService.
 * Calls through Api.getApiServiceWithToken act for the user signed up last, so helpers run in the
 * order that gives each cargo or truck its owner.
 */
package com.selsadex.container;

import static com.selsadex.container.Jobs.body;
import static com.selsadex.container.Jobs.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpResult;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.ui.ChooseNearCarActivity;
import com.selsadex.container.ui.DispatchGoodResActivity;
import com.selsadex.container.ui.DispatchGoodsInfoActivity;
import com.selsadex.container.ui.EmptyCarDetailActivity;
import com.selsadex.container.ui.FavorGoodsActivity;
import com.selsadex.container.ui.GoodsResDetailActivity;
import com.selsadex.container.ui.IndexSecondActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.OtherPublishActivity;
import com.selsadex.container.ui.ReSendGoodsActivity;
import com.selsadex.container.ui.SendGoodsDetailActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.fragment.EmptyCarsFragment;
import com.selsadex.container.ui.fragment.MyCarFragment;
import com.selsadex.container.ui.IndexFirstActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.PickAddressActivity;
import com.selsadex.container.ui.ReportActivity;
import com.selsadex.container.ui.SearchTruckActivity;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.SendGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/** The shipper's jobs: publishing cargo, managing it, finding trucks and dispatching cargo to them. */
@RunWith(RobolectricTestRunner.class)
public class ShipperJobsTest {

    /**
     * Static and never reset, so it keeps counting across every test in the run and no two
     * sign-ups share a phone number.
     */
    private static int phones;

    /**
     * Runs before each test, so every test starts with the backend up.
     */
    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
    }

    /**
     * Pre-increments, then pads to seven digits: the first call gives "13710000001", the second
     * "13710000002"; numbers stay 11 characters until the counter passes seven digits.
     */
    private static String phone() {
        return String.format("1371%07d", ++phones);
    }

    /** The shipper's home screen, with one of its tiles tapped. */
    private static Activity tile(int id) throws Exception {
        // The tile may not exist until the home screen has finished setting up, so it is awaited
        // before the click; the activity the click starts is what the caller gets.
        Activity home = Jobs.launch(Main2Activity.class, new Intent());
        Jobs.waitFor(() -> home.findViewById(id) != null);
        click(home.getWindow().getDecorView(), id);
        return Jobs.next(home);
    }

    /**
     * Only works for support FragmentActivity screens; any other activity fails the cast.
     */
    private static Fragment fragment(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    /** The form of the tab with this title in a publish screen's pager. */
    private static View tab(Activity a, String title) {
        // Matches child fragments by their "sendGoodType" argument, so every child must have
        // arguments; if none matches, the AssertionError names the missing title.
        for (Fragment f : fragment(a).getChildFragmentManager().getFragments())
            if (title.equals(f.getArguments().getString("sendGoodType"))) return f.getView();
        throw new AssertionError(title);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Running the main looper lets posted work (dialogs, started screens, toasts) happen
        // before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text as if typed; TextWatchers on the field still fire, which the driver search
     * below relies on.
     */
    private static void text(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /** Delivers the result of the screen `from` started last (whose intent is `started`). */
    private static void result(Activity from, Intent started, int code, Intent data) {
        // The screen must have started `started` for its request code to be found; the result code
        // and data then reach its onActivityResult.
        shadowOf(from).receiveResult(started, code, data);
    }

    private static Intent startedBy(Activity from, Class<?> cls) {
        // Takes the next intent off the queue of started activities, so consecutive calls check
        // started screens in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The area picker is never launched; its answer is faked with result code 101 (not RESULT_OK)
     * carrying the city name and numeric id, e.g. "天津市" and 120100.
     */
    private static void pickCity(Activity from, View form, int field, String name, int id) {
        click(form, field);
        result(from, startedBy(from, SelectAreaActivity.class), 101, new Intent().putExtra("city", name).putExtra("cityId", id));
    }

    private static void pickAddress(Activity from, View form, int field, String address, double lat, double lon) {
        click(form, field);
        Intent started = startedBy(from, PickAddressActivity.class);
        // The picker really is launched so that confirming with nothing chosen can be checked to
        // leave it open; the chosen address is then faked with RESULT_OK and latitude/longitude
        // extras.
        Activity picker = Jobs.launch(PickAddressActivity.class, started);
        click(picker.getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue("nothing picked yet", !picker.isFinishing());
        result(from, started, Activity.RESULT_OK,
                new Intent().putExtra("address", address).putExtra("latitude", lat).putExtra("longitude", lon));
    }

    private static Dialog dialog() {
        // Fails unless the most recently created dialog is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void gridItem(Dialog d, int grid, int position) {
        AdapterView<?> g = d.findViewById(grid);
        // Passes no item view and uses the position as the id, so only listeners that read the
        // position work here.
        g.performItemClick(null, position, position);
    }

    /** Cargo published through the app's ApiService, as the publish screen sends it. */
    private static void publish(String... kv) {
        // Arguments alternate key, value; an odd count overruns the array, and a repeated key
        // keeps its last value.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        // Blocks until the single answer arrives; a refusal fails the test with the server's
        // reason.
        HttpResult<Object> r = Api.getApiServiceWithToken().addGoods(HttpUtils.genericRequestBody(map)).toBlocking().single();
        assertTrue(r.getReson(), r.isSuccess());
    }

    private static void importCargo() {
        // An import cargo (type "2"); start_map_j is the longitude 122.06 and start_map_w the
        // latitude 30.6, which manageMyCargo later reads back from the map intent.
        publish("type", "2", "goods_start", "310100", "goods_end", "320500", "conta_size", "40", "conta_type", "HC",
                "case_number", "1", "goods_weight", "20", "delivery_time", "20270105", "start_address", "洋山港",
                "start_map_j", "122.06", "start_map_w", "30.6", "end_address", "苏州工业园区星湖街1号",
                "is_check", "2", "deposit", "300", "is_collect", "1");
    }

    /** The laid-out rows (those holding `marker`) of the list `listId` on the screen. */
    private static List<View> rows(Activity a, int listId, int marker) {
        return rows(a, a.getWindow().getDecorView(), listId, marker);
    }

    /** The same, for the list inside `in` (a pager's page). */
    private static List<View> rows(Activity a, View in, int listId, int marker) {
        // Under Robolectric nothing lays out on its own, so the whole window is measured and laid
        // out at 1080×1920 to make the list create its rows; rows off that screen are not counted.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup list = in.findViewById(listId);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(marker) != null) out.add(list.getChildAt(i));
        return out;
    }

    private static void waitRows(Activity a, int listId, int marker, int n) throws Exception {
        // Polls until exactly `n` marked rows are laid out, each poll doing a fresh layout.
        Jobs.waitFor(() -> rows(a, listId, marker).size() == n);
    }

    private static void toast(String text) throws Exception {
        // Only the most recent toast is compared, so an older toast with the same text would
        // satisfy it at once.
        Jobs.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A certified driver at (lon, lat) with an empty truck published from `from` to Shanghai, made
     * through the app's ApiService as the driver's own screens send it.
     */
    private static User driver(String name, String plate, double lon, double lat, String from) {
        // Role 1 is used for drivers, role 2 for shippers, in every sign-up here.
        User d = Jobs.signUp(phone(), 1);
        // Identity, then vehicle, then location, then the empty truck; is_white "1" is what the
        // truck lists later show as "白卡".
        ok(Api.getApiServiceWithToken().identity(body("name", name, "driver_licence_num", "120101198001011234")));
        ok(Api.getApiServiceWithToken().submit(body("plate_number", plate, "weight", "15", "axis_number", "3",
                "year", "2018", "is_white", "1")));
        // map_j takes the longitude and map_w the latitude; the nearby-trucks order and the
        // location intent in the search test depend on these values.
        ok(Api.getApiServiceWithToken().updateLocation(body("map_j", String.valueOf(lon), "map_w", String.valueOf(lat))));
        ok(Api.getApiServiceWithToken().addCar(body("car_start", from, "car_end", "310100", "im_or_ex", "1,2")));
        return d;
    }

    /** A shipper at (lon, lat) with one export cargo from Tianjin to Shanghai. */
    private static User shipperWithCargo(double lon, double lat) {
        // The shipper's location is the point the nearby-trucks list measures from.
        User me = Jobs.signUp(phone(), 2);
        ok(Api.getApiServiceWithToken().updateLocation(body("map_j", String.valueOf(lon), "map_w", String.valueOf(lat))));
        // Type "1" is an export cargo; stop_time is sent empty.
        publish("type", "1", "goods_start", "120100", "goods_end", "310100", "conta_size", "40", "conta_type", "GP",
                "case_number", "1", "goods_weight", "18", "loading_time", "20270105", "stop_time", "",
                "start_address", "天津港", "end_address", "洋山港", "deposit", "500");
        return me;
    }

    /** The trucks screen from the home tile, on the given tab (0 near, 1 empty, 2 mine). */
    private static Activity trucks(int tab) throws Exception {
        // The right-bottom home tile opens the trucks screen with its tab strip and pager.
        Activity a = tile(R.id.ll_right_bottom);
        ViewGroup tabs = a.findViewById(R.id.stl_tab);
        tabs.getChildAt(tab).performClick();
        // The pager is settled so that the chosen page exists before its list is read.
        Jobs.settle(a.findViewById(R.id.vp_goods));
        // Called only to measure and lay out the window; the marker is the list itself and the
        // result is dropped.
        rows(a, R.id.lRecyclerView, R.id.lRecyclerView);
        // Loads the laid-out page triggered are let run before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static <T extends Fragment> T page(Activity a, Class<T> cls) {
        // Returns the first child fragment of that class.
        for (Fragment f : fragment(a).getChildFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName());
    }

    private static void pick(ListView list, int position) {
        // The clicked view is built from the adapter at that position, so listeners that read it
        // get a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks my newest cargo on the dispatch screen, fills in the freight and confirms; returns the form screen. */
    private static Activity dispatch(Activity res, String money) throws Exception {
        assertEquals(DispatchGoodResActivity.class, res.getClass());
        // Rows are awaited because the dispatch screen loads my cargo after opening; row 0 is
        // taken as the newest.
        Jobs.waitFor(() -> !rows(res, R.id.lRecyclerView, R.id.tv_start).isEmpty());
        rows(res, R.id.lRecyclerView, R.id.tv_start).get(0).performClick();
        Activity info = Jobs.next(res);
        assertEquals(DispatchGoodsInfoActivity.class, info.getClass());
        // only the cargo's own section (export or import) shows
        assertTrue(info.findViewById(R.id.ll_export).getVisibility() != info.findViewById(R.id.ll_import).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_generation).getVisibility());
        View form = info.getWindow().getDecorView();
        text(form, R.id.export_money, money);
        text(form, R.id.import_money, money);
        // The agreement box must be ticked, or sending stops at the terms toast (see the export
        // test).
        click(form, R.id.cb_agree);
        click(form, R.id.tv_send);
        // Sending asks for confirmation in a dialog; the caller decides from isFinishing whether
        // the dispatch went through.
        click(dialog().getWindow().getDecorView(), R.id.tv_confirm);
        return info;
    }

    private static List<GoodsBean> myGoods() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Only the first page is fetched, so the counts checked against it hold only while my
        // cargo fits on one page.
        return Api.getApiServiceWithToken().goodsPublish(HttpUtils.genericRequestBody(map)).toBlocking().single().getResult();
    }

    @Test
    public void publishExportCargoFromTheHomeTile() throws Exception {
        Jobs.signUp(phone(), 2);
        // The left home tile opens the cargo manager, whose send button leads to the publish
        // screen.
        Activity manager = tile(R.id.ll_left);
        assertEquals(IndexFirstActivity.class, manager.getClass());
        click(manager.getWindow().getDecorView(), R.id.tv_send);
        Activity send = Jobs.next(manager);
        assertEquals(SendGoodsActivity.class, send.getClass());
        View form = tab(send, "出口");

        // The agreement is checked before any field, and after it the loading city is the first
        // required field.
        click(form, R.id.tv_send);
        assertEquals("尚未同意速配货运输条款", ShadowToast.getTextOfLatestToast());
        click(form, R.id.cb_agree);
        click(form, R.id.tv_send);
        assertEquals("装货地不能为空", ShadowToast.getTextOfLatestToast());

        pickCity(send, form, R.id.export_shipment_area, "天津市", 120100);
        pickCity(send, form, R.id.export_shipment_docklands, "上海市", 310100);
        click(form, R.id.export_box_type);
        Dialog box = dialog();
        // Box size at grid position 1 and category at position 0, confirmed together.
        gridItem(box, R.id.gv_box_type, 1);
        gridItem(box, R.id.gv_box_category, 0);
        click(box.getWindow().getDecorView(), R.id.tv_comfirm);
        click(form, R.id.export_good_type);
        Dialog goods = dialog();
        gridItem(goods, R.id.gv_good_type, 0);
        click(goods.getWindow().getDecorView(), R.id.tv_comfirm);
        // another type tapped, then cancelled: the confirmed one stays
        click(form, R.id.export_good_type);
        Dialog other = dialog();
        gridItem(other, R.id.gv_good_type, 1);
        click(other.getWindow().getDecorView(), R.id.tv_cancel);
        text(form, R.id.export_box_num, "2");
        text(form, R.id.export_good_weight, "18");
        pickAddress(send, form, R.id.export_shipment_addr, "天津市和平区南京路1号", 39.12, 117.2);
        pickAddress(send, form, R.id.export_boxin_docklands, "上海市洋山港", 30.6, 122.06);
        text(form, R.id.export_get_num, "TJ2026");
        click(form, R.id.tv_send);

        // Sending is taken as finished once a dialog other than the cancelled one is the latest
        // shown.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != other);
        List<GoodsBean> mine = myGoods();
        assertEquals(1, mine.size());
        GoodsBean g = mine.get(0);
        assertEquals(1, g.getType());
        assertEquals("天津市和平区南京路1号", g.getStart_address());
        // The stored goods style is entry 0 of R.array.good_type, proving the cancelled pick at
        // position 1 was dropped.
        assertEquals(send.getResources().getStringArray(R.array.good_type)[0], g.getGoods_style());
    }

    @Test
    public void manageMyCargo() throws Exception {
        Jobs.signUp(phone(), 2);
        importCargo();
        Activity manager = tile(R.id.ll_left);
        // The manager's rows are told apart by their delete button.
        waitRows(manager, R.id.lRecyclerView, R.id.tv_delete, 1);
        // The refresh button sits inside the row, so the click is looked up within it.
        click(rows(manager, R.id.lRecyclerView, R.id.tv_delete).get(0), R.id.tv_refresh);
        toast("刷新成功");

        rows(manager, R.id.lRecyclerView, R.id.tv_delete).get(0).performClick();
        Activity detail = Jobs.next(manager);
        assertEquals(SendGoodsDetailActivity.class, detail.getClass());
        assertTrue(Jobs.texts(detail).contains("业务类型：进口"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_export).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_gerneration).getVisibility());
        click(detail.getWindow().getDecorView(), R.id.import_get_addr);
        Intent map = startedBy(detail, LocationActivity.class);
        // The map gets the cargo's start_map_w as "Latitude" and start_map_j as "Longitude".
        assertEquals(30.6, map.getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(122.06, map.getDoubleExtra("Longitude", 0), 1e-9);

        // publish again: the import tab comes filled in from the cargo
        click(detail.getWindow().getDecorView(), R.id.tv_send_more);
        Activity again = Jobs.next(detail);
        assertEquals(ReSendGoodsActivity.class, again.getClass());
        View form = tab(again, "进口");
        assertEquals("苏州工业园区星湖街1号", ((TextView) form.findViewById(R.id.import_send_addr)).getText().toString());
        click(form, R.id.cb_agree);
        click(form, R.id.tv_send);
        // The republished cargo comes first in my list, so index 0 is the new one.
        Jobs.waitFor(() -> myGoods().size() == 2);
        assertEquals("苏州工业园区星湖街1号", myGoods().get(0).getEnd_address());
        // back on the list, pulled down to refresh
        ((LRecyclerView) manager.findViewById(R.id.lRecyclerView)).refresh();
        waitRows(manager, R.id.lRecyclerView, R.id.tv_delete, 2);

        // Deletes the top row twice; after each confirm the list and the server both drop to
        // `left`, first 1 then 0.
        for (int left = 1; left >= 0; left--) {
            click(rows(manager, R.id.lRecyclerView, R.id.tv_delete).get(0), R.id.tv_delete);
            click(dialog().getWindow().getDecorView(), R.id.tv_confirm);
            waitRows(manager, R.id.lRecyclerView, R.id.tv_delete, left);
            assertEquals(left, myGoods().size());
        }
    }

    @Test
    public void frequentCargo() throws Exception {
        Jobs.signUp(phone(), 2);
        importCargo();
        // A third cargo with is_collect "0"; only the import cargo, published with is_collect "1",
        // may appear among the frequent ones.
        publish("type", "3", "goods_start", "120100", "goods_end", "110100", "conta_size", "20", "conta_type", "GP",
                "goods_weight", "8", "loading_time", "20270110", "is_collect", "0");
        Activity manager = tile(R.id.ll_left);
        click(manager.getWindow().getDecorView(), R.id.right);
        Activity favor = Jobs.next(manager);
        assertEquals(FavorGoodsActivity.class, favor.getClass());
        waitRows(favor, R.id.lRecyclerView, R.id.rl_content, 1);
        // The single row is the import cargo, shown as "进口".
        assertEquals("进口", ((TextView) rows(favor, R.id.lRecyclerView, R.id.tv_business).get(0)
                .findViewById(R.id.tv_business)).getText().toString());

        click(rows(favor, R.id.lRecyclerView, R.id.rl_content).get(0), R.id.rl_content);
        Intent again = startedBy(favor, ReSendGoodsActivity.class);
        // The import cargo (type "2" on the server) is republished with an intent type of 1.
        assertEquals(1, again.getIntExtra("type", -1));

        // Deleting from the frequent list leaves both cargo on the server, as the count of 2
        // shows.
        click(rows(favor, R.id.lRecyclerView, R.id.rl_content).get(0), R.id.btnDelete);
        toast("删除成功");
        Jobs.waitFor(() -> Jobs.texts(favor).contains("尚未添加常发货物"));
        assertEquals(2, myGoods().size());
    }

    @Test
    public void anotherShippersCargo() throws Exception {
        // The first shipper publishes the cargo; the second sign-up then views it as someone else.
        int other = (int) Jobs.signUp(phone(), 2).getUser_id();
        importCargo();
        Jobs.signUp(phone(), 2);
        // userType 2 with the first shipper's id opens that shipper's profile.
        Activity info = Jobs.launch(UserInfoActivity.class, new Intent().putExtra("userType", 2).putExtra("userId", other));
        click(info.getWindow().getDecorView(), R.id.tv_check_goods);
        Activity list = Jobs.next(info);
        assertEquals(OtherPublishActivity.class, list.getClass());
        waitRows(list, R.id.lRecyclerView, R.id.rl_content, 1);
        click(rows(list, R.id.lRecyclerView, R.id.rl_content).get(0), R.id.rl_content);
        Activity detail = Jobs.next(list);
        assertEquals(SendGoodsDetailActivity.class, detail.getClass());
        // Viewing another shipper's cargo hides the refresh and publish-again buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refresh).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_send_more).getVisibility());
        assertTrue(Jobs.texts(detail).contains("提箱港区：洋山港"));
        // The stored delivery_time "20270105" is shown as "2027-01-05".
        assertTrue(Jobs.texts(detail).contains("提箱日期：2027-01-05"));
    }

    @Test
    public void cargoMarketForShippers() throws Exception {
        int other = (int) Jobs.signUp(phone(), 2).getUser_id();
        // Published by the first shipper, then viewed by a second one in the market.
        publish("type", "1", "goods_start", "120100", "goods_end", "310100", "conta_size", "40", "conta_type", "GP",
                "case_number", "1", "goods_weight", "18", "loading_time", "20270105", "start_address", "天津港");
        Jobs.signUp(phone(), 2);
        Activity market = tile(R.id.ll_right_top);
        assertEquals(IndexSecondActivity.class, market.getClass());
        Jobs.waitFor(() -> Jobs.texts(market).contains("天津港") || rows(market, R.id.lRecyclerView, R.id.tv_start).size() > 0);
        rows(market, R.id.lRecyclerView, R.id.tv_start).get(0).performClick();
        Activity detail = Jobs.next(market);
        assertEquals(GoodsResDetailActivity.class, detail.getClass());
        // A shipper looking at cargo in the market gets no submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_submit).getVisibility());
        click(detail.getWindow().getDecorView(), R.id.right);
        Intent info = startedBy(detail, UserInfoActivity.class);
        // The detail's right button opens the publisher's profile with their user id.
        assertEquals(other, info.getIntExtra("userId", 0));
    }

    @Test
    public void nearTrucksLeadToTheDriverAndADispatch() throws Exception {
        // around Shanghai, away from the other tests' trucks
        driver("李师傅", "沪B00002", 121.90, 31.50, "310100");
        // The near driver is 0.01° of longitude from the shipper, the other about 0.42° east and
        // 0.27° north, so the near one must come first.
        User near = driver("张师傅", "沪A00001", 121.48, 31.23, "310100");
        shipperWithCargo(121.47, 31.23);
        // Published after the export cargo, so the import cargo is the newest and the one dispatch
        // picks.
        importCargo();
        Activity trucks = trucks(0);
        Jobs.waitFor(() -> rows(trucks, R.id.lRecyclerView, R.id.tv_car_num).size() >= 2);
        List<View> list = rows(trucks, R.id.lRecyclerView, R.id.tv_car_num);
        assertEquals("车牌号码：沪A00001", ((TextView) list.get(0).findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("车牌号码：沪B00002", ((TextView) list.get(1).findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("白卡", ((TextView) list.get(0).findViewById(R.id.tv_business)).getText().toString());
        list.get(0).performClick();
        Activity choose = Jobs.next(trucks);
        assertEquals(ChooseNearCarActivity.class, choose.getClass());
        Jobs.waitFor(() -> Jobs.texts(choose).contains("车牌号码：沪A00001"));

        click(choose.getWindow().getDecorView(), R.id.right);
        Intent report = startedBy(choose, ReportActivity.class);
        // Reporting from the chooser names the truck's driver.
        assertEquals(near.getUser_id(), report.getIntExtra("userId", 0));

        click(choose.getWindow().getDecorView(), R.id.tv_submit);
        Activity res = Jobs.next(choose);
        // The dispatch screen is opened with the driver's id and a non-zero truck id in its
        // intent.
        assertEquals(near.getUser_id(), res.getIntent().getLongExtra("driver_id", 0));
        assertTrue(res.getIntent().getLongExtra("carId", 0) != 0);
        Activity info = dispatch(res, "1200");
        // The form finishes only when the dispatch is accepted.
        Jobs.waitFor(info::isFinishing);
        OrderBean order = ok(Api.getApiServiceWithToken().orderList(body("page", "1"))).get(0);
        assertEquals(String.valueOf(near.getUser_id()), order.getDriver_id());
        assertEquals(1200f, order.getMoney(), 0);
        // The waybill names the driver, carries the freight of 1200, and has type 2.
        assertEquals(2, order.getType());
    }

    @Test
    public void emptyTrucksFilteredByRegionAndDispatchedTo() throws Exception {
        // Empty trucks starting from two different cities, far from the shipper in Tianjin.
        driver("王师傅", "辽C00003", 123.43, 41.80, "210100");
        driver("赵师傅", "粤D00004", 113.26, 23.13, "440100");
        shipperWithCargo(117.20, 39.12);
        Activity trucks = trucks(1);
        View empty = page(trucks, EmptyCarsFragment.class).getView();
        Jobs.waitFor(() -> rows(trucks, empty, R.id.lRecyclerView, R.id.tv_start).size() >= 2);

        // origin: 广东省 (the tenth row, after 全国), whole province
        pick((ListView) empty.findViewById(R.id.lvProvince), 9);
        pick((ListView) empty.findViewById(R.id.lvCity), 0);
        pick((ListView) empty.findViewById(R.id.lvArea), 0);
        // Only the truck starting in that province remains.
        Jobs.waitFor(() -> rows(trucks, empty, R.id.lRecyclerView, R.id.tv_start).size() == 1);
        View row = rows(trucks, empty, R.id.lRecyclerView, R.id.tv_start).get(0);
        assertEquals("广州市", ((TextView) row.findViewById(R.id.tv_start)).getText().toString());
        row.performClick();
        Activity detail = Jobs.next(trucks);
        assertEquals(EmptyCarDetailActivity.class, detail.getClass());
        assertTrue(Jobs.texts(detail).contains("车牌号：粤D00004"));

        click(detail.getWindow().getDecorView(), R.id.tv_submit);
        Activity res = Jobs.next(detail);
        Activity info = dispatch(res, "900");
        Jobs.waitFor(info::isFinishing);
        // A dispatched cargo has status 2.
        assertEquals(2, myGoods().get(0).getStatus());

        // the same cargo again: the answer is a refusal and the form stays open
        Activity again = dispatch(Jobs.launch(DispatchGoodResActivity.class, res.getIntent()), "900");
        toast("该货源已被承运");
        // A refused dispatch leaves the form open.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void searchADriverAndMyVehicles() throws Exception {
        User d = driver("孙师傅", "津E00005", 117.25, 39.15, "120100");
        User me = shipperWithCargo(117.20, 39.12);
        Activity trucks = trucks(0);
        click(trucks.getWindow().getDecorView(), R.id.tv_my);
        Activity search = Jobs.next(trucks);
        assertEquals(SearchTruckActivity.class, search.getClass());
        // No button is pressed; the search is driven by the text change alone.
        text(search.getWindow().getDecorView(), R.id.et_phone, "13000000000");
        toast("未找到该司机");
        text(search.getWindow().getDecorView(), R.id.et_phone, d.getMobile());
        // The driver's panel appears only once a known number is entered.
        Jobs.waitFor(() -> search.findViewById(R.id.ll_driver).getVisibility() == View.VISIBLE);
        assertTrue(Jobs.texts(search).contains("孙师傅"));

        click(search.getWindow().getDecorView(), R.id.tv_location);
        Intent map = startedBy(search, LocationActivity.class);
        // The location is the one the driver sent with updateLocation.
        assertEquals(39.15, map.getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(117.25, map.getDoubleExtra("Longitude", 0), 1e-9);

        click(search.getWindow().getDecorView(), R.id.tv_select);
        // Selecting the found driver opens the dispatch screen for them.
        Activity info = dispatch(Jobs.next(search), "800");
        Jobs.waitFor(info::isFinishing);

        // a collected waybill puts its driver among my vehicles
        OrderBean order = ok(Api.getApiServiceWithToken().orderList(body("page", "1"))).get(0);
        // Collecting the waybill is what puts its driver under my vehicles.
        ok(Api.getApiServiceWithToken().collectOrder(body("id", String.valueOf(order.getId()))));
        Activity trucks2 = trucks(2);
        View mine = page(trucks2, MyCarFragment.class).getView();
        Jobs.waitFor(() -> rows(trucks2, mine, R.id.lRecyclerView, R.id.tv_car_num).size() == 1);
        View truck = rows(trucks2, mine, R.id.lRecyclerView, R.id.tv_car_num).get(0);
        assertEquals("车牌号码：津E00005", ((TextView) truck.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("白卡", ((TextView) truck.findViewById(R.id.tv_business)).getText().toString());

        // ten of them fill the first page; loading more asks for the second, which is empty
        for (int i = 0; i < 9; i++) {
            // Each sign-up switches the acting user to a new driver.
            String driverId = String.valueOf(Jobs.signUp(phone(), 1).getUser_id());
            Hawk.put("user", me);
            // The shipper is put back under "user" and the cached service dropped, so the next
            // getApiServiceWithToken is built after the restore.
            Api.destroyApi();
            // Type "3" waybills naming the new driver.
            ok(Api.getApiServiceWithToken().addOder(body("type", "3", "driver_id", driverId)));
        }
        for (OrderBean o : ok(Api.getApiServiceWithToken().orderList(body("page", "1"))))
            if (o.getIs_collect() == 0) ok(Api.getApiServiceWithToken().collectOrder(body("id", String.valueOf(o.getId()))));
        // choosing a distance reloads the list
        ViewGroup menu = mine.findViewById(R.id.ddm_Drop);
        // The drop-down menu's third child holds, under its third child, the distance list;
        // position 1 picks a distance.
        pick((ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2)).getChildAt(0), 1);
        // The reload is done when the adapter reports 12 items.
        Jobs.waitFor(() -> ((LRecyclerView) mine.findViewById(R.id.lRecyclerView)).getAdapter().getItemCount() == 12);
        // The screen is opened afresh to check the first page it loads.
        Activity trucks3 = trucks(2);
        View mine3 = page(trucks3, MyCarFragment.class).getView();
        LRecyclerView cars = mine3.findViewById(R.id.lRecyclerView);
        Jobs.waitFor(() -> cars.getAdapter().getItemCount() == 12);
        // Lays out the rows so that the list can be scrolled.
        rows(trucks3, mine3, R.id.lRecyclerView, R.id.tv_car_num);
        cars.scrollBy(0, 10000);
        // Scrolling to the bottom and going idle asks for the second page; being empty, it brings
        // the all-loaded toast.
        cars.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        toast("已经为您加载了所有的车源");
    }
}
