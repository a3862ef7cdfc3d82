/*
 * Collects a six-digit payment password twice in one GridPasswordView and sends it to the server
 * once both entries match. The change listener keeps a small state machine in isFirst and
 * firstPwd: the first full entry is stored and the grid cleared, the second is compared with it,
 * and a match reveals the confirm button. Clicking confirm checks the grid against the stored
 * value again before setPayPass posts it, and success finishes the host activity with an empty
 * result Intent.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.gridpasswordview.GridPasswordView;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @包 com.selsadex.container.ui.fragment
 * @描述 设置支付密码
 */

public class SetPayPassFragment extends BaseFragment {

    /**
     * Neither branch of the change listener acts until the grid holds exactly this many
     * characters.
     */
    private static final int PWD_LENGTH = 6;
    @BindView(R.id.gv_pwd)
    GridPasswordView gvPwd;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    private String firstPwd;
    /**
     * True while waiting for the first entry; a mismatched second entry sets it back, so the next
     * full entry is stored afresh.
     */
    private boolean isFirst = true;

    @Override
    public int initContentView() {
        return R.layout.fragment_set_pay_pass;
    }

    @Override
    public void init(View view) {

        gvPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any shorter input, including an emptied grid, matches neither branch, so partial
                // typing changes no state.
                if (psw.length() == PWD_LENGTH && isFirst) {
                    gvPwd.clearPassword();
                    isFirst = false;
                    firstPwd = psw;
                    tvTip.setText("请再次输入确认");
                } else if (psw.length() == PWD_LENGTH && !isFirst) {
                    if (TextUtils.equals(psw, firstPwd)) {
                        tvComfirm.setVisibility(View.VISIBLE);
                    } else {
                        showToast("两次输入的密码不一致！");
                        gvPwd.clearPassword();
                        isFirst = true;
                    }
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

    }

    @OnClick(R.id.tv_comfirm)
    public void onClick() {
        // Sends the confirmed password only while the grid still holds a matching second entry.
        if (!isFirst && TextUtils.equals(gvPwd.getPassWord(), firstPwd)) {
            setPayPass(firstPwd);
        } else {
            showToast("两次输入的密码不一致！");
        }
    }

    /**
     * 设置支付密码
     *
     * @param passWord
     */
    private void setPayPass(String passWord) {
        // From onClick the value has already matched a full second entry, so this guard only
        // matters for other callers.
        if (StringUtils.isEmpty(passWord)) {
            showToast("支付密码不能为空！");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The password is the only field in the request body that HttpUtils builds from this
            // map.
            map.put("pay_password", passWord);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiServiceWithToken()
                    .setPayPass(requestBody)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(getActivity()) {
                        @Override
                        protected void onSuccess(Object o) {
                            //设置成功
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }
}
