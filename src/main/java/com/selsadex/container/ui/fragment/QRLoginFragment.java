/*
 * Confirms a QR-code login for the locally stored user. init loads the cached user from Hawk,
 * takes randnum from the host intent and posts it to qrPreLogin at once. The login button posts
 * randnum with the user's mobile number to qrLogin. The close and shut buttons, a successful
 * login, and a failed login two seconds after its toast all finish with an empty intent.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api1;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.HashMap;

import okhttp3.RequestBody;

public class QRLoginFragment extends BaseFragment {
    @BindView(R.id.qr_close)
    TextView qrClose;
    @BindView(R.id.qrcenter)
    LinearLayout qrcenter;
    @BindView(R.id.qr_login)
    TextView qrLogin;
    @BindView(R.id.qr_shut)
    TextView qrShut;
    /**
     * Stays null when Hawk holds no "user" entry.
     */
    private User user;
    /**
     * Sent unchanged in both the pre-login and the login request; it is null if the intent lacks
     * the extra.
     */
    private String randnum;

    @Override
    public int initContentView() {
        return R.layout.fragment_qr_login;
    }

    @Override
    public void init(View view) {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        randnum = getActivity().getIntent().getStringExtra("randnum");
        // Runs as soon as the view is set up, before the user presses anything.
        qrPrelogin(randnum);

    }

    private void qrPrelogin(String randnum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("randnum", randnum);

        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        Api1.getApiService().qrPreLogin(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                    }

                    @Override
                    protected void onFail(String e) {
                        showToast(e);
                    }
                });
    }

    @OnClick({R.id.qr_close, R.id.qr_login, R.id.qr_shut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qr_close:
                // Close and shut behave the same: both finish with an empty intent.
                finishActivity(new Intent());
                break;
            case R.id.qr_login:
                qrLogin();
                break;
            case R.id.qr_shut:
                finishActivity(new Intent());
                break;
            default:
                break;
        }

    }

    private void qrLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("randnum", randnum);
        // The server receives the user's mobile number under the key uname, next to randnum.
        params.put("uname", user.getMobile());

        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        Api1.getApiService().qrLogin(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                        // An empty intent is passed to finishActivity after a successful login.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String e) {
                        showToast(e);
                        // The 2000 ms delay leaves the error toast visible before the screen
                        // closes.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                finishActivity(new Intent());
                            }
                        };
                        handler.postDelayed(runnable, 2000);
                    }
                });
    }
}
