/*
 * Shows one container order's loading stage to a driver and lets the driver confirm loading or
 * replace either of two photos. The order arrives as a serialized argument, and its times,
 * amounts, numbers and photos are filled into bound views. Replacing a photo runs through the
 * dialog, the picture picker, onActivityResult, uploadPic and then reload. picType carries which
 * photo is being replaced across the picker round trip. The fields oldBoxImg and oldCaseNumberImg
 * hold each photo's current path and are shared by the dialog, the upload callback and the reload
 * request.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.UploadPicBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 货主装货中，供司机使用
 */

public class Driver1ZhuanghuozhongFragment extends BaseFragment {

    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.iv_box_door)
    ImageView ivBoxDoor;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_zhuanghuozhong_time)
    TextView tvZhuanghuozhongTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;

    /**
     * Set only in initCongfig from the "orderDetail" argument. It is then read by every request
     * builder, by the location click and by initViews.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver1_zhuanghuozhong;
    }

    @Override
    public void init(View rootView) {
        // Must run first, because initViews and all later requests read order, and only
        // initCongfig sets it.
        initCongfig();

        // When the argument is missing, initCongfig has already shown a toast and asked the
        // activity to finish, so the views are not filled.
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    /**
     * Current box-door photo path. It starts as the absolute URL built in initViews, and after a
     * replacement it holds the path the upload returned. It is opened by ViewImageActivity and
     * sent back to the server by reload.
     */
    private String oldBoxImg;
    private String oldCaseNumberImg;
    /**
     * Set in the dialog before the picker opens and read when the picker's result comes back;
     * uploadPic copies it when the upload starts.
     */
    private int picType;//1:箱门照片,2:箱单照片

    /**
     * Fills the bound views from order, with each time formatted by DateUtils. The take time is
     * shown twice, once as the pickup time and once as the loading time.
     */
    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuozhongTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        // The total is freight plus deposit; for example, money 1500 and deposit 200 show ￥
        // followed by restDotDouble(1700.0).
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        oldBoxImg = order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.cargo-host.example" + order.getBox_img();
        oldCaseNumberImg = order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.cargo-host.example" + order.getCase_number_img();

        // Uses the same prefix rule as the two lines above, so the images shown match the paths
        // kept in the fields.
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.cargo-host.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.cargo-host.example" + order.getCase_number_img()).into(ivBoxBill);

        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());
        // Nothing in this class hides tvRefunds, so when either condition fails it keeps the
        // visibility set in its layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {//已付和已申请退款的显示退款
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the four clicks wired in the view binding class. The two images open the
     * view-or-replace dialog with their type number, and the confirm button sends loading.
     */
    @OnClick({R.id.iv_box_door, R.id.iv_box_bill,R.id.tv_confirmation, R.id.tv_check_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_box_door:
                showDialog(1, oldBoxImg);
                break;
            case R.id.iv_box_bill:
                showDialog(2, oldCaseNumberImg);
                break;
            case R.id.tv_confirmation:
                loading();
                break;
            case R.id.tv_check_location:
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                // start_map_w is sent as the latitude and start_map_j as the longitude.
                intent3.putExtra("Latitude", order.getStart_map_w());
                intent3.putExtra("Longitude", order.getStart_map_j());
                startActivity(intent3);
                break;
        }
    }

    /**
     * Builds a dialog offering two choices for one photo: view it full size or pick a replacement.
     * Type 1 means the box-door photo and any other value the bill photo; the listeners read the
     * current field values when tapped.
     */
    private void showDialog(int i, String pic) {
        // Copied into a final local so the anonymous listeners can read it.
        final int type = i;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_pic, null);
        TextView tvView = view.findViewById(R.id.view);
        TextView tvReload = view.findViewById(R.id.reload);
        final NormalDialog normalDialog = new NormalDialog(getActivity());
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next screen starts, so it is not left open
                // behind it.
                normalDialog.dismiss();
                if (type == 1) {
                    Intent intent0 = new Intent(getActivity(), ViewImageActivity.class);
                    intent0.putExtra("imgUrl", oldBoxImg);
                    startActivity(intent0);
                } else {
                    Intent intent1 = new Intent(getActivity(), ViewImageActivity.class);
                    intent1.putExtra("imgUrl", oldCaseNumberImg);
                    startActivity(intent1);
                }
            }
        });
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                if (type == 1) {
                    // Recorded before the picker opens, because onActivityResult only receives
                    // request code 21 and must read this field to know which photo was picked.
                    picType = 1;
                    //参1 上下文，参2 请求码
                    PictureSelector
                            .create(Driver1ZhuanghuozhongFragment.this, 21)
                            .selectPicture(false, 200, 200, 1, 1);
                } else {
                    picType = 2;
                    PictureSelector
                            .create(Driver1ZhuanghuozhongFragment.this, 21)
                            .selectPicture(false, 200, 200, 1, 1);
                }
            }
        });

        // The one dialog button is labelled cancel and only dismisses; the real actions come from
        // the two custom views.
        normalDialog.setCustomView(view)
                .setConfirmText("取消")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends only the order id to the loading endpoint. On success it shows a toast saying the
     * loading completion was submitted and finishes the activity with an empty result intent. On
     * failure it shows the server's reason and stays open.
     */
    private void loading() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().loading(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("装货完成提交成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Acts only on request code 21 with a non-null intent, and reads the picked file's path from
     * the image_Path extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (requestCode == 21 && data != null) {
            String picturePath = data.getStringExtra("image_Path");
            // If the decoded bitmap is null, nothing is uploaded and no message is shown.
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            // Both branches do the same encoding and uploadPic reads picType itself; any picType
            // other than 1 or 2 sends nothing.
            if (picType == 1) {
                if (bitmap != null) {
                    // JPEG at quality 30 of 100, then Base64 with DEFAULT flags, which adds line
                    // breaks, produces the text sent as pic_stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic_stream = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic_stream);
                }
            } else if (picType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic_stream = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic_stream);
                }
            }
        }
    }

    /**
     * Uploads the picture, stores the returned path in the field picType pointed to when it was
     * sent, then sends both paths so the unchanged image is sent back as well.
     */
    private void uploadPic(String s) {
        final int type = picType;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", s);
        // Always jpeg, matching the compression done in onActivityResult.
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // Stops if the fragment has left its activity, because the later steps
                        // start another request and load images into views.
                        if (getActivity() == null) return;
                        // type is picType as it was when the request was made, not when the
                        // response arrives.
                        if (type == 1) {
                            oldBoxImg = uploadPicBean.getPic();
                            // The other photo's path goes through storedPath, so an untouched
                            // photo goes back in the form the order had. For example, if the box
                            // photo is replaced by /a.jpg, the bill field is still host plus
                            // /b.jpg and the order's bill path is /b.jpg, then reload gets /a.jpg
                            // and /b.jpg.
                            reload(oldBoxImg, storedPath(oldCaseNumberImg, order.getCase_number_img()), type);
                        } else if (type == 2) {
                            oldCaseNumberImg = uploadPicBean.getPic();
                            reload(storedPath(oldBoxImg, order.getBox_img()), oldCaseNumberImg, type);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Turns a field value back into the order's stored form. If value equals the fixed host plus
     * original, it returns original; otherwise it returns value itself, such as a path set by an
     * earlier upload.
     */
    private String storedPath(String value, String original) {
        return value.equals("http://www.cargo-host.example" + original) ? original : value;
    }

    /**
     * Sends the order id and both photo paths, then on success redraws only the photo named by
     * type. The parameters shadow the fields of the same name, so this method leaves the fields
     * unchanged.
     */
    private void reload(final String oldBoxImg, final String oldCaseNumberImg, final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("box_img", oldBoxImg);
        map.put("case_number_img", oldCaseNumberImg);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().reload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (getActivity() == null) return;
                        if (type == 1) {
                            // Applies the same host prefix rule as initViews, since an uploaded
                            // path may be relative.
                            Glide.with(getActivity()).load(oldBoxImg.startsWith("http://") ? oldBoxImg : "http://www.cargo-host.example" + oldBoxImg).into(ivBoxDoor);
                        } else if (type == 2) {
                            Glide.with(getActivity()).load(oldCaseNumberImg.startsWith("http://") ? oldCaseNumberImg : "http://www.cargo-host.example" + oldCaseNumberImg).into(ivBoxBill);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}
