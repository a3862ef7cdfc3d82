/*
 * Settings screen that reads the cached user from Hawk, shows its push flag in a slide switch,
 * opens the phone-change, feedback and about screens, and logs out. Moving the switch posts status
 * 1 or 0, and a failed request moves the switch back. Logout calls the server first, and only on
 * success copies the voice-login flag, mobile and user id from the cached user, wipes Hawk, resets
 * the Api, finishes every activity, signs out of the chat SDK and opens the matching login screen.
 * init runs initConfig before initIsOpen because the switch state is read from the loaded user.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.manager.ActivityPageManager;
import com.selsadex.container.ui.AboutActivity;
import com.selsadex.container.ui.FeedBackActivity;
import com.selsadex.container.ui.IfyVoiceLoginActivity;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.PhoneChangeActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.SlideSwitch;
import com.selsadex.container.util.Logger;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.ss_isOpent)
    SlideSwitch ssIsOpent;
    /**
     * Loaded from Hawk under the key user and left null when nothing is cached; initIsOpen and the
     * logout success handler both dereference it.
     */
    private User user;
    /**
     * These three values are copied out of user before local storage is cleared, so they can still
     * be passed to the next login screen.
     */
    private int isVoiceLogin;
    private String phone;
    private String userId;

    @Override
    public int initContentView() {
        return R.layout.fragment_setting;
    }

    @Override
    public void init(View view) {
        initConfig();
        initIsOpen();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
    }

    /**
     * 初始化是否开启推送
     */
    private void initIsOpen() {
        // The switch state is set before the listener is attached.
        ssIsOpent.setState(user.isPush());
        ssIsOpent.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                //1开启0关闭
                isOpen(1);
            }

            @Override
            public void close() {
                isOpen(0);
            }
        });
    }

    @OnClick({R.id.tv_change, R.id.tv_suggestion, R.id.tv_about, R.id.tv_quit})
    public void onClick(View view) {
        // Each of the first three items opens its own screen on top of this one; only the quit
        // item starts a network call.
        switch (view.getId()) {
            case R.id.tv_change:
                startActivity(new Intent(getActivity(), PhoneChangeActivity.class));
                break;
            case R.id.tv_suggestion:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_quit:
                quit();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void quit() {
        Api.getApiServiceWithToken().logout()
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Read from the in-memory user object, which stays usable after Hawk is
                        // cleared below.
                        isVoiceLogin = user.getIs_voicep();
                        //拿到手机号
                        phone = user.getMobile();
                        userId = String.valueOf(user.getUser_id());
                        //清空本地存储
                        Hawk.deleteAll();
                        //删除本地用户数据
                        Hawk.delete("user");
                        Hawk.destroy();
                        Api.destroyApi();
                        //结束所有Activity
                        ActivityPageManager.getInstance().finishAllActivity();
                        //退出环信账号
                        emLogout();
                        //判断退出的账号是不是语音登录账号，如果是，跳转到语音登录界面
                        if (isVoiceLogin == 1) {
                            Intent intent = new Intent(getActivity(), IfyVoiceLoginActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("user_id", userId);
                            // A voice-login account gets both phone and user_id, while the
                            // password login screen below gets only phone.
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        }
                        // Called after the next login screen has been started, so the user lands
                        // there once this host closes.
                        finishActivity();
                    }

                    // A failed logout leaves local storage, the chat session and the current
                    // screen untouched, and shows the reason.
                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 环信退出登录
     */
    private void emLogout() {
        // The chat SDK logout runs only when a session was established before; both of its
        // callbacks just log, so its outcome does not affect the screen change already made.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.getLogger().e("logout,onSuccess()");

                }

                @Override
                public void onError(int i, String s) {
                    Logger.getLogger().e("logout,onError()");
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    /**
     * 推送设置
     *
     * @param pushOpen
     */
    private void isOpen(final int pushOpen) {
        HashMap<String, String> map = new HashMap<>();
        // The status field is "1" when the switch was opened and "0" when it was closed.
        map.put("status", String.valueOf(pushOpen));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().openPush(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The success toast follows the value that was sent; the cached user in
                        // Hawk is left as it was.
                        if (pushOpen == 0) {
                            showToast("推送关闭");
                        } else if (pushOpen == 1) {
                            showToast("推送开启");
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                        // Puts the switch back on failure: a failed open (pushOpen 1) sets the
                        // state to false, and a failed close (pushOpen 0) sets it to true.
                        ssIsOpent.setState(pushOpen == 0);
                    }
                });
    }
}
