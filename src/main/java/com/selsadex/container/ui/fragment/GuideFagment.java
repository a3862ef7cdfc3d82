/*
 * Waits two seconds on a guide screen and then sends the user on. It first starts the push SDK
 * with the application context. If Hawk holds a cached "user", it logs that user into the EMClient
 * chat server, starts LocationService and opens Main2Activity; otherwise it opens LoginActivity.
 * Both branches end by calling finishActivity.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.service.GeTuiPushService;
import com.selsadex.container.ui.service.LocationService;
import com.selsadex.container.ui.service.SphIntentService;

public class GuideFagment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    public GuideFagment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    public void init(View view) {
        /**
         * 初始化推送SDK
         */
        PushManager.getInstance().initialize(getActivity().getApplicationContext(), GeTuiPushService.class);
        // The intent service is registered on the same application context right after initialize.
        PushManager.getInstance().registerPushIntentService(getActivity().getApplicationContext(), SphIntentService.class);
        // The Handler is created on the thread that runs init, so run executes there 2000 ms
        // later; if the fragment has been detached by then, getActivity is null and run returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延时到之前已离开引导页时，不再跳转
                if (getActivity() == null) return;
                // 处理逻辑：判断本地是否存有用户缓存，如果没有，则跳转到登录页；如果有，则跳转主页
                if (Hawk.contains("user")) {
                    User user = (User) Hawk.get("user");
                    // The numeric user id, as a string, becomes the chat login name. The password
                    // is one shared constant from AppConfig.C, not anything stored per user.
                    emChatLogin(String.valueOf(user.getUser_id()), AppConfig.C.EM_CHAT_PWD);
                    //定位上传
                    pushLocation();

                    // The chat login and the location service both run asynchronously, so the
                    // screen change does not wait for either one.
                    Intent mIntent = new Intent(getActivity(), Main2Activity.class);
                    startActivity(mIntent);
                    finishActivity();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    finishActivity();
                }
            }
        }, 2000);
    }

    /**
     * 登录到环信服务器（即时通讯服务）
     */
    private void emChatLogin(String name, String password) {
        // 如果已经登录过了，没必要再登录
        if (!EMClient.getInstance().isLoggedInBefore()) {
            // 登录EMClient服务器
            EMClient.getInstance().login(name, password, new EMCallBack() {
                // After a successful login, groups and conversations are loaded into the chat
                // client; this callback only logs the outcome.
                @Override
                public void onSuccess() {
                    // 加载所有群组和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    Log.e("CHAT", "\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u6210\u529f\uff01");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String message) {
                    // The failure message and the error code are logged joined, with no separator;
                    // navigation has already gone ahead.
                    Log.e("CHAT", "\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u5931\u8d25\uff01" + message + code);
                }
            });
        }
    }

    /**
     * 上传地理坐标
     */
    private void pushLocation() {
        // The service is started whenever a cached user is routed from here, and IndexFragment
        // starts it again on its own init.
        Intent it = new Intent(getActivity(), LocationService.class);
        getActivity().startService(it);
    }
}
