/*
 * Runs the second step of adding a bank card: it sends an SMS code to the user's phone, then
 * submits the card number, holder name and entered code. The card and the name arrive as extras on
 * the hosting activity's intent. The phone field is prefilled from the user cached in Hawk under
 * "user", so that entry must exist before init runs. A code request sets reGet to -1; on success a
 * Timer ticks once a second through mHandler, which redraws the button and resets reGet on the
 * last tick.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.SetPayPassActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class BankCardCodeFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    /**
     * 0 means a code may be requested; -1 means a request or a countdown is in progress.
     */
    private int reGet = 0;
    /**
     * Seconds left in the countdown; the timer task lowers it once per run, starting from
     * GET_CODE_DELAY_MILLIS, which is used here as a count of one-second ticks.
     */
    private int temp = GET_CODE_DELAY_MILLIS;
    private static final int GET_CODE_DELAY_MILLIS = 60;
    private Timer timer;
    /**
     * The button's original background and text colors, saved in init so the last countdown tick
     * can undo the gray countdown look.
     */
    private Drawable getCodeBackground;
    private ColorStateList getCodeTextColors;
    private BankCard bankCard;
    private String name;

    private User user;

    @Override
    public int initContentView() {
        return R.layout.fragment_bank_card_code;
    }

    @Override
    public void init(View rootView) {
        initConfig();
        etPhone.setText(user.getMobile());
        getCodeBackground = tvGetCode.getBackground();
        getCodeTextColors = tvGetCode.getTextColors();
    }

    private void initConfig() {
        bankCard = (BankCard) getActivity().getIntent().getSerializableExtra("bank");
        name = getActivity().getIntent().getStringExtra("name");

        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_regist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_regist:
                add(bankCard, name, ETUtils.getValue(etCode));
                break;
        }
    }

    /**
     * Returns silently if the card or name extra is missing, and with a toast only when the code
     * is empty. On success, the cached user decides how the flow ends. If a payment password
     * already exists, it finishes with an empty Intent; otherwise it opens SetPayPassActivity with
     * request 107, which onActivityResult handles.
     */
    private void add(BankCard bankCard, String name, String code) {
        if (bankCard == null) {
            return;
        }
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("card_number", bankCard.getCard_number());
        param.put("name", name);
        param.put("code", code);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().bankCardAdd(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                if (user.payPwdExist()) {
                    finishActivity(new Intent());
                } else {
                    Intent intent = new Intent(getActivity(), SetPayPassActivity.class);
                    startActivityForResult(intent, 107);
                }

            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    private void getCode() {
        if (StringUtils.isEmpty(ETUtils.getValue(etPhone))) {
            showToast("手机号不能为空");
            return;
        }

        // Sends only while no request or countdown is running; a failed request puts reGet back
        // to 0.
        if (reGet == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", ETUtils.getValue(etPhone));
            map.put("type", "6");
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // Marked busy before the call rather than in onSuccess, so taps made during the
            // network round trip are blocked as well.
            reGet = -1;
            Api.getApiService().getCode(requestBody).compose(RxHelper.<CodeBean>handleResult()).subscribe(new RxSubscribe<CodeBean>(mContext) {
                @Override
                protected void onSuccess(CodeBean s) {
                    showToast("短信验证码已发送到" + ETUtils.getValue(etPhone));
                    //启动倒计时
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
     * Restarts the countdown; any earlier Timer is cancelled first so two tasks never lower temp
     * at once. With temp at 60 and a 1000 ms period starting at once, the task posts 60, 59, ...
     * 0, which is 61 messages over about 60 seconds. On its next run it sees -1 and cancels
     * itself.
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
                if (temp >= 0) {
                    // The task runs on the Timer's own thread, so it only posts the value and
                    // leaves every view change to mHandler.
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This local temp shadows the field and holds the tick value the task boxed into
            // msg.obj.
            int temp = Integer.parseInt(String.valueOf(msg.obj));
            if (msg.what == 0) {
                // The final tick (0) allows a new request and restores the button text and look.
                if (temp == 0) {
                    reGet = 0;
                    tvGetCode.setText(R.string.code_reget);
                    tvGetCode.setBackgroundDrawable(getCodeBackground);
                    tvGetCode.setTextColor(getCodeTextColors);
                } else {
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
        // Stops the timer so no further ticks are scheduled once the fragment is destroyed.
        if (null != timer) {
            timer.cancel();

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 107 from add, and only with RESULT_OK and non-null data, so a
        // cancelled password setup leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {
                switch (requestCode) {
                    case 107:
                        //成功返回
                        finishActivity(data);
                        break;

                }
            }
        }
    }
}
