/*
 * Lets a shipper fill in company details, optionally prefill them with a server lookup by company
 * name, and submit them. The tv_get button sends the trimmed company name to companyInfo. If the
 * lookup returns a non-null Company, a confirm dialog appears, and its confirm button copies the
 * address, licence number, permit number and business scope into the form. The submit button
 * checks the name and address, asks for confirmation, then posts all six fields and copies them
 * into the User stored in Hawk under "user". After a successful submit the host activity finishes;
 * when the launching intent's "isFirst" extra is 0 or absent, Main2Activity is opened first.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.Company;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShipperSubmitInfoFragment extends BaseFragment {

    @BindView(R.id.et_company_name)
    ClearEditText etCompanyName;
    @BindView(R.id.et_company_address)
    ClearEditText etCompanyAddress;
    @BindView(R.id.et_fix_phone)
    ClearEditText etFixPhone;
    @BindView(R.id.et_lisence_no)
    ClearEditText etLisenceNo;
    @BindView(R.id.et_permission_no)
    ClearEditText etPermissionNo;
    @BindView(R.id.et_permission_limit)
    ClearEditText etPermissionLimit;

    /**
     * Loaded from Hawk in init and left null when no "user" key is stored; submitInfo's success
     * handler changes it and writes it back under the same key.
     */
    private User user;
    /**
     * These three values are captured when submit is pressed. The licence, permit and scope fields
     * are instead read from the views when the dialog is confirmed, and read again in the success
     * handler.
     */
    private String mCompanyAddress;
    private String mCompanyName;
    private String mFixPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_get)
    TextView tvGet;
    /**
     * Taken from the launching intent; 0, including the default when the extra is missing, means
     * Main2Activity is started after a successful submit.
     */
    private int isFirst;

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper_submit_info;
    }

    @Override
    public void init(View view) {
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        // getIntExtra falls back to 0, so an activity started without "isFirst" behaves like a
        // first-time submit.
        isFirst = getActivity().getIntent().getIntExtra("isFirst", 0);
    }

    @OnClick({R.id.tv_submit, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitInfo();
                break;
            case R.id.tv_get:
                companyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for details of the company named in etCompanyName. An empty or
     * whitespace-only name shows a toast and sends nothing. Otherwise the trimmed name goes under
     * the key "campany" through the token API, and the reply passes through RxHelper.handleResult
     * before reaching onSuccess or onFail.
     */
    private void companyInfo() {
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
            showToast("请先输入公司名称再获取公司信息");
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.put("campany", etCompanyName.getText().toString().trim());
            RequestBody requestBody = HttpUtils.genericRequestBody(param);
            Api.getApiServiceWithToken().companyInfo(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Company>(getActivity()) {
                        @Override
                        protected void onSuccess(Company company) {
                            // A null Company shows a second dialog telling the user to check the
                            // name or fill the fields in by hand; that dialog has no listener and
                            // the form is left untouched.
                            if (company != null) {
                                new NormalDialog(mContext)
                                        .setTitleText("确认公司信息")
                                        .setContentText("公司地址:" + company.getAddress() +
                                                "\n营业执照号码:" + company.getLicense_number() +
                                                "\n许可证编号:" + company.getPermitNumber() +
                                                "\n经营范围:" + company.getBusinessScope()
                                        )
                                        .setConfirmText("确定")
                                        .setCancelText("取消")
                                        .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                            @Override
                                            public void onClick(NormalDialog normalDialog) {
                                                // The fetched values are written into the form only
                                                // when the user confirms, so cancelling keeps
                                                // whatever was typed; the company name field itself
                                                // is never overwritten.
                                                normalDialog.dismiss();
                                                etCompanyAddress.setText(company.getAddress());
                                                etLisenceNo.setText(company.getLicense_number());
                                                etPermissionNo.setText(company.getPermitNumber());
                                                etPermissionLimit.setText(company.getBusinessScope());
                                            }
                                        })
                                        .show();
                            } else {
                                new NormalDialog(mContext)
                                        .setTitleText("确认信息")
                                        .setContentText("未获取到企业信息,请检查公司名称有无错误,如无错误,可自行填写企业信息,谢谢。")
                                        .setConfirmText("取消")
                                        .show();
                            }
                        }

                        @Override
                        protected void onFail(String reason) {
                            // Failure only shows the reason text, and the form keeps its contents.
                            showToast(reason);
                        }
                    });

        }
    }

    /**
     * Checks and posts the form. The name is checked before the address, so only the first empty
     * one raises a toast. The fixed phone and the last three fields are optional and may be sent
     * as empty strings.
     */
    private void submitInfo() {
        mCompanyName = ETUtils.getValue(etCompanyName);
        mCompanyAddress = ETUtils.getValue(etCompanyAddress);
        mFixPhone = ETUtils.getValue(etFixPhone);
        if (StringUtils.isEmpty(mCompanyName)) {
            showToast("公司名称不能为空");
        } else if (StringUtils.isEmpty(mCompanyAddress)) {
            showToast("公司地址不能为空");
        } else {
            // Nothing is sent until the user confirms this dialog; cancelling leaves the form and
            // the cached User unchanged.
            new NormalDialog(mContext)
                    .setContentText("您确定要提交资料吗?")
                    .setCancelText("取消")
                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                        @Override
                        public void onClick(NormalDialog normalDialog) {
                            normalDialog.dismiss();
                            // Request keys pair with the form fields: "campany" for name,
                            // "address_detail", "fix_phone", "business_license_number" for
                            // licence, "company_load_number" for permit, "company_do_thing" for
                            // scope.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("campany", mCompanyName);
                            map.put("address_detail", mCompanyAddress);
                            map.put("fix_phone", mFixPhone);
                            map.put("business_license_number", etLisenceNo.getText().toString().trim());
                            map.put("company_load_number", etPermissionNo.getText().toString().trim());
                            map.put("company_do_thing", etPermissionLimit.getText().toString().trim());
                            RequestBody requestBody = HttpUtils.genericRequestBody(map);
                            Api.getApiServiceWithToken().submit(requestBody)
                                    .compose(RxHelper.handleResult())
                                    .subscribe(new RxSubscribe<Object>(mContext) {
                                        @Override
                                        protected void onSuccess(Object result) {
                                            // Copies the submitted values into the cached User and
                                            // stores it back under "user", so later reads from
                                            // Hawk see the new company data without another fetch.
                                            user.setCampany(mCompanyName);
                                            user.setAddress_detail(mCompanyAddress);
                                            user.setFix_phone(mFixPhone);
                                            user.setBusiness_license_number(etLisenceNo.getText().toString().trim());
                                            user.setCompany_load_number(etPermissionNo.getText().toString().trim());
                                            user.setCompany_do_thing(etPermissionLimit.getText().toString().trim());
                                            Hawk.put("user", user);
                                            // With isFirst 0 the user is sent to Main2Activity;
                                            // any other value just closes the screen and returns
                                            // to the previous one.
                                            if (isFirst == 0) {
                                                startActivity(new Intent(mContext, Main2Activity.class));
                                                finishActivity();
                                            } else {
                                                finishActivity();
                                            }
                                        }

                                        @Override
                                        protected void onFail(String reason) {
                                            showToast(reason);
                                        }
                                    });
                        }
                    }).show();
        }
    }

}
