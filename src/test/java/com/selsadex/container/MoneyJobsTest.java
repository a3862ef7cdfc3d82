/*
 * Drives the app's money screens under Robolectric against an in-process backend that setUp starts
 * before each test: balance, bills, card binding with an SMS code, setting, changing and resetting
 * the pay password, withdrawals, top-ups, paying an order's deposit from the balance, and the paid
 * identity query. Each test signs up a fresh user, seeds state through the app's ApiService or by
 * writing straight into the backend's store maps by reflection, then walks the screens by clicking
 * views and taking each started screen with Jobs.next. The result of a finished screen is handed
 * back by hand with back(). Waits poll for texts, toasts or dialogs because requests answer
 * asynchronously.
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
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.ui.AccountActivity;
import com.selsadex.container.ui.AddBankCardActivity;
import com.selsadex.container.ui.AliPayActivity;
import com.selsadex.container.ui.BankCardManagerActivity;
import com.selsadex.container.ui.BillDetailActivity;
import com.selsadex.container.ui.IdentityQueryActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.SetPayPassActivity;
import com.selsadex.container.ui.UnionMoneyOutActivity;
import com.selsadex.container.ui.widget.mydialog.gridpasswordview.GridPasswordView;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import backend.Server;

/**
 * The money jobs, from the "me" tab (or an order's pay screen) through the app's own
 * screens to the backend stand-in. Billing stand-ins answer unpaid; only the UnionPay test below
 * marks a pay order paid, on the backend, as the payment service would.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * The card number every binding uses; the backend's lookup recognises it, unlike the all-nines
     * number the card test types.
     */
    private static final String CARD = "6222021234567890123";
    /**
     * Static, so numbers stay unique across every test run in the same JVM, not only within one
     * test.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the backend's initial state.
        Jobs.startBackend();
    }

    // ---- helpers ----

    private static User signUp(int role) {
        // Formats the counter into the last four digits; the first call gives "13766000001" and
        // the next "13766000002".
        return Jobs.signUp(String.format("1376600%04d", ++seq), role);
    }

    /** The main screen of the logged-in user, on its "me" tab with the user fetched. */
    private static Activity me(User user) throws Exception {
        // The screen reads the logged-in user itself, so signUp must already have left this user
        // logged in.
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Comparing the shown phone with the user's mobile proves the "me" tab has fetched this
        // user and not an earlier one.
        Jobs.waitFor(() -> text(main, R.id.tv_phone).equals(user.getMobile()));
        return main;
    }

    /**
     * Takes the same path as a person: the "me" tab, then the account entry, then waits for the
     * balance.
     */
    private static Activity account(User user) throws Exception {
        Activity main = me(user);
        click(main, R.id.tv_account);
        // Jobs.next gives the screen that the click on main started, which the next line checks is
        // the account screen.
        Activity account = Jobs.next(main);
        assertEquals(AccountActivity.class, account.getClass());
        // The balance text is empty until the account request answers, so reading it earlier would
        // see nothing.
        Jobs.waitFor(() -> !text(account, R.id.tv_money).isEmpty());
        return account;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the screen
     * lacks it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers just as typing would.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Goes through tap so the looper runs before the click.
     */
    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A tap; the looper runs first, since ButterKnife's listeners take one click per frame. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when no listener is set, so a wrong id fails here instead of
        // silently doing nothing.
        assertTrue(v.performClick());
    }

    /** Clicks and waits for the toast. */
    private static void clickToToast(View v, String toast) throws Exception {
        // Clearing first keeps an older toast with the same text from satisfying the wait.
        ShadowToast.reset();
        tap(v);
        Jobs.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The showing dialog that holds the view (waits for it). */
    private static Dialog dialog(int viewId) throws Exception {
        // The helper matches on the view id, so a loading dialog or an earlier dialog that is
        // still showing is not taken for the one wanted.
        Jobs.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until no request is running (its loading dialog is gone). */
    private static void settle() throws Exception {
        // A test calls this when a request may still be running; the next click would otherwise
        // land while its loading dialog covers the screen.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The finished screen's result goes back to the one that started it, as the system would. */
    private static void back(Activity from, Activity finished) throws Exception {
        // The result code and intent are final only once the screen has called finish.
        Jobs.waitFor(finished::isFinishing);
        // Passes the finished screen's own starting intent, which is how the receiver matches the
        // result to its request.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Enters a password into the grid, as typed. */
    private static void pwd(Activity a, String p) {
        ((GridPasswordView) a.findViewById(R.id.gv_pwd)).setPassword(p);
    }

    /** Sets the pay password on SetPayPassActivity (typed twice) and confirms. */
    private static void setPayPass(Activity set, String p) throws Exception {
        // Guards against the previous step having opened some other screen.
        assertEquals(SetPayPassActivity.class, set.getClass());
        // The grid is filled twice, once for the entry and once for the confirmation the screen
        // asks for.
        pwd(set, p);
        pwd(set, p);
        click(set, R.id.tv_comfirm);
        // The screen finishes only after the backend accepted the password.
        Jobs.waitFor(set::isFinishing);
    }

    /** Binds CARD to the logged-in user and sets the pay password, through the app's ApiService. */
    private static void cardAndPass(User user, String holder, String pass) throws Exception {
        // Asks for an SMS code; the backend keeps it in its codes map under the mobile, which the
        // next call reads back as the user would read the message.
        ok(Api.getApiService().getCode(body("mobile", user.getMobile(), "type", "6")));
        // Binding needs the code just issued; the holder name is the one the caller passes.
        ok(Api.getApiServiceWithToken().bankCardAdd(body(
                "card_number", CARD, "name", holder, "code", db("codes").get(user.getMobile()).toString())));
        ok(Api.getApiServiceWithToken().setPayPass(body("pay_password", pass)));
    }

    /** A map of the backend stand-in's store (tests reach its state directly). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> db(String name) throws Exception {
        // The backend's store is the static field db of Server; its maps are private fields, so
        // both are reached by reflection.
        Field f = Server.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null);
        Field m = db.getClass().getDeclaredField(name);
        m.setAccessible(true);
        // The map is live, so writes such as addProperty("money", …) change what the next request
        // sees.
        return (Map<String, Object>) m.get(db);
    }

    private static JsonObject record(User user) throws Exception {
        // Users are keyed by the decimal string of their id, not by the number.
        return (JsonObject) db("users").get(String.valueOf(user.getUser_id()));
    }

    private static double money(User user) throws Exception {
        // Reads the balance as the backend holds it, independent of what any screen shows.
        return record(user).get("money").getAsDouble();
    }

    // ---- jobs ----

    @Test
    public void accountShowsBalanceAndNoPayPasswordEntryWithoutOne() throws Exception {
        User user = signUp(1);
        // Writes the balance straight into the store; the screen then shows 12.5 with two
        // decimals.
        record(user).addProperty("money", 12.5);
        Activity account = account(user);
        assertEquals("12.50", text(account, R.id.tv_money));
        // With no pay password yet, the entry to manage it stays hidden; the card test sees it
        // turn visible once one is set.
        assertEquals(View.GONE, account.findViewById(R.id.tv_pay_manager).getVisibility());
    }

    @Test
    public void billsListTheWithdrawalAndOpenItsDetail() throws Exception {
        User user = signUp(1);
        // Balance 20 so the withdrawal of 5 below is accepted; the bill shows it as "-5.00".
        record(user).addProperty("money", 20);
        ok(Api.getApiServiceWithToken().moneyOut(body(
                "type", "1", "money", "5", "truename", "张三", "number", "zs@example.com")));
        Activity account = account(user);
        click(account, R.id.rl_detail);
        Activity bills = Jobs.next(account);
        RecyclerView list = bills.findViewById(R.id.lRecyclerView);
        Jobs.waitFor(() -> Jobs.texts(bills).contains("-5.00"));
        assertTrue(Jobs.texts(bills).toString(), Jobs.texts(bills).contains("余额提现(处理中)"));
        // The text just before the amount is the row's time, which must carry the today label for
        // a withdrawal made now.
        assertTrue(Jobs.texts(bills).toString(), Jobs.texts(bills).get(Jobs.texts(bills).indexOf("-5.00") - 1).startsWith("今天"));
        View row = null;
        // Skips children without a tv_money, such as a header, and stops at the first bill row.
        for (int i = 0; i < list.getChildCount() && row == null; i++)
            if (list.getChildAt(i).findViewById(R.id.tv_money) != null) row = list.getChildAt(i);
        tap(row);
        Activity detail = Jobs.next(bills);
        assertEquals(BillDetailActivity.class, detail.getClass());
        assertTrue(Jobs.texts(detail).containsAll(Arrays.asList("交易处理中", "-5.00", "余额提现")));
        // The label sits directly before its value, so index minus one pairs them.
        assertEquals("交易类型：", Jobs.texts(detail).get(Jobs.texts(detail).indexOf("余额提现") - 1));
    }

    @Test
    public void addBankCardPrefillsTheHolderSetsAPayPasswordAndListsTheCard() throws Exception {
        // Role 2 signs up a shipper, whose card holder comes from the identity record set just
        // after.
        User user = signUp(2);
        ok(Api.getApiServiceWithToken().identity(body("name", "王小明", "id_card", "110101199003071233")));
        Activity account = account(user);
        click(account, R.id.rl_add);
        Activity add = Jobs.next(account);
        assertEquals(AddBankCardActivity.class, add.getClass());
        // a shipper's name is the one the identity screen stored with the ID card
        assertEquals("王小明", text(add, R.id.et_name));
        assertTrue(Jobs.texts(add).contains("[请输入银行卡号]"));
        type(add, R.id.et_bank_num, "9999990000000000");
        // The lookup must fail for an unknown number before the real one is tried.
        clickToToast(add.findViewById(R.id.tv_bank_type), "无法识别该银行卡，请核对卡号");
        type(add, R.id.et_bank_num, CARD);
        click(add, R.id.tv_bank_type);
        // The bank type fills in only after the lookup request answers.
        Jobs.waitFor(() -> text(add, R.id.tv_bank_type).equals("中国工商银行借记卡"));
        // a number changed after the lookup does not go on with the looked-up card
        type(add, R.id.et_bank_num, "9999990000000000");
        clickToToast(add.findViewById(R.id.tv_comfirm), "请先确认银行卡类型");
        type(add, R.id.et_bank_num, CARD);
        click(add, R.id.tv_comfirm);
        Activity code = Jobs.next(add);
        // Each clickToToast resets the toast first, so the expected text proves this click caused
        // it.
        clickToToast(code.findViewById(R.id.tv_get_code), "短信验证码已发送到" + user.getMobile());
        assertEquals("绑定", text(code, R.id.tv_regist));
        type(code, R.id.et_code, "000000");
        // A wrong code keeps the screen on the code step.
        clickToToast(code.findViewById(R.id.tv_regist), "验证码错误");
        type(code, R.id.et_code, db("codes").get(user.getMobile()).toString());
        click(code, R.id.tv_regist);
        // no pay password yet: the card step goes on to set one
        Jobs.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Activity set = Jobs.next(code);
        setPayPass(set, "123456");
        // Results travel back innermost first: the password screen to the code screen, then to the
        // card screen, then to the account.
        back(code, set);
        back(add, code);
        back(account, add);
        // The account screen refreshes on that last result and counts one card.
        Jobs.waitFor(() -> text(account, R.id.tv_bank_num).equals("1张"));
        assertEquals(View.VISIBLE, account.findViewById(R.id.tv_pay_manager).getVisibility());

        // With a card bound the same entry now opens the card manager, as the assertion after it
        // checks.
        click(account, R.id.rl_add);
        Activity cards = Jobs.next(account);
        assertEquals(BankCardManagerActivity.class, cards.getClass());
        Jobs.waitFor(() -> Jobs.texts(cards).toString().contains("中国工商银行"));
    }

    @Test
    public void payPasswordIsChangedAndResetThroughTheCardCheck() throws Exception {
        User user = signUp(1);
        // Binds the card and sets password 111111 through the API, so the test starts on the
        // change path.
        cardAndPass(user, "李四", "111111");
        Activity account = account(user);
        click(account, R.id.tv_pay_manager);
        Activity menu = Jobs.next(account);
        assertEquals("修改支付密码", text(menu, R.id.tv_change));
        click(menu, R.id.tv_change);
        Activity set = Jobs.next(menu);
        pwd(set, "222222");
        ShadowToast.reset();
        // A second entry that differs from the first must give the mismatch toast and keep confirm
        // hidden.
        pwd(set, "333333");
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, set.findViewById(R.id.tv_comfirm).getVisibility());
        // setPayPass enters 222222 twice, replacing the mismatched pair.
        setPayPass(set, "222222");
        // The store keeps the pay password under the user id string, so the change is checked
        // there.
        assertEquals("222222", db("payPass").get(String.valueOf(user.getUser_id())));

        // The reset path proves card ownership: holder, number, bank lookup and an SMS code, then
        // a new password.
        click(menu, R.id.tv_forget);
        Activity add = Jobs.next(menu);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_bank_num, CARD);
        click(add, R.id.tv_bank_type);
        Jobs.waitFor(() -> !text(add, R.id.tv_bank_type).isEmpty());
        click(add, R.id.tv_comfirm);
        Activity code = Jobs.next(add);
        clickToToast(code.findViewById(R.id.tv_get_code), "短信验证码已发送到" + user.getMobile());
        type(code, R.id.et_code, db("codes").get(user.getMobile()).toString());
        click(code, R.id.tv_regist);
        // The card screen here ends with a result, not a new binding; the last assertion checks
        // the user still has one card.
        back(add, code);
        back(menu, add);
        // The menu starts the password screen once the card check's result reaches it.
        setPayPass(Jobs.next(menu), "444444");
        assertEquals("444444", db("payPass").get(String.valueOf(user.getUser_id())));
        assertEquals(1, record(user).getAsJsonArray("bank_card").size());
    }

    /** MoneyOutActivity from the account screen, the amount typed and a way chosen, then "withdraw". */
    private static Activity withdraw(Activity account, String amount, int box) throws Exception {
        click(account, R.id.rl_out);
        Activity out = Jobs.next(account);
        // The available balance loads before the amount is typed, so the screen checks against the
        // fetched value.
        Jobs.waitFor(() -> !text(out, R.id.tv_rest).isEmpty());
        type(out, R.id.et_money, amount);
        // box is the id of the checkbox choosing the way to withdraw.
        click(out, box);
        click(out, R.id.tv_pay);
        return out;
    }

    private static View alipayAccount() throws Exception {
        // The account dialog is the one holding et_num; it returns the positive button so the
        // caller chooses how to press it.
        Dialog ali = dialog(R.id.et_num);
        ((EditText) ali.findViewById(R.id.et_num)).setText("zs@example.com");
        ((EditText) ali.findViewById(R.id.et_name)).setText("张三");
        return ali.findViewById(R.id.tv_positive);
    }

    @Test
    public void withdrawToAlipayWechatOrACard() throws Exception {
        User user = signUp(1);
        record(user).addProperty("money", 50);
        Activity account = account(user);
        // 80 is more than the balance of 50, so the dialog's confirm must be refused with a toast.
        Activity out = withdraw(account, "80", R.id.cb2);
        assertEquals("账户余额50.00元", text(out, R.id.tv_rest));
        assertEquals("提现", text(out, R.id.tv_pay));
        clickToToast(alipayAccount(), "提现金额不能大于可用余额");
        type(out, R.id.et_money, "20");
        click(out, R.id.tv_pay);
        // With 20 the account dialog passes, then a confirm dialog follows and the screen
        // finishes.
        tap(alipayAccount());
        tap(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        assertTrue(out.isFinishing());
        // 50 − 20 leaves 30 in the store.
        assertEquals(30, money(user), 0.001);

        // WeChat: not bound yet, so the binding starts, and the stand-in has no WeChat installed
        withdraw(account, "10", R.id.cb3);
        clickToToast(dialog(R.id.tv_positive).findViewById(R.id.tv_positive), "您尚未安装微信客户端！");
        // once WeChat's answer has bound it, the withdrawal asks for the name
        ok(Api.getApiServiceWithToken().bindWx(body("wxopenid", "wx-open-1")));
        withdraw(account, "10", R.id.cb3);
        Dialog name = dialog(R.id.fl_content);
        ((EditText) ((ViewGroup) name.findViewById(R.id.fl_content)).getChildAt(0)).setText("张三");
        tap(name.findViewById(R.id.tv_positive));
        dialog(R.id.tv_confirm);
        // 30 − 10 leaves 20.
        assertEquals(20, money(user), 0.001);

        // to a card: none yet, so the screen asks to add one first
        withdraw(account, "5", R.id.cb4);
        assertEquals("您还没有可用于提现的银行卡，请先添加银行卡", ((TextView) dialog(R.id.tv_content).findViewById(R.id.tv_content)).getText().toString());
        cardAndPass(user, "张三", "123456");
        // With a card bound the withdrawal opens the card screen instead of the add-a-card dialog.
        Activity union = Jobs.next(withdraw(account, "5", R.id.cb4));
        assertEquals(UnionMoneyOutActivity.class, union.getClass());
        assertEquals(CARD, text(union, R.id.tv_bankcard_info));
        type(union, R.id.et_money, "张三");
        click(union, R.id.tv_submit);
        dialog(R.id.tv_confirm);
        // 20 − 5 leaves 15.
        assertEquals(15, money(user), 0.001);
    }

    @Test
    public void topUpByAlipayWechatAndUnionPayStaysUnpaidUntilTheServiceConfirms() throws Exception {
        User user = signUp(2);
        Activity account = account(user);
        click(account, R.id.rl_in);
        Activity pay = Jobs.next(account);
        assertEquals(PayMethodActivity.class, pay.getClass());
        // A number keyboard is required for the top-up amount field.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) pay.findViewById(R.id.et_money_in)).getInputType());
        type(pay, R.id.et_money_in, "100");
        click(pay, R.id.cb2);
        click(pay, R.id.tv_pay);
        // The payment screen starts only after the order request answers.
        Jobs.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ShadowToast.reset();
        Activity ali = Jobs.next(pay);
        assertEquals(AliPayActivity.class, ali.getClass());
        // No payment app answers under test, so the pay screen reports failure.
        Jobs.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        back(pay, ali);

        click(account, R.id.rl_in);
        Activity pay2 = Jobs.next(account);
        type(pay2, R.id.et_money_in, "100");
        click(pay2, R.id.cb3);
        // WeChat is not installed under test, so the payment ends with the not-installed toast.
        clickToToast(pay2.findViewById(R.id.tv_pay), "您尚未安装微信客户端！");

        click(pay2, R.id.cb4);
        click(pay2, R.id.tv_pay);
        Jobs.waitFor(() -> shadowOf(pay2).peekNextStartedActivity() != null);
        Activity union = Jobs.next(pay2);
        assertEquals(PayActivity.class, union.getClass());
        ShadowToast.reset();
        back(pay2, union);
        // The UnionPay screen gave no result, which the pay screen treats as cancelled.
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

        // UnionPay's control answering "success" is not enough: the server checks the order
        String tn = union.getIntent().getStringExtra("tn");
        // result_data carries the signed data with the same tn, as UnionPay's control returns it.
        Intent success = new Intent().putExtra("pay_result", "success")
                .putExtra("result_data", "{\"sign\":\"s\",\"data\":\"tn=" + tn + "\"}");
        ShadowToast.reset();
        shadowOf(pay2).receiveResult(union.getIntent(), Activity.RESULT_OK, success);
        Jobs.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The server still has the order unpaid, so the app's check keeps the balance at 0.
        assertEquals(0, money(user), 0.001);
        ((JsonObject) db("payOrders").get(tn)).addProperty("paid", true);
        ShadowToast.reset();
        shadowOf(pay2).receiveResult(union.getIntent(), Activity.RESULT_OK, success);
        Jobs.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void depositByBalanceNeedsAPayPasswordTheRightOneAndEnoughMoney() throws Exception {
        User driver = signUp(1);
        // The shipper signed up last is the user who adds the order and confirms it below.
        signUp(2);
        ok(Api.getApiServiceWithToken().addOder(body(
                "driver_id", String.valueOf(driver.getUser_id()), "type", "3", "deposit", "30")));
        long id = 0;
        // Keeps the last key the map yields; the test relies on that being the order just added.
        for (String k : db("orders").keySet()) id = Long.parseLong(k);
        ok(Api.getApiServiceWithToken().orderComfirm(body("order_id", String.valueOf(id), "money", "300")));
        // Logs the driver in; destroyApi drops the cached service so the next one carries the
        // driver's token.
        Hawk.put("user", driver);
        Api.destroyApi();
        // 10 is below the deposit of 30, for the not-enough-money case.
        record(driver).addProperty("money", 10);
        OrderBean order = new OrderBean();
        order.setId(id);
        order.setDeposit(30);
        order.setMoney(300);
        // payItem 1 is the value the order list also passes when the driver pays a deposit.
        Activity pay = Jobs.launch(PayMethodActivity.class, new Intent().putExtra("order", order).putExtra("payItem", 1));
        Jobs.waitFor(() -> !text(pay, R.id.tv_money_rest).isEmpty());
        click(pay, R.id.cb1);
        click(pay, R.id.tv_pay);
        // With no pay password the confirm leads to the screen that sets one.
        tap(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        Activity set = Jobs.next(pay);
        setPayPass(set, "123456");
        back(pay, set);
        // The pay screen reloads after the result; clicking during that load would hit its loading
        // dialog.
        settle();

        click(pay, R.id.tv_pay);
        Dialog d = dialog(R.id.gpv_pwd);
        ((GridPasswordView) d.findViewById(R.id.gpv_pwd)).setPassword("654321");
        // A wrong password is refused before the balance is checked.
        clickToToast(d.findViewById(R.id.tv_positive), "支付密码错误");
        click(pay, R.id.tv_pay);
        d = dialog(R.id.gpv_pwd);
        ((GridPasswordView) d.findViewById(R.id.gpv_pwd)).setPassword("123456");
        // The right password with 10 against 30 gets the top-up toast.
        clickToToast(d.findViewById(R.id.tv_positive), "余额不足，请先充值");

        record(driver).addProperty("money", 100);
        click(pay, R.id.tv_pay);
        d = dialog(R.id.gpv_pwd);
        ((GridPasswordView) d.findViewById(R.id.gpv_pwd)).setPassword("123456");
        clickToToast(d.findViewById(R.id.tv_positive), "支付成功");
        assertTrue(pay.isFinishing());
        // 100 − 30 = 70 after the deposit.
        assertEquals(70, money(driver), 0.001);
    }

    @Test
    public void paidIdCheckNeedsTwoYuanAndShowsTheResultByItsState() throws Exception {
        signUp(2);
        // The shipper records an identity so the query below has a person to find.
        ok(Api.getApiServiceWithToken().identity(body("name", "赵敏", "id_card", "510104197708050621")));
        User user = signUp(1);
        // 1 is under the 2 the query costs, so the low-balance dialog appears.
        record(user).addProperty("money", 1);
        Activity main = me(user);
        click(main, R.id.tv_driver_query);
        tap(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        Dialog low = dialog(R.id.tv_content);
        assertEquals("您的帐户余额不足2元，请先充值", ((TextView) low.findViewById(R.id.tv_content)).getText().toString());
        tap(low.findViewById(R.id.tv_confirm));
        // Accepting the dialog opens the top-up screen with payItem 3.
        Intent topUp = shadowOf(main).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(3, topUp.getIntExtra("payItem", 0));

        // With 5 the query can pay for two checks; each successful one costs 2.
        record(user).addProperty("money", 5);
        // A fresh main screen fetches the user again with the new balance.
        Activity main2 = me(user);
        click(main2, R.id.tv_driver_query);
        tap(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        Activity query = Jobs.next(main2);
        assertEquals(IdentityQueryActivity.class, query.getClass());
        type(query, R.id.et_name, "赵敏");
        type(query, R.id.et_id, "510104197708050622");
        clickToToast(query.findViewById(R.id.tv_comfirm), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
        type(query, R.id.et_id, "350203196811231548");
        clickToToast(query.findViewById(R.id.tv_comfirm), "\u60a8\u8f93\u5165\u7684\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u5b58\u5728");
        // After the two refused ids the balance is 3, so one fee of 2 has been charged between
        // them.
        assertEquals(3, money(user), 0.001);
        type(query, R.id.et_id, "510104197708050621");
        click(query, R.id.tv_comfirm);
        Jobs.waitFor(() -> query.findViewById(R.id.ll_after).getVisibility() == View.VISIBLE);
        assertEquals("女", text(query, R.id.tv_sex));
        assertEquals("1977-08-05", text(query, R.id.tv_birthday));
        // The found record costs another 2, leaving 1.
        assertEquals(1, money(user), 0.001);
    }
}
