/*
 * Drives the driver's screens end to end under Robolectric against the backend that Jobs starts.
 * Each test signs up new users through the app's ApiService, seeds cargo or truck records with
 * blocking RxJava calls, then clicks through Activities, starting whatever each screen asked for
 * with Jobs.next and handing finished results back with back. Jobs.signUp stores its user in Hawk
 * as the logged-in one, so the last sign-up before a screen opens decides who it runs as; that is
 * why cargo is called before driverHome. Answers arrive off the main thread, so list checks go
 * through Jobs.waitFor, which keeps the main looper running while it polls.
 */
package com.selsadex.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpResult;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.ConfigRouteActivity;
import com.selsadex.container.ui.DistributionResultActivity;
import com.selsadex.container.ui.GoodsResDetailActivity;
import com.selsadex.container.ui.IndexFirstActivity;
import com.selsadex.container.ui.IndexSecondActivity;
import com.selsadex.container.ui.IndexThirdActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.ReSendCarResActivity;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.SendCarsHistoryActivity;
import com.selsadex.container.ui.SendCarsHistoryDetailActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.selsadex.container.bean.DriverTrade;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** 司机的工作：一键配货、货源市场与接单、发布空车、我发布的车源。 */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

    /**
     * Shared by every test in the run and never reset, so each sign-up gets a phone number no
     * earlier test has used on the backend, which is started only once per run.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        // startBackend starts the server only on its first call, but on every call it clears Api's
        // cached service and re-enables ButterKnife clicks left disabled by the previous test.
        Jobs.startBackend();
    }

    private static String phone() {
        // The increment comes first, so the first call yields "1770" plus "0000001", an 11-digit
        // number.
        return "1770" + String.format("%07d", ++seq);
    }

    /** 货主经 ApiService 发布一条货源（字段和货主的发布页一样），返回货主。 */
    private static User cargo(String type, String start, String end) {
        // Role 2 signs up a shipper and makes it the Hawk user, so getApiServiceWithToken below
        // posts the goods as this shipper.
        User shipper = Jobs.signUp(phone(), 2);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("goods_start", start);
        map.put("goods_end", end);
        map.put("conta_size", "40");
        map.put("conta_type", "GP");
        map.put("goods_weight", "12");
        map.put("deposit", "500");
        // Each type sends its own extra fields; any type other than "1" or "2" falls to the last
        // branch.
        if (type.equals("1")) {
            map.put("case_number", "1");
            map.put("loading_time", "20261220");
            map.put("stop_time", "20261222");
            map.put("put_time", "20261219");
            map.put("suitcases_address", "大连港堆场");
            map.put("suitcases_map_j", "121.6");
            map.put("suitcases_map_w", "38.9");
        } else if (type.equals("2")) {
            map.put("case_number", "1");
            map.put("delivery_time", "20261220");
        } else {
            map.put("number", "3");
            map.put("loading_time", "20261220");
        }
        // Blocks until the server answers; a refusal fails the test with the server's reason as
        // the message.
        HttpResult<Object> r = Api.getApiServiceWithToken().addGoods(HttpUtils.genericRequestBody(map)).toBlocking().single();
        assertTrue(r.getReson(), r.isSuccess());
        // Drops the service built with the shipper's token, so calls after the next sign-up carry
        // the new user's token.
        Api.destroyApi();
        return shipper;
    }

    /** 司机登录后的主界面，首页的三个入口已显示。 */
    private static Activity driverHome() throws Exception {
        // Role 1 makes a driver the logged-in user before Main2Activity starts and reads it.
        Jobs.signUp(phone(), 1);
        final Activity main = Jobs.launch(Main2Activity.class, new Intent());
        // Polls until the home entry view exists, since clicking a missing view would throw.
        Jobs.waitFor(() -> main.findViewById(R.id.ll_left) != null);
        return main;
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick returns false when no click listener is set; a CompoundButton is accepted
        // anyway because its performClick toggles it even without one.
        assertTrue(v.performClick() || v instanceof CompoundButton);
        // ButterKnife's click listeners ignore further clicks until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表的第 position 个位置（LRecyclerView 的刷新头占 0）。 */
    private static View row(RecyclerView rv, int position) {
        // Lays the list out at a fixed 1080x1920 so it binds holders for visible positions;
        // without this findViewHolderForAdapterPosition returns null and the next line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** started 结束时，把它的结果交回 from，和系统一样。 */
    private static void back(Activity from, Activity started) {
        // A result is only handed back for an activity that has finished.
        assertTrue(started.isFinishing());
        // Passes the started activity's own intent so the shadow can match it to the request made
        // with startActivityForResult before calling onActivityResult.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static void pick(ListView list, int position) {
        // Builds a fresh view for the row and fires the item click with the position also as the
        // id, so the list needs no layout.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 从 from 点 id 打开选城市页，依次点省、市、区三列的行，确定后把结果交回。 */
    private static void chooseArea(Activity from, int id, int p, int c, int a) throws Exception {
        click(from, id);
        Activity area = Jobs.next(from);
        assertEquals(SelectAreaActivity.class, area.getClass());
        pick((ListView) area.findViewById(R.id.lvProvince), p);
        pick((ListView) area.findViewById(R.id.lvCity), c);
        pick((ListView) area.findViewById(R.id.lvArea), a);
        // Confirming finishes the picker, which back then requires.
        click(area, R.id.right);
        back(from, area);
    }

    /** 等提示框出来，点它的确认。 */
    private static void confirmDialog() throws Exception {
        // Matches only a NormalDialog that is showing, so an earlier dialog of another kind, or a
        // dismissed one, does not end the wait.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick());
    }

    private static void toast(final String text) throws Exception {
        // Only the latest toast is compared; if another toast replaces it between polls, the wait
        // times out.
        Jobs.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 最上层弹出窗口里的 id。 */
    @SuppressWarnings("unchecked")
    private static View popup(int id) throws Exception {
        // WindowManagerGlobal keeps the root view of each added window in mViews; the last entry
        // is the newest window, here the popup.
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = wmg.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = (List<View>) f.get(global);
        return views.get(views.size() - 1).findViewById(id);
    }

    /** 最近打开的聊天页要和谁聊。 */
    private static long chatPeer(Activity from) {
        // getNextStartedActivity removes the intent it returns; the chat screen is only inspected,
        // not started.
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), chat.getComponent().getClassName());
        // Yields 0 if the intent has no userId extra, which then fails the comparison with the
        // shipper's id.
        return chat.getLongExtra("userId", 0);
    }

    @Test
    public void oneTapMatchFindsCargoOnMyRoute() throws Exception {
        User shipper = cargo("1", "120104", "310104");     // 南开区 -> 徐汇区
        Activity main = driverHome();
        click(main, R.id.ll_left);
        Activity first = Jobs.next(main);
        assertEquals(IndexFirstActivity.class, first.getClass());

        // 添加路线 天津市 -> 上海市（市级）
        click(first, R.id.tv_add);
        Activity config = Jobs.next(first);
        assertEquals(ConfigRouteActivity.class, config.getClass());
        // The index triples pick the start and end cities the comment above names, which the texts
        // check below confirms.
        chooseArea(config, R.id.tv_start, 2, 0, 0);
        chooseArea(config, R.id.tv_stop, 4, 0, 0);
        click(config, R.id.tv_add);
        // Saving the route goes over the network, so the form finishes only after the answer.
        Jobs.waitFor(config::isFinishing);
        back(first, config);
        final RecyclerView routes = first.findViewById(R.id.lRecyclerView);
        // The new route sits at position 1, after the refresh header, which row(routes, 1) below
        // relies on.
        Jobs.waitFor(() -> routes.getAdapter().getItemCount() == 2);
        List<String> texts = Jobs.texts(first);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("天津市", "上海市", "1")));

        // 这条路线上的货源，与货主聊天，看详情
        row(routes, 1).findViewById(R.id.rl_content).performClick();
        Activity result = Jobs.next(first);
        assertEquals(DistributionResultActivity.class, result.getClass());
        final RecyclerView goods = result.findViewById(R.id.lRecyclerView);
        // Reaching 3 means the seeded cargo row is at position 1, next to the header.
        Jobs.waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertTrue(Jobs.texts(result).contains("南开区"));
        row(goods, 1).findViewById(R.id.iv_chat).performClick();
        assertEquals(shipper.getUser_id(), chatPeer(result));
        row(goods, 1).performClick();
        assertEquals(GoodsResDetailActivity.class, Jobs.next(result).getClass());

        // 左滑删除路线
        row(routes, 1).findViewById(R.id.btnDelete).performClick();
        // Deleting only removes the row once the server answers, hence the wait.
        Jobs.waitFor(() -> routes.getAdapter().getItemCount() == 1);
        // Cross-checks on the server: an empty body asks for the logged-in driver's routes, which
        // must now be none.
        HttpResult<?> left = Api.getApiServiceWithToken().lineList(HttpUtils.genericRequestBody(new HashMap<>())).toBlocking().single();
        assertEquals(0, ((List<?>) left.getResult()).size());
    }

    @Test
    public void cargoMarketFiltersAndTakesTheOrder() throws Exception {
        User shipper = cargo("1", "210204", "320102");     // 沙河口区 -> 玄武区
        Activity main = driverHome();
        click(main, R.id.ll_right_bottom);
        Activity market = Jobs.next(main);
        assertEquals(IndexThirdActivity.class, market.getClass());
        final RecyclerView goods = market.findViewById(R.id.lRecyclerView);
        // Cargo from earlier tests stays on the backend, so only "more than the seeded one" can be
        // checked before filtering.
        Jobs.waitFor(() -> goods.getAdapter().getItemCount() > 2);

        // 出发地：辽宁省 大连市 沙河口区
        ViewGroup ddm = market.findViewById(R.id.ddm_Drop);
        ((ViewGroup) ddm.getChildAt(0)).getChildAt(1).performClick();
        // Reaches the area picker panel by child indexes inside the dropdown menu, so it depends
        // on that menu's view layout.
        View area = ((ViewGroup) ((ViewGroup) ddm.getChildAt(2)).getChildAt(2)).getChildAt(1);
        pick((ListView) area.findViewById(R.id.lvProvince), 3);
        pick((ListView) area.findViewById(R.id.lvCity), 2);
        pick((ListView) area.findViewById(R.id.lvArea), 2);
        // After the district filter only this test's cargo remains.
        Jobs.waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertTrue(Jobs.texts(market).containsAll(java.util.Arrays.asList("沙河口区", "玄武区")));
        row(goods, 1).findViewById(R.id.iv_chat).performClick();
        assertEquals(shipper.getUser_id(), chatPeer(market));

        row(goods, 1).performClick();
        Activity detail = Jobs.next(market);
        assertEquals(GoodsResDetailActivity.class, detail.getClass());
        // 货主资料、堆场位置
        click(detail, R.id.right);
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        // UserInfoActivity's userId is read as an int, unlike the long read by chatPeer.
        assertEquals(shipper.getUser_id(), info.getIntExtra("userId", 0));
        click(detail, R.id.export_box_addr);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // 38.9 is the suitcases_map_w value seeded by cargo for type "1".
        assertEquals(38.9, map.getDoubleExtra("Latitude", 0), 1e-6);
        // 加好友后发消息
        click(detail, R.id.tv_chat);
        // tv_chat opens a popup window rather than an activity, so the add button is looked up in
        // the topmost window.
        popup(R.id.tv_add).performClick();
        confirmDialog();
        assertEquals(shipper.getUser_id(), chatPeer(detail));

        // 接单：详情关闭，市场列表刷新后这条货源不在了
        click(detail, R.id.tv_submit);
        // Taking the order finishes the detail only after the server accepts it.
        Jobs.waitFor(detail::isFinishing);
        toast("下单成功，请耐心等待发货人确认");
        back(market, detail);
        // The taken cargo drops out of the refreshed list, so the count falls from 3 to 2.
        Jobs.waitFor(() -> goods.getAdapter().getItemCount() == 2);
    }

    @Test
    public void marketOpensOnAColdProvinceCacheAndShowsDomesticCargo() throws Exception {
        // Cleared so the market screen opens without any cached provinces, as the test name says.
        ProvinceCacheProcessor.getInstance().clearCache();
        cargo("3", "440305", "440106");                    // 南山区 -> 天河区，内贸
        Jobs.signUp(phone(), 1);
        Activity market = Jobs.launch(IndexThirdActivity.class, new Intent().putExtra("indexThird", 1));
        final ViewGroup ddm = market.findViewById(R.id.ddm_Drop);
        Jobs.waitFor(() -> ((ViewGroup) ddm.getChildAt(0)).getChildCount() == 4);
        View area = ((ViewGroup) ((ViewGroup) ddm.getChildAt(2)).getChildAt(2)).getChildAt(1);
        // The province column must already be filled even though the cache started empty.
        assertEquals(10, ((ListView) area.findViewById(R.id.lvProvince)).getAdapter().getCount());

        // 内贸页：这条货源的详情只有内贸一栏
        ((ViewGroup) market.findViewById(R.id.stl_tab)).getChildAt(1).performClick();
        // A one-element array lets the lambda hand back the found row, since lambdas may only
        // capture effectively final locals.
        final View[] mine = new View[1];
        // The tab click only starts the page change; settle runs the frames that scroll the pager
        // there.
        Jobs.settle(market.findViewById(R.id.vp_goods));
        // Searches the whole window because each tab page has its own lRecyclerView.
        Jobs.waitFor(() -> (mine[0] = rowWith(market.getWindow().getDecorView(), "南山区")) != null);
        mine[0].performClick();
        Activity detail = Jobs.next(market);
        List<String> texts = Jobs.texts(detail);
        // "3" comes from the number field that the last branch of cargo sends.
        assertTrue(texts.toString(), texts.contains("数量：3个") && !texts.contains("报关模式：直报"));
    }

    private static List<DriverTrade> myTrucks(User me) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(me.getUser_id()));
        // Blocks on the answer; getResult is the list of this user's published trucks.
        return Api.getApiServiceWithToken().carHistory(HttpUtils.genericRequestBody(map)).toBlocking().single().getResult();
    }

    @Test
    public void publishMyEmptyTruck() throws Exception {
        Activity main = driverHome();
        // driverHome just stored the driver it signed up under "user".
        User me = com.orhanobut.hawk.Hawk.get("user");
        click(main, R.id.ll_right_top);
        Activity form = Jobs.next(main);
        assertEquals(IndexSecondActivity.class, form.getClass());
        click(form, R.id.tv_send);
        // The empty-form checks run on the click itself, so the toast is read at once without
        // waiting.
        assertEquals("请先选择出发地", ShadowToast.getTextOfLatestToast());
        chooseArea(form, R.id.tv_start, 3, 2, 2);          // 辽宁省 大连市 沙河口区
        chooseArea(form, R.id.tv_stop, 5, 0, 0);           // 江苏省
        click(form, R.id.tv_send);
        assertEquals("请至少选择一个业务类型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.cb_import);
        click(form, R.id.cb_generation);
        ((EditText) form.findViewById(R.id.et_remark)).setText("回程空车");
        // Unticks the agreement if it starts ticked, so the refusal can be seen.
        if (((CompoundButton) form.findViewById(R.id.cb_agree)).isChecked()) click(form, R.id.cb_agree);
        click(form, R.id.tv_send);
        assertEquals("尚未同意速配货运输条款", ShadowToast.getTextOfLatestToast());
        click(form, R.id.cb_agree);
        click(form, R.id.tv_send);
        confirmDialog();
        assertTrue(form.isFinishing());

        List<DriverTrade> trucks = myTrucks(me);
        assertEquals(1, trucks.size());
        DriverTrade t = trucks.get(0);
        assertEquals(210204, t.getCar_start_id());
        // The start keeps its district code while the end, picked only down to province per the
        // comment, is stored at province level.
        assertEquals(320000, t.getCar_end_id());
        // The two ticked business boxes yield the values 1 and 3.
        assertEquals("[1, 3]", java.util.Arrays.toString(t.getIm_or_ex()));
        assertEquals("回程空车", t.getRemark());
    }

    @Test
    public void myPublishedTrucksRefreshAndPublishAgain() throws Exception {
        Activity main = driverHome();
        User me = com.orhanobut.hawk.Hawk.get("user");
        HashMap<String, Object> car = new HashMap<>();
        car.put("car_start", "210204");
        car.put("car_end", "320102");
        // A string array is not a String value, hence genericRequestBody1, which takes an Object
        // map.
        car.put("im_or_ex", new String[]{"1", "3"});
        assertTrue(Api.getApiServiceWithToken().addCar(HttpUtils.genericRequestBody1(car)).toBlocking().single().isSuccess());

        click(main, R.id.ll_right_top);
        Activity form = Jobs.next(main);
        click(form, R.id.right);
        Activity history = Jobs.next(form);
        assertEquals(SendCarsHistoryActivity.class, history.getClass());
        final RecyclerView list = history.findViewById(R.id.rv_cars_history);
        Jobs.waitFor(() -> list.getAdapter() != null);
        // Laying out first makes the row's texts appear in the texts call; this list has no
        // refresh header, so position 0 is the truck.
        row(list, 0);
        assertTrue(Jobs.texts(history).toString(), Jobs.texts(history).contains("非白卡"));
        row(list, 0).performClick();
        Activity detail = Jobs.next(history);
        assertEquals(SendCarsHistoryDetailActivity.class, detail.getClass());
        List<String> texts = Jobs.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "辽宁省大连市沙河口区", "江苏省南京市玄武区", "擅长业务:进口//带货")));

        // 刷新：详情关闭，列表重新加载
        final RecyclerView.Adapter before = list.getAdapter();
        click(detail, R.id.tv_refresh);
        toast("重新发布成功");
        assertTrue(detail.isFinishing());
        back(history, detail);
        Jobs.waitFor(() -> list.getAdapter() != before);

        // 再次发布：表单带着原来的城市和业务，发布后详情关闭，列表重新加载
        row(list, 0).performClick();
        detail = Jobs.next(history);
        click(detail, R.id.tv_send_more);
        Activity again = Jobs.next(detail);
        assertEquals(ReSendCarResActivity.class, again.getClass());
        assertTrue(Jobs.texts(again).toString(), Jobs.texts(again).contains("辽宁省大连市"));
        assertTrue(((CompoundButton) again.findViewById(R.id.cb_generation)).isChecked());
        // Ticks the agreement only if it is not already ticked, because a click would otherwise
        // untick it.
        if (!((CompoundButton) again.findViewById(R.id.cb_agree)).isChecked()) click(again, R.id.cb_agree);
        click(again, R.id.tv_send);
        confirmDialog();
        assertTrue(again.isFinishing());
        // The server now holds both the seeded truck and the republished one.
        assertEquals(2, myTrucks(me).size());
        // Results go back in reverse order of starting: the form to the detail, then the detail to
        // the list.
        back(detail, again);
        back(history, detail);
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** 各列表里起点是 start 的那一行。 */
    private static View rowWith(View v, String start) {
        // Only lRecyclerView lists are scanned for rows; any other view group is searched through
        // its children.
        if (v instanceof RecyclerView && v.getId() == R.id.lRecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // Skips position 0, the refresh header, and the last position.
            for (int i = 1; i < rv.getAdapter().getItemCount() - 1; i++) {
                View row = row(rv, i);
                if (((TextView) row.findViewById(R.id.tv_start)).getText().toString().equals(start)) return row;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) v).getChildAt(i), start);
                if (row != null) return row;
            }
        }
        // Null when no scanned row has that start text, which keeps the caller's wait polling.
        return null;
    }
}
