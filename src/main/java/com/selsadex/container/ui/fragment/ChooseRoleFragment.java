/*
 * Lets a newly verified phone user pick a role, then registers them and moves on to profile entry.
 * init takes the phone number and check code from the host intent and shows a first-use notice.
 * Tapping shipper or driver sets role "2" or "1" and asks for confirmation. Confirming sends
 * regist with mobile, user_type and check_code. On success the User is stored under the Hawk key
 * "user", a chat-server login is started with the user id, and SubmitInfoActivity opens. The call
 * link asks for the CALL_PHONE permission before showing the phone dialog.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.SubmitInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChooseRoleFragment extends BaseFragment {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_shipper)
    LinearLayout llShipper;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    /**
     * Phone number and check code from the host intent, sent unchanged as mobile and check_code at
     * registration.
     */
    private String mPhone;
    private String mCode;
    /**
     * Role code sent as user_type: "2" for shipper, "1" for driver.
     */
    private String mRole;

    @Override
    public int initContentView() {
        return R.layout.fragment_choose_role;
    }

    @Override
    public void init(View view) {
        mPhone = getActivity().getIntent().getStringExtra("phone");
        mCode = getActivity().getIntent().getStringExtra("code");
        // Wraps the call label in <u> so it renders underlined.
        tvCall.setText(Html.fromHtml("<u>" + getString(R.string.call) + "</u>"));
        showFirstDialog();
    }

    private void showFirstDialog() {
        new NormalDialog(mContext)
                .setContentText("您是首次使用集行军，请先选择角色并完善资料。")
                .setConfirmText("好的")
                .show();
    }

    @OnClick({R.id.tv_back, R.id.tv_call, R.id.ll_shipper, R.id.ll_driver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back closes the host activity directly instead of popping the fragment.
                mContext.finish();
                break;
            case R.id.tv_call:
                showDialog();
                break;
            case R.id.ll_shipper:
                mRole = String.valueOf(2);
                regist(mRole);
                break;
            case R.id.ll_driver:
                mRole = String.valueOf(1);
                regist(mRole);
                break;
        }
    }

    /**
     * The parameter shadows the field. The prompt text is set only for "2" or "1", which are the
     * only values the click handler passes.
     */
    private void regist(final String mRole) {
        NormalDialog normalDialog = new NormalDialog(mContext);
        if (mRole.equals(String.valueOf(2))) {
            normalDialog.setContentText("您确定选择发货人角色吗？");
        } else if (mRole.equals(String.valueOf(1))) {
            normalDialog.setContentText("您确定选择司机角色吗？");
        }
        normalDialog
                .setCancelText("取消")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap();
                        map.put("mobile", mPhone);
                        map.put("user_type", mRole);
                        map.put("check_code", mCode);
                        RequestBody requestBody = HttpUtils.genericRequestBody(map);
                        // Uses the API service without a token, since the user does not have an
                        // account until this call succeeds.
                        Api.getApiService().regist(requestBody)
                                .compose(RxHelper.handleResult())
                                .subscribe(new RxSubscribe<User>(mContext) {
                                    @Override
                                    protected void onSuccess(User user) {
                                        // The user is stored before anything else so later screens
                                        // can read it; CollectFragment, for example, reads "user"
                                        // from Hawk to pick its list.
                                        Hawk.put("user", user);
                                        // The chat login runs asynchronously, and
                                        // SubmitInfoActivity starts without waiting for it to
                                        // finish.
                                        emChatLogin(String.valueOf(user.getUser_id()), AppConfig.C.EM_CHAT_PWD);
                                        startActivity(new Intent(mContext, SubmitInfoActivity.class));
                                    }

                                    @Override
                                    protected void onFail(String reson) {
                                        showToast(reson);
                                    }
                                });
                    }
                });
        normalDialog.show();
    }

    /**
     * Logs into the chat server with the given id and password, and loads all groups and
     * conversations on success.
     */
    private void emChatLogin(final String id, final String pass) {
        //登录
        EMClient.getInstance().login(id, pass, new EMCallBack() {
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
                Log.e("CHAT", "登录聊天服务器失败！" + message + code);

                // On error code 204, creates an account with the same id and password, then calls
                // this method again to log in. If the account creation fails, it is only logged.
                // Other error codes are only logged.
                if (code == 204) {
                    //注册账号
                    try {
                        EMClient.getInstance().createAccount(id, pass);
                        Log.e("CHAT", id + "注册成功");
                        emChatLogin(id, pass);
                    } catch (HyphenateException e1) {
                        e1.printStackTrace();
                        Log.e("CHAT", "注册失败！" + e1.getMessage() + e1.getErrorCode());
                    }
                }
            }
        });
    }

    private void showDialog() {
        // The phone dialog is shown only when CALL_PHONE is granted; a refusal shows a toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
                            dialog.show();
                        } else {
                            showToast("未授权,暂时无法使用该功能");
                        }
                    }
                });
    }
}
