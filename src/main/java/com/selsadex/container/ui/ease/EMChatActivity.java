/*
 * Opens a chat screen built on the EaseUI chat fragment. onCreate sets the layout, and then
 * initConfig reads the cached user and the intent's peer id, avatar path and name. startChat runs
 * next and uses those values, so initConfig must run first. If the chat client has no saved login,
 * startChat starts one with the cached user's id as the user name, but it adds the fragment at
 * once without waiting for that login.
 */
package com.selsadex.container.ui.ease;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;

public class EMChatActivity extends FragmentActivity {

    private String pic;
    private String toPic;
    private String toName;
    private long userId;
    private User userCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initConfig();
        startChat();
    }

    private void initContentView() {
        setContentView(R.layout.activity_em_chat);
    }

    private void initConfig() {
        //设置环信头像地址
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        // Defaults to 0 when the intent has no userId extra. The fragment receives it as a string.
        userId = getIntent().getLongExtra("userId", 0);
        pic = userCache.getHead_pic();
        String to_pic = getIntent().getStringExtra("toPic");
        toPic = "http://www.app-host.example" + to_pic;
        toName = getIntent().getStringExtra("toName");
    }

    private void startChat() {
        //登录环信
        if (!EMClient.getInstance().isLoggedInBefore())
            emChatLogin(String.valueOf(userCache.getUser_id()), AppConfig.C.EM_CHAT_PWD);
        EaseChatFragment chatFragment = new EaseChatFragment();
        //传入参数
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", String.valueOf(userId));
        args.putString("name",toName);
        // Both avatar paths get the same host prefix and have their backslashes turned into
        // slashes, so a stored path such as img\a.png ends as img/a.png.
        args.putString("pic", "http://www.app-host.example" + pic.replace("\\", "/"));
        // replaceAll takes a regex, and this literal is the pattern for one backslash, so the
        // result matches the plain replace above.
        args.putString("toPic", toPic.replaceAll("\\\\", "/"));
        chatFragment.setArguments(args);
        // A recreated screen already holds the restored chat.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }

    private void emChatLogin(String userName, String password) {
        // The login runs asynchronously. Only on success are groups and conversations loaded into
        // the client; errors are only logged with their message and code.
        if (!EMClient.getInstance().isLoggedInBefore())
            EMClient.getInstance().login(userName, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.e("CHAT", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int i, String s) {
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("CHAT", "登录聊天服务器失败！" + s + i);
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
