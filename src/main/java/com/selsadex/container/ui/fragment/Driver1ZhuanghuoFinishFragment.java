/*
 * Shows a finished loading order taken from the fragment arguments: its times, amounts, container
 * numbers and two images, the box door and the case-number image. Tapping either image opens a
 * dialog that can show it full screen or replace it. Replacing runs the picker, then a Base64
 * upload in onActivityResult, then a reload request that saves both image paths for the order,
 * then a fresh Glide load of the changed view. picType carries the chosen image from the dialog to
 * the upload, and oldBoxImg and oldCaseNumberImg hold the current URLs shared by the dialog,
 * upload and reload. The confirmation button sends a reminder for the order.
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
 * 装货完成 ---已收到定金
 */
public class Driver1ZhuanghuoFinishFragment extends BaseFragment {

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
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;
    /**
     * Order read from the arguments under the key "orderDetail"; when it is null the views are
     * never filled.
     */
    private OrderDetailBean order;
    /**
     * Which image the pending pick and upload belong to: 1 for the box door, 2 for the case-number
     * image. It is read when the pick returns and copied when the upload is sent, so it must be set
     * before the picker opens.
     */
    private int picType;
    /**
     * Current full URLs of both images. Each reload request sends the pair, with the image that
     * was not replaced mapped back to its stored path.
     */
    private String oldBoxImg;
    private String oldCaseNumberImg;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver1_zhuanghuo_finish;
    }

    @Override
    public void init(View view) {
        // Reads the order first; initViews runs only when it was found, because every line there
        // dereferences order.
        initCongfig();
        if (order != null) {
            initViews();
        }
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        // A missing argument or a null value shows a toast and closes the hosting activity through
        // finishActivity.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        // The total adds the balance and the deposit: with money 800 and deposit 200, the value
        // 1000.0 goes to DataUtils.restDotDouble and is shown after the ￥ sign.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        oldBoxImg = order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.cargo-host.example" + order.getBox_img();
        oldCaseNumberImg = order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.cargo-host.example" + order.getCase_number_img();

        // Loads the same two URLs just computed into the door and case-number image views.
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.cargo-host.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.cargo-host.example" + order.getCase_number_img()).into(ivBoxBill);
        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());
        // The refund label is shown only when a deposit was paid and is_refunds is 1; in every
        // other case it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);  //退款中
        }
    }


    @OnClick({R.id.iv_box_bill, R.id.iv_box_door, R.id.tv_confirmation})
    public void onClick(View view) {
        // Each image passes its type (1 for the door, 2 for the case number), so the dialog and
        // the later upload know which image to replace.
        switch (view.getId()) {
            case R.id.iv_box_bill:
                showDialog(2, oldCaseNumberImg);
                break;
            case R.id.iv_box_door:
                showDialog(1, oldBoxImg);
                break;
            case R.id.tv_confirmation:
                remindOrder();
                break;
        }
    }


    /**
     * Builds a dialog with a view button and a reload button for one image. type selects the
     * image, and the view button reads the URL from the field when it is tapped, so it shows any
     * replacement made since the dialog was built.
     */
    private void showDialog(final int type, String pic) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_pic, null);
        TextView tvView = view.findViewById(R.id.view);
        TextView tvReload = view.findViewById(R.id.reload);
        final NormalDialog normalDialog = new NormalDialog(getActivity());
        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                if (type == 1) {
                    Intent intent=new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl",oldBoxImg);
                    startActivity(intent);
                } else {
                    Intent intent=new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl",oldCaseNumberImg);
                    startActivity(intent);
                }
            }
        });
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                if (type == 1) {
                    // picType is set before the picker opens because onActivityResult reads it
                    // when the pick returns; 21 is the request code that method checks for.
                    picType = 1;
                    PictureSelector.create(Driver1ZhuanghuoFinishFragment.this, 21).selectPicture(false, 200, 200, 1, 1);
                } else {
                    picType = 2;
                    PictureSelector.create(Driver1ZhuanghuoFinishFragment.this, 21).selectPicture(false, 200, 200, 1, 1);
                }
            }
        });
        // The dialog's confirm button only closes the dialog.
        normalDialog.setCustomView(view).setConfirmText("取消").setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
            @Override
            public void onClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }
        }).show();
    }


    /**
     * Sends the order id to the reminder endpoint; success shows a fixed toast and failure shows
     * the reason passed to onFail.
     */
    private void remindOrder() { //发送订单提醒
        HashMap<String, String> map=new HashMap<>();
        map.put("id",String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }



    /**
     * Only request code 21 with non-null data is used. The path in "image_Path" is decoded to a
     * bitmap, compressed to JPEG at quality 30 and Base64 encoded before upload; a null bitmap, or
     * a picType other than 1 or 2, sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (requestCode == 21 && data != null) {
            String picturePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (picType == 1) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    // Base64.DEFAULT inserts line breaks into its output, and these travel inside
                    // the pic_stream value.
                    String picStream = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }
            } else if (picType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    String picStream = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }
            }
        }
    }

    private void uploadPic(String picStream) {  //上传图片接口
        // Copies picType into a final local, so the response updates the image chosen for this
        // upload even if another pick changes the field before the response arrives.
        final int type = picType;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", picStream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody)
                .compose(RxHelper.<UploadPicBean>handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // Returns early once the fragment is detached, since the reload call and
                        // the view updates need the activity.
                        if (getActivity() == null) return;
                        if (type == 1) {
                            // The URL returned by the upload replaces the field, and the untouched
                            // image is sent back as its stored path while it still matches the
                            // order's original.
                            oldBoxImg = uploadPicBean.getPic();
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
     * Maps a full URL back to the order's stored path when it is exactly the host prefix followed
     * by that path; any other value comes back unchanged. With original "/img/b.jpg" and a value
     * equal to the host followed by "/img/b.jpg", the result is "/img/b.jpg"; a URL from an
     * earlier upload is returned as is.
     */
    private String storedPath(String value, String original) {
        return value.equals("http://www.cargo-host.example" + original) ? original : value;
    }

    private void reload(final String oldBoxImg, final String oldCaseNumberImg, final int type) { //重新上传图片接口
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
                        // Skips the view update when the fragment is no longer attached.
                        if (getActivity() == null) return;
                        // Only the view for the replaced image is reloaded, chosen by the type
                        // passed in when the upload was sent.
                        if (type == 1) { //重新加载提柜门
                            Glide.with(getActivity()).load(oldBoxImg.startsWith("http://")?oldBoxImg:"http://www.cargo-host.example" + oldBoxImg).into(ivBoxDoor);
                        } else if (type == 2) { //重新加载柜单
                            Glide.with(getActivity()).load(oldCaseNumberImg.startsWith("http://")?oldCaseNumberImg:"http://www.cargo-host.example" + oldCaseNumberImg).into(ivBoxBill);
                        }

                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
