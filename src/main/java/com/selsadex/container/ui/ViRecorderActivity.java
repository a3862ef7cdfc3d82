/*
 * Runs voiceprint enrollment or verification with the IdentityVerifier engine, chosen by the
 * "isReg" extra, then calls the backend for the follow-up action. Enrollment first downloads a
 * numeric password and splits it into dash-separated segments, while verification generates an
 * 8-digit password locally. Pressing the record button opens an engine session once and starts a
 * PcmRecorder whose buffers are streamed to the engine with writeData; releasing it ends the write
 * and stops recording. The listeners parse the JSON results: a finished enrollment reports the
 * voiceprint to the server, and an accepted verification logs in, pays or confirms an order,
 * depending on the "loginOrPay" and "orderType" extras.
 */
package com.selsadex.container.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.iflytek.cloud.IdentityListener;
import com.iflytek.cloud.IdentityResult;
import com.iflytek.cloud.IdentityVerifier;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.record.PcmRecorder;
import com.iflytek.cloud.util.VerifierUtil;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseActivity;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声纹识别器
 */
public class ViRecorderActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Engine instance created in initVi; it is used by every session call and destroyed in
     * onDestroy, and checkInstance refuses touches while it is null.
     */
    private IdentityVerifier mIdVerifier;
    // 待注册的用户id。
    private String authid;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    // 密码类型以数字密码为例，包括4位数字密码（pwdt=1）、6位数字密码（pwdt=2）和8数字密码(pwdt=3)。
    private int mPwdType = 3;
    /**
     * 注册 or 验证 用标识
     */
    private int mSST = SST_ENROLL;
    private static final int SST_ENROLL = 0;
    private static final int SST_VERIFY = 1;
    /**
     * 数字密码注册需要
     */
    private String mNumPwd = "";
    /**
     * Downloaded password split on "-", one segment per utterance; null means no password has been
     * downloaded yet, which makes the first press trigger downloadPwd instead of enrolling.
     */
    private String[] mNumPwdSegs;
    // 数字密码验证需要
    private String mVerifyNumPwd = "";
    // 标记是否开始录音
    private boolean mCanStartRecord = false;
    /**
     * True once an enroll or verify session has been opened, so later presses only record another
     * utterance into that session; result and error callbacks reset it so the next press opens a
     * new session.
     */
    private boolean isStartWork = false;
    @BindView(R.id.isv_reocrd)
    ImageView isvReocrd;
    /**
     * From the "loginOrPay" extra: 1 runs login(), 2 runs pay(), 3 runs an order action after an
     * accepted verification; any other value does nothing beyond showing the result.
     */
    private int login_pay;
    /**
     * From the "orderType" extra and used only when login_pay is 3: 1 or 3 calls orderReceive, 2
     * calls finishOrder.
     */
    private int orderType;
    private String order_id;
    /**
     * Sent as the "type" field of the balance payment request.
     */
    private int payItem;

    @Override
    protected int initContentView() {
        return R.layout.activity_vi_recorder;
    }

    @Override
    protected void init() {
        // The activity itself handles press and release on the record image, so holding it is what
        // drives recording.
        isvReocrd.setOnTouchListener(this);
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        // initConfig must run before initVi, because initVi may call downloadPwd, which needs
        // authid; authid in turn may fall back to the userCache loaded just above.
        initConfig();
        initVi();
    }

    private Toast toast;

    private void initVi() {
        mIdVerifier = IdentityVerifier.createVerifier(this, new InitListener() {
            @Override
            public void onInit(int errorCode) {
                // Any non-zero init code means the engine cannot be used, so the screen is closed
                // instead of leaving a dead record button.
                if (errorCode != 0) {
                    showToast("引擎初始化失败，错误码：" + errorCode);
                    finishActivity();
                }
            }
        });
        // showTip reuses this single Toast, so it has to exist before downloadPwd below can report
        // an empty authid.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // A missing "isReg" extra defaults to 0, which is SST_ENROLL; any value other than 0 or 1
        // makes onTouch show a prompt instead of recording.
        mSST = getIntent().getIntExtra("isReg", 0);
        login_pay = getIntent().getIntExtra("loginOrPay", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        order_id = getIntent().getStringExtra("orderId");
        payItem = getIntent().getIntExtra("payItem", 0);
        /**
         * 当声纹注册 || 声纹验证 时
         */
        if (mSST == SST_ENROLL) {
            // 下载密码，仅数字密码模式需要
            if (mNumPwdSegs == null) {
                downloadPwd();
            }
        } else if (mSST == SST_VERIFY) {
            top.setMid("声纹验证");
            tvNum.setVisibility(View.GONE);

            // 生成数字密码
            mVerifyNumPwd = VerifierUtil.generateNumberPassword(8);
            tvPass.setText(mVerifyNumPwd);
        }

    }

    @BindView(R.id.top)
    TopView top;

    private void initConfig() {
        authid = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(authid)) {
            // Without a "userId" extra the id of the user cached in Hawk is used instead.
            authid = String.valueOf(userCache.getUser_id());
        }
        Logger.getLogger().e(authid);
    }

    /**
     * 下载数字密码
     */
    private void downloadPwd() {
        if (TextUtils.isEmpty(authid)) {
            showTip("请输入authid");
        } else {
            // 取消之前的会话
            mIdVerifier.cancel();
            mNumPwd = null;
            // The button stays unclickable until mDownloadPwdListener reports a result or an
            // error.
            isvReocrd.setClickable(false);
            mIdVerifier.setParameter("params", null);
            mIdVerifier.setParameter("scenes", "ivp");
            StringBuffer params = new StringBuffer();
            // With mPwdType 3 the parameter string is "pwdt=3,".
            params.append("pwdt=" + mPwdType + ",");
            mIdVerifier.execute("ivp", "download", params.toString(), mDownloadPwdListener);
        }
    }

    /**
     * 数字密码下载监听器。
     */
    private IdentityListener mDownloadPwdListener = new IdentityListener() {
        @Override
        public void onResult(IdentityResult result, boolean islast) {
            // Re-enables the record button that downloadPwd disabled.
            isvReocrd.setClickable(true);
            switch (mPwdType) {
                case 3:
                    StringBuffer numberString = new StringBuffer();
                    try {
                        JSONObject object = new JSONObject(result.getResultString());
                        // A result without "num_pwd" clears mNumPwd and leaves mNumPwdSegs
                        // unchanged; break leaves the switch, so nothing is shown.
                        if (!object.has("num_pwd")) {
                            mNumPwd = null;
                            break;
                        }

                        JSONArray pwdArray = object.optJSONArray("num_pwd");
                        numberString.append(pwdArray.get(0));
                        // Joins the array entries with "-", e.g. ["111","222","333"] becomes
                        // "111-222-333", which is later sent whole as ptxt and split back into
                        // segments.
                        for (int i = 1; i < pwdArray.length(); i++) {
                            numberString.append("-" + pwdArray.get(i));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mNumPwd = null;
                        tvPass.setText("密码下载失败！");
                        // This break leaves the switch, so a parse failure never updates
                        // mNumPwdSegs.
                        break;
                    }
                    mNumPwd = numberString.toString();
                    mNumPwdSegs = mNumPwd.split("-");
                    // The first segment is what the user reads during the first enrollment
                    // utterance.
                    tvPass.setText(mNumPwdSegs[0]);
                    break;
            }

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError error) {
            isvReocrd.setClickable(true);
            tvPass.setText("密码下载失败！" + error.getPlainDescription(true));
        }
    };

    /**
     * 声纹创建，数字密码模式
     */
    private void vocalEnroll() {
        // Resets the remaining-count text to 5, matching the rgn=5 sent with each audio buffer.
        tvNum.setText("还有" + "5" + "次");

        mIdVerifier.setParameter("params", null);
        mIdVerifier.setParameter("scenes", "ivp");
        mIdVerifier.setParameter("sst", "enroll");
        mIdVerifier.setParameter("auth_id", authid);
        // Only opens the session; the audio itself arrives later through mPcmRecordListener, which
        // calls writeData.
        mIdVerifier.startWorking(mEnrollListener);
    }

    private User userCache;
    private static final int PWD_TYPE_NUM = 3;

    /**
     * 声纹验证
     */
    private void vocalVerify() {
        tvPass.setText(mVerifyNumPwd);
        mIdVerifier.setParameter("params", null);
        mIdVerifier.setParameter("scenes", "ivp");
        mIdVerifier.setParameter("sst", "verify");
        // Adds the "vcm" parameter, which enrollment does not set, before the verify session
        // starts.
        mIdVerifier.setParameter("vcm", "sin");
        mIdVerifier.setParameter("auth_id", authid);
        mIdVerifier.startWorking(mVerifyListener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false without handling the event stops any recording when the engine was never
        // created.
        if (!checkInstance()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (TextUtils.isEmpty(authid)) {
                    showTip("请输入authid");
                } else {
                    if (!isStartWork) {
                        if (mSST == SST_ENROLL) {
                            // With no password yet, this press only starts the download and then
                            // breaks out, so neither flag is set and no recording starts.
                            if (mNumPwdSegs == null) {
                                downloadPwd();
                                break;
                            } else {
                                vocalEnroll();
                            }
                        } else if (mSST == SST_VERIFY) {
                            vocalVerify();
                        } else {
                            showTip("请先选择相应业务！");
                            break;
                        }
                        // Both flags are set only after a session has actually been started, which
                        // lets later presses skip straight to recording.
                        isStartWork = true;
                        mCanStartRecord = true;
                    }

                    if (mCanStartRecord) {
                        try {
                            // Stops any earlier recorder before a new one is created, so at most
                            // one recorder feeds the engine.
                            if (null != mPcmRecorder) {
                                mPcmRecorder.stopRecord(true);
                            }
                            // Records at SAMPLE_RATE; each buffer it delivers goes to
                            // mPcmRecordListener.onRecordBuffer.
                            mPcmRecorder = new PcmRecorder(SAMPLE_RATE, 40);
                            mPcmRecorder.startRecording(mPcmRecordListener);
                        } catch (SpeechError error) {
                            error.printStackTrace();
                            // When the recorder cannot start, the open session is cancelled and
                            // both flags are cleared, so the next press starts from scratch.
                            mIdVerifier.cancel();
                            isStartWork = false;
                            mCanStartRecord = false;
                            showTip(error.getPlainDescription(true));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lets the view's click handling run, since this touch listener receives the
                // release.
                view.performClick();
                // Tells the engine that the utterance has ended, so it can evaluate what was
                // written and call the current listener's onResult or onError.
                mIdVerifier.stopWrite("ivp");

                // 取消录音机
                if (null != mPcmRecorder) {
                    mPcmRecorder.stopRecord(true);
                }
                break;

            default:
                break;
        }
        // Never consumes the event, so the view still gets its normal touch handling.
        return false;
    }

    /**
     * Sample rate in hertz passed to each new PcmRecorder.
     */
    private final int SAMPLE_RATE = 16000;

    private IdentityListener mEnrollListener = new IdentityListener() {

        @Override
        public void onResult(IdentityResult result, boolean islast) {
            try {
                JSONObject jsonResult = new JSONObject(result.getResultString());
                int ret = jsonResult.getInt("ret");
                if (ret == 0) {
                    // "suc" counts accepted utterances and "rgn" is the total required; they are
                    // equal once enrollment is complete.
                    int suc = Integer.parseInt(jsonResult.optString("suc"));
                    int rgn = Integer.parseInt(jsonResult.optString("rgn"));
                    if (suc == rgn) {
                        tvPass.setText("注册成功");
                        mCanStartRecord = false;
                        isStartWork = false;
                        // Enrollment is complete, so recording stops and the server is told that
                        // the voiceprint exists.
                        mPcmRecorder.stopRecord(true);
                        registSuccess();

                    } else {
                        // Shows the next segment and the remaining count; e.g. suc=2 gives
                        // nowTimes=3, segment index 2 on screen and "3 left", so leftTimes always
                        // equals 5 - suc.
                        int nowTimes = suc + 1;
                        int leftTimes = 6 - nowTimes;
                        tvPass.setText(mNumPwdSegs[nowTimes - 1]);
                        tvNum.setText("还有" + leftTimes + "次");
                    }
                } else {
                    // A non-zero "ret" is turned into the engine's error text for that code.
                    showTip((new SpeechError(ret)).getPlainDescription(true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            // 10012：音量变化，10013：录音结束
            if (10012 == eventType) {
                showTip("音量：" + arg1);
            } else if (10013 == eventType) {
                showTip("录音结束");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Only isStartWork is cleared, so the next press opens a new enroll session.
            isStartWork = false;
            StringBuffer errorResult = new StringBuffer();
            errorResult.append("注册失败！\n");
            errorResult.append("错误信息：" + error.getPlainDescription(true) + "\n");
            errorResult.append("请“返回”重新注册!");
            tvPass.setText(errorResult.toString());
        }
    };

    // 声纹验证监听。
    private IdentityListener mVerifyListener = new IdentityListener() {

        @Override
        public void onResult(IdentityResult result, boolean islast) {
            JSONObject jsonResult = null;
            try {
                jsonResult = new JSONObject(result.getResultString());

                String decision = jsonResult.getString("decision");
                // Case-insensitive comparison; any other decision value is shown as a failure and
                // triggers no backend call.
                if ("accepted".equalsIgnoreCase(decision)) {
                    tvPass.setText("验证通过");
                    if (login_pay == 1) {
                        login();
                    } else if (login_pay == 2) {
                        pay();
                    } else if (login_pay == 3) {
                        if (orderType == 1 || orderType == 3) {
                            orderReceive();
                        } else if (orderType == 2) {
                            finishOrder();
                        }

                    }
                } else {
                    tvPass.setText("验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared after every result, accepted or not, so each press after a result opens a
            // new verify session.
            isStartWork = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 10012：音量变化，10013：录音结束
            if (10012 == eventType) {
                showTip("音量：" + arg1);
            } else if (10013 == eventType) {
                showTip("录音结束");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Both flags are cleared so the next press starts a fresh verify session and recorder.
            isStartWork = false;
            mCanStartRecord = false;
            StringBuffer errorResult = new StringBuffer();
            errorResult.append("验证失败！\n");
            errorResult.append("错误信息：" + error.getPlainDescription(true) + "\n");
            errorResult.append("请长按“按住说话”重新验证!");
            tvPass.setText(errorResult.toString());
        }
    };

    // 录音器。
    private PcmRecorder mPcmRecorder;
    private PcmRecorder.PcmRecordListener mPcmRecordListener = new PcmRecorder.PcmRecordListener() {
        @Override
        public void onRecordStarted(boolean success) {
        }

        @Override
        public void onRecordReleased() {
        }

        // Called for each recorded chunk; it forwards the audio to the open session together with
        // the parameters for the current mode.
        @Override
        public void onRecordBuffer(byte[] data, int offset, int length) {
            StringBuffer params = new StringBuffer();
            switch (mSST) {
                case SST_ENROLL:
                    // 设置注册参数
                    params.append("rgn=5,");
                    params.append("ptxt=" + mNumPwd + ",");
                    params.append("pwdt=" + mPwdType + ",");

                    // 对音频数据进行声纹注册或验证，声纹注册或验证结果可在对应的监听器(mEnrollListener或mVerifyListener)
                    // 的onResult回调中获取。
                    mIdVerifier.writeData("ivp", params.toString(), data, 0, length);
                    break;
                case SST_VERIFY:
                    // 设置验证参数
                    params.append("ptxt=" + mVerifyNumPwd + ",");
                    params.append("pwdt=" + mPwdType + ",");

                    // 对音频数据进行声纹注册或验证，声纹注册或验证结果可在对应的监听器(mEnrollListener或mVerifyListener)
                    // 的onResult回调中获取。
                    mIdVerifier.writeData("ivp", params.toString(), data, 0, length);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onError(SpeechError e) {
        }
    };

    /**
     * 判断声纹识别是否有效
     */
    private boolean checkInstance() {
        // mIdVerifier stays null only when createVerifier returned nothing, so every touch is
        // refused with this message.
        if (mIdVerifier == null) {
            showTip("创建对象失败，请确认 libmsc.so 放置正确，\n" +
                    " 且有调用 createUtility 进行初始化");
            return false;
        }
        return true;
    }

    /**
     * 居中显示提示信息
     */
    private void showTip(final String str) {
		// Calling this before initVi has built the Toast would fail, which is why the Toast is
		// created early in initVi.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(str);
		toast.show();
    }

    /**
     * 注册成功
     */
    private void registSuccess() {

        HashMap<String, String> map = new HashMap<>();
        // Marks the voiceprint as registered on the server through the token-authenticated API.
        map.put("voicep_type", "1");
        map.put("voicep", "1");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().voiceVi(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The local copy is updated only when a user was cached; without one the
                        // request still succeeds but the screen stays open.
                        if (userCache != null) {
                            userCache.setVoicep(1);
                            Hawk.put("user", userCache);
                            finishActivity(new Intent());
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any running session is cancelled before destroy releases the engine.
        if (mIdVerifier.isWorking()) {
            mIdVerifier.cancel();
        }
        // Clears isStartWork and stops the recorder, so no buffers reach the engine after destroy.
        cancelOperation();
        mIdVerifier.destroy();
    }

    /**
     * 取消操作，停止声纹验证录音。
     */
    private void cancelOperation() {
        isStartWork = false;
        mIdVerifier.cancel();
        if (null != mPcmRecorder) {
            mPcmRecorder.stopRecord(true);
        }
    }

    private void pay() {
        // order_id must hold a parseable number here, since it is converted with Long.parseLong;
        // the amount is sent as an empty string.
        balancePay(Long.parseLong(order_id), "");
    }


    private void login() {
        user();
    }

    private void user() {
        HashMap<String, String> map = new HashMap<>();
        map.put("voicep_type", "1");
        // Logs in by voiceprint without a token, using the authid that passed verification as the
        // user id.
        map.put("user_id", authid);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiService().login(requestBody).compose(RxHelper.<User>handleResult())
                .subscribe(new RxSubscribe<User>(mContext) {
                    @Override
                    protected void onSuccess(User user) {
                        Hawk.put("user", user);
                        // 和短信登录一样登录环信（退出登录时已退出）
                        EMClient.getInstance().login(String.valueOf(user.getUser_id()), AppConfig.C.EM_CHAT_PWD, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().chatManager().loadAllConversations();
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String message) {
                            }
                        });
                        showTip("验证通过,成功登录!");
                        startActivity(new Intent(mContext, Main2Activity.class));
                    }

                    @Override
                    protected void onFail(String reson) {
                        showToast(reson);
                    }
                });
    }

    private void balancePay(long orderId, String money) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("type", String.valueOf(payItem));
        // pay_test is always sent as 0, and type carries the payItem extra.
        map.put("pay_test", String.valueOf(0));
        map.put("amount", money);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().balancePay(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("支付成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void finishOrder() {
        // With an empty order id no request is made and only a toast is shown.
        if (TextUtils.isEmpty(order_id)) {
            ToastUtils.showToast(this, "订单号不存在");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", order_id);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Confirms the order identified by order_id; on success the screen closes with an
            // empty result Intent.
            Api.getApiServiceWithToken().confirmStillBox(requestBody).compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(this) {
                        @Override
                        protected void onSuccess(Object o) {
                            showToast("确认还箱成功");
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    private void orderReceive() {
        if (TextUtils.isEmpty(order_id)) {
            ToastUtils.showToast(this, "订单号不存在");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", order_id);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Same request shape as finishOrder but sent to orderReceive; on success the screen
            // closes with an empty result Intent.
            Api.getApiServiceWithToken().orderReceive(requestBody).compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(this) {
                        @Override
                        protected void onSuccess(Object o) {
                            ToastUtils.showToast(ViRecorderActivity.this, "确认进港成功");
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String reason) {
                            ToastUtils.showToast(ViRecorderActivity.this, reason);
                        }
                    });
        }
    }
}
