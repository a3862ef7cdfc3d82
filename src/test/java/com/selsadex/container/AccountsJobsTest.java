/*
 * Drives the account screens under Robolectric against the backend Server that setUp starts. Tests
 * mix UI steps with direct API calls that prepare or check the server's user record. Each test
 * takes fresh phone numbers from a static counter, so accounts never collide within a run. The
 * helpers at the bottom click views and idle the main looper, wait for network replies with
 * Jobs.waitFor, and read SMS codes out of the server by reflection. They also hand results from
 * started screens back to their callers. So a step usually reads: click, wait for the next screen,
 * fill it in, return its result.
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
import android.content.Intent;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.AboutActivity;
import com.selsadex.container.ui.AccountActivity;
import com.selsadex.container.ui.AssistantActicity;
import com.selsadex.container.ui.CollectActivity;
import com.selsadex.container.ui.CommentActicity;
import com.selsadex.container.ui.ConfigRouteActivity;
import com.selsadex.container.ui.EMMessageActivity;
import com.selsadex.container.ui.FeedBackActivity;
import com.selsadex.container.ui.IfyVoiceLoginActivity;
import com.selsadex.container.ui.IndexFirstActivity;
import com.selsadex.container.ui.IndexSecondActivity;
import com.selsadex.container.ui.IndexThirdActivity;
import com.selsadex.container.ui.NewbieGuideActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.PersonalDataActivity;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.SettingActivity;
import com.selsadex.container.ui.ViSafeActivity;
import com.selsadex.container.ui.ViSafeCenterActivity;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.zxing.acticity.CaptureActivity;
import com.wildma.pictureselector.PictureSelectActivity;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.ChooseRoleActicity;
import com.selsadex.container.ui.GuideActivity;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.SubmitInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Server;

/**
 * 账号部分的各项工作：登录、注册、选城市、个人资料、实名认证、换手机号、设置、主界面、首页、我的、关于。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    /**
     * Static because JUnit builds a new instance for each test. Both newPhone and pickPicture
     * advance it, so numbers and photo file names stay distinct for the whole run.
     */
    private static int serial;

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before any screen or API call in a test.
        Jobs.startBackend();
        // 用户已允许定位、相机和打电话
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** 本测试类专用的新号码 */
    private static String newPhone() {
        // Pads the counter to four digits after the fixed prefix, so the first call ends in 0001.
        // Past 9999 the number gains a digit.
        return String.format("1390977%04d", ++serial);
    }

    // ---- 登录与注册 ----

    @Test
    public void logIn() throws Exception {
        LoginActivity login = Jobs.launch(LoginActivity.class, new Intent());
        // An empty phone field must be rejected before any network work starts.
        click(login, R.id.tv_get_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A request would show a loading dialog, so having no dialog at all means nothing was
        // sent.
        assertNull("不该发出请求", ShadowDialog.getLatestDialog());

        String known = newPhone();
        Jobs.signUp(known, 1);
        // Clears local storage so the following login starts without a stored user.
        Hawk.deleteAll();
        // A number that already has an account goes straight to the main screen and is saved as
        // the current user.
        Activity main = logInAs(known);
        assertEquals(Main2Activity.class, main.getClass());
        User user = Hawk.get("user");
        assertEquals(known, user.getMobile());

        String unknown = newPhone();
        // An unknown number goes to role choice and carries the phone and the verified code
        // forward for registration.
        Activity role = logInAs(unknown);
        assertEquals(ChooseRoleActicity.class, role.getClass());
        assertEquals(unknown, role.getIntent().getStringExtra("phone"));
        assertEquals(smsCode(unknown), role.getIntent().getStringExtra("code"));
    }

    @Test
    public void signUpAsDriver() throws Exception {
        String phone = newPhone();
        // A fresh number leads to role choice; choosing driver and confirming opens the info form.
        Activity role = logInAs(phone);
        click(role, R.id.ll_driver);
        confirm();
        Activity submit = waitForNext(role);
        assertEquals(SubmitInfoActivity.class, submit.getClass());
        User user = Hawk.get("user");
        String chatId = String.valueOf(user.getUser_id());
        // The user id is also the chat account name. That account is logged in asynchronously
        // after registration, hence the wait.
        Jobs.waitFor(() -> chatId.equals(EMClient.getInstance().getCurrentUser()));

        type(submit, R.id.et_car_num, "辽B12345");
        type(submit, R.id.et_axial_length, "3");
        type(submit, R.id.et_car_weight, "15");
        click(submit, R.id.rb_export_yes);
        click(submit, R.id.rb_no);
        // The colour picker is a dialog; choosing entry 1 and confirming must show that entry's
        // label in the form.
        click(submit, R.id.tv_color);
        pickInDialog(R.id.gv_good_type, 1);
        clickInDialog(R.id.tv_comfirm);
        assertEquals(submit.getResources().getStringArray(R.array.color_type)[1], text(submit, R.id.tv_color));

        // 常跑路线：起点辽宁大连，终点天津
        click(submit, R.id.tv_add);
        // The add button opens the route editor. Each pickCity call chooses a province row and a
        // city row, then returns the result to the editor.
        Activity route = next(submit);
        click(route, R.id.tv_start);
        pickCity(route, 3, 2);
        click(route, R.id.tv_stop);
        pickCity(route, 2, 0);
        assertEquals("大连市", text(route, R.id.tv_start));
        click(route, R.id.tv_add);
        // The route editor finishes after saving. Its result must be handed back so the form's
        // list shows the new route.
        Jobs.waitFor(route::isFinishing);
        returnResult(submit, route);
        RecyclerView routes = submit.findViewById(R.id.rv_route);
        Jobs.waitFor(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() == 1);

        click(submit, R.id.tv_submit);
        confirm();
        // Submitting leads to the three-tab main screen, and the plate number is now in the stored
        // user.
        Activity main = waitForNext(submit);
        assertEquals(Main2Activity.class, main.getClass());
        assertEquals(3, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertEquals("辽B12345", ((User) Hawk.get("user")).getPlate_number());

        // 注册时建的聊天账号，从别的入口（启动页）也能登录
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Jobs.waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
        Jobs.launch(GuideActivity.class, new Intent());
        // Advances the main looper's clock by two seconds, which runs delayed work the launch
        // screen has posted.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Jobs.waitFor(() -> chatId.equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void signUpAsShipper() throws Exception {
        // 另一位货主已登记过这家公司
        Jobs.signUp(newPhone(), 2);
        HashMap<String, String> company = new HashMap<>();
        company.put("campany", "大连港集装箱物流有限公司");
        company.put("address_detail", "大连市中山区港湾街1号");
        company.put("business_license_number", "91210200MA0001");
        assertTrue(Api.getApiServiceWithToken().submit(HttpUtils.genericRequestBody(company)).toBlocking().single().isSuccess());
        // Clears the stored user and drops the API client built for that shipper before the second
        // account logs in.
        Hawk.deleteAll();
        Api.destroyApi();

        Activity role = logInAs(newPhone());
        click(role, R.id.ll_shipper);
        confirm();
        Activity submit = waitForNext(role);
        String chatId = String.valueOf(((User) Hawk.get("user")).getUser_id());
        Jobs.waitFor(() -> chatId.equals(EMClient.getInstance().getCurrentUser()));
        click(submit, R.id.tv_submit);
        // Submitting an empty form names the first missing field.
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_company_name, "大连港集装箱物流有限公司");
        click(submit, R.id.tv_get);
        // The lookup shows a confirmation dialog; the address must stay empty until that dialog is
        // confirmed.
        Jobs.waitFor(() -> text(submit, R.id.et_company_address).isEmpty() && dialogShowing("确认公司信息"));
        confirm();
        assertEquals("大连市中山区港湾街1号", text(submit, R.id.et_company_address));
        assertEquals("91210200MA0001", text(submit, R.id.et_lisence_no));
        click(submit, R.id.tv_submit);
        confirm();
        Activity main = waitForNext(submit);
        assertEquals(Main2Activity.class, main.getClass());
        assertEquals(3, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        // A shipper's main screen gives its left tile a different label from the driver's label
        // checked in mainScreen.
        assertEquals("快速发货", text(main, R.id.tv_left));
        assertEquals("大连港集装箱物流有限公司", server().getCampany());
    }

    @Test
    public void pickACity() throws Exception {
        Jobs.signUp(newPhone(), 1);
        // A saved route from 210200 to 120100 gives the area picker a recent city to offer in its
        // frequent list.
        HashMap<String, String> line = new HashMap<>();
        line.put("goods_start", "210200");
        line.put("goods_end", "120100");
        line.put("type", "1");
        assertTrue(Api.getApiServiceWithToken().addLine(HttpUtils.genericRequestBody(line)).toBlocking().single().isSuccess());
        // 新装的应用：本地还没有省市区
        ProvinceCacheProcessor.getInstance().clearCache();

        // Opens the route editor with routeType "1" and taps its start field to open the area
        // picker.
        Activity route = Jobs.launch(ConfigRouteActivity.class, new Intent().putExtra("routeType", "1"));
        click(route, R.id.tv_start);
        Activity area = next(route);
        ListView often = area.findViewById(R.id.lvOften);
        AdapterView<?> provinces = area.findViewById(R.id.lvProvince);
        // The picker loads both the frequent cities and the province list, so both adapters must
        // be filled before the assertions run.
        Jobs.waitFor(() -> often.getAdapter() != null && provinces.getAdapter().getCount() > 0);
        // The province cache was cleared earlier in this test, so this count shows the picker
        // reloaded and stored it.
        assertEquals(10, ProvinceCacheProcessor.getInstance().getItemCacheList().size());
        // 不动列表就确定：第一个常用城市（最近用过的终点天津）
        click(area, R.id.right);
        assertEquals("天津市", shadowOf(area).getResultIntent().getStringExtra("city"));
        assertEquals(120100, shadowOf(area).getResultIntent().getIntExtra("cityId", 0));
        // Hands the pick back so the editor shows the chosen city's name.
        returnResult(route, area);
        assertEquals("天津市", text(route, R.id.tv_start));

        // 省 → 市 → 区（每列第 0 行是上一级的全部）：省里的第一个市可选，回的是区的 id，名字仍是市
        click(route, R.id.tv_stop);
        area = next(route);
        ((AdapterView<?>) area.findViewById(R.id.lvProvince)).performItemClick(null, 3, 0);
        ((AdapterView<?>) area.findViewById(R.id.lvCity)).performItemClick(null, 1, 0);
        ((AdapterView<?>) area.findViewById(R.id.lvArea)).performItemClick(null, 2, 0);
        click(area, R.id.right);
        assertEquals("沈阳市", shadowOf(area).getResultIntent().getStringExtra("city"));
        assertEquals(210103, shadowOf(area).getResultIntent().getIntExtra("cityId", 0));
        // 再点区的第 0 行（全市）：回的是市的 id，不是刚才那个区的
        ((AdapterView<?>) area.findViewById(R.id.lvArea)).performItemClick(null, 0, 0);
        // Confirming again overwrites the result intent, so the next assertion sees only the
        // second choice.
        click(area, R.id.right);
        assertEquals(210100, shadowOf(area).getResultIntent().getIntExtra("cityId", 0));
    }

    @Test
    public void editMyProfile() throws Exception {
        // Starts from a driver whose truck fields are already on the server and in local storage.
        driverWithTruck(newPhone());
        Activity main = meTab();
        click(main, R.id.riv_head);
        Activity data = next(main);
        assertEquals("辽B66666", text(data, R.id.et_car_num));
        // The server holds colour id 2, which the form shows as entry 1 of color_type.
        assertEquals(data.getResources().getStringArray(R.array.color_type)[1], text(data, R.id.tv_color));

        // 车轴数、自重与注册时一样要填
        type(data, R.id.et_axial_length, "");
        // Saving enforces the same required fields as registration, one toast at a time.
        click(data, R.id.right);
        assertEquals("车轴数不能为空", ShadowToast.getTextOfLatestToast());
        type(data, R.id.et_axial_length, "3");
        type(data, R.id.et_car_weight, "");
        click(data, R.id.right);
        assertEquals("车辆自重不能为空", ShadowToast.getTextOfLatestToast());

        // 按车牌（颜色不用重选）取回道路运输证号
        type(data, R.id.et_transport_no, "");
        // With the transport number cleared, the lookup asks for confirmation and then fills in
        // the number submitted in driverWithTruck.
        click(data, R.id.tv_get);
        Jobs.waitFor(() -> dialogShowing("确认信息"));
        confirm();
        assertEquals("210200123456", text(data, R.id.et_transport_no));

        type(data, R.id.et_car_weight, "20");
        click(data, R.id.right);
        confirm();
        // Saving asks for confirmation before the form finishes; its result then goes back to the
        // main screen.
        Jobs.waitFor(data::isFinishing);
        returnResult(main, data);
        User user = server();
        // The server stores weight as text.
        assertEquals("20", user.getWeight());
        assertEquals("没重选颜色，颜色不该变", 2, user.getColor_id());
    }

    @Test
    public void identityVerification() throws Exception {
        driverWithTruck(newPhone());
        Activity main = meTab();
        // The driver state arrives over the network, so the test waits for the initial unsubmitted
        // label.
        Jobs.waitFor(() -> "未提交认证".equals(text(main, R.id.tv_driver_state)));
        click(main, R.id.ll_driver_auth);
        Activity identity = next(main);
        type(identity, R.id.et_name, "王师傅");
        type(identity, R.id.et_driver_id, "210203198001011234");
        type(identity, R.id.et_driving_icense, "210200000001");
        click(identity, R.id.tv_comfirm);
        // Filled text fields alone are not enough; a head photo is required first.
        assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());

        click(identity, R.id.tv_head);
        // Each photo button launches the picture selector. pickPicture returns a file, and the
        // preview becomes visible once it is loaded.
        pickPicture(identity);
        Jobs.waitFor(() -> identity.findViewById(R.id.iv_head).getVisibility() == View.VISIBLE);
        click(identity, R.id.tv_drive);
        pickPicture(identity);
        Jobs.waitFor(() -> identity.findViewById(R.id.iv_drive).getVisibility() == View.VISIBLE);
        click(identity, R.id.tv_comfirm);
        // Submitting shows a notice dialog; confirming it closes the screen.
        Jobs.waitFor(() -> dialogShowing("已为您提交实名认证，请耐心等待审核！"));
        confirm();
        assertTrue(identity.isFinishing());
        returnResult(main, identity);
        // Once the result comes back, the me tab shows the pending state.
        Jobs.waitFor(() -> "等待认证".equals(text(main, R.id.tv_driver_state)));
        // The uploaded head photo is stored on the server under a /pic/ path.
        assertTrue(server().getHead_pic().startsWith("/pic/"));
    }

    @Test
    public void changePhone() throws Exception {
        String old = newPhone();
        String fresh = newPhone();
        Jobs.signUp(old, 1);
        // Settings leads to the check screen, which shows the current number already filled in.
        Activity setting = Jobs.launch(SettingActivity.class, new Intent());
        click(setting, R.id.tv_change);
        Activity check = next(setting);
        assertEquals(old, text(check, R.id.et_phone));
        click(check, R.id.tv_get_code);
        // Waits until the server has recorded a code for the old number.
        Jobs.waitFor(() -> smsCode(old) != null);
        // Types a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(check, R.id.et_code, "000000".equals(smsCode(old)) ? "111111" : "000000");
        click(check, R.id.tv_next);
        Jobs.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the right code, the next screen asks for the new number.
        type(check, R.id.et_code, smsCode(old));
        click(check, R.id.tv_next);
        Activity newPhone = waitForNext(check);

        type(newPhone, R.id.et_phone, fresh);
        click(newPhone, R.id.tv_get_code);
        Jobs.waitFor(() -> smsCode(fresh) != null);
        type(newPhone, R.id.et_code, smsCode(fresh));
        click(newPhone, R.id.tv_next);
        // The success dialog names the new number; once it is confirmed, the user is sent back to
        // login.
        Jobs.waitFor(() -> dialogShowing("手机更改成功，请用" + fresh + "作为您的登录账号重新登录！"));
        confirm();
        assertEquals(LoginActivity.class, next(newPhone).getClass());
        assertEquals(fresh, server().getMobile());
    }

    @Test
    public void settingsPushAndLogOut() throws Exception {
        String phone = newPhone();
        User me = Jobs.signUp(phone, 1);
        Activity setting = Jobs.launch(SettingActivity.class, new Intent());
        // The switch turns push off; both the toast and the server's push_status of 0 confirm it.
        click(setting, R.id.ss_isOpent);
        Jobs.waitFor(() -> "推送关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server().getPush_status());

        // a logout that the server refuses says why and stays
        User stale = Hawk.get("user");
        // The token is replaced locally and the API client is rebuilt, so the logout call carries
        // the replaced token.
        stale.setToken("stale");
        Hawk.put("user", stale);
        Api.destroyApi();
        click(setting, R.id.tv_quit);
        Jobs.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused logout keeps the settings screen open.
        assertFalse(setting.isFinishing());
        // Restores the real user and rebuilds the client for the real logout.
        Hawk.put("user", me);
        Api.destroyApi();

        click(setting, R.id.tv_quit);
        Activity login = waitForNext(setting);
        assertEquals(LoginActivity.class, login.getClass());
        // Logging out fills the phone into the login screen and removes the stored user.
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(Hawk.contains("user"));
        assertTrue(setting.isFinishing());

        // 开了声纹登录的账号退出后到声纹登录
        String voice = newPhone();
        Jobs.signUp(voice, 2);
        HashMap<String, String> map = new HashMap<>();
        map.put("voicep_type", "2");
        map.put("voicep", "1");
        // Turns on voice login on the server, then stores the server's copy of the user so
        // settings can see the flag.
        Api.getApiServiceWithToken().voiceVi(HttpUtils.genericRequestBody(map)).toBlocking().single();
        Hawk.put("user", server());
        setting = Jobs.launch(SettingActivity.class, new Intent());
        click(setting, R.id.tv_quit);
        // Only the start intent is checked; the voice login screen itself is never created.
        Intent next = waitForStart(setting);
        assertEquals(IfyVoiceLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(voice, next.getStringExtra("phone"));
    }

    @Test
    public void mainScreen() throws Exception {
        Jobs.signUp(newPhone(), 1);
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        // A driver's main screen has three tabs and the driver's label on the left tile.
        assertEquals(3, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertEquals("一键配货", text(main, R.id.tv_left));

        // Back shows an exit dialog. Cancel keeps the activity open; a second back followed by
        // confirm finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogShowing("确定退出集行军吗?"));
        clickInDialog(R.id.tv_cancel);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(main.isFinishing());
    }

    @Test
    public void home() throws Exception {
        Jobs.signUp(newPhone(), 1);
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        // Waits for a dialog that was shown and then dismissed. It must not be an AlertDialog, so
        // no update prompt appeared.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("版本相同：不提示更新", ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The banner layout's first child holds the pages; clicking the first page opens the guide
        // at position 1.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBannerLayout)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(NewbieGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("position", 0));

        click(main, R.id.ll_left);
        // Each of the three tiles starts its own screen with its flag set to 1.
        assertEquals(1, started(main, IndexFirstActivity.class).getIntExtra("indexFirst", 0));
        click(main, R.id.ll_right_top);
        assertEquals(1, started(main, IndexSecondActivity.class).getIntExtra("indexSecond", 0));
        click(main, R.id.ll_right_bottom);
        assertEquals(1, started(main, IndexThirdActivity.class).getIntExtra("indexThird", 0));

        // 装的是旧版本：提示更新，确认后交给下载管理器
        olderInstall();
        Api.destroyApi();
        // With the reported version lowered, a fresh main screen finds the server's version newer
        // and shows the update AlertDialog.
        main = Jobs.launch(Main2Activity.class, new Intent());
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting the update queues exactly one download request.
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void me() throws Exception {
        driverWithTruck(newPhone());
        Activity main = meTab();
        // A new driver shows a zero balance, no bank cards, a placeholder name and no shipper
        // section.
        Jobs.waitFor(() -> "未提交认证".equals(text(main, R.id.tv_driver_state)));
        assertEquals("0.00", text(main, R.id.tv_money_rest));
        assertEquals("0张", text(main, R.id.tv_bank_num));
        assertEquals("暂无司机姓名", text(main, R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.ll_shipper).getVisibility());

        // 在别处提交了认证，下拉刷新后显示
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "王师傅");
        // Submits identity through the API, outside the screen, so only a refresh can reveal it.
        Api.getApiServiceWithToken().identity(HttpUtils.genericRequestBody(map)).toBlocking().single();
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_me);
        // SwipeRefreshLayout has no getter for its listener. So the field is read by reflection
        // and onRefresh is called directly after setRefreshing(true), as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // The refresh must both update the state and stop the spinner.
        Jobs.waitFor(() -> "等待认证".equals(text(main, R.id.tv_driver_state)) && !srl.isRefreshing());
        click(main, R.id.ll_driver_auth);
        // While the check is pending, the auth entry only shows a toast.
        assertEquals("您的身份认证正在审核中...", ShadowToast.getTextOfLatestToast());

        // 各入口打开各自的页面
        int[] entries = {R.id.riv_head, R.id.tv_account, R.id.ivMsg, R.id.ivQr, R.id.tv_driver_collect,
                R.id.tv_driver_comment, R.id.tv_driver_vi_safe, R.id.tv_driver_vi_center,
                R.id.tv_driver_assistant, R.id.tv_driver_setting};
        // entries and screens are paired by index, ten of each. started consumes one start per
        // click, so each pair is checked on its own.
        Class<?>[] screens = {PersonalDataActivity.class, AccountActivity.class, EMMessageActivity.class, CaptureActivity.class,
                CollectActivity.class, CommentActicity.class, ViSafeActivity.class, ViSafeCenterActivity.class,
                AssistantActicity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(main, entries[i]);
            started(main, screens[i]);
        }
        // 查询要 2 元，余额不足时去充值
        click(main, R.id.tv_driver_query);
        // The first dialog confirms the paid query. The balance check then offers recharging,
        // which opens the payment screen with payItem 3.
        confirm();
        assertTrue(dialogShowing("您的帐户余额不足2元，请先充值"));
        confirm();
        assertEquals(3, started(main, PayMethodActivity.class).getIntExtra("payItem", 0));
        click(main, R.id.tv_driver_service);
        // Customer service opens a PhoneBottomDialog instead of a new screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoneBottomDialog);
    }

    @Test
    public void about() throws Exception {
        Jobs.signUp(newPhone(), 2);
        Activity about;
        // The launch and the click both run while this thread holds the Server class monitor; the
        // test then expects the up-to-date toast.
        synchronized (Server.class) {
            // 服务器还没答出版本时就点检查更新
            about = Jobs.launch(AboutActivity.class, new Intent());
            click(about, R.id.tv_update);
        }
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(text(about, R.id.tv_version).endsWith("1.0"));

        // 分享：本机没装微信、QQ，点了只收起分享板
        click(about, R.id.tv_share);
        // Keeps the first sheet so that both it and the second one can be checked as hidden.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.tv_share_wx);
        click(about, R.id.tv_share);
        clickInDialog(R.id.tv_share_qq);
        assertFalse(sheet.isShowing() || ShadowDialog.getLatestDialog().isShowing());
        // Neither share option may start an activity.
        assertNull(shadowOf(about).getNextStartedActivity());

        click(about, R.id.tv_question);
        Activity question = Jobs.next(about);
        RecyclerView list = question.findViewById(R.id.lRecyclerView);
        // Waits for at least two rows. Some children lack tv_title, so the loop takes the first
        // child that has one.
        Jobs.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        View first = null;
        for (int i = 0; i < list.getChildCount() && first == null; i++)
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null) first = list.getChildAt(i);
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        first.performClick();
        Activity answer = Jobs.next(question);
        // The answer screen shows the tapped question's title.
        assertEquals(title, text(answer, R.id.tv_title));

        click(about, R.id.tv_info);
        Activity intro = Jobs.next(about);
        // The intro screen shows the shipper section for this account.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_shipper).getVisibility());

        // 两份协议
        String[][] protocols = {{"用户协议", "regist_protocol.html"}, {"运输条款", "transportation_protocol.html"}};
        // The protocol extras 1 and 2 select both the screen title and the asset page loaded into
        // the WebView.
        for (int i = 0; i < 2; i++) {
            Activity protocol = Jobs.launch(ProtocolActivity.class, new Intent().putExtra("protocol", i + 1));
            assertEquals(protocols[i][0], text(protocol, R.id.mid));
            assertEquals("file:///android_asset/" + protocols[i][1],
                    shadowOf((WebView) protocol.findViewById(R.id.wv_protocol)).getLastLoadedUrl());
        }

        Activity feedback = Jobs.launch(FeedBackActivity.class, new Intent());
        click(feedback, R.id.tv_submit);
        // Empty feedback is rejected. Real text is sent, and a thank-you dialog closes the screen
        // once it is confirmed.
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_option, "希望能按箱型筛选货源");
        click(feedback, R.id.tv_submit);
        Jobs.waitFor(() -> dialogShowing("我们会认真考虑并采纳你的意见的，非常感谢你的建议！"));
        confirm();
        assertTrue(feedback.isFinishing());
    }

    // ---- 小工具 ----

    /** 已注册并填好车辆资料的司机，存为当前用户 */
    private static void driverWithTruck(String phone) {
        // Registers the driver and submits the truck fields through the API. It then stores the
        // server's full copy so screens read the complete profile.
        Jobs.signUp(phone, 1);
        HashMap<String, String> truck = new HashMap<>();
        truck.put("plate_number", "辽B66666");
        truck.put("axis_number", "3");
        truck.put("weight", "15");
        truck.put("im_or_ex", "1");
        truck.put("is_white", "0");
        // Colour id 2, which editMyProfile expects to see shown as entry 1.
        truck.put("car_color", "2");
        truck.put("road_transport", "210200123456");
        truck.put("vehicle_owner", "王师傅");
        assertTrue(Api.getApiServiceWithToken().submit(HttpUtils.genericRequestBody(truck)).toBlocking().single().isSuccess());
        Hawk.put("user", server());
    }

    /** 服务器上当前用户的资料 */
    private static User server() {
        // A blocking fetch using the stored token; single fails unless exactly one reply arrives.
        return Api.getApiServiceWithToken().user().toBlocking().single().getResult();
    }

    /** 主界面点到“我的”页 */
    private static Activity meTab() {
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        // Tab index 2 is the third tab; idling lets its fragment attach before the caller reads
        // its views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** 装的是比服务器上旧的版本 */
    private static void olderInstall() {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the versionCode that PackageManager reports for this app, which is the value
        // AppUtils.getVerCode returns. At 0, any positive server version counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
    }

    /** 选图页（请求 21）交回一张存在 App 目录里的 JPEG */
    private static void pickPicture(Activity from) throws Exception {
        Intent picker = shadowOf(from).getNextStartedActivity();
        // The click must have launched the picture selector.
        assertEquals(PictureSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The counter keeps file names distinct. A real 40 by 40 JPEG is written so decoding and
        // upload see a valid image.
        File file = new File(from.getFilesDir(), "photo" + (++serial) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the file path under PictureSelector.PICTURE_PATH as an OK result, then idles so
        // the screen handles it.
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, file.getPath()));
        ShadowLooper.idleMainLooper();
    }

    /** from 刚打开的页面是 cls，返回它的 Intent */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When no intent was started, the check compares null with the class name and fails with a
        // readable message instead of a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static Intent waitForStart(Activity from) throws Exception {
        // peek waits without consuming the intent; get then takes it off the queue.
        Jobs.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** 正显示着一个含这段文字的对话框 */
    private static boolean dialogShowing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        TextView content = d.findViewById(R.id.tv_content);
        TextView title = d.findViewById(R.id.tv_title);
        // Only the latest dialog is checked, against exact text in tv_content or tv_title; &&
        // binds before ||.
        return content != null && text.equals(content.getText().toString())
                || title != null && text.equals(title.getText().toString());
    }

    /** 在登录页输入号码、取验证码（短信里的码从后台替身读）并登录，返回登录后打开的页面 */
    private static Activity logInAs(String phone) throws Exception {
        LoginActivity login = Jobs.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        // The toast appears once the server has stored the code, so smsCode below does not read
        // null.
        Jobs.waitFor(() -> ("短信验证码已发送到" + phone).equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, smsCode(phone));
        click(login, R.id.tv_login);
        return waitForNext(login);
    }

    /** 在 SelectAreaActivity 里点省、市，再点右上角确定，把结果交回 from */
    private static void pickCity(Activity from, int province, int city) throws Exception {
        Activity area = next(from);
        AdapterView<?> provinces = area.findViewById(R.id.lvProvince);
        Jobs.waitFor(() -> provinces.getAdapter().getCount() > 0);
        provinces.performItemClick(null, province, 0);
        ((AdapterView<?>) area.findViewById(R.id.lvCity)).performItemClick(null, city, 0);
        click(area, R.id.right);
        assertTrue(area.isFinishing());
        returnResult(from, area);
    }

    /** 后台替身最近发给这个号码的短信验证码 */
    @SuppressWarnings("unchecked")
    private static String smsCode(String phone) throws Exception {
        // Reads the server's private static db and its codes map by reflection. The result is null
        // until a code has been sent to that phone.
        Field f = Server.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null);
        Field codes = db.getClass().getDeclaredField("codes");
        codes.setAccessible(true);
        return ((Map<String, String>) codes.get(db)).get(phone);
    }

    private static Activity next(Activity from) throws Exception {
        // Idles first so that a start posted by the click has already run.
        ShadowLooper.idleMainLooper();
        return Jobs.next(from);
    }

    /** 等 from 打开下一个页面（回答到了之后） */
    private static Activity waitForNext(Activity from) throws Exception {
        // Starts that wait on a network reply need this polling; idling alone is not enough.
        Jobs.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Jobs.next(from);
    }

    /** 像系统那样，把 started 结束时留下的结果交给 caller */
    private static void returnResult(Activity caller, Activity started) {
        // Pairs the result with the started screen's own intent so the caller's onActivityResult
        // sees its request, then idles to run it.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails on a hidden or gone view, since a user could not tap it.
        assertTrue(v + " 不可见", v.isShown());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, which still fires any TextWatcher but sends no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is used, and it must be showing.
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a row of an AdapterView in the latest dialog by position, without checking that the
     * dialog is showing.
     */
    private static void pickInDialog(int id, int position) {
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(id)).performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    /** 点最近弹出的 NormalDialog 的确定 */
    private static void confirm() {
        clickInDialog(R.id.tv_confirm);
    }
}
