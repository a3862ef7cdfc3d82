/*
 * Exercises the order screens for both roles against the in-process backend: the orders tab and
 * its five lists, row buttons, the detail screen, document uploads, profiles and favourites, and
 * the server's status steps. Every test gets a new shipper and driver; order() makes the shipper
 * publish a cargo and the driver take it, and confirm, delivered and finish move it further
 * through ApiService. Because as(), detail(), group() and withOrder() switch the logged-in user
 * through Hawk and Api.destroyApi, screens act as whoever was logged in last, so tests log the
 * screen's user back in after such calls. Screens are driven with a tap that clears ButterKnife's
 * debounce flag, a forced layout at 1080 by 5000 so list rows exist, and rows picked by their
 * business type.
 */
package com.selsadex.container;

import static com.selsadex.container.Jobs.body;
import static com.selsadex.container.Jobs.ok;
import static com.selsadex.container.Jobs.reason;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.ApiService;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.CommentDriverActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.OtherPublishActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.order.activity.ReturnImportActivity;
import com.selsadex.container.ui.order.activity.ReturnNationActivity;
import com.selsadex.container.ui.widget.mydialog.gridpasswordview.GridPasswordView;
import com.selsadex.container.bean.UserCollectBean;
import com.lxj.matisse.ui.MatisseActivity;
import android.widget.RadioButton;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.order.activity.OrderDetailNewActivity;
import com.selsadex.container.ui.order.activity.ReturnExportActivity;
import com.selsadex.container.ui.order.fragment.MyOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


/** The orders jobs: the orders tab for both roles, the driver's detail and documents, the shipper's list and detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * Set anew before each test, so orders and balances never carry over between tests.
     */
    private User shipper, driver;

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
        // Role 2 is the shipper and role 1 the driver, as the assertions on userType and the
        // role-specific buttons show.
        shipper = Jobs.signUp(phone(), 2);
        driver = Jobs.signUp(phone(), 1);
    }

    // ---- jobs ----

    @Test
    public void ordersTabHasOneListPerStatusAndTheTabOnScreenReloadsAfterADetail() throws Exception {
        // Type 3 with deposit "0" stays unconfirmed; type 1 is then confirmed with freight 800 so
        // it moves to the to-pay list.
        long waiting = order(3, "0");
        long toPay = order(1, "100");
        confirm(toPay, "800");
        Main2Activity main = ordersTab(driver);
        ViewPager pager = pager(main);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // Tabs 0 to 4 are all, to confirm, to pay, in progress and done.
        assertEquals(5, tabs.getCount());
        String[] titles = {"全部", "待确认", "待付款", "进行中", "已完成"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
            // Each page's orderStatus argument equals its index, which is the code orderListNew
            // filters by.
            assertEquals(String.valueOf(i), tabs.getItem(i).getArguments().getString("orderStatus"));
        }
        // The all list holds both orders.
        assertEquals(2, rows(main, 0).size());
        pager.setCurrentItem(2);
        assertEquals("支付定金", text(rows(main, 2).get(0), R.id.tv_btn1));
        assertEquals(0, rows(main, 3).size());
        pager.setCurrentItem(1);
        List<View> unconfirmed = rows(main, 1);
        assertEquals(1, unconfirmed.size());
        assertEquals("提醒接单", text(unconfirmed.get(0), R.id.tv_btn1));
        assertEquals("箱型普通箱", text(unconfirmed.get(0), R.id.tv_box_type));

        // the detail opened from the tab on screen comes back and that tab reloads
        tap(unconfirmed.get(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(waiting, ((OrderBean) detail.getSerializableExtra("order")).getId());
        // Cancelled through the API before the result arrives, so only a reload can empty the
        // list.
        ok(as(driver).orderCancel(body("id", String.valueOf(waiting))));
        // The result returns to main with the detail's own intent, triggering the reload of the
        // tab on screen.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent());
        Jobs.waitFor(() -> rows(main, 1).isEmpty());
    }

    @Test
    public void driverListRemindsCancelsPaysUploadsFavouritesDeletesAndOpens() throws Exception {
        // Types: 2 shows as the import row, 1 as the export row, 3 as the domestic row; row()
        // picks rows by that label.
        long waiting = order(2, "0");
        long loading = order(1, "100");
        confirm(loading, "800");
        long done = order(3, "0");
        // finish confirms, pays the freight and receives, so the order lands in the done list.
        finish(done, "600");
        Main2Activity main = ordersTab(driver);

        // Waiting orders offer a reminder on the first button.
        click(row(main, "进口"), R.id.tv_btn1);
        assertEquals("提醒消息发送成功", ShadowToast.getTextOfLatestToast());

        click(row(main, "出口"), R.id.tv_btn1);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The deposit is paid with payItem 1 for the order of the row.
        assertEquals(1, pay.getIntExtra("payItem", 0));
        assertEquals(loading, ((OrderBean) pay.getSerializableExtra("order")).getId());
        click(row(main, "出口"), R.id.tv_btn2);
        assertEquals(ReturnExportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View nation = row(main, "套箱/代货");
        assertEquals("收藏运单", text(nation, R.id.tv_btn2));
        click(nation, R.id.tv_btn2);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // detail() checks favourites on the backend, not on the screen.
        assertTrue(detail(driver, done).isCollect());
        click(row(main, "套箱/代货"), R.id.tv_btn2);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(detail(driver, done).isCollect());

        click(row(main, "进口"), R.id.tv_btn2);
        Jobs.waitFor(() -> "已取消".equals(text(row(main, "进口"), R.id.tv_time)));
        // The cancelled order reports status 7.
        assertEquals(7, detail(driver, waiting).getOrder_status());
        click(row(main, "套箱/代货"), R.id.tv_btn3);
        confirmDialog();
        // Deleting the finished order leaves two of the three in the all list.
        Jobs.waitFor(() -> rows(main, 0).size() == 2);

        tap(row(main, "出口"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void driverDetailShowsTheCountdownTheButtonsAndTheContentTab() throws Exception {
        long id = order(1, "100");
        Activity screen = detailScreen(driver, id);
        // Buttons live in the window decor, outside the screen's content view, so they are read
        // from there.
        assertEquals("提醒接单", text(screen.getWindow().getDecorView(), R.id.tv_btn1));
        assertEquals("取消运单", text(screen.getWindow().getDecorView(), R.id.tv_btn2));
        // The pattern accepts remaining times from 2:50:00 to 2:59:59 only.
        assertTrue(Jobs.texts(screen).toString(), Jobs.texts(screen).stream().anyMatch(t -> t.matches("已抢单,剩余2:5\\d:\\d\\d自动取消运单")));
        // the content tab: a value that carries its own label has no second one, and the rows of
        // the later statuses stay hidden at status 1
        List<String> seen = Jobs.texts(screen);
        assertTrue(seen.toString(), seen.contains("货重：12.0吨"));
        assertTrue(seen.toString(), seen.contains("箱型：40GP普通箱"));
        assertFalse(seen.toString(), seen.contains("重量："));
        // At status 1 the later-status address row is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_start_addr1).getVisibility());

        tap(screen.findViewById(R.id.tv_person));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("userType", 0));
        // The profile opens with the shipper's id and userType 2.
        assertEquals(shipper.getUser_id(), profile.getIntExtra("userId", 0));
        tap(screen.findViewById(R.id.tv_stop_addr));
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The stop address opens the map at the latitude 31.2 that order() published.
        assertEquals(31.2, map.getDoubleExtra("Latitude", 0), 0.001);
        tap(screen.findViewById(R.id.tv_report));
        Activity report = Jobs.next(screen);
        ((TextView) report.findViewById(R.id.et_content)).setText("司机等了两个小时");
        tap(report.findViewById(R.id.tv_submit));
        Jobs.waitFor(report::isFinishing);

        tap(screen.findViewById(R.id.tv_btn2));
        Jobs.waitFor(screen::isFinishing);
        // Cancelling from the detail gives status 7, as on the list.
        assertEquals(7, detail(driver, id).getOrder_status());

        long loading = order(1, "100");
        confirm(loading, "800");
        screen = detailScreen(driver, loading);
        assertEquals("支付定金", text(screen.getWindow().getDecorView(), R.id.tv_btn1));
        assertEquals("提交箱门/铅封号", text(screen.getWindow().getDecorView(), R.id.tv_btn2));
        tap(screen.findViewById(R.id.tv_btn1));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("payItem", 0));

        // a finished domestic order shows its two addresses and is kept in the favourites from its detail
        long done = order(3, "0");
        finish(done, "800");
        screen = detailScreen(driver, done);
        // order() names addresses by type, so type 3 shows "起点3" and "终点3".
        assertEquals("起点3", text(screen.getWindow().getDecorView(), R.id.tv_start_addr));
        assertEquals("终点3", text(screen.getWindow().getDecorView(), R.id.tv_stop_addr));
        assertEquals("收藏运单", text(screen.getWindow().getDecorView(), R.id.tv_btn2));
        tap(screen.findViewById(R.id.tv_btn2));
        Jobs.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail(driver, done).isCollect());
        tap(screen.findViewById(R.id.tv_btn2));
        Jobs.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail(driver, done).isCollect());
    }

    @Test
    public void driverUploadsTheDocumentsOfEachType() throws Exception {
        long export = order(1, "0");
        confirm(export, "800");
        // launch opens the screen with the order as the driver's list carries it; withOrder also
        // leaves the driver logged in.
        ReturnExportActivity box = Jobs.launch(ReturnExportActivity.class, withOrder(driver, export));
        // Two photos picked from the gallery into the box grid.
        pick(box, (RecyclerView) box.findViewById(R.id.rv), 2);
        ((TextView) box.findViewById(R.id.et2)).setText("ABCU1234567");
        ((TextView) box.findViewById(R.id.et3)).setText("SEAL0001");
        tap(box.findViewById(R.id.tv_submit));
        Jobs.waitFor(box::isFinishing);
        // Read as the shipper to show the numbers and images reached the other party.
        OrderDetailBean sent = detail(shipper, export);
        assertEquals("ABCU1234567", sent.getCase_number());
        assertEquals("SEAL0001", sent.getSeals_number());
        assertFalse(sent.getBox_img().isEmpty());

        long imported = order(2, "0");
        confirm(imported, "800");
        ReturnImportActivity bill = Jobs.launch(ReturnImportActivity.class, withOrder(driver, imported));
        pick(bill, (RecyclerView) bill.findViewById(R.id.rv3), 2);
        pick(bill, (RecyclerView) bill.findViewById(R.id.rv4), 2);
        tap(bill.findViewById(R.id.tv_submit));
        Jobs.waitFor(bill::isFinishing);
        // The first grid's two photos are what take_img holds.
        assertEquals(2, detail(shipper, imported).getTake_img().length);
        // two of four photos taken: the add tile stays for the other two
        bill = Jobs.launch(ReturnImportActivity.class, withOrder(driver, imported));
        layout(bill);
        // Two photos and the add tile make three items per grid.
        assertEquals(3, ((RecyclerView) bill.findViewById(R.id.rv3)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) bill.findViewById(R.id.rv4)).getAdapter().getItemCount());
        // a third photo sent beside the two already on the server, which go back as they are
        String[] taken = detail(shipper, imported).getTake_img();
        pick(bill, (RecyclerView) bill.findViewById(R.id.rv3), 1);
        tap(bill.findViewById(R.id.tv_submit));
        Jobs.waitFor(bill::isFinishing);
        String[] now = detail(shipper, imported).getTake_img();
        // The existing two come back unchanged at the front and the new one follows.
        assertEquals(Arrays.asList(taken), Arrays.asList(now).subList(0, 2));
        assertEquals(3, now.length);

        long nation = order(3, "0");
        // The domestic receipt needs the freight paid first, which delivered does.
        delivered(nation, "800");
        ReturnNationActivity receipt = Jobs.launch(ReturnNationActivity.class, withOrder(driver, nation));
        pick(receipt, (RecyclerView) receipt.findViewById(R.id.rv), 3);
        tap(receipt.findViewById(R.id.tv_submit));
        Jobs.waitFor(receipt::isFinishing);
        assertEquals(3, detail(shipper, nation).getFinish_img().length);
        receipt = Jobs.launch(ReturnNationActivity.class, withOrder(driver, nation));
        layout(receipt);
        // Three photos and the add tile make four items.
        assertEquals(4, ((RecyclerView) receipt.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void shipperListAcceptsPaysConfirmsRatesRefundsAndDeletes() throws Exception {
        long id = order(3, "50");
        long refused = order(1, "0");
        // The shipper needs a pay password for the freight and receipt steps below.
        setPayPass(shipper, "123456");
        Main2Activity main = ordersTab(shipper);
        // For the shipper the second button on the unconfirmed export order refuses it, after a
        // confirm dialog.
        click(row(main, "出口"), R.id.tv_btn2);
        confirmDialog();
        Jobs.waitFor(() -> "已取消".equals(text(row(main, "出口"), R.id.tv_time)));
        assertEquals(7, detail(shipper, refused).getOrder_status());

        click(row(main, "套箱/代货"), R.id.tv_btn1);
        // The freight dialog asks for the amount; accepting it moves the row on to the pick-up
        // button.
        Dialog freight = ShadowDialog.getLatestDialog();
        ((TextView) freight.findViewById(R.id.et_info)).setText("600");
        tap(freight.findViewById(R.id.tv_positive));
        Jobs.waitFor(() -> "确认提货".equals(text(row(main, "套箱/代货"), R.id.tv_btn1)));
        click(row(main, "套箱/代货"), R.id.tv_btn3);
        assertEquals(LocationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(main, "套箱/代货"), R.id.iv_chat);
        // Chat opens with the driver's id as a long extra, unlike the int on the profile screen.
        assertEquals(driver.getUser_id(), shadowOf(main).getNextStartedActivity().getLongExtra("userId", 0));

        // the driver pays the deposit, and the shipper gives it back
        setMoney(driver, 50);
        // The driver pays the deposit of 50 from a balance of exactly 50; as(driver) has switched
        // the login, so login(shipper) follows.
        ok(as(driver).balancePayNew(body("order_id", String.valueOf(id), "type", "1", "amount", "")));
        login(shipper);
        // The list shows the payment only after a reload.
        refresh(main);
        assertEquals("退定金", text(row(main, "套箱/代货"), R.id.tv_btn2));
        click(row(main, "套箱/代货"), R.id.tv_btn2);
        Dialog refund = ShadowDialog.getLatestDialog();
        ((RadioButton) refund.findViewById(R.id.rb_1)).setChecked(true);
        tap(refund.findViewById(R.id.tv_positive));
        Jobs.waitFor(() -> "定金已退".equals(text(row(main, "套箱/代货"), R.id.tv_refunds)));

        // the freight from the balance
        setMoney(shipper, 600);
        click(row(main, "套箱/代货"), R.id.tv_btn1);
        Activity pay = Jobs.next(main);
        // payItem 2 marks the freight payment.
        assertEquals(2, pay.getIntent().getIntExtra("payItem", 0));
        Jobs.waitFor(() -> Jobs.texts(pay).stream().anyMatch(t -> t.startsWith("可用余额")));
        tap(pay.findViewById(R.id.cb1));
        tap(pay.findViewById(R.id.tv_pay));
        password("123456");
        Jobs.waitFor(pay::isFinishing);
        // The pay screen's result is delivered by hand so the list reloads to the receipt button.
        shadowOf(main).receiveResult(pay.getIntent(), Activity.RESULT_OK, new Intent());
        Jobs.waitFor(() -> "确认收货".equals(text(row(main, "套箱/代货"), R.id.tv_btn1)));

        // the receipt by pay password: a wrong one is refused
        click(row(main, "套箱/代货"), R.id.tv_btn1);
        // The receipt needs the pay password; a wrong one only toasts and the row stays.
        password("654321");
        Jobs.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(row(main, "套箱/代货"), R.id.tv_btn1);
        password("123456");
        Jobs.waitFor(() -> "已完成".equals(text(row(main, "套箱/代货"), R.id.tv_time)));

        click(row(main, "套箱/代货"), R.id.tv_btn2);
        CommentDriverActivity rate = (CommentDriverActivity) Jobs.next(main);
        ((RadioButton) rate.findViewById(R.id.rb_good_comment)).setChecked(true);
        tap(rate.findViewById(R.id.tv_comment));
        Jobs.waitFor(rate::isFinishing);
        // The good rating is stored as comment level 1.
        assertEquals(1, detail(shipper, id).getComment_level());
        login(shipper);
        click(row(main, "套箱/代货"), R.id.tv_btn3);
        confirmDialog();
        // Deleting the finished order leaves only the refused one.
        Jobs.waitFor(() -> rows(main, 0).size() == 1);
    }

    @Test
    public void shipperDetailOpensFromTheRowAcceptsAndDeletes() throws Exception {
        long id = order(2, "0");
        Main2Activity main = ordersTab(shipper);
        tap(row(main, "进口"));
        OrderDetailNewActivity screen = (OrderDetailNewActivity) Jobs.next(main);
        // The detail loads its buttons asynchronously, so the test waits for the accept text.
        Jobs.waitFor(() -> "立即选用".equals(text(screen.getWindow().getDecorView(), R.id.tv_btn1)));
        tap(screen.findViewById(R.id.tv_btn1));
        Dialog freight = ShadowDialog.getLatestDialog();
        ((TextView) freight.findViewById(R.id.et_info)).setText("500");
        tap(freight.findViewById(R.id.tv_positive));
        Jobs.waitFor(screen::isFinishing);
        // Accepting an import order with its freight gives status 5 and closes the detail.
        assertEquals(5, detail(shipper, id).getOrder_status());

        setMoney(shipper, 500);
        // Type "2" pays the freight from the balance of 500, then the receipt finishes the order.
        ok(as(shipper).balancePayNew(body("order_id", String.valueOf(id), "type", "2", "amount", "")));
        ok(as(shipper).orderReceive(body("id", String.valueOf(id))));
        Activity done = detailScreen(shipper, id);
        assertEquals("删除运单", text(done.getWindow().getDecorView(), R.id.tv_btn4));
        tap(done.findViewById(R.id.tv_btn4));
        confirmDialog();
        Jobs.waitFor(done::isFinishing);
        // ok returns the list, which is empty once the only order is deleted.
        assertTrue(ok(as(shipper).orderListNew(body("order_status", "0", "page", "1"))).isEmpty());
    }

    @Test
    public void otherPartysProfileCallsFavouritesAndShowsTheCargo() throws Exception {
        // Without this permission the call button would not start the dialler intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Hawk.put("user", driver);
        Api.destroyApi();
        // The profile reads the id as an int extra, so the long is cast.
        Intent intent = new Intent().putExtra("userType", 2).putExtra("userId", (int) shipper.getUser_id());
        UserInfoActivity profile = Jobs.launch(UserInfoActivity.class, intent);
        Jobs.waitFor(() -> Jobs.texts(profile).stream().anyMatch(t -> t.startsWith("公司名称")));
        tap(profile.findViewById(R.id.cb_collect));
        Jobs.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(driver).contains(shipper.getUser_id()));
        tap(profile.findViewById(R.id.cb_collect));
        Jobs.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(driver).contains(shipper.getUser_id()));
        tap(profile.findViewById(R.id.tv_call));
        // Gives the call's pending work a pass before reading the started intent.
        Jobs.waitFor(() -> true);
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals("tel:" + shipper.getMobile(), call.getDataString());
        tap(profile.findViewById(R.id.tv_check_goods));
        assertEquals(OtherPublishActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The driver's identity and vehicle must exist for the driver profile to show the plate
        // number.
        ok(as(driver).identity(body("name", "李师傅",
                "driver_licence_num", "310101199001011234", "car_licence_num", "沪A12345", "car_licence_img", "/pic/1.jpeg")));
        ok(as(driver).submit(body("plate_number", "沪A12345", "year", "2020-05", "axis_number", "3", "weight", "15")));
        // Logs the shipper in, since the favourite below is the shipper's.
        login(shipper);
        UserInfoActivity driverProfile = Jobs.launch(UserInfoActivity.class,
                new Intent().putExtra("userType", 1).putExtra("userId", (int) driver.getUser_id()));
        Jobs.waitFor(() -> Jobs.texts(driverProfile).contains("车牌号码：沪A12345"));
        tap(driverProfile.findViewById(R.id.cb_collect));
        Jobs.waitFor(() -> collected(shipper).contains(driver.getUser_id()));
    }

    // ---- the status table: how the server moves an order through the live screens' steps ----

    @Test
    public void eachTypeMovesThroughTheStatusesTheLiveScreensHandle() throws Exception {
        int[][] steps = {{1, 22, 5, 6}, {2, 5, 31, 32}, {3, 3, 5, 6}};
        setPayPass(shipper, "123456");
        for (int[] s : steps) {
            long id = order(s[0], "50");
            assertEquals(1, detail(driver, id).getOrder_status());
            confirm(id, "300");
            assertEquals(s[1], detail(driver, id).getOrder_status());
            assertEquals(2, group(driver, id));
            setMoney(driver, 50);
            ok(as(driver).balancePayNew(body("order_id", String.valueOf(id), "type", "1", "amount", "")));
            assertEquals(3, group(driver, id));
            setMoney(shipper, 300);
            ok(as(shipper).balancePayNew(body("order_id", String.valueOf(id), "type", "2", "amount", "")));
            assertEquals(s[2], detail(driver, id).getOrder_status());
            assertEquals("只有货主可以确认", reason(as(driver).orderReceive(body("id", String.valueOf(id)))));
            ok(as(shipper).orderReceive(body("id", String.valueOf(id))));
            assertEquals(s[3], detail(driver, id).getOrder_status());
            assertEquals(4, group(driver, id));
        }
    }

    // ---- helpers ----

    /** The driver's detail screen for the order, as the list opens it. */
    private static Activity detailScreen(User user, long id) throws Exception {
        // The view pager gets its adapter only after the order detail answers.
        OrderDetailNewActivity screen = Jobs.launch(OrderDetailNewActivity.class, withOrder(user, id));
        Jobs.waitFor(() -> ((ViewPager) screen.findViewById(R.id.mViewPager)).getAdapter() != null);
        // Measuring makes the tabs' views exist so texts and ids can be read.
        layout(screen);
        return screen;
    }

    /** An intent carrying the order as the user's list gives it; the user is left logged in. */
    private static Intent withOrder(User user, long id) {
        // Gets the order as the list does, so the intent carries the same fields a tap would.
        for (OrderBean o : ok(as(user).orderListNew(body("order_status", "0", "page", "1"))))
            if (o.getId() == id) {
                // Dropping the cached service keeps the next screen's requests on this user's
                // token.
                Api.destroyApi();
                return new Intent().putExtra("order", o);
            }
        // Fails the test when the order is not in the user's list.
        throw new AssertionError("no order " + id);
    }

    /** Taps the add tile, chooses the gallery and brings back that many photos, as the picker would. */
    private static void pick(Activity screen, RecyclerView grid, int count) throws Exception {
        layout(screen);
        // The add tile is the grid's last child.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo));
        // The second choice of the photo dialog opens the gallery picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone2));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), chooser.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files under the screen's files dir, so later uploads can read them.
            File file = new File(screen.getFilesDir(), "photo" + i + ".jpg");
            Files.write(file.toPath(), jpeg());
            paths.add(file.getAbsolutePath());
        }
        // Answers the picker with the file paths in the extra MatisseActivity uses for its
        // selection.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Lays out again so the grid shows the new photos and its add tile.
        layout(screen);
    }

    /** A real JPEG photo; its Base64 starts with "/9j/" as a photo's does. */
    private static byte[] jpeg() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 40 by 40 RGB image written as JPEG by ImageIO.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static List<Long> collected(User user) {
        List<Long> ids = new ArrayList<>();
        // Widens each favourite's id to long so it compares with getUser_id.
        for (UserCollectBean c : ok(as(user).collectUserList())) ids.add((long) c.getUserid());
        return ids;
    }


    /**
     * Counts numbers handed out; static, so they stay unique across tests in the JVM.
     */
    private static int phones;

    private static String phone() {
        // Eight zero-padded digits after 136: the first call gives "13600000001".
        return String.format("136%08d", ++phones);
    }

    /** The app's ApiService with the given user's token, as if that user were logged in. */
    private static ApiService as(User user) {
        // Switches the stored user and rebuilds the service, so everything after this call runs as
        // that user too.
        login(user);
        return Api.getApiServiceWithToken();
    }

    /** A cargo of the type published by the shipper and taken by the driver, as the cargo screens do. */
    private long order(int type, String deposit) {
        // Publishes a cargo with deposit, weight, addresses and box fields; the type goes into the
        // address names.
        ok(as(shipper).addGoods(body("type", String.valueOf(type),
                "goods_start", "310115", "goods_end", "330206", "deposit", deposit, "goods_weight", "12",
                "start_address", "起点" + type, "end_address", "终点" + type, "start_map_w", "31.2", "start_map_j", "121.5",
                "conta_size", "40GP", "conta_type", "普通箱")));
        long goods = 0, id = 0;
        // Takes the highest goods id as the cargo just published.
        for (GoodsBean g : ok(as(shipper).goodsPublish(body("page", "1"))))
            goods = Math.max(goods, g.getId());
        // The driver takes that cargo, which creates the order at status 1.
        ok(as(driver).addOder(body("goods_id", String.valueOf(goods))));
        // The highest order id in the driver's list is returned as the new order.
        for (OrderBean o : ok(as(driver).orderListNew(body("order_status", "0", "page", "1"))))
            id = Math.max(id, o.getId());
        return id;
    }

    private void confirm(long id, String money) {
        // The shipper confirms the order with the freight amount.
        ok(as(shipper).orderComfirm(body("id", String.valueOf(id), "money", money)));
    }

    /** Confirmed and the freight paid: the order waits for the shipper's receipt. */
    private void delivered(long id, String money) throws Exception {
        confirm(id, money);
        // The balance is set to exactly the freight so the payment can go through.
        setMoney(shipper, Double.parseDouble(money));
        // Type "2" pays the freight; "amount" is sent empty.
        ok(as(shipper).balancePayNew(body("order_id", String.valueOf(id), "type", "2", "amount", "")));
    }

    /** Delivered and received: the order is finished. */
    private void finish(long id, String money) throws Exception {
        delivered(id, money);
        // The receipt by the shipper finishes the order.
        ok(as(shipper).orderReceive(body("id", String.valueOf(id))));
    }

    private static OrderDetailBean detail(User user, long id) {
        // Runs as the given user, which changes who is logged in.
        return ok(as(user).orderDetail(body("id", String.valueOf(id))));
    }

    /** The tab (order_status code) of the list that holds the order. */
    private static int group(User user, long id) {
        // Checks the four status lists; returns 0 when the order is in none of them.
        for (int g = 1; g <= 4; g++)
            for (OrderBean o : ok(as(user).orderListNew(body("order_status", String.valueOf(g), "page", "1"))))
                if (o.getId() == id) return g;
        return 0;
    }

    private static void setPayPass(User user, String pass) {
        ok(as(user).setPayPass(body("pay_password", pass)));
    }

    /** Money has no top-up that ever gets paid here, so the test puts the balance in the backend's store. */
    @SuppressWarnings("unchecked")
    private static void setMoney(User user, double money) throws Exception {
        // Reaches the backend's static store by class name and reflection, like db() in the money
        // tests.
        Class<?> server = Class.forName("backend.Server");
        Field db = server.getDeclaredField("db");
        db.setAccessible(true);
        Object store = db.get(null);
        Field users = store.getClass().getDeclaredField("users");
        users.setAccessible(true);
        Map<String, com.google.gson.JsonObject> all = (Map<String, com.google.gson.JsonObject>) users.get(store);
        // Overwrites the balance in the user's record, keyed by the id as a string.
        all.get(String.valueOf(user.getUser_id())).addProperty("money", money);
    }

    private static void login(User user) {
        Hawk.put("user", user);
        // Without dropping the cached service the old user's token would stay in use.
        Api.destroyApi();
    }

    /** Logs the user in and opens the orders tab of the main screen. */
    private static Main2Activity ordersTab(User user) throws Exception {
        Hawk.put("user", user);
        Api.destroyApi();
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        TabWidget widget = main.findViewById(android.R.id.tabs);
        // Tab 1 of the main screen is the orders tab.
        tap(widget.getChildTabViewAt(1));
        // The orders fragment sits inside a tab's child fragment manager and has no view until it
        // attaches.
        Jobs.waitFor(() -> myOrders(main) != null && myOrders(main).getView() != null);
        return main;
    }

    private static MyOrderFragment myOrders(FragmentActivity main) {
        // Searches one level of nesting only; null until the fragment exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof MyOrderFragment) return (MyOrderFragment) c;
        return null;
    }

    private static ViewPager pager(FragmentActivity main) {
        return myOrders(main).getView().findViewById(R.id.mOrderViewPager);
    }

    /** The rows of a tab's list once its page has loaded. */
    private static List<View> rows(FragmentActivity main, int tab) throws Exception {
        // getItem gives the page fragment for that tab.
        Fragment page = ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(tab);
        // Waits until the page exists and its refresh header is gone, meaning the load answered.
        Jobs.waitFor(() -> page.getView() != null && !headerShown(page.getView()));
        RecyclerView list = page.getView().findViewById(R.id.lRecyclerView);
        layout(main);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tv_time) != null) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The refresh header shows while a page is loading. */
    private static boolean headerShown(View page) {
        // Collects only visible texts, so a hidden header does not count as showing.
        List<String> t = new ArrayList<>();
        collect(page, t);
        return t.contains("正在刷新...");
    }

    private static View row(FragmentActivity main, String business) throws Exception {
        // Looks only in the tab now on screen and returns the first row of that business type.
        for (View r : rows(main, pager(main).getCurrentItem()))
            if (business.equals(text(r, R.id.tv_business_type))) return r;
        throw new AssertionError("no row " + business);
    }

    private static void refresh(FragmentActivity main) throws Exception {
        // Reloads the current page as a pull would.
        Fragment page = ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(pager(main).getCurrentItem());
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) page.getView().findViewById(R.id.lRecyclerView)).refresh();
        // rows() waits for the reload to finish.
        rows(main, pager(main).getCurrentItem());
    }

    private static void click(View row, int id) throws Exception {
        tap(row.findViewById(id));
        // The waits around a 300 ms sleep give the request started by the tap time to answer
        // before the caller reads the row.
        Jobs.waitFor(() -> true);
        Thread.sleep(300);
        Jobs.waitFor(() -> true);
    }

    /** A tap as a person makes it: ButterKnife ignores a tap until the one before has been handled. */
    private static void tap(View view) throws Exception {
        // ButterKnife's static enabled flag blocks a second click until it is reset; setting it
        // true lets taps follow each other at once.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types the pay password into the dialog that asks for it and confirms. */
    private static void password(String pass) throws Exception {
        // Waits for the dialog holding the password grid, not just any dialog.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gpv_pwd) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((GridPasswordView) d.findViewById(R.id.gpv_pwd)).setPassword(pass);
        tap(d.findViewById(R.id.tv_positive));
    }

    private static void confirmDialog() throws Exception {
        // Takes the latest dialog without waiting, so the tap before must already have shown it.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.tv_confirm));
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Returns null for a hidden view, so an assertEquals against a string also checks that the
        // view is visible.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private static void layout(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // A 1080 by 5000 layout makes the lists lay out enough rows to cover the orders here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    private static void collect(View view, List<String> out) {
        // Skips hidden subtrees entirely, so texts inside GONE or INVISIBLE parents are not
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
