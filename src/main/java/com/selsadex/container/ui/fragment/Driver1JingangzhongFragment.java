/*
 * Shows one order whose detail arrives in the fragment arguments: dates, amounts, container
 * numbers and two photos, the box door and the box bill. Tapping a photo opens a dialog that
 * either opens it full size or starts a picture pick. The pick returns through onActivityResult,
 * is compressed and Base64-encoded, sent by uploadPic, and the returned path is passed with the
 * order id and the other photo to reload, whose success refreshes that one image. The confirmation
 * text posts the order id and closes the activity, and the location text opens a map screen. The
 * order, the two image fields and picType form the state these steps share.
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

public class Driver1JingangzhongFragment extends BaseFragment {


    /**
     * Fields marked with BindView are assigned and cleared by the matching binding class in this
     * package, so they must stay non-private.
     */
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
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
    @BindView(R.id.tv_jingang_time)
    TextView tvJingangTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_money_pay_time)
    TextView tvMoneyPayTime;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;

    /**
     * Read once from the "orderDetail" argument; stays null when the arguments or that key are
     * absent.
     */
    private OrderDetailBean order;


    @Override
    public int initContentView() {
        // Each id used in BindView and OnClick must exist in this layout, since the binding's
        // required lookups throw otherwise.
        return R.layout.fragment_driver1_jingangzhong;
    }

    @Override
    public void init(View view) {
        initCongfig();
        // Without an order the activity is already finishing; nothing to show.
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        // A missing Bundle leaves order null, which leads into the toast-and-finish branch below.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // Every timestamp passes through DateUtils.formatDateTime; take_time fills two views and
        // costs_pay_time fills two others.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvMoneyPayTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvJingangTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        // The total adds money and deposit before formatting, so money 1500 and deposit 500 show
        // as "￥" plus the restDotDouble form of 2000, while the line below shows the deposit
        // alone.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        oldBoxImg = order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img();
        oldCaseNumberImg = order.getCase_number_img().startsWith("http://")?order.getCase_number_img():"http://www.container-app.example"+order.getCase_number_img();
        // Glide loads the same prefixed URLs into the two image views.
        Glide.with(getActivity())
                .load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img())
                .into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://")?order.getCase_number_img():"http://www.container-app.example"+order.getCase_number_img())
                .into(ivBoxBill);
        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());

        // The refund label becomes visible only when a deposit above zero was paid and is_refunds
        // equals 1; in any other case its layout visibility is left as it is.
        if(order.getDeposit()>0&&order.getIs_refunds()==1){
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the full URL set in initViews until an upload succeeds, then the path the upload
     * returned.
     */
    private String oldBoxImg;
    private String oldCaseNumberImg;

    @OnClick({R.id.iv_box_door, R.id.iv_box_bill, R.id.tv_confirmation, R.id.tv_check_location})
    public void onClick(View view) {
        Intent intent;
        // A single handler serves all four ids and tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_box_door:
                // Type 1 stands for the box-door photo and type 2 for the box-bill photo
                // everywhere below, including picType.
                showDialog(1, oldBoxImg);
                break;
            case R.id.iv_box_bill:
                showDialog(2, oldCaseNumberImg);
                break;
            case R.id.tv_confirmation:
                putIn();
                break;
            case R.id.tv_check_location:
                // The destination's map_w value is passed as latitude and its map_j value as
                // longitude.
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", order.getEnd_map_w());
                intent.putExtra("Longitude", order.getEnd_map_j());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showDialog(final int type, final String pic) {
        // Inflated with no parent because the dialog hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_pic, null);
        TextView tvView = view.findViewById(R.id.view);
        TextView tvReload = view.findViewById(R.id.reload);
        final NormalDialog normalDialog = new NormalDialog(getActivity());
        // The view option reads the image field at click time, so after a successful upload it
        // opens the new path and not the one shown when the dialog was built.
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", oldBoxImg);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", oldCaseNumberImg);
                    startActivity(intent);
                }
            }
        });
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                if (type == 1) {
                    // picType must be set before the picker opens, because onActivityResult and
                    // uploadPic read it to decide which image to replace. uploadPic copies it when
                    // sending, so a second pick cannot change the image a pending upload updates.
                    picType = 1;
                    // Request code 21 must match the check in onActivityResult, or the picked
                    // image is ignored.
                    PictureSelector.create(Driver1JingangzhongFragment.this, 21).selectPicture(false, 200, 200, 1, 1);
                } else {
                    picType = 2;
                    PictureSelector.create(Driver1JingangzhongFragment.this, 21).selectPicture(false, 200, 200, 1, 1);
                }
            }
        });
        // The dialog's confirm button only dismisses it; the two options in the custom view do the
        // work.
        normalDialog.setCustomView(view).setConfirmText("取消")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                    }
                }).show();
    }

    private void putIn() {
        // Only the order id is sent; on success the activity is finished with an empty result
        // Intent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderDelivery(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                        showToast("确认进港成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String message) {
                        // On failure the message is shown and the fragment stays open, so the user
                        // can retry.
                        showToast(message);
                    }
                });
    }

    /**
     * Zero until a reload option is tapped; onActivityResult uploads only for 1 or 2.
     */
    private int picType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String imgPic;
        // Only the picker's request code with a non-null Intent is handled; anything else leaves
        // the images untouched.
        if (requestCode == 21 && data != null) {
            String imagePath = data.getStringExtra("image_Path");
            // A path that yields no Bitmap uploads nothing and shows no message.
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            if (picType == 1) {
                if (bitmap != null) {
                    // The photo is compressed as JPEG at quality 30, then Base64-encoded with
                    // DEFAULT flags, which insert line breaks; pic_type "jpeg" in uploadPic
                    // matches this format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    imgPic = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    uploadPic(imgPic);
                }
            } else if (picType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    imgPic = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                    uploadPic(imgPic);
                }
            }
        }
    }

    /**
     * On success the returned pic is stored in the field chosen by picType when the upload was
     * sent. reload is then called with both image values, so the server always receives both.
     */
    private void uploadPic(String pic) {
        final int type = picType;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", pic);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean bean) {
                        // Returns without touching fields or sending reload once the fragment has
                        // no activity.
                        if (getActivity() == null) return;
                        if (type == 1) {
                            oldBoxImg = bean.getPic();
                            // The photo that was not replaced is converted back to its stored form
                            // before reload, so the server gets its own path and not the prefixed
                            // URL.
                            reload(oldBoxImg, storedPath(oldCaseNumberImg, order.getCase_number_img()), type);
                        } else if (type == 2) {
                            oldCaseNumberImg = bean.getPic();
                            reload(storedPath(oldBoxImg, order.getBox_img()), oldCaseNumberImg, type);
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Undoes the prefix from initViews: with original "/a.jpg" and value equal to the prefix plus
     * "/a.jpg" it returns "/a.jpg", while a path returned by an earlier upload does not match and
     * is returned unchanged.
     */
    private String storedPath(String value, String original) {
        return value.equals("http://www.container-app.example" + original) ? original : value;
    }

    /**
     * These parameters shadow the fields, so the request sends the values as they were at call
     * time. After success, the image to refresh is chosen by the type passed in.
     */
    private void reload(final String oldBoxImg, final String oldCaseNumberImg, final int type) {
        HashMap<String, String> map = new HashMap<>();
        // The request carries the order id together with both image values, with the replaced one
        // being the newly uploaded path.
        map.put("id", String.valueOf(order.getId()));
        map.put("box_img", oldBoxImg);
        map.put("case_number_img", oldCaseNumberImg);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().reload(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object object) {
                        // Skips the Glide refresh when the fragment has detached while the request
                        // was in flight.
                        if (getActivity() == null) {
                            return;
                        }
                        if (type == 1) {
                            Glide.with(getActivity()).load(oldBoxImg.startsWith("http://") ? oldBoxImg : "http://www.container-app.example" + oldBoxImg).into(ivBoxDoor);
                        } else if (type == 2) {
                            Glide.with(getActivity()).load(oldCaseNumberImg.startsWith("http://")?oldCaseNumberImg:"http://www.container-app.example"+oldCaseNumberImg).into(ivBoxBill);
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });
    }
}
