/*
 * Verifies the current phone number by SMS code before letting the user go to NewPhoneActivity to
 * set a new one. init reads the cached User from Hawk under "user" and fills the phone field and a
 * hint whose tail opens PhoneBottomDialog. getCode requests a code and starts a once-per-second
 * countdown on a Timer thread. That thread posts each remaining count to mHandler, which updates
 * the button, and reGet blocks new requests until the count reaches 0. checkCode sends the phone
 * and code to the server and opens the next screen on success.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.NewPhoneActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class PhoneChangeFragment extends BaseFragment {
    @BindView(R.id.tv_warm)
    TextView tvWarm;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private String mPhone;
    private String mCode;

    /**
     * init calls methods on this user, so Hawk must already hold "user", which PayMethodFragment's
     * user lookup writes, for example.
     */
    private User user;

    //为0时可以重新获取验证码，倒计时期间为-1
    private int reGet = 0;
    /**
     * Only one countdown runs at a time. countDown cancels the previous timer, and onDestroy
     * cancels the last one.
     */
    private Timer timer;
    /**
     * Saved in init so the button's original background and text colors can be restored when the
     * countdown ends.
     */
    private Drawable getCodeBackground;
    private ColorStateList getCodeTextColors;

    /**
     * Number of one-second ticks. temp runs from 60 down to 0, so the handler gets 61 messages: 60
     * to 1 show the countdown, and 0 restores the button.
     */
    private static final int GET_CODE_DELAY_MILLIS = 60;
    private int temp = GET_CODE_DELAY_MILLIS;


    @Override
    public int initContentView() {
        return R.layout.fragment_phone_change;
    }

    @Override
    public void init(View view) {
        initConfig();
        getCodeBackground = tvGetCode.getBackground();
        getCodeTextColors = tvGetCode.getTextColors();
        String text = String.format(getActivity().getString(R.string.change_phone_tip), user.getMobile());
        SpannableString ss = new SpannableString(text);
        // Colors and links the four characters before the last one. For a 30-character text that
        // is indices 25 to 28, as the end index is exclusive.
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), text.length() - 5,
                text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
                dialog.show();
            }
        }, text.length() - 5,
                text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWarm.setText(ss);
        tvWarm.setMovementMethod(LinkMovementMethod.getInstance());//显示超链接
        etPhone.setText(user.getMobile());
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            user = (User) Hawk.get("user");
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_next:
                checkCode();
                break;
        }
    }

    private void getCode() {
        mPhone = ETUtils.getValue(etPhone);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
        } else if (reGet == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mPhone);
            map.put("type", "7");

            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // reGet is set before the call so that repeated taps during the request send nothing.
            // A failure resets it to 0, and a success starts the countdown.
            reGet = -1;
            Api.getApiService().getCode(requestBody)
                    .compose(RxHelper.<CodeBean>handleResult())
                    .subscribe(new RxSubscribe<CodeBean>(mContext) {
                        @Override
                        protected void onSuccess(CodeBean s) {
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
     * 校验验证码
     */
    private void checkCode() {
        mPhone = ETUtils.getValue(etPhone);
        mCode = ETUtils.getValue(etCode);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
        } else if (StringUtils.isEmpty(mCode)) {
            showToast("验证码不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mPhone);
            map.put("sms_code", mCode);

            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Uses the service that sends the login token, unlike getCode.
            Api.getApiServiceWithToken().checkCode(requestBody)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object o) {
                            startActivity(new Intent(getActivity(), NewPhoneActivity.class));
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    private void countDown() {
        reGet = -1;
        // Restarting at 60 and replacing any earlier timer means a new countdown never runs
        // alongside an old one.
        temp = GET_CODE_DELAY_MILLIS;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts the count. The task cancels
                // itself on the tick after it has sent 0.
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

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the button updates
     * run there rather than on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This local temp is the posted count, not the field, which the timer thread keeps
            // decrementing.
            int temp = Integer.parseInt(String.valueOf(msg.obj));
            if (msg.what == 0) {
                // Reaching 0 re-enables requests and restores the button text and look.
                if (temp == 0) {
                    reGet = 0;
                    tvGetCode.setText(R.string.code_reget);
                    tvGetCode.setBackgroundDrawable(getCodeBackground);
                    tvGetCode.setTextColor(getCodeTextColors);
                } else {
                    // The remaining seconds are formatted into code_down while the button shows
                    // grey with white text.
                    tvGetCode.setText(String.format(getString(R.string.code_down), temp));
                    tvGetCode.setBackgroundResource(R.drawable.rounded_rectangle_gray);
                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more counts are posted to mHandler once the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
