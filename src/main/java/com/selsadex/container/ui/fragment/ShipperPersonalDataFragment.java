/*
 * Edits the current user's company profile, starting from the User cached under the Hawk key
 * "user". init installs the title bar actions (left closes, right submits), reads the cached user
 * and prefills the form through initViews. submitInfo validates the name and address, asks for
 * confirmation and posts six fields; on success it copies them into the cached User, saves it back
 * under "user" and finishes with a result Intent. companyInfo looks up a company by the typed name
 * and, once the user confirms a dialog, overwrites the address, license, permit and scope fields.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.Company;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShipperPersonalDataFragment extends BaseFragment
{
    /**
     * The cached user; the submit success callback changes it and stores it under "user" again.
     */
    private User user;

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_fix_phone)
    EditText etFixPhone;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;

    /**
     * These three values are read when the user submits and then reused in the success callback.
     * The three license fields, by contrast, are read from their views again when the response
     * arrives.
     */
    private String mCompanyName, mCompanyAddress, mFixPhone;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.et_lisence_no)
    ClearEditText etLisenceNo;
    @BindView(R.id.et_permission_no)
    ClearEditText etPermissionNo;
    @BindView(R.id.et_permission_limit)
    ClearEditText etPermissionLimit;

    @Override
    public int initContentView()
    {
        return R.layout.fragment_shipper_personal_data;
    }

    @Override
    public void init(View view)
    {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener()
        {
            @Override
            public void onLeftClick(View view)
            {
                getActivity().finish();
            }

            @Override
            public void onRightClick(View view)
            {
                submitInfo();
            }
        });
        // This is the same Hawk key that ShipperInfoFragment reads, so a save here changes what
        // that screen sees as the current user.
        if (Hawk.contains("user"))
        {
            user = (User) Hawk.get("user");
        }
        initViews();
    }

    private void initViews()
    {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener()
        {
            @Override
            public void onLeftClick(View view)
            {
                finishActivity();
            }

            @Override
            public void onRightClick(View view)
            {
                submitInfo();
            }
        });
        // The head picture path is appended to a fixed host, and the default head icon is shown if
        // loading fails.
        Glide.with(getActivity())
                .load("http://www.container-app.example" + user.getHead_pic())
                .error(R.mipmap.icon_head_default)
                .into(ivHead);
        etCompanyName.setText(user.getCampany());
        etCompanyAddress.setText(user.getAddress_detail());
        // The three optional fields are filled only when the cached value is non-empty, so an
        // empty value leaves the field untouched.
        if (!TextUtils.isEmpty(user.getBusiness_license_number()))
        {
            etLisenceNo.setText("" + user.getBusiness_license_number());
        }
        if (!TextUtils.isEmpty(user.getCompany_load_number()))
        {
            etPermissionNo.setText("" + user.getCompany_load_number());
        }
        if (!TextUtils.isEmpty(user.getCompany_do_thing()))
        {
            etPermissionLimit.setText("" + user.getCompany_do_thing());
        }
        etPhone.setText(user.getMobile());
        etFixPhone.setText(user.getFix_phone());
        // Only the first business card image is shown; a null or empty array leaves ivCard
        // unchanged.
        if (user.getBusiness_card() != null && user.getBusiness_card().length > 0)
        {
            Glide.with(getActivity()).load(user.getBusiness_card()[0]).into(ivCard);
        }

    }

    @OnClick(R.id.tv_get)
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.tv_get:
            companyInfo();
            break;
        }
    }

    private void submitInfo()
    {
        // The fixed phone is read here but never validated, so it may be submitted empty.
        mCompanyName = ETUtils.getValue(etCompanyName);
        mCompanyAddress = ETUtils.getValue(etCompanyAddress);
        mFixPhone = ETUtils.getValue(etFixPhone);
        // Name and address are checked in that order, and the first empty one stops the submit
        // with its own toast.
        if (StringUtils.isEmpty(mCompanyName))
        {
            showToast("公司名称不能为空");
            return;
        }
        if (StringUtils.isEmpty(mCompanyAddress))
        {
            showToast("公司地址不能为空");
            return;
        }
        // The request is sent only from the confirm button, and cancelling sends nothing.
        new NormalDialog(mContext).setContentText("您确定要提交资料吗?")
                .setCancelText("取消")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener()
                {
                    @Override
                    public void onClick(NormalDialog normalDialog)
                    {
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("campany", mCompanyName);
                        map.put("address_detail", mCompanyAddress);
                        map.put("fix_phone", mFixPhone);
                        // The license, permit and scope fields are trimmed and sent even when
                        // empty.
                        map.put("business_license_number", etLisenceNo.getText().toString().trim());
                        map.put("company_load_number", etPermissionNo.getText().toString().trim());
                        map.put("company_do_thing", etPermissionLimit.getText().toString().trim());
                        RequestBody requestBody = HttpUtils.genericRequestBody(map);
                        Api.getApiServiceWithToken()
                                .submit(requestBody)
                                .compose(RxHelper.<Object> handleResult())
                                .subscribe(new RxSubscribe<Object>(mContext)
                                {
                                    @Override
                                    protected void onSuccess(Object o)
                                    {
                                        // The cache is updated only after the server accepts the
                                        // data, so a failure leaves the stored user as it was.
                                        user.setCampany(mCompanyName);
                                        user.setAddress_detail(mCompanyAddress);
                                        user.setFix_phone(mFixPhone);
                                        user.setBusiness_license_number(etLisenceNo.getText().toString().trim());
                                        user.setCompany_load_number(etPermissionNo.getText().toString().trim());
                                        user.setCompany_do_thing(etPermissionLimit.getText().toString().trim());
                                        // Saving replaces the stored user, so screens that read
                                        // "user" later see the new company data.
                                        Hawk.put("user", user);
                                        // An empty Intent is handed to finishActivity for the
                                        // return to the caller.
                                        finishActivity(new Intent());
                                    }

                                    @Override
                                    protected void onFail(String reason)
                                    {
                                        showToast(reason);
                                    }
                                });
                    }
                })
                .show();
    }

    private void companyInfo()
    {
        // A lookup needs a non-blank company name; otherwise only a toast is shown.
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim()))
        {
            showToast("请先输入公司名称再获取公司信息");
        } else
        {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("campany", etCompanyName.getText().toString().trim());
            RequestBody requestBody = HttpUtils.genericRequestBody(param);
            Api.getApiServiceWithToken()
                    .companyInfo(requestBody)
                    .compose(RxHelper.<Company> handleResult())
                    .subscribe(new RxSubscribe<Company>(getActivity())
                    {
                        @Override
                        protected void onSuccess(final Company company)
                        {
                            // A null company opens a notice dialog whose only button reads "取消",
                            // and no field changes.
                            if (company != null)
                            {
                                // The dialog previews the four values that confirming will write
                                // into the form.
                                new NormalDialog(ShipperPersonalDataFragment.this.mContext).setTitleText("确认公司信息")
                                        .setContentText(
                                                "公司地址:" + company.getAddress() + "\n" + "营业执照号码:" +
                                                        company.getLicense_number() + "\n" + "许可证编号:" +
                                                        company.getPermitNumber() + "\n" + "经营范围:" +
                                                        company.getBusinessScope())
                                        .setConfirmText("确定")
                                        .setCancelText("取消")
                                        .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener()
                                        {
                                            @Override
                                            public void onClick(NormalDialog normalDialog)
                                            {
                                                normalDialog.dismiss();
                                                // Confirming overwrites the four fields with the
                                                // lookup result, and the company name field is left
                                                // as typed.
                                                etCompanyAddress.setText(company.getAddress());
                                                etLisenceNo.setText(company.getLicense_number());
                                                etPermissionNo.setText(company.getPermitNumber());
                                                etPermissionLimit.setText(company.getBusinessScope());
                                            }
                                        })
                                        .show();
                            } else
                            {
                                new NormalDialog(ShipperPersonalDataFragment.this.mContext)
                                        .setTitleText("确认信息")
                                        .setContentText("未获取到企业信息,请检查公司名称有无错误,如无错误,可自行填写企业信息,谢谢。")
                                        .setConfirmText("取消")
                                        .show();
                            }
                        }

                        @Override
                        protected void onFail(String reason)
                        {
                            showToast(reason);
                        }
                    });
        }
    }
}
