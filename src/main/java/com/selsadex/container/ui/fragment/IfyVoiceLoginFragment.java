/*
 * Alternative login screen that reads phone and user_id from the hosting activity's intent and
 * shows the phone partly masked. Taps open a bottom phone dialog, go to LoginActivity with the
 * full phone number, or start face login in ViRecorderActivity with fixed flags and the user id.
 * The two fields set in initConfig are shared with the click handler.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;

public class IfyVoiceLoginFragment extends BaseFragment {

    private String phone;
    private String user_id;


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_face_login)
    TextView tvFaceLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;

    public IfyVoiceLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_ify_voice_login;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // Both values come from the activity's intent extras, not from fragment arguments, so the
        // hosting activity must be started with them.
        phone = getActivity().getIntent().getStringExtra("phone");
        user_id = getActivity().getIntent().getStringExtra("user_id");
        // Keeps the first three and the last characters from index 7 on. For example, 13812345678
        // becomes 138****5678. The phone must be non-null and at least seven characters long.
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
    }

    @OnClick({R.id.tv_call, R.id.tv_face_login, R.id.tv_code_login, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                /**
                 * 显示电话提示框
                 */
                showDialog();
                break;
            case R.id.tv_code_login:
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                // The unmasked number is forwarded under the same extra key, "phone".
                loginIntent.putExtra("phone", phone);
                startActivity(loginIntent);
                break;
            case R.id.tv_face_login:
                /**
                 * 人脸识别登录
                 */
                Intent intent = new Intent(getActivity(), ViRecorderActivity.class);
                // isReg and loginOrPay are both set to 1, and userId carries the id read in
                // initConfig; ViRecorderActivity decides what these values mean.
                intent.putExtra("isReg", 1);
                intent.putExtra("loginOrPay", 1);
                intent.putExtra("userId", user_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 显示底部电话弹框
     */
    private void showDialog() {
        // A new dialog instance is built on every tap.
        PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
        dialog.show();
    }


}
