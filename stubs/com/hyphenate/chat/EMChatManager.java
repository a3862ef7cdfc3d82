// 替代环信聊天 SDK (com.hyphenate) 的 EMChatManager：本项目自写的替代品，SDK 与聊天服务器都无法获得。
// 会话按对方账号归并；登录后每 3 秒向后台取一次自己的全部消息（替代原 SDK 的推送），有新消息时通知监听者。
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EMChatManager {

    private static final String TAG = "EMChatManager";

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final Set<String> messageIds = new HashSet<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService sync;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** 从后台取当前账号的全部消息，归并成会话；会访问网络，不能在主线程调用 */
    public void loadAllConversations() {
        String me = client.getCurrentUser();
        if (me == null) {
            return;
        }
        JsonElement result;
        try {
            result = client.post("em/messages", "username", me);
        } catch (HyphenateException e) {
            Log.e(TAG, "加载会话失败：" + e.getMessage());
            return;
        }
        List<EMMessage> added = new ArrayList<>();
        synchronized (this) {
            if (!me.equals(client.getCurrentUser())) {
                return;
            }
            for (JsonElement element : result.getAsJsonArray()) {
                JsonObject m = element.getAsJsonObject();
                EMMessage message = new EMMessage(m.get("id").getAsString(), m.get("from").getAsString(),
                        m.get("to").getAsString(), m.get("text").getAsString(), m.get("time").getAsLong());
                if (add(me, message)) {
                    added.add(message);
                }
            }
        }
        notifyListeners(added);
    }

    /** 会话 id（对方账号）到会话 */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** 和 username 的会话；还没有消息时为 null */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /** 发一条文字消息给 to；callBack 在后台线程上回调 */
    public void sendTextMessage(final String to, final String text, final EMCallBack callBack) {
        client.executor.execute(new Runnable() {
            @Override
            public void run() {
                String me = client.getCurrentUser();
                if (me == null) {
                    callBack.onError(EMClient.USER_NOT_LOGIN, "未登录聊天服务器");
                    return;
                }
                JsonObject m;
                try {
                    m = client.post("em/send", "from", me, "to", to, "text", text).getAsJsonObject();
                } catch (HyphenateException e) {
                    callBack.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                EMMessage message = new EMMessage(m.get("id").getAsString(), me, to, text, m.get("time").getAsLong());
                boolean added;
                synchronized (EMChatManager.this) {
                    added = add(me, message);
                }
                // Unlike the SDK, which calls onMessageReceived only for messages from others,
                // this passes the account's own sent message to the listeners too, and the chat
                // screen relies on that to show it.
                if (added) {
                    notifyListeners(Collections.singletonList(message));
                }
                callBack.onSuccess();
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** 把消息放进和对方的会话里，会话内按时间排；已有的消息不重复放 */
    private boolean add(String me, EMMessage message) {
        if (!messageIds.add(message.getMsgId())) {
            return false;
        }
        String peer = me.equals(message.getFrom()) ? message.getTo() : message.getFrom();
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        conversation.messages.add(message);
        Collections.sort(conversation.messages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage m1, EMMessage m2) {
                return Long.compare(m1.getMsgTime(), m2.getMsgTime());
            }
        });
        return true;
    }

    private void notifyListeners(final List<EMMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }

    synchronized void startSync() {
        if (sync == null) {
            sync = Executors.newSingleThreadScheduledExecutor(EMClient.DAEMON);
            sync.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    loadAllConversations();
                }
            }, 3, 3, TimeUnit.SECONDS);
        }
    }

    /** 退出或换账号时：停止同步，清掉会话 */
    synchronized void clear() {
        if (sync != null) {
            sync.shutdownNow();
            sync = null;
        }
        conversations.clear();
        messageIds.clear();
    }
}
