/*
 * Lets the user change the account's phone number: it requests an SMS code for the new number,
 * then submits the number and code together. getCode checks the number and calls the code API; on
 * success countDown starts a Timer whose once-a-second task posts the remaining count to mHandler,
 * which redraws the get-code button on the handler's thread. The reGet flag is shared by the click
 * path, the request callbacks and the handler, and it stops a new request while one is pending or
 * counting down. newPhone sends mobile and sms_code through the token-carrying service and, on
 * success, shows a dialog whose confirm button opens LoginActivity. onDestroy cancels any running
 * timer.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class NewPhoneFragment extends BaseFragment {
    /**
     * Start value of the countdown, counted in timer ticks of 1000 ms. With 60 the button shows 60
     * at once and 0 after 60 seconds, because both 60 and 0 are posted (61 messages).
     */
    private static final int GET_CODE_DELAY_MILLIS = 60;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private Timer timer;
    /**
     * Both values are captured in init, before any countdown turns the button gray, so the handler
     * can restore the button's own look when the count ends.
     */
    private Drawable getCodeBackground;
    private ColorStateList getCodeTextColors;

    /**
     * 0 means a code may be requested. getCode and countDown set it to -1, and the handler puts it back to 0
     * when the count reaches 0.
     */
    private int reGet = 0;
    /**
     * Remaining count, decremented on the Timer's thread after each message is built.
     */
    private int temp = GET_CODE_DELAY_MILLIS;

    private String mPhone;
    private String mCode;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there and not on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This local shadows the field and reads the value boxed into msg.obj when the message
            // was posted, so a later decrement by the timer does not change what is shown.
            int temp = Integer.parseInt(String.valueOf(msg.obj));
            if (msg.what == 0) {
                // At 0 reGet, the text and the button's own background and text colour are reset.
                if (temp == 0) {
                    reGet = 0;
                    tvGetCode.setText(R.string.code_reget);
                    tvGetCode.setBackgroundDrawable(getCodeBackground);
                    tvGetCode.setTextColor(getCodeTextColors);
                } else {
                    // The count is formatted into the code_down string, for example 59 while the
                    // gray background and white text are applied.
                    tvGetCode.setText(String.format(getString(R.string.code_down), temp));
                    tvGetCode.setBackgroundResource(R.drawable.rounded_rectangle_gray);
                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    };


    @Override
    public int initContentView() {
        return R.layout.fragment_new_phone;
    }

    @Override
    public void init(View v) {
        // This must run before any countdown, or the saved background would be the gray one set
        // during the count.
        getCodeBackground = tvGetCode.getBackground();
        getCodeTextColors = tvGetCode.getTextColors();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;

            case R.id.tv_next:
                newPhone();
                break;
        }
    }

    /**
     * 修改新手机
     */
    private void newPhone() {
        // Both fields are read again on each tap, so the dialog later shows the number that was
        // actually submitted.
        mPhone = ETUtils.getValue(etPhone);
        mCode = ETUtils.getValue(etCode);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
            return;
        }
        if (StringUtils.isEmpty(mCode)) {
            showToast("验证码不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("sms_code", mCode);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // This request goes through getApiServiceWithToken, while getCode uses getApiService.
        Api.getApiServiceWithToken().newPhone(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The message includes mPhone and tells the user to log in again with it
                        // as the account.
                        new NormalDialog(getActivity())
                                .setContentText("手机更改成功，请用" + mPhone + "作为您的登录账号重新登录！")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        // Only the confirm button leads to LoginActivity; this
                                        // callback does not finish the current activity.
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                    }
                                }).show();
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        mPhone = ETUtils.getValue(etPhone);
        if (StringUtils.isEmpty(mPhone)) {
            showToast("手机号不能为空");
            return;
        }
        // Taps during a pending request or a countdown (reGet -1) are ignored without any message.
        if (reGet == 0) {
            // The flag is set before the request is sent, so a second tap during the network call
            // already sees -1.
            reGet = -1;
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mPhone);
            // A fixed type value is sent along with the mobile number in every code request.
            map.put("type", "4");
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiService().getCode(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<CodeBean>(mContext) {
                        @Override
                        protected void onSuccess(CodeBean codeBean) {
                            showToast("短信验证码已发送到" + mPhone);
                            // The countdown starts only after the server confirms the send. A
                            // failed request puts reGet back to 0, so the user can retry at once.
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
     * 重新获取倒计时
     */
    private void countDown() {
        // temp is reset here so each new countdown starts from the full value and not from
        // wherever an earlier one stopped.
        reGet = -1;
        temp = GET_CODE_DELAY_MILLIS;
        // An earlier timer is cancelled so two tasks never decrement temp at the same time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms post the first count at once and then one count per
        // second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Trace: 60 is posted and temp becomes 59, and so on down to 0, after which temp
                // becomes -1. The next run cancels this task, so no negative count is ever posted.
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

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from posting to mHandler after the fragment is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
