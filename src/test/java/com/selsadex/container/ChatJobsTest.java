/*
 * Robolectric tests that drive the app's chat, contacts, favourites, ratings, report and
 * incoming-call screens from the user side, checking both what the screens show and what the
 * Server's db tables hold. Users are created either through the role-choosing screen, which also
 * signs them into the chat SDK, or straight through the Api service. The identity of the acting
 * user lives in Hawk under "user", and each change of it is followed by Api.destroyApi(). Screen
 * steps usually go click, then Jobs.next or a wait for a started intent, because activities are
 * only recorded as started intents by the shadows.
 */
package com.selsadex.container;

import static com.selsadex.container.Jobs.body;
import static com.selsadex.container.Jobs.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.VideoCallActivity;
import com.hyphenate.easeui.ui.VoiceCallActivity;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.ui.ChooseRoleActicity;
import com.selsadex.container.ui.CollectActivity;
import com.selsadex.container.ui.CommentActicity;
import com.selsadex.container.ui.ContactActicity;
import com.selsadex.container.ui.EMMessageActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.NewFriendDetailActivity;
import com.selsadex.container.ui.ReportActivity;
import com.selsadex.container.ui.ReportOtherActivity;
import com.selsadex.container.ui.SearchContactActivity;
import com.selsadex.container.ui.SearchNewFriendActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.BelberiaLetterListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Server;

/**
 * 聊天、通讯录与好友、收藏的人、我的评价、举报、来电，从“我的”页或上一个页面起，经应用自己的代码到后台替身。
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Shared counter behind phone(), so each user made in a run gets a different number.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        // Each test begins from a freshly started backend, so no users, friends or table rows
        // carry over between tests.
        Jobs.startBackend();
    }

    // ---- helpers ----

    private static String phone() {
        // The seventh digit onward is the zero-padded counter, so seq 1 gives "13900140001" (11
        // digits); from seq 10000 the result grows to 12 digits.
        return String.format("1390014%04d", ++seq);
    }

    /** 经选角色页注册的用户（LoginFragment 把新号码送到这里）：注册、建聊天账号并登录聊天；名字如实名认证所填 */
    private static User chatUser(int role, String name) throws Exception {
        String phone = phone();
        // The verification code is fetched from the API and handed to the screen as an extra, so
        // no SMS step is involved.
        String code = ok(Api.getApiService().getCodeNew(body("mobile", phone))).getCode();
        Activity choose = Jobs.launch(ChooseRoleActicity.class, new Intent().putExtra("phone", phone).putExtra("code", code));
        // Role 1 picks the driver tile; any other value picks the shipper tile.
        click(choose, role == 1 ? R.id.ll_driver : R.id.ll_shipper);
        clickInDialog(R.id.tv_confirm);
        Jobs.waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        // Consumes the started intent so later peeks on this activity do not see it again.
        shadowOf(choose).getNextStartedActivity();
        User user = Hawk.get("user");
        // Chat sign-in runs asynchronously after registration; the chat user id is the app user id
        // as a string.
        Jobs.waitFor(() -> chatId(user).equals(EMClient.getInstance().getCurrentUser()));
        // Called after Hawk now holds the new user and before identity() makes a token call for
        // it.
        Api.destroyApi();
        identity(user, name);
        return user;
    }

    /** 直接经 ApiService 注册的用户（没有聊天账号），带实名 */
    private static User user(int role, String name) {
        // Users made here are never signed into the chat SDK, unlike those from chatUser.
        User user = Jobs.signUp(phone(), role);
        identity(user, name);
        return user;
    }

    private static void identity(User user, String name) {
        // User type 1 sends driver and vehicle licence numbers; any other type sends an ID card
        // number. Only the name is asserted later.
        ok(Api.getApiServiceWithToken().identity(user.getUser_type() == 1
                ? body("name", name, "driver_licence_num", "210203199001011234", "car_licence_num", "辽B12345")
                : body("name", name, "id_card", "210203199001011234")));
    }

    /** 以 user 的身份使用应用：存为登录用户，退出聊天（如设置里退出登录） */
    private static void as(User user) throws Exception {
        Hawk.put("user", user);
        Api.destroyApi();
        // The callbacks do nothing; completion is detected by the wait below rather than through
        // onSuccess.
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Blocks until the chat SDK reports no current user, so later screens start with chat
        // signed out.
        Jobs.waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
    }

    private static String chatId(User user) {
        return String.valueOf(user.getUser_id());
    }

    /** 主界面“我的”页，用户已取到 */
    private static Activity me(User user) throws Exception {
        Main2Activity main = Jobs.launch(Main2Activity.class, new Intent());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The phone number only appears once the page has fetched the user, so waiting for it
        // means the profile has loaded.
        Jobs.waitFor(() -> text(main, R.id.tv_phone).equals(user.getMobile()));
        return main;
    }

    private static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return Jobs.next(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点一下；ButterKnife 的防连点要等主线程走一轮才放开下一次点击 */
    private static void click(Activity a, int id) {
        // performClick returns false when no click listener is attached, so the assertion catches
        // a dead button.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(int id) throws Exception {
        // The dialog may appear after an async step, so this waits until the latest dialog is
        // showing and contains the view.
        Jobs.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void clickRow(ListView list, int position) {
        // A fresh row view is built from the adapter for the click, and the position is also
        // passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 标题栏右边的按钮 */
    private static void right(Activity a) {
        // Searching inside the title bar keeps the lookup from matching some other view with the
        // same id elsewhere in the layout.
        a.findViewById(R.id.top).findViewById(R.id.right).performClick();
    }

    /** 后台替身存的一张表（测试直接看它的状态） */
    @SuppressWarnings("unchecked")
    private static <T> T db(String name) throws Exception {
        // Server holds db in a static field, hence get(null) below.
        Field f = Server.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null);
        Field m = db.getClass().getDeclaredField(name);
        m.setAccessible(true);
        // The cast is unchecked: the caller's declared type decides T, and a mismatch only fails
        // where the value is used. The live object is returned, so adding to it changes what the
        // server serves.
        return (T) m.get(db);
    }

    /** 聊天页的消息列表 */
    private static ListView messages(Activity chat) {
        // The message list is looked up fresh on each call because it is used inside wait
        // conditions.
        return chat.findViewById(R.id.ease_chat_list);
    }

    private static String row(ListView list, int position, int id) {
        // getView with a null convertView inflates a new row, so this reads the bound text without
        // the list being laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    /** 会话列表与聊天：一个人发的消息对方收到；对方从通讯录进聊天时聊天页自己登录聊天，会话列表列出名字 */
    @Test
    public void messageReachesTheOtherAndShowsInConversations() throws Exception {
        // Both users come through chatUser, so after the second call Hawk and the chat SDK hold
        // the second user.
        User li = chatUser(1, "Li Lei");
        User han = chatUser(2, "Han Meimei");
        // 韩梅梅加李雷为好友（好友双方互见）
        ok(Api.getApiServiceWithToken().emAddFriend(body("fid", chatId(li))));

        // The second user is still the one stored, so no call to as() is needed here.
        Activity main = me(han);
        Activity conversations = open(main, R.id.ivMsg);
        assertEquals(EMMessageActivity.class, conversations.getClass());
        right(conversations);
        ContactActicity contacts = (ContactActicity) Jobs.next(conversations);
        ListView list = contacts.findViewById(R.id.lv_contact);
        Jobs.waitFor(() -> list.getAdapter() != null);
        // Row 0 is the only friend in the list.
        clickRow(list, 0);
        Activity chat = Jobs.next(contacts);
        assertEquals(EMChatActivity.class, chat.getClass());
        assertTrue(Jobs.texts(chat).contains("Li Lei"));
        ((EditText) chat.findViewById(R.id.ease_chat_input)).setText("明天大连港装箱");
        click(chat, R.id.ease_chat_send);
        // Waiting for exactly one row shows the sent message is listed once and not duplicated.
        Jobs.waitFor(() -> messages(chat).getCount() == 1);
        // 转屏重建后仍只有一个聊天
        assertEquals(1, count(Robolectric.buildActivity(EMChatActivity.class, chat.getIntent()).setup().recreate().get(), R.id.fl_chat));

        // 李雷重新进应用，聊天未登录；从通讯录进聊天，聊天页用默认密码登录
        as(li);
        main = me(li);
        conversations = open(main, R.id.ivMsg);
        right(conversations);
        contacts = (ContactActicity) Jobs.next(conversations);
        ListView list2 = contacts.findViewById(R.id.lv_contact);
        Jobs.waitFor(() -> list2.getAdapter() != null);
        assertEquals(1, list2.getCount());
        clickRow(list2, 0);
        Activity chat2 = Jobs.next(contacts);
        // Both the chat sign-in and the arrival of the earlier message are awaited together, since
        // either may finish last.
        Jobs.waitFor(() -> chatId(li).equals(EMClient.getInstance().getCurrentUser()) && messages(chat2).getCount() == 1);
        assertEquals("明天大连港装箱", row(messages(chat2), 0, R.id.ease_message_text));

        // 会话列表：对方的名字和最后一条消息，点开进聊天
        click(main, R.id.ivMsg);
        ActivityController<EMMessageActivity> screen = Robolectric.buildActivity(EMMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        FragmentActivity again = screen.get();
        Jobs.waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation) != null
                && again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView() != null);
        // The conversation fragment's root view is the ListView itself.
        ListView rows = (ListView) again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView();
        assertEquals(1, rows.getCount());
        assertEquals("Han Meimei", row(rows, 0, R.id.ease_conversation_name));
        assertEquals("明天大连港装箱", row(rows, 0, R.id.ease_conversation_message));
        clickRow(rows, 0);
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), open.getComponent().getClassName());
        // userId is read as a long extra and must equal the other user's id.
        assertEquals(han.getUser_id(), open.getLongExtra("userId", 0));
        assertEquals("Han Meimei", open.getStringExtra("toName"));

        // 和后台没有的账号聊过：回到会话列表只有一份新列表，点这个会话也进聊天
        EMClient.getInstance().chatManager().sendTextMessage("424242", "在吗", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Jobs.waitFor(() -> EMClient.getInstance().chatManager().getConversation("424242") != null);
        // Kept so the wait below can tell when resume has put in a new fragment instance.
        Object first = again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation);
        screen.pause().resume();
        Jobs.waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation) != first
                && again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView() != null);
        // After the swap the container must still hold a single fragment, not the old one plus the
        // new one.
        assertEquals(1, count(again, R.id.fl_conversation));
        ListView rows2 = (ListView) again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView();
        // Two rows: the earlier conversation and the one with the unknown id.
        assertEquals(2, rows2.getCount());
        clickRow(rows2, 0);
        // Row 0 opens the unknown id's conversation, whose id string is carried as the long
        // 424242.
        assertEquals(424242, shadowOf(again).getNextStartedActivity().getLongExtra("userId", 0));

        // 列表回来之前已离开会话列表：不报错，回来时重新列出
        screen.pause().resume();
        // The resume above starts a new load; its loading dialog is taken as the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        // Saving state and stopping before the list returns puts the load's result on a stopped
        // screen.
        screen.pause().saveInstanceState(new Bundle()).stop();
        Jobs.waitFor(() -> !loading.isShowing());
        // An unchanged toast count means the late result raised no error message.
        assertEquals(toasts, ShadowToast.shownToastCount());
        screen.start().resume();
        // Once restarted, the screen lists conversations again and still holds only one fragment
        // in the container.
        Jobs.waitFor(() -> count(again, R.id.fl_conversation) == 1 && again.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView() != null);
    }

    /** 容器里的页面数 */
    private static long count(FragmentActivity a, int container) {
        // Counts every fragment whose id is the container id; e.g. an old and a new fragment both
        // left in place would give 2.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == container).count();
    }

    /** 通讯录按首字母排、字母条跳到分组；本地搜好友进聊天；按手机号找新朋友、加好友后发消息 */
    @Test
    public void contactsLetterBarSearchAndNewFriend() throws Exception {
        // None of these users has a chat account; only the contact list and searches are
        // exercised.
        User me = user(1, "Zhou");
        User wang = user(2, "Wang");
        User an = user(2, "An");
        User bai = user(1, "Bai");
        // Acts as the first user directly, without any screen, before adding two friends by API.
        Hawk.put("user", me);
        Api.destroyApi();
        for (User u : new User[]{wang, an})
            ok(Api.getApiServiceWithToken().emAddFriend(body("fid", chatId(u))));

        ContactActicity contacts = Jobs.launch(ContactActicity.class, new Intent());
        ListView list = contacts.findViewById(R.id.lv_contact);
        Jobs.waitFor(() -> list.getAdapter() != null);
        // Row 0 is the friend whose name sorts first.
        assertEquals("An", row(list, 0, R.id.tv_name));
        // Row 1 carries the letter header for its group, which is how the letter bar finds a
        // position.
        assertEquals("W", row(list, 1, R.id.tv_letter));
        BelberiaLetterListView bar = contacts.findViewById(R.id.lv_tip);
        touch(bar, 'W');
        assertEquals(1, list.getSelectedItemPosition());
        touch(bar, 'C');
        // A letter with no group leaves the selection where it was instead of moving it.
        assertEquals(1, list.getSelectedItemPosition());

        // 搜我的好友：11 位手机号才查，点结果进聊天
        Activity search = open(contacts, R.id.iv_search);
        assertEquals(SearchContactActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_mobile)).setText(wang.getMobile());
        // Typing the number alone runs the search; the name shows without any click.
        assertEquals("Wang", text(search, R.id.tv_mobile));
        // The result name is the text right after the "results" label in the screen's text order.
        assertEquals(Jobs.texts(search).indexOf("查找结果") + 1, Jobs.texts(search).indexOf("Wang"));
        Intent chat = shadowOf(search).getNextStartedActivity();
        // The search does not start a chat by itself; only tapping the result does.
        assertNull(chat);
        click(search, R.id.ll_show);
        chat = shadowOf(search).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(wang.getUser_id(), chat.getLongExtra("userId", 0));

        // 找新朋友：按手机号查到白，看资料，加好友，发消息
        Activity find = open(contacts, R.id.ll_new_friend);
        assertEquals(SearchNewFriendActivity.class, find.getClass());
        ((EditText) find.findViewById(R.id.et_mobile)).setText("13900000000");
        ShadowToast.reset();
        click(find, R.id.ll_show);
        // The empty result is reported by a toast, awaited because the search is asynchronous.
        Jobs.waitFor(() -> "未找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) find.findViewById(R.id.et_mobile)).setText(bai.getMobile());
        click(find, R.id.ll_show);
        Jobs.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity detail = Jobs.next(find);
        assertEquals(NewFriendDetailActivity.class, detail.getClass());
        Jobs.waitFor(() -> text(detail, R.id.tv_name).equals("Bai"));
        // The user was made without a vehicle length, so the page shows "unknown" for it.
        assertEquals("车长:未知", text(detail, R.id.tv_car_length));
        click(detail, R.id.tv_add);
        clickInDialog(R.id.tv_confirm);
        chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bai.getUser_id(), chat.getLongExtra("userId", 0));
        assertEquals("Bai", chat.getStringExtra("toName"));
        Map<String, List<String>> friends = db("contacts");
        // The contacts table is keyed by chat id; adding puts the acting user into the new
        // friend's list.
        assertTrue(friends.get(chatId(bai)).contains(chatId(me)));
    }

    /** 在字母条上按下字母 c 所在的位置 */
    private static void touch(BelberiaLetterListView bar, char c) throws Exception {
        // The bar is split into 26 equal slots from A; the touch hits the middle of the letter's
        // slot. E.g. 'W' is 22, so with a height of 520 y is 22.5 * 520 / 26 = 450.
        float y = (c - 'A' + 0.5f) * bar.getHeight() / 26;
        long t = SystemClock.uptimeMillis();
        // Both events share one timestamp, giving a press and release at the same point.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // A condition that is already true, used to let pending work on the looper run before the
        // assertion.
        Jobs.waitFor(() -> true);
    }

    /** 司机收藏的货主：列表显示名字和公司，点开看资料 */
    @Test
    public void favouriteUsersListAndOpen() throws Exception {
        User shipper = user(2, "Zhao");
        User driver = user(1, "Qian");
        Activity main = me(driver);
        // Opened before anything is collected, so the list is empty and the empty view shows.
        Activity empty = open(main, R.id.tv_driver_collect);
        assertEquals(CollectActivity.class, empty.getClass());
        Jobs.waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);

        // The token call acts as the driver, since me() has just waited for the driver's profile.
        ok(Api.getApiServiceWithToken().collectUser(body("user_id", chatId(shipper))));
        // A second page is opened from the same main screen so the list is loaded anew.
        Activity collect = open(main, R.id.tv_driver_collect);
        RecyclerView rv = collect.findViewById(R.id.rv_collect);
        Jobs.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertTrue(Jobs.texts(collect).contains("Zhao"));
        rv.measure(0, 0);
        // The RecyclerView has no size in the test, so it is measured and laid out by hand before
        // it creates child rows to click.
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        Activity info = Jobs.next(collect);
        assertEquals(UserInfoActivity.class, info.getClass());
        assertEquals(2, info.getIntent().getIntExtra("userType", 0));
        // The id travels as an int extra and is compared with the user id.
        assertEquals(shipper.getUser_id(), info.getIntent().getIntExtra("userId", 0));
    }

    /** 我的评价：按全部/好评/中评/差评筛，标签上是各自的条数 */
    @Test
    public void ratingsByLevelWithCounts() throws Exception {
        User shipper = user(2, "Li");
        User driver = user(1, "Sun");
        // Rows are added straight to the server's live comments table, so no screen or API is
        // needed to leave ratings.
        List<JsonObject> comments = db("comments");
        String[][] given = {{"1", "准时送达"}, {"1", "服务好"}, {"3", "迟到半天"}};
        for (String[] g : given) {
            JsonObject c = new JsonObject();
            c.addProperty("to_id", chatId(driver));
            c.addProperty("from_id", chatId(shipper));
            // Level 1 counts as good and level 3 as bad; here that is two good and one bad.
            c.addProperty("comment_level", Long.parseLong(g[0]));
            c.addProperty("content", g[1]);
            c.addProperty("anonymous", 0);
            c.addProperty("comment_time", System.currentTimeMillis() / 1000);
            comments.add(c);
        }
        Activity main = me(driver);
        Activity ratings = open(main, R.id.tv_driver_comment);
        assertEquals(CommentActicity.class, ratings.getClass());
        RecyclerView rv = ratings.findViewById(R.id.rv_comment);
        Jobs.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // The good and medium tabs are reached through the parent of the "all" tab as children 0
        // and 1.
        ViewGroup tabs = (ViewGroup) ratings.findViewById(R.id.tv_all).getParent();
        // Each tab label carries its own count, computed from all three rows: good (2), medium
        // (0), bad (1).
        assertEquals("好评(2)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("中评(0)", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("差评(1)", text(ratings, R.id.tv_bad));
        click(ratings, R.id.tv_bad);
        Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(Jobs.texts(ratings).contains("迟到半天"));
        click(ratings, tabs.getChildAt(1).getId());
        // Filtering on medium leaves no rows.
        Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        click(ratings, tabs.getChildAt(0).getId());
        Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** 从别人的资料页举报：须选原因；选了原因或写了其他原因，后台存下举报 */
    @Test
    public void reportAUser() throws Exception {
        User shipper = user(2, "Zheng");
        User driver = user(1, "Feng");
        // Acts as the driver and opens the shipper's profile directly by intent.
        Hawk.put("user", driver);
        Api.destroyApi();
        Activity info = Jobs.launch(UserInfoActivity.class, new Intent()
                .putExtra("userType", 2).putExtra("userId", (int) shipper.getUser_id()));
        Jobs.waitFor(() -> Jobs.texts(info).contains("Zheng"));
        // The other user's profile must show none of these private field labels.
        assertTrue(Jobs.texts(info).toString(), Collections.disjoint(Jobs.texts(info), Arrays.asList("姓名：", "身份证号：", "公司姓名：", "公司地址：")));
        right(info);
        Activity report = Jobs.next(info);
        assertEquals(ReportActivity.class, report.getClass());
        // The "other reason" entry appears once, not duplicated in the reason list.
        assertEquals(1, Collections.frequency(Jobs.texts(report), "其他原因"));
        ShadowToast.reset();
        right(report);
        // Submitting with no reason chosen only raises the toast and stores nothing.
        assertEquals("请选择一项举报原因", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = db("reports");
        int before = reports.size();
        // Row position 1 is saved as reason "2".
        clickRow(report.findViewById(R.id.lv_reason), 1);
        right(report);
        // The page finishing after submit shows the report was accepted.
        Jobs.waitFor(report::isFinishing);
        assertEquals(before + 1, reports.size());
        JsonObject saved = reports.get(before);
        assertEquals(chatId(shipper), saved.get("report_id").getAsString());
        assertEquals("2", saved.get("reason").getAsString());

        right(info);
        // The "other reason" page is reached from a fresh report page, which is why Jobs.next is
        // called on the profile again.
        Activity other = open(Jobs.next(info), R.id.tv_other);
        assertEquals(ReportOtherActivity.class, other.getClass());
        ((EditText) other.findViewById(R.id.et_content)).setText("冒用他人公司名义");
        click(other, R.id.tv_submit);
        Jobs.waitFor(other::isFinishing);
        saved = reports.get(before + 1);
        assertEquals(chatId(shipper), saved.get("report_id").getAsString());
        // A free-text report is saved with reason "7" and the typed content.
        assertEquals("7", saved.get("reason").getAsString());
        assertEquals("冒用他人公司名义", saved.get("content").getAsString());
    }

    /** 来电：登录聊天时，按来电类型打开语音或视频通话页，带上查到的来电者名字（查不到时用 id）；未登录聊天不打开 */
    @Test
    public void incomingCallOpensCallScreen() throws Exception {
        User caller = user(2, "Chen");
        Application app = RuntimeEnvironment.getApplication();
        String action = EMClient.getInstance().callManager().getIncomingCallBroadcastAction();
        // Each send copies this intent, so the "from" and "type" extras can be changed per call
        // without touching the base.
        Intent call = new Intent(action).setPackage(app.getPackageName()).putExtra("from", chatId(caller));

        app.sendBroadcast(new Intent(call).putExtra("type", "video"));
        // Nothing is expected to start, so there is no condition to wait for; a fixed sleep gives
        // the receiver time to act.
        Thread.sleep(300);
        Jobs.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Signs a new user into chat; only then do incoming calls open a call screen.
        chatUser(1, "Wu");
        app.sendBroadcast(new Intent(call).putExtra("type", "video"));
        Jobs.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(chatId(caller), video.getStringExtra("username"));
        // The extra key is spelled "nikename", and the name comes from looking up the caller.
        assertEquals("Chen", video.getStringExtra("nikename"));
        assertTrue(video.getBooleanExtra("isComingCall", false));

        app.sendBroadcast(new Intent(call).putExtra("type", "voice"));
        Jobs.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent voice = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("Chen", voice.getStringExtra("nikename"));

        // 查不到来电者时也打开通话页，名字用来电者的 id
        app.sendBroadcast(new Intent(call).putExtra("from", "999999").putExtra("type", "voice"));
        Jobs.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("999999", shadowOf(app).getNextStartedActivity().getStringExtra("nikename"));
    }
}
