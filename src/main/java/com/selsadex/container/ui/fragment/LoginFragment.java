/*
 * Logs a user in by phone number and an SMS code. getCode posts the number and country prefix,
 * keeps the code the server returns in localCode, and starts a countdown whose ticks reach the
 * get-code button through mHandler. reGet blocks new requests while a request or countdown is
 * running. login compares the typed code with localCode before calling the login API. On success
 * it stores the user, starts the location service, registers the push client id, signs in to chat
 * and opens the main screen.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.R;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ChooseRoleActicity;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.NationCodeActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.service.LocationService;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.CodeUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_nation_code)
    TextView tvNationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * This is the number of one-second countdown steps: the timer sends 60, 59 … 0, so 61 ticks
     * cover about a minute.
     */
    private static final int GET_CODE_DELAY_MILLIS = 60;
    private String mPhone;
    /**
     * Country prefix sent with the code request; it is replaced by the code that
     * NationCodeActivity returns.
     */
    private String nCode = "86";
    /**
     * Code returned by the server on the last successful request; it is null until then, so login
     * rejects any input typed before a code was sent.
     */
    private String localCode;
    /**
     * 0 means a new code may be requested; -1 is set before the request goes out and kept through
     * the countdown, so repeated taps do nothing.
     */
    private int reGet = 0;
    private Timer timer;
    /**
     * Shared by countDown, which resets it, and the timer thread, which decrements it.
     */
    private int temp = GET_CODE_DELAY_MILLIS;
    private String mCode;
    /**
     * Moves each tick from the timer thread to the handler's thread so the button can be changed
     * there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This local shadows the field: the value comes from the message, so the count shown
            // is the one read when the tick was sent.
            int temp = Integer.parseInt(String.valueOf(msg.obj));
            if (msg.what == 0) {
                // At 0 the button is re-enabled and reGet is cleared; any other value keeps the
                // button disabled and shows the seconds left, e.g. 42 is formatted into
                // R.string.code_down.
                if (temp == 0) {
                    reGet = 0;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(getContext().getResources().getColor(R.color.colorMain));
                    tvGetCode.setText(R.string.code_reget);
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.lightGray));
                    tvGetCode.setText(String.format(getString(R.string.code_down), temp));
                }
            }
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void init(View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If the first request is denied, a dialog offers one more request; a second denial only
        // shows a toast, and login still works either way.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            new NormalDialog(getActivity())
                                    .setContentText("拒绝了定位权限申请,将会影响部分功能使用")
                                    .setConfirmText("授权")
                                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                        @Override
                                        public void onClick(NormalDialog normalDialog) {
                                            normalDialog.dismiss();
                                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                                            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {
                                                            if (!aBoolean) {
                                                                ToastUtils.showToast(getActivity(), "由于您拒绝了定位权限申请,将会影响部分功能使用");
                                                            }
                                                        }
                                                    });
                                        }
                                    }).show();
                        }
                    }
                });
        // Prefills the phone field from the starting intent; if the extra is missing, the text is
        // set to null.
        String phone = getActivity().getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        tvCall.setText(Html.fromHtml("<u>" + getString(R.string.call) + "</u>"));
        codeUtils = CodeUtils.getInstance();
        codeUtils.createBitmap();
        imgCode = codeUtils.getCode();
    }

    private CodeUtils codeUtils;
    private String imgCode;

    @OnClick({R.id.tv_get_code, R.id.tv_call, R.id.tv_nation_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_call:
                showDialog();
                break;
            case R.id.tv_nation_code:
                Intent intent = new Intent(getActivity(), NationCodeActivity.class);
                // Request code 1 is matched in onActivityResult to read the chosen prefix.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void getCode() {
        mPhone = ETUtils.getValue(etPhone);
        // An empty number only shows a toast; while reGet is -1 the tap is ignored silently.
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
        } else if (reGet == 0) {
            // verCode is three random lowercase letters, a "9", two more letters and a "z", e.g.
            // "qkd9ewz", built fresh for each request.
            String param = getSmallLetter(3) + "9" + getSmallLetter(2) + "z";
            HashMap<String, String> map = new HashMap<>();
            map.put("prifix", nCode);
            map.put("mobile", mPhone);
            map.put("verCode", param);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Set before the call so a second tap while it is pending sends nothing; onFail puts
            // it back to 0 so the user can retry.
            reGet = -1;
            Api.getApiService().getCodeNew(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<CodeBean>(mContext) {
                        @Override
                        protected void onSuccess(CodeBean codeBean) {
                            localCode = codeBean.getCode();
                            showToast("短信验证码已发送到" + mPhone);
                            countDown();
                        }

                        @Override
                        protected void onFail(String reson) {
                            reGet = 0;
                            showToast(reson);
                        }
                    });
        }
    }

    /**
     * Builds paramNum random letters: nextInt(26) gives 0–25, and adding 97 maps that onto
     * 'a'..'z'. A count of 0 or less returns an empty string.
     */
    public static String getSmallLetter(int paramNum) {
        int num = paramNum;
        StringBuffer buffer = new StringBuffer();
        Random r = new Random();
        for (int i = 0; i < num; i++) {
            buffer.append((char) (r.nextInt(26) + 97));
        }
        return buffer.toString();
    }

    /**
     * Restarts the countdown, cancelling any running timer first so two timers never decrement
     * temp together.
     */
    private void countDown() {
        reGet = -1;
        temp = GET_CODE_DELAY_MILLIS;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Sends the current value and then decrements, so 0 is delivered and the task
                // cancels itself on the following tick.
                if (temp >= 0) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = temp;
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                    temp--;
                } else {
                    cancel();
                }
            }
        }, 0, 1000);
    }

    private void login() {
        mPhone = ETUtils.getValue(etPhone);
        mCode = ETUtils.getValue(etCode);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
        } else if (StringUtils.isEmpty(mCode)) {
            showToast("验证码不能为空");
        } else if (!mCode.equals(localCode)) {
            showToast("请输入正确的验证码");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mPhone);
            map.put("code", mCode);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiService().loginNew(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<User>(mContext) {
                        @Override
                        protected void onSuccess(User user) {
                            // Stored under "user" so later screens such as MainFragment can read
                            // it with Hawk.get.
                            Hawk.put("user", user);
                            pushLocation();
                            sumbmitPush(user);
                            // The chat account is the user id as text, with the shared password
                            // constant from AppConfig.
                            emChatLogin(String.valueOf(user.getUser_id()), AppConfig.C.EM_CHAT_PWD);
                            startActivity(new Intent(mContext, Main2Activity.class));
                        }

                        @Override
                        protected void onFail(String reson) {
                            // Only this exact server message leads to registration, opening role
                            // choice with the typed code and phone; any other failure is just
                            // shown.
                            if (reson.equals("用户未注册")) {
                                Intent intentNext = new Intent(mContext, ChooseRoleActicity.class);
                                intentNext.putExtra("code", ETUtils.getValue(etCode));
                                intentNext.putExtra("phone", ETUtils.getValue(etPhone));
                                startActivity(intentNext);
                            } else {
                                showToast(reson);
                            }
                        }
                    });
        }
    }

    /**
     * 环信登陆
     */
    private void emChatLogin(String  id, String pass) {
        // Runs asynchronously: on success it loads groups and conversations into the chat client,
        // and on failure it only logs, so the app login neither waits for nor depends on it.
        EMClient.getInstance().login(id, pass, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("CHAT", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("CHAT", "登录聊天服务器失败！"+message+code);
            }
        });
    }
    /**
     * Sends this device's push client id with platform "android" through the token-bearing API;
     * success is ignored and failure is shown as a toast.
     */
    private void sumbmitPush(User user) {
        HashMap<String, String> param = new HashMap<>();
        param.put("device", PushManager.getInstance().getClientid(getActivity()));
        param.put("platform", "android");
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().geTuiPush(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {

                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Posts the phone number and an image code to the imgCode endpoint; an empty number only shows
     * a toast.
     */
    private void sendImgCode(String mobile, String imgCode) {
        if (StringUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("code", imgCode);
            RequestBody requestBody = HttpUtils.genericRequestBody(param);
            Api.getApiService().imgCode(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object o) {
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }


    private void showDialog() {
        // The phone dialog opens only when CALL_PHONE is granted; otherwise a toast says the
        // feature is unavailable.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
                    dialog.show();
                } else {
                    showToast("未授权,暂时无法使用该功能");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are sent to mHandler after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 登陆时启动定位服务
     */
    private void pushLocation() {
        Intent it = new Intent(getActivity(), LocationService.class);
        getActivity().startService(it);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled picker returns no data, so the previous prefix stays in place.
            if (data != null) {
                nCode = data.getStringExtra("code");
                tvNationCode.setText("+" + nCode);
            }
        }
    }
}
