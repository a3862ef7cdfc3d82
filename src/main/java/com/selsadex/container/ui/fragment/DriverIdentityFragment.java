/*
 * Collects a driver's name, driving licence number and vehicle licence number, plus a head photo
 * and a licence photo, then submits them for identity review. Tapping a photo label sets
 * selectType and opens PictureSelector with request code 21. onActivityResult compresses the
 * picked image to JPEG and Base64-encodes it, then passes it to uploadHPic or uploadPic depending
 * on selectType. Each upload's success callback stores the server path in headPath, driverPath or
 * path. identity() refuses to submit until all five inputs are present. The cached user read from
 * Hawk under "user" is updated and written back after the head upload and again after a successful
 * submission.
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
import com.selsadex.container.bean.DriverLicence;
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

import okhttp3.RequestBody;

public class DriverIdentityFragment extends BaseFragment {

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_driver_id)
    ClearEditText etDriverId;
    @BindView(R.id.et_driving_icense)
    ClearEditText etDrivingIcense;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_drive)
    TextView tvDrive;
    @BindView(R.id.iv_drive)
    ImageView ivDrive;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Full display URL of the uploaded licence photo. It stays empty until uploadPic succeeds, and
     * identity() will not submit while it is empty.
     */
    private String driverPath = "";
    /**
     * Full display URL of the uploaded head photo. It is set only by uploadHPic, which also copies
     * it into the cached user.
     */
    private String headPath = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_driver_identity;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        // Loads the cached user that later steps modify and write back under the same key. If
        // nothing is cached, userCache stays null.
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.tv_drive, R.id.tv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                identity();
                break;
            case R.id.tv_head:
                // onActivityResult reads selectType to choose which upload endpoint receives the
                // picked image. Request code 21 is the only code that method handles.
                selectType = 1;
                PictureSelector
                        .create(this, 21)
                        .selectPicture(true, 200, 200, 1, 1);//true裁剪
                break;
            case R.id.tv_drive:
                // Both photos use the same request code, so selectType alone tells the two flows
                // apart. The licence image passes false, so it is picked without cropping.
                selectType = 2;
                PictureSelector
                        .create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
        }
    }

    private User userCache;
    /**
     * Relative server path of the licence photo as returned by upload. identity() sends this
     * value, not the prefixed driverPath, as car_licence_img.
     */
    private String path = "";

    private void identity() {
        // The checks run in this order and stop at the first failure with a toast: name, driving
        // licence number, vehicle licence number, head photo, licence photo. The request is built
        // only when all five are present.
        if (StringUtils.isEmpty(ETUtils.getValue(etName))) {
            showToast("请输入姓名");
        } else if (StringUtils.isEmpty(ETUtils.getValue(etDriverId))) {
            showToast("请输入个人驾驶证号");
        } else if (StringUtils.isEmpty(ETUtils.getValue(etDrivingIcense))) {
            showToast("请输入个人行驶证号");
        } else if (StringUtils.isEmpty(headPath)) {
            showToast("请先上传头像");
        } else if (StringUtils.isEmpty(driverPath)) {
            showToast("请先上传行驶证");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", ETUtils.getValue(etName));
            map.put("driver_licence_num", ETUtils.getValue(etDriverId));
            map.put("car_licence_num", ETUtils.getValue(etDrivingIcense));
            map.put("car_licence_img", path);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiServiceWithToken().identity(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(getActivity()) {
                        @Override
                        protected void onSuccess(Object o) {
                            // The dialog cannot be closed by tapping outside it, so leaving goes
                            // through the confirm button, which updates the cached user before
                            // finishing.
                            NormalDialog dialog = new NormalDialog(getActivity());
                            dialog.setContentText("已为您提交实名认证，请耐心等待审核！")
                                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                        @Override
                                        public void onClick(NormalDialog normalDialog) {
                                            normalDialog.dismiss();
                                            // Only the name and driving licence number are
                                            // mirrored into the cached user. The vehicle licence
                                            // number and image go to the server but are not stored
                                            // locally.
                                            DriverLicence driverLicence = new DriverLicence();
                                            driverLicence.setName(ETUtils.getValue(etName));
                                            driverLicence.setDriver_licence_num(ETUtils.getValue(etDriverId));
                                            userCache.setDriver_licence(driverLicence);
                                            Hawk.put("user", userCache);
                                            // Ends the host activity, passing an empty Intent as
                                            // its result.
                                            finishActivity(new Intent());
                                        }
                                    });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    // 1: head photo, 2: driving licence photo
    private int selectType;
    private Bitmap photo;

    private void showHeadDialog() {
        // Sets selectType before the prompt so that a following picture result is treated as the
        // head photo. Both sheet buttons here only close the sheet.
        selectType = 1;
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setContentText("为了确保审核顺利通过，请务必上传本人真实头像！")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                        final PicBottomDialog picBottomDialog = new PicBottomDialog(getActivity());
                        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
                            @Override
                            public void onOneClick(View view) {
                                picBottomDialog.dismiss();
                            }
                        });
                        picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
                            @Override
                            public void onTwoClick(View view) {
                                picBottomDialog.dismiss();
                            }
                        });
                        picBottomDialog.show();
                    }
                });
        dialog.show();

    }

    private void showIdDialog() {
        // Sets selectType to 2 first so the result is tied to the licence slot. In the sheet,
        // option one opens the camera and option two the album through SelectPicUtil.
        selectType = 2;
        final PicBottomDialog picBottomDialog = new PicBottomDialog(getActivity());
        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
            @Override
            public void onOneClick(View view) {
                picBottomDialog.dismiss();
                SelectPicUtil.getByCamera(getActivity());
            }
        });
        picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
            @Override
            public void onTwoClick(View view) {
                picBottomDialog.dismiss();
                SelectPicUtil.getByAlbum(getActivity());
            }
        });
        picBottomDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Results with another request code or with no data, such as a cancelled pick, are
        // ignored. Both branches compress to JPEG at quality 30 and Base64-encode with the DEFAULT
        // flag, which wraps lines, before uploading. If the path gives a null bitmap, no upload is
        // made.
        if (requestCode == 21 && data != null) {
            String picturePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (selectType == 1) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    String picStream = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
                    uploadHPic(picStream);
                }
            } else if (selectType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    String picStream = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }
            }
        }
    }

    private void uploadPic(String picStream) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", picStream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // The response may arrive after the fragment has left its activity.
                        // Returning early avoids touching views or starting Glide without an
                        // activity.
                        if (getActivity() == null) return;
                        tvDrive.setVisibility(View.GONE);
                        ivDrive.setVisibility(View.VISIBLE);
                        // Keeps the relative path for submission and builds the absolute display
                        // URL by prefixing the server host.
                        path = uploadPicBean.getPic();
                        driverPath = "http://www.freight-host.example" + path;
                        Glide.with(getActivity()).load(driverPath).into(ivDrive);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void uploadHPic(String picStream) {
        HashMap<String, String> map = new HashMap<>();
        map.put("head_pic_stream", picStream);
        map.put("head_pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().uploadHead(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        if (getActivity() == null) return;
                        showToast(uploadPicBean.getPic());
                        tvHead.setVisibility(View.GONE);
                        ivHead.setVisibility(View.VISIBLE);
                        // The head image URL comes from getHead_pic, not getPic. The full URL is
                        // saved into the cached user and persisted right away, whether or not
                        // identity() is submitted later.
                        headPath = "http://www.freight-host.example" + uploadPicBean.getHead_pic();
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
