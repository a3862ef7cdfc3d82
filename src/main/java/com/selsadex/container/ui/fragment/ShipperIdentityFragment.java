/*
 * Collects a shipper's name, ID number, a head picture and a business card picture, then submits
 * them for identity verification. Each picture button records in selectType which picture is
 * wanted and opens PictureSelector with request code 21. onActivityResult compresses the chosen
 * bitmap to JPEG, Base64-encodes it and sends it through the head or business upload call; a
 * successful upload stores the returned URL in headPath or businessPath. iddentity will not submit
 * until both paths are set, and on success it marks the cached user as verified in Hawk and
 * finishes the activity. The User cached under the key "user" is shared state: initConfig reads
 * it, and both the head upload and the submit rewrite it.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.IDCard;
import com.selsadex.container.bean.UploadPicBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.mydialog.PicBottomDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.SelectPicUtil;
import com.selsadex.container.util.StringUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ShipperIdentityFragment extends BaseFragment {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_driver_id)
    ClearEditText etDriverId;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    private Bitmap photo;
    /**
     * 1 means the head picture and 2 means the business picture. It is set before each picture
     * request and read in onActivityResult to pick the upload, so only the most recent choice
     * decides where a result goes.
     */
    private int selectType;
    private User userCache;
    /**
     * Empty until an upload succeeds, after which it holds the full URL built from a fixed host
     * prefix and the server's returned path. iddentity treats an empty value as not yet uploaded.
     */
    private String businessPath = "";
    private String headPath = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_shipper_identity;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        // userCache stays null when Hawk holds no "user" entry.
        if (Hawk.contains("user")) {
            userCache = (User) Hawk.get("user");
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.tv_business, R.id.tv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                iddentity(ETUtils.getValue(etName), ETUtils.getValue(etDriverId));
                break;
            case R.id.tv_business:
                selectType = 2;
                // Request code 21 must match the check in onActivityResult. The head and business
                // requests differ only in their first argument, true for head and false for
                // business.
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.tv_head:
                selectType = 1;
                PictureSelector.create(this, 21)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time: name, ID number, head picture, then business picture. The request body carries name,
     * id_card and business_card, while headPath is only checked for presence here.
     */
    private void iddentity(final String name, final String id) {
        if (StringUtils.isEmpty(name)) {
            showToast("请先填写姓名");
            return;
        }
        if (StringUtils.isEmpty(id)) {
            showToast("请先填写身份证号码");
            return;
        }
        if (StringUtils.isEmpty(headPath)) {
            showToast("请先上传头像");
            return;
        }
        if (StringUtils.isEmpty(businessPath)) {
            showToast("请先上传营业执照或者名片");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_card", id);
        params.put("business_card", businessPath);
        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().identity(requestBody).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        IDCard idCard = new IDCard();
                        idCard.setName(name);
                        idCard.setId_card_num(id);
                        // Auth status 1 is written to the cached user and saved back to Hawk
                        // before finishing, so later reads of the "user" key see the new status.
                        userCache.setAuth_status(1);
                        Hawk.put("user", userCache);
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Shows a notice dialog first, and only confirming it opens the picture source choice. In that
     * choice, button one goes to the camera and button two to the album through SelectPicUtil.
     */
    private void showHeadDialog() {
        selectType = 1;
        final NormalDialog normalDialog = new NormalDialog(getActivity())
                .setContentText("为了确保审核顺利通过，请务必上传本人真实头像！");
        normalDialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
            @Override
            public void onClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
                final PicBottomDialog picBottomDialog = new PicBottomDialog(getActivity());
                picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
                    @Override
                    public void onOneClick(View v) {
                        picBottomDialog.dismiss();
                        SelectPicUtil.getByCamera(getActivity());
                    }
                });
                picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
                    @Override
                    public void onTwoClick(View v) {
                        picBottomDialog.dismiss();
                        SelectPicUtil.getByAlbum(getActivity());
                    }
                });
                picBottomDialog.show();
            }
        });
        normalDialog.show();
    }

    /**
     * Offers the same camera or album choice as the head flow but without the notice. Setting
     * selectType to 2 makes the eventual result count as the business picture.
     */
    private void showIdDialog() {
        selectType = 2;
        final PicBottomDialog picBottomDialog = new PicBottomDialog(getActivity());
        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
            @Override
            public void onOneClick(View v) {
                picBottomDialog.dismiss();
                SelectPicUtil.getByCamera(getActivity());
            }
        });
        picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
            @Override
            public void onTwoClick(View v) {
                picBottomDialog.dismiss();
                SelectPicUtil.getByAlbum(getActivity());
            }
        });
        picBottomDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One stream is created per result and filled by whichever branch runs. It goes unused
        // when the request code is not 21, data is null, or selectType matches neither branch.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null data skips all work, leaving any earlier picture and stored path unchanged.
        if (requestCode == 21 && data != null) {
            String picturePath = data.getStringExtra("image_Path");
            // If the path cannot be decoded, bitmap is null and neither branch uploads anything.
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (selectType == 1) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos); //质量压缩为30，把压缩后的数据存放到baos中
                    // Base64.DEFAULT inserts line breaks into the output, and the uploaded value
                    // is this encoded text rather than raw bytes.
                    String picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    uploadHPic(picStream);
                }
            } else if (selectType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos); //质量压缩为30，把压缩后的数据存放到baos中
                    String picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }

            }
        }
    }

    private void uploadPic(String picStream) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pic_stream", picStream);
        params.put("pic_type", "jpeg");
        RequestBody body = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().upload(body).compose(RxHelper.<UploadPicBean>handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // getActivity() returns null once the fragment is detached, and the
                        // Glide.with call below needs it, so a late response is dropped.
                        if (getActivity() == null) return;
                        tvBusiness.setVisibility(View.GONE);
                        ivBusiness.setVisibility(View.VISIBLE);
                        // For example, a returned pic path of /a.jpg is stored as the host prefix
                        // followed by /a.jpg, and this full URL is what iddentity later sends as
                        // business_card.
                        businessPath = "http://www.image-host.example" + uploadPicBean.getPic();
                        Glide.with(getActivity()).load(businessPath).into(ivBusiness);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void uploadHPic(String picStream) {
        HashMap<String, String> params = new HashMap<>();
        params.put("head_pic_stream", picStream);
        params.put("head_pic_type", "jpeg");
        RequestBody body = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().uploadHead(body).compose(RxHelper.<UploadPicBean>handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // Uses the same detachment guard as the business upload, for the same
                        // reason.
                        if (getActivity() == null) return;
                        showToast(uploadPicBean.getPic());
                        tvHead.setVisibility(View.GONE);
                        ivHead.setVisibility(View.VISIBLE);
                        // Unlike the business upload, this one uses the returned head_pic path.
                        // The resulting URL is also saved into the cached user in Hawk right away,
                        // whether or not verification is submitted later.
                        headPath = "http://www.image-host.example" + uploadPicBean.getHead_pic();
                        Glide.with(getActivity()).load(headPath).into(ivHead);
                        userCache.setHead_pic(headPath);
                        Hawk.put("user", userCache);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
