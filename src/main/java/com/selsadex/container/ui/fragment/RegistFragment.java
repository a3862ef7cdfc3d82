/*
 * Registration screen that collects a phone number and SMS code, requests the code from the
 * server, and hands both values to the role chooser when the user registers. A code request sets
 * reGet to -1, and a successful reply starts countDown. countDown runs a Timer whose task, on a
 * background thread, posts the remaining seconds to mHandler. The handler updates tvGetCode and,
 * at zero, re-enables requests and restores the saved button look. reGet, temp and timer are
 * shared by these paths, and onDestroy cancels the timer.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ChooseRoleActicity;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class RegistFragment extends BaseFragment {
    /**
     * Number of one-second ticks in a countdown; countDown copies it into temp before each run.
     */
    private final static int GET_CODE_DELAY_MILLIS = 60;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_call)
    TextView tvCall;
    private String mPhone, mCode;
    /**
     * 0 means a code may be requested. getCode and countDown set it to -1; a failed request or the
     * handler puts it back to 0, the handler when the count reaches 0.
     */
    private int reGet = 0;
    /**
     * Timer for the current countdown. countDown replaces it, and the handler at zero and
     * onDestroy cancel it.
     */
    private Timer timer;
    /**
     * Background and text colors of the get-code button, captured in init so the handler can
     * restore the enabled look when the countdown ends.
     */
    private Drawable getCodeBackground;
    private ColorStateList getCodeTextColors;
    /**
     * Remaining seconds, read and decremented by the timer task; the handler gets its value
     * through msg.obj, not this field.
     */
    private int temp = GET_CODE_DELAY_MILLIS;
    /**
     * Bound to the looper of the thread that creates the fragment; the timer task sends messages
     * here so button views are changed on that thread and not on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // This local shadows the field. msg.obj holds the Integer boxed by the task, so
            // parsing its string form gives the count back, e.g. 59.
            int temp = Integer.parseInt(String.valueOf(msg.obj));
            // The task only sends what 0; messages with any other what are ignored.
            if (msg.what == 0) {
                if (temp == 0) {//获取验证码超过1分钟,可以再次获取
                    reGet = 0;
                    if (timer != null) timer.cancel();
                    tvGetCode.setText(R.string.code_reget);
                    tvGetCode.setBackgroundDrawable(getCodeBackground);
                    tvGetCode.setTextColor(getCodeTextColors);
                } else {
                    // Any non-zero count shows the formatted remaining seconds on a gray
                    // background with white text.
                    tvGetCode.setText(String.format(getString(R.string.code_down), temp));
                    tvGetCode.setBackgroundResource(R.drawable.rounded_rectangle_gray);
                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_regist;
    }

    @Override
    public void init(View view) {
        // Must be read before any countdown repaints the button, or the gray state would be saved
        // as the one to restore.
        getCodeBackground = tvGetCode.getBackground();
        getCodeTextColors = tvGetCode.getTextColors();
        // Wrapping the labels in <u> makes Html.fromHtml render them underlined.
        tvLogin.setText(Html.fromHtml("<u>" + getString(R.string.login) + "</u>"));
        tvCall.setText(Html.fromHtml("<u>" + getString(R.string.call) + "</u>"));
    }

    @OnClick({R.id.tv_get_code, R.id.tv_regist, R.id.tv_login, R.id.tv_protocol, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 1);
                startActivity(intentProtocol);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_regist:
                // Checks run in order (phone, code, agreement box), and the first failure shows a
                // toast and stops. The code is not checked with the server here; it travels with
                // the phone to ChooseRoleActicity.
                if (StringUtils.isEmpty(ETUtils.getValue(etPhone))) {
                    showToast("手机号不能为空");
                } else if (StringUtils.isEmpty(ETUtils.getValue(etCode))) {
                    showToast("验证码不能为空");
                } else if (!cbAgree.isChecked()) {
                    showToast("尚未同意速配货运输协议");
                } else {
                    Intent intentNext = new Intent(mContext, ChooseRoleActicity.class);
                    intentNext.putExtra("code", ETUtils.getValue(etCode));
                    intentNext.putExtra("phone", ETUtils.getValue(etPhone));
                    startActivity(intentNext);
                }
                break;
            case R.id.tv_call:
                showDialog();
                break;
            case R.id.tv_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                // Finishes the host activity so it is removed from the back stack once the login
                // screen opens.
                mContext.finish();
                break;
        }
    }

    /**
     * The phone is kept in mPhone for the success toast. An empty phone shows a toast. When reGet
     * is not 0, because a request is in flight or a countdown runs, the tap does nothing.
     */
    private void getCode() {
        mPhone = ETUtils.getValue(etPhone);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
        } else if (reGet == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mPhone);
            map.put("type", "1");
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Set before the request is sent, so repeated taps while it is pending are ignored.
            reGet = -1;
            Api.getApiService().getCode(requestBody)
                    .compose(RxHelper.<CodeBean>handleResult())
                    .subscribe(new RxSubscribe<CodeBean>(mContext) {
                        @Override
                        protected void onSuccess(CodeBean codeBean) {
                            showToast("短信验证码已发送到" + mPhone);
                            // The countdown starts only after the server reports success.
                            countDown();
                        }

                        @Override
                        protected void onFail(String reson) {
                            // On failure requests are allowed again at once, with no countdown.
                            reGet = 0;
                            showToast(reson);
                        }
                    });
        }
    }

    private void countDown() {
        reGet = -1;
        // Resets the count, and cancels any previous timer, so two tasks never decrement temp
        // together.
        temp = GET_CODE_DELAY_MILLIS;
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Delay 0 and period 1000 send 60, 59, ... 0 (61 messages). The handler cancels the timer
        // at 0; a tick that still runs finds -1 and cancels the task.
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               // After the message for 0 is sent, temp becomes -1, and the next
                               // tick ends the task.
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
                       },
                0, 1000);
    }

    // 弹出底部框
    private void showDialog() {
        PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
