/*
 * Looks up a person by name and ID number. The two fields are checked, then posted to idQuery on
 * the token-carrying API. On result 1 the input panel llBefor is hidden and the result panel
 * llAfter is filled with the returned area, sex, birthday and decoded photo. Results 2 and 3 show
 * toasts, and any other code changes nothing on screen. Request failures, and responses rejected
 * by handleResult, reach onFail and show its reason as a toast.
 */
package com.selsadex.container.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.IdQueryBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.IDCardUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class IdentityQueryFragment extends BaseFragment {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_befor)
    LinearLayout llBefor;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_id_photo)
    ImageView ivIdPhoto;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;

    public IdentityQueryFragment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_identity_query;
    }

    @Override
    public void init(View view) {

    }
    @OnClick(R.id.tv_comfirm)
    public void onClick() {
        query();
    }
    /**
     * 身份证信息查询
     */
    private void query() {
        // Checks run in a fixed order: name empty, ID empty, ID format through IDCardUtils. The
        // first check that fails shows its toast and stops. Emptiness is tested on untrimmed text,
        // so a name made only of spaces passes and is sent as an empty string after trim.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }
        if (TextUtils.isEmpty(etId.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7\u7801");
            return;
        }
        if (!IDCardUtils.isIDCard(etId.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
            return;
        }
        // realname and idcard are the request field names, and both values are trimmed.
        HashMap<String, String> map = new HashMap<>();
        map.put("realname", etName.getText().toString().trim());
        map.put("idcard", etId.getText().toString().trim());

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // handleResult turns the response into an IdQueryBean before onSuccess runs; the
        // subscriber gets mContext.
        Api.getApiServiceWithToken().idQuery(requestBody).compose(RxHelper.<IdQueryBean>handleResult())
                .subscribe(new RxSubscribe<IdQueryBean>(mContext) {
                    @Override
                    protected void onSuccess(IdQueryBean idQueryBean) {
                        // res is the outcome code of the lookup; only 1 carries data.
                        if (idQueryBean.getRes() == 1) {
                            llBefor.setVisibility(View.GONE);
                            llAfter.setVisibility(View.VISIBLE);
                            // Name and ID are taken from the edit fields, not the response, so
                            // they show what was typed, trimmed.
                            tvName.setText(etName.getText().toString().trim());
                            tvId.setText(etId.getText().toString().trim());
                            tvAddress.setText(idQueryBean.getArea());
                            tvSex.setText(idQueryBean.getSex());
                            tvBirthday.setText(idQueryBean.getBirthday());

                            //将Base64中获取的string转换为bitmap
                            ivIdPhoto.setImageBitmap(stringtoBitmap(idQueryBean.getHead()));
                        } else if (idQueryBean.getRes() == 2) {
                            showToast("\u60a8\u8f93\u5165\u7684\u59d3\u540d\u548c\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u5339\u914d");
                        } else if(idQueryBean.getRes() == 3){
                            showToast("\u60a8\u8f93\u5165\u7684\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u5b58\u5728");
                        }

                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
    /**
     * Decodes a Base64 string with DEFAULT flags into raw bytes, then into a Bitmap. If decoding
     * throws, for example on malformed Base64 or a null string, the exception is caught and null
     * is returned. If the bytes are not a supported image, BitmapFactory itself returns null.
     * Passing null to setImageBitmap leaves the photo view empty.
     */
    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            // The exception is only printed; callers see nothing but the null result.
            e.printStackTrace();
        }
        return bitmap;
    }

}
