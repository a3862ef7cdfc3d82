/*
 * Lets the user turn a pay setting on or off with a SlideSwitch that mirrors getPay_voicep() of
 * the user cached in Hawk under "user". initConfig reads the cache, sets the switch and installs
 * the slide listener. When getVoicep() is 0, a toggle opens ViRecorderActivity for request 125,
 * and an OK result reruns initConfig. Otherwise isOpen posts the new value, then either saves it
 * into the cache or turns the switch back on failure.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.SlideSwitch;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.Logger;

import java.util.HashMap;

import okhttp3.RequestBody;

public class VoicePayFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.ss_isOpent)
    SlideSwitch ssIsOpent;

    @Override
    public int initContentView() {
        return R.layout.fragment_voice_pay;
    }

    /**
     * Shared by the switch callbacks and the network reply. After a successful change it is saved
     * back to Hawk, so a later initConfig reads the new pay value.
     */
    private User userCache;

    @Override
    public void init(View view) {
        initConfig();
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View v) {
                finishActivity(new Intent());
            }

            @Override
            public void onRightClick(View v) {

            }

        });
    }

    private void initConfig() {

        // If "user" is not stored, any previously loaded userCache is kept and the switch is left
        // as it was.
        if (Hawk.contains("user"))
            userCache = Hawk.get("user");
        if (userCache != null) {
            Logger.getLogger().e("userCache.getPay_voicep()=" + userCache.getPay_voicep());
            ssIsOpent.setState(userCache.getPay_voicep() == 1);
        }
        ssIsOpent.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // A getVoicep() of 0 routes both directions to the recorder, passing isReg 0 and
                // the user id as text, and puts the switch back to off without contacting the
                // server.
                if (userCache.getVoicep() == 0) {
                    Intent i = new Intent(getActivity(), ViRecorderActivity.class);
                    i.putExtra("isReg", 0);
                    i.putExtra("userId", String.valueOf(userCache.getUser_id()));
                    startActivityForResult(i, 125);
                    ssIsOpent.setState(false);
                } else {
                    isOpen(1);
                }
            }

            @Override
            public void close() {
                // Same recorder path as open(), so closing also only records when getVoicep() is
                // 0.
                if (userCache.getVoicep() == 0) {
                    Intent i = new Intent(getActivity(), ViRecorderActivity.class);
                    i.putExtra("isReg", 0);
                    i.putExtra("userId", String.valueOf(userCache.getUser_id()));
                    startActivityForResult(i, 125);
                    ssIsOpent.setState(false);
                } else {
                    isOpen(0);
                }
            }
        });
    }

    /**
     * Sends voicep_type "3" with "voicep" set to pushOpen, 1 for on and 0 for off. The login
     * screen uses "2" for its own setting through the same voiceVi call.
     */
    private void isOpen(final int pushOpen) {
        HashMap<String, String> map = new HashMap<>();
        map.put("voicep_type", "3");
        map.put("voicep", String.valueOf(pushOpen));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().voiceVi(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                // The cache is only updated when a user was loaded, so without one the server
                // change is not mirrored locally.
                if (userCache != null) {
                    userCache.setPay_voicep(pushOpen);
                    Hawk.put("user", userCache);
                }
                if (pushOpen == 0) {
                    showToast("声纹支付关闭");
                } else if (pushOpen == 1) {
                    showToast("声纹支付开启");
                }
            }

            @Override
            protected void onFail(String reason) {
                // On failure, the server's reason is shown and the switch is set back to the
                // state it had before this change.
                showToast(reason);
                ssIsOpent.setState(pushOpen == 0);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK, or one without data, leaves the switch in the off state set
        // before the recorder started.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 125) {
                initConfig();
            }
        }
    }
}
