// 替代环信聊天 SDK (com.hyphenate) 的 EMClient：本项目自写的替代品，SDK 与聊天服务器都无法获得。
// 账号、会话和文字消息经项目的后台（AppConfig.URL.BASE_URL 下的 em/register、em/login、em/send、em/messages）保存和交换。
// 网络请求都在 SDK 自己的后台线程上做；登录的账号存在 SharedPreferences 里，下次启动仍算已登录。
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.selsadex.container.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EMClient {

    // 错误码，和原 SDK 的含义一致（调用者按 204 判断账号不存在）
    static final int GENERAL_ERROR = 1;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_ALREADY_EXIST = 203;
    static final int USER_NOT_FOUND = 204;
    static final int SERVER_NOT_REACHABLE = 300;

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static EMClient instance;

    /** SDK 的后台线程 */
    static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "hyphenate");
            thread.setDaemon(true);
            return thread;
        }
    };

    final ExecutorService executor = Executors.newSingleThreadExecutor(DAEMON);
    private final OkHttpClient http = new OkHttpClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private EMCallManager callManager;
    private SharedPreferences prefs;
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * The options are ignored, whereas the SDK reads settings such as the app key from EMOptions.
     */
    public void init(Context context, EMOptions options) {
        prefs = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        callManager = new EMCallManager(context.getApplicationContext());
        setCurrentUser(prefs.getString("user", null));
        if (currentUser != null) {
            chatManager.startSync();
        }
    }

    public void login(final String username, final String password, final EMCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post("em/login", "username", username, "password", password);
                } catch (HyphenateException e) {
                    callBack.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                setCurrentUser(username);
                chatManager.startSync();
                callBack.onSuccess();
            }
        });
    }

    /**
     * unbindToken is ignored and no request is sent, so this only forgets the stored account. The
     * SDK's logout also disconnects from the chat server and, when unbindToken is true, unbinds
     * the push token.
     */
    public void logout(boolean unbindToken, final EMCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                setCurrentUser(null);
                callBack.onSuccess();
            }
        });
    }

    /** 注册聊天账号；会访问网络，不能在主线程调用 */
    public void createAccount(String username, String password) throws HyphenateException {
        post("em/register", "username", username, "password", password);
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** 当前登录的账号；没登录时为 null */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    private synchronized void setCurrentUser(String username) {
        if (currentUser != null && !currentUser.equals(username)) {
            // 换了账号：上一个账号的会话不再留着
            chatManager.clear();
        }
        currentUser = username;
        if (prefs != null) {
            prefs.edit().putString("user", username).apply();
        }
    }

    /** POST 一个 JSON 对象（键值成对给出），返回信封里的 result；resultcode 不是 200 时抛出带原因的异常 */
    JsonElement post(String path, String... keyValues) throws HyphenateException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder()
                .url(AppConfig.URL.BASE_URL + path)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        JsonObject envelope;
        try (Response response = http.newCall(request).execute()) {
            envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(SERVER_NOT_REACHABLE, "连接聊天服务器失败：" + e.getMessage());
        }
        if (!"200".equals(envelope.get("resultcode").getAsString())) {
            String reason = envelope.get("reason").getAsString();
            throw new HyphenateException(errorCode(reason), reason);
        }
        return envelope.get("result");
    }

    /** 后台只给中文原因，按原因换成错误码 */
    private static int errorCode(String reason) {
        if ("用户不存在".equals(reason)) {
            return USER_NOT_FOUND;
        }
        if ("密码错误".equals(reason)) {
            return USER_AUTHENTICATION_FAILED;
        }
        if ("用户已存在".equals(reason)) {
            return USER_ALREADY_EXIST;
        }
        return GENERAL_ERROR;
    }
}
