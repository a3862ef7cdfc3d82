/*
 * Acceptance tests for the voice features: enrolling a voiceprint, turning voice login and voice
 * pay on, logging in by voice, confirming payment and order steps by voice, dictating box numbers,
 * and scanning a code to log in on the web. Each test signs up fresh users on the backend, drives
 * the real screens by clicking views and idling the main looper, and uses back to pass a finished
 * screen's result to its opener. The logged-in user lives under the Hawk key "user", and every
 * change to it is followed by Api.destroyApi so the next ApiService is built for that user. States
 * the backend will not reach are written into its private db by reflection.
 */
package com.selsadex.container;

import static com.selsadex.container.Jobs.body;
import static com.selsadex.container.Jobs.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.record.PcmRecorder;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.ApiService;
import com.selsadex.container.http.HttpResult;
import com.selsadex.container.ui.IfyVoiceLoginActivity;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.OrderDetailActivity;
import com.selsadex.container.ui.order.activity.OrderDetailNewActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.QRLoginActivity;
import com.selsadex.container.ui.SettingActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.ViSafeActivity;
import com.selsadex.container.ui.ViSafeCenterActivity;
import com.selsadex.container.ui.VoiceLoginActivity;
import com.selsadex.container.ui.VoicePayActivity;
import com.selsadex.container.zxing.acticity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

import backend.Server;
import rx.Observable;

/**
 * 语音的各项工作：录声纹、声纹安全（登录、支付开关）、声纹登录、声纹确认（支付、收货、还箱）、语音输入、扫码登录网页端。
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {

    /**
     * Incremented by signUp before each use, so phone numbers differ within a run; the first one
     * ends in 0001.
     */
    private static int serial;

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
        // Camera, microphone and phone permissions are granted up front, so screens that check
        // them go ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    // ---- 工作 ----

    @Test
    public void recordMyVoiceprint() throws Exception {
        User user = signUp(2);
        Activity main = me(user);
        click(main, R.id.tv_shipper_vi_center);
        Activity center = Jobs.next(main);
        assertEquals(ViSafeCenterActivity.class, center.getClass());
        assertEquals("未采集", text(center, R.id.tv_voice_state));
        click(center, R.id.rl_voice_state);
        Activity rec = Jobs.next(center);
        // isReg 0 marks the recorder as enrolment, as opposed to 1, which the verification tests
        // below pass.
        assertEquals(0, rec.getIntent().getIntExtra("isReg", -1));
        // Waiting for an eight-digit phrase in tv_pass ensures the screen is ready to record
        // before the first press.
        Jobs.waitFor(() -> text(rec, R.id.tv_pass).matches("\\d{8}"));

        // 没出声就松开：这一遍不算
        speak(rec, false);
        assertTrue(text(rec, R.id.tv_pass), text(rec, R.id.tv_pass).startsWith("注册失败"));
        // Four accepted readings count tv_num down from 还有4次 at i=0 to 还有1次 at i=3, each showing a
        // new eight-digit phrase. The silent attempt before them did not use one up.
        for (int i = 0; i < 4; i++) {
            speak(rec, true);
            assertEquals("还有" + (4 - i) + "次", text(rec, R.id.tv_num));
            assertTrue(text(rec, R.id.tv_pass).matches("\\d{8}"));
        }
        assertFalse(rec.isFinishing());
        // The fifth accepted reading finishes the recorder. Only after back delivers its result
        // does the center show the voiceprint as collected.
        speak(rec, true);
        back(center, rec);
        assertEquals("已采集", text(center, R.id.tv_voice_state));
        assertEquals(1, serverUser(user).getVoicep());
    }

    @Test
    public void voiceSecurityNeedsAVoiceprintThenSwitchesLoginAndPay() throws Exception {
        User user = signUp(2);
        Activity main = me(user);
        click(main, R.id.tv_shipper_vi_safe);
        Activity safe = Jobs.next(main);
        assertEquals(ViSafeActivity.class, safe.getClass());
        assertEquals("未开通", text(safe, R.id.tv_login_state));
        click(safe, R.id.rl_voice_login);
        // Without an enrolled voiceprint, the login row only shows a toast asking for one, and the
        // pay row opens nothing.
        assertEquals("请先在【智能信息中心】进行声纹采集以便更好的安全识别", ShadowToast.getTextOfLatestToast());
        click(safe, R.id.rl_voice_pay);
        assertNull(shadowOf(safe).getNextStartedActivity());

        // After enrolling, a new ViSafeActivity is launched rather than reusing safe, so the
        // screen starts with the enrolled state.
        enrol(user);
        Activity safe2 = Jobs.launch(ViSafeActivity.class, new Intent());
        click(safe2, R.id.rl_voice_login);
        Activity login = Jobs.next(safe2);
        assertEquals(VoiceLoginActivity.class, login.getClass());
        switchTo(login, "声纹登录开启");
        assertEquals(1, serverUser(user).getIs_voicep());
        // R.id.left closes the switch screen; once back hands over its result, the safety screen
        // shows login as enabled.
        click(login, R.id.left);
        back(safe2, login);
        assertEquals("已开通", text(safe2, R.id.tv_login_state));

        click(safe2, R.id.rl_voice_pay);
        Activity pay = Jobs.next(safe2);
        assertEquals(VoicePayActivity.class, pay.getClass());
        // Toggling on, off and on again checks that the switch works both ways and that the server
        // keeps the last state.
        switchTo(pay, "声纹支付开启");
        switchTo(pay, "声纹支付关闭");
        switchTo(pay, "声纹支付开启");
        assertEquals(1, serverUser(user).getPay_voicep());
        click(pay, R.id.left);
        back(safe2, pay);
        assertEquals("已开通", text(safe2, R.id.tv_pay_state));
    }

    @Test
    public void logInByVoiceAfterLoggingOut() throws Exception {
        User user = signUp(1);
        // The chat account is created under the user id with the app's fixed chat password, so the
        // chat login checked at the end can succeed.
        EMClient.getInstance().createAccount(String.valueOf(user.getUser_id()), AppConfig.C.EM_CHAT_PWD);
        enrol(user);
        // With a voiceprint enrolled and voice login on, quitting from settings is expected to
        // lead to IfyVoiceLoginActivity.
        switchTo(Jobs.launch(VoiceLoginActivity.class, new Intent()), "声纹登录开启");

        Activity setting = Jobs.launch(SettingActivity.class, new Intent());
        click(setting, R.id.tv_quit);
        // The next screen is started asynchronously after quitting, so the test waits for a
        // started intent before taking it.
        Jobs.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Activity voice = Jobs.next(setting);
        assertEquals(IfyVoiceLoginActivity.class, voice.getClass());
        String phone = user.getMobile();
        // The mask keeps the first three and last four digits; for 13900150003 the screen shows
        // 139****0003.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(voice, R.id.tv_phone));
        assertFalse(Hawk.contains("user"));

        // 改用短信登录
        click(voice, R.id.tv_code_login);
        // getNextStartedActivity consumes the SMS login intent, so the Jobs.next after
        // tv_face_login takes the recorder and not this intent.
        Intent sms = shadowOf(voice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(phone, sms.getStringExtra("phone"));

        click(voice, R.id.tv_face_login);
        Activity rec = Jobs.next(voice);
        // loginOrPay 1 is passed for login verification; the payment and receipt checks below use
        // 2 and 3.
        assertEquals(1, rec.getIntent().getIntExtra("loginOrPay", 0));
        assertEquals("声纹验证", ((TextView) rec.findViewById(R.id.mid)).getText().toString());
        speak(rec, true);
        Jobs.waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
        assertEquals(Main2Activity.class, Jobs.next(rec).getClass());
        User in = Hawk.get("user");
        assertEquals(user.getUser_id(), in.getUser_id());
        assertEquals(phone, serverUser(in).getMobile());
        // 和短信登录一样登进聊天
        Jobs.waitFor(() -> String.valueOf(user.getUser_id()).equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void aVoiceNotAcceptedLogsNobodyIn() throws Exception {
        User user = signUp(1);
        // Clearing Hawk leaves nobody logged in before the attempt, so the final check shows that
        // a failed verification did not store a user.
        Hawk.deleteAll();
        // 这台手机上没录过这个人的声纹
        Activity rec = Jobs.launch(ViRecorderActivity.class, new Intent().putExtra("isReg", 1)
                .putExtra("loginOrPay", 1).putExtra("userId", String.valueOf(user.getUser_id())));
        speak(rec, true);
        assertTrue(text(rec, R.id.tv_pass).startsWith("验证失败"));
        // Silence fails the same way as a rejected reading, and once the looper is drained no next
        // screen has been started.
        speak(rec, false);
        assertTrue(text(rec, R.id.tv_pass).startsWith("验证失败"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(rec).getNextStartedActivity());
        assertFalse(Hawk.contains("user"));
    }

    @Test
    public void confirmByVoicePaysTheFreightAndConfirmsTheReturnAndTheReceipt() throws Exception {
        User shipper = signUp(2), driver = signUp(1);
        enrol(shipper);
        // The shipper's voice setting is changed through the API (voicep_type 3, voicep 1) rather
        // than through a screen, so the payment below goes to a voice check.
        ok(as(shipper).voiceVi(body("voicep_type", "3", "voicep", "1")));
        long imported = order(shipper, driver, 2);
        long national = order(shipper, driver, 3);
        // 1200 in the balance covers the 600 freight set by order(), leaving 600 after the
        // payment, as asserted below.
        setMoney(shipper, 1200);

        // 运费：支付方式页选余额支付，改由声纹确认
        Hawk.put("user", shipper);
        Api.destroyApi();
        Activity pay = Jobs.launch(PayMethodActivity.class, new Intent().putExtra("order", bean(shipper, imported)).putExtra("payItem", 2));
        Jobs.waitFor(() -> text(pay, R.id.tv_money_rest).startsWith("可用余额"));
        click(pay, R.id.cb1);
        click(pay, R.id.tv_pay);
        Activity rec = Jobs.next(pay);
        assertEquals(2, rec.getIntent().getIntExtra("loginOrPay", 0));
        // A silent attempt leaves the order at status 5; only the accepted reading moves it to 31
        // and deducts the freight.
        speak(rec, false);
        assertEquals(5, status(shipper, imported));
        speak(rec, true);
        back(pay, rec);
        assertTrue(pay.isFinishing());
        assertEquals(31, status(shipper, imported));
        assertEquals(600, serverUser(shipper).getMoney(), 0.01);
        // The second order is paid directly through the API, skipping screens already covered,
        // before its receipt is confirmed below.
        ok(as(shipper).balancePayNew(body("order_id", String.valueOf(national), "type", "2", "amount", "")));

        // 进口还箱：货主的运单详情里确认
        Hawk.put("user", serverUser(shipper));
        Api.destroyApi();
        Activity detail = Jobs.launch(OrderDetailNewActivity.class, new Intent().putExtra("order", bean(shipper, imported)));
        // The detail screen loads asynchronously, so the click waits until tv_btn1 carries the
        // return-confirmation label.
        Jobs.waitFor(() -> text(detail, R.id.tv_btn1).equals("确认还箱"));
        click(detail, R.id.tv_btn1);
        Activity rec2 = Jobs.next(detail);
        assertEquals(2, rec2.getIntent().getIntExtra("orderType", 0));
        speak(rec2, true);
        // Confirmation recorders finish on their own and return nothing to check, so the order
        // status on the server is checked instead.
        Jobs.waitFor(rec2::isFinishing);
        assertEquals(32, status(shipper, imported));

        // 全国：列表里确认收货时打开的声纹验证
        Activity rec3 = Jobs.launch(ViRecorderActivity.class, new Intent().putExtra("isReg", 1).putExtra("loginOrPay", 3)
                .putExtra("userId", String.valueOf(shipper.getUser_id())).putExtra("orderId", String.valueOf(national)).putExtra("orderType", 3));
        speak(rec3, true);
        Jobs.waitFor(rec3::isFinishing);
        assertEquals(6, status(shipper, national));
    }

    @Test
    public void voiceInputFillsTheBoxNumbersOnPickUp() throws Exception {
        User shipper = signUp(2), driver = signUp(1);
        long id = order(shipper, driver, 1);
        setStatus(id, 3);
        Hawk.put("user", driver);
        Api.destroyApi();
        Activity detail = Jobs.launch(OrderDetailActivity.class, new Intent().putExtra("order", bean(driver, id)));
        // tv_confirmation only exists once the detail has loaded, hence the wait for a non-null
        // view.
        Jobs.waitFor(() -> detail.findViewById(R.id.tv_confirmation) != null);
        click(detail, R.id.tv_confirmation);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText et1 = form.findViewById(R.id.et_num1), et2 = form.findViewById(R.id.et_num2);

        // The phrase given to hear is what the next dictation returns. The box field is expected
        // without the leading label word and spaces, so "箱号 TGHU 1234567" becomes TGHU1234567.
        SpeechRecognizer.hear("箱号 TGHU 1234567");
        form.findViewById(R.id.iv_record1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("TGHU1234567", et1.getText().toString());
        // 下一次听写不带上一次的话
        SpeechRecognizer.hear("封号 A 89");
        form.findViewById(R.id.iv_record2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A89", et2.getText().toString());
        // 没听到话：提示，字段不变
        ShadowToast.reset();
        // No phrase is given before this press, so nothing is heard: the field keeps A89 and a
        // no-sound toast appears.
        form.findViewById(R.id.iv_record2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A89", et2.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有听到声音"));
    }

    @Test
    public void scanToLogInOnTheWeb() throws Exception {
        User user = signUp(2);
        Activity main = me(user);
        scan(main, "sph20261217");
        Activity qr = Jobs.next(main);
        assertEquals(QRLoginActivity.class, qr.getClass());
        // The QR screen puts the code in webLogins with an empty value before the user confirms;
        // confirming stores the user's mobile under it.
        Jobs.waitFor(() -> webLogins().containsKey("sph20261217"));
        assertEquals("", webLogins().get("sph20261217"));
        click(qr, R.id.qr_login);
        Jobs.waitFor(qr::isFinishing);
        assertEquals(user.getMobile(), webLogins().get("sph20261217"));

        // 网址、别的码、没扫出来
        scan(main, "http://www.example.com/a");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        scan(main, "sph123");
        assertEquals("无效的二维码信息：sph123", ShadowToast.getTextOfLatestToast());
        scan(main, "");
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // 司机扫到登录码：不能进网页端
        User driver = signUp(1);
        Activity driverMain = me(driver);
        scan(driverMain, "sph20261218");
        // A driver's scan starts no screen and shows a refusal dialog, and the code never reaches
        // the backend.
        assertNull(shadowOf(driverMain).getNextStartedActivity());
        ArrayList<View> shown = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "抱歉,您是司机账号,无法进入发货人web端", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertFalse(webLogins().containsKey("sph20261218"));
    }

    // ---- 小工具 ----

    private static User signUp(int role) {
        // Builds an 11-digit mobile from the serial, so serial 3 gives 13900150003. Tests pass
        // role 2 for shippers and 1 for drivers.
        return Jobs.signUp(String.format("1390015%04d", ++serial), role);
    }

    /** 登录后的主界面，停在“我的”页，用户已取到 */
    private static Activity me(User user) throws Exception {
        Hawk.put("user", user);
        Api.destroyApi();
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The wait ends only when tv_phone shows this user's mobile, so callers get a screen whose
        // user data has arrived.
        Jobs.waitFor(() -> text(main, R.id.tv_phone).equals(user.getMobile()));
        return main;
    }

    /** 点扫一扫，在扫描页填上扫到的内容并确定，把结果交回主界面 */
    private static void scan(Activity main, String content) throws Exception {
        // Toasts are reset first, so a toast asserted after scan can only come from this scan.
        ShadowToast.reset();
        click(main, R.id.ivQr);
        Activity capture = Jobs.next(main);
        assertEquals(CaptureActivity.class, capture.getClass());
        ((EditText) capture.findViewById(R.id.et_scan_result)).setText(content);
        click(capture, R.id.tv_scan_done);
        // back runs after the capture screen finishes, so main receives the scanned text through
        // its result.
        back(main, capture);
    }

    /** 按住录音键，出声（把一段录音交给录音机）或不出声，再松开 */
    private static void speak(Activity rec, boolean voice) {
        View key = rec.findViewById(R.id.isv_reocrd);
        // Down and up go to the same point, at event times 0 and 100; a recording can only be fed
        // to the recorder between them.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 6400 zero bytes are fed while the key is held; without them the press counts as silence,
        // which the tests expect to fail.
        if (voice) PcmRecorder.feed(new byte[6400]);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling lets the screen post its result text before the caller reads tv_pass or tv_num.
        ShadowLooper.idleMainLooper();
    }

    /** 像智能信息中心那样打开声纹录入，念完五遍 */
    private static void enrol(User user) throws Exception {
        Hawk.put("user", user);
        Api.destroyApi();
        Activity rec = Jobs.launch(ViRecorderActivity.class, new Intent().putExtra("isReg", 0)
                .putExtra("userId", String.valueOf(user.getUser_id())));
        Jobs.waitFor(() -> text(rec, R.id.tv_pass).matches("\\d{8}"));
        // Five accepted readings are the count after which recordMyVoiceprint sees the recorder
        // finish.
        for (int i = 0; i < 5; i++) speak(rec, true);
        Jobs.waitFor(rec::isFinishing);
    }

    /** 拨动声纹开关，等提示 */
    private static void switchTo(Activity screen, String toast) throws Exception {
        ShadowToast.reset();
        screen.findViewById(R.id.ss_isOpent).performClick();
        // Resetting first means an earlier toast with the same text cannot end the wait early.
        Jobs.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 后台里的这个用户（登录着的用户不变） */
    private static User serverUser(User user) {
        return with(user, s -> s.user());
    }

    private static int status(User user, long id) {
        // Fetches the order's detail as that user and reads its status, leaving the stored user as
        // it was.
        return with(user, s -> s.orderDetail(body("id", String.valueOf(id)))).getOrder_status();
    }

    /** 以这个用户的身份调一次后台，之后恢复原来登录着的用户 */
    private static <T> T with(User user, Function<ApiService, Observable<HttpResult<T>>> request) {
        // The user logged in beforehand is saved, because as(user) overwrites the Hawk entry.
        // Afterwards the saved user is put back, or the entry is deleted if there was none, and
        // the API is rebuilt for that user.
        User saved = Hawk.get("user");
        T result = ok(request.apply(as(user)));
        if (saved != null) Hawk.put("user", saved);
        else Hawk.delete("user");
        Api.destroyApi();
        return result;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // assertTrue fails when performClick returns false, for example when the view has no click
        // listener; the idle then runs what the click posted.
        assertTrue(a.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** 结束了的页面的结果交回打开它的页面，像系统那样 */
    private static void back(Activity from, Activity finished) throws Exception {
        Jobs.waitFor(finished::isFinishing);
        // The finished screen's own intent goes in as the request, together with its result code
        // and data; the test delivers this itself instead of relying on the system.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** 这个用户身份的 ApiService */
    private static ApiService as(User user) {
        Hawk.put("user", user);
        Api.destroyApi();
        // The Hawk user stays switched to this user afterwards; with() is the helper that restores
        // it.
        return Api.getApiServiceWithToken();
    }

    /** 货主发的货由司机接下、货主填运费确认后的运单 */
    private static long order(User shipper, User driver, int type) {
        ok(as(shipper).addGoods(body("type", String.valueOf(type), "goods_start", "310115", "goods_end", "330206",
                "deposit", "0", "goods_weight", "12", "start_address", "起点", "end_address", "终点")));
        long goods = 0, id = 0;
        // Takes the highest goods id on the shipper's first page as the goods just added.
        for (com.selsadex.container.bean.GoodsBean g : ok(as(shipper).goodsPublish(body("page", "1"))))
            goods = Math.max(goods, g.getId());
        ok(as(driver).addOder(body("goods_id", String.valueOf(goods))));
        // Takes the highest order id in the driver's list as the order just taken.
        for (OrderBean o : ok(as(driver).orderListNew(body("order_status", "0", "page", "1"))))
            id = Math.max(id, o.getId());
        // The shipper confirms a freight of 600, which the balance payment in the tests later
        // deducts.
        ok(as(shipper).orderComfirm(body("id", String.valueOf(id), "money", "600")));
        return id;
    }

    /** 用户列表里的这张运单，像列表交给下一页那样 */
    private static OrderBean bean(User user, long id) {
        // Only the first page of the user's orders is searched; an order not on it fails the test.
        for (OrderBean o : with(user, s -> s.orderListNew(body("order_status", "0", "page", "1"))))
            if (o.getId() == id) return o;
        throw new AssertionError("no order " + id);
    }

    private static Object db(String name) throws Exception {
        // Reads the private static db field of backend.Server, then the named field of that
        // object. The same object is returned, so changes made by callers go straight into the
        // backend's data.
        Field f = Server.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null);
        Field m = db.getClass().getDeclaredField(name);
        m.setAccessible(true);
        return m.get(db);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> webLogins() throws Exception {
        return (Map<String, String>) db("webLogins");
    }

    /** 充值在这里总不到账：余额由测试放进后台 */
    @SuppressWarnings("unchecked")
    private static void setMoney(User user, double money) throws Exception {
        ((Map<String, JsonObject>) db("users")).get(String.valueOf(user.getUser_id())).addProperty("money", money);
    }

    /** 出口单到提箱这一步（后台的确认直接到装货完成），由测试放进后台 */
    @SuppressWarnings("unchecked")
    private static void setStatus(long id, int status) throws Exception {
        ((Map<String, JsonObject>) db("orders")).get(String.valueOf(id)).addProperty("order_status", status);
    }
}
