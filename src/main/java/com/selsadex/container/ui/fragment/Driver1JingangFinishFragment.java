/*
 * Shows the same order summary as the end-stage fragment, but a photo tap opens a dialog that
 * offers to view the photo or replace it. A replacement goes through several steps. The picker is
 * started with request code 21. onActivityResult compresses the chosen bitmap to JPEG and
 * Base64-encodes it, and uploadPic posts the encoded text. The path returned by the server is
 * stored in oldBoxImg or oldCaseNumberImg. reload then posts both image values with the order id,
 * and on success only the replaced image view is reloaded. picType carries the dialog choice
 * through to the upload. The two image fields hold whatever value is current for each photo,
 * either a full URL or a server path.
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

public class Driver1JingangFinishFragment extends BaseFragment {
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
    @BindView(R.id.tv_money_pay_time)
    TextView tvMoneyPayTime;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box_bill)
    ImageView ivBoxBill;

    /**
     * Set once by initCongfig. initViews, remindOrder, uploadPic and reload all dereference it.
     */
    private OrderDetailBean order;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver1_jingang_finish;
    }

    @Override
    public void init(View rootView) {
        // Must run before initViews. When the order is missing, a toast is shown, the activity is
        // closed and no views are filled.
        initCongfig();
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

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvMoneyPayTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvJingangTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        // For example, money 800 and deposit 200 show restDotDouble(1000.0) after the yuan sign,
        // and the next label shows the 200 part.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        oldBoxImg = order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img();
        oldCaseNumberImg = order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.container-app.example" + order.getCase_number_img();
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img()).into(ivBoxDoor);
        Glide.with(getActivity()).load(order.getCase_number_img().startsWith("http://") ? order.getCase_number_img() : "http://www.container-app.example" + order.getCase_number_img()).into(ivBoxBill);
        tvNum.setText("提单号：" + order.getSuitcases_number());
        tvNum1.setText("箱号：" + order.getCase_number());
        tvNum2.setText("封志号：" + order.getSeals_number());
        // The refund label appears only when a positive deposit exists and is_refunds equals 1.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_box_door, R.id.iv_box_bill, R.id.tv_confirmation})
    public void onClick(View view) {
        // Type 1 means the door photo and type 2 means the bill photo. The same codes are used by
        // picType, uploadPic and reload.
        switch (view.getId()) {
            case R.id.iv_box_bill:
                showDialog(2,oldCaseNumberImg);
                break;
            case R.id.iv_box_door:
                showDialog(1,oldBoxImg);
                break;
            case R.id.tv_confirmation:
                remindOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dialog from layout_check_pic with a view option and a replace option. Both options
     * dismiss the dialog first, and its confirm button only dismisses it. type is final so the
     * anonymous listeners can capture it.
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
                // The listener reads the field when it is tapped, not when the dialog opens, so
                // the value shown is the current one at that moment.
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl",oldBoxImg);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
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
                    // picType must be set before the selector starts, because onActivityResult
                    // and uploadPic read it to decide which image is replaced. uploadPic copies
                    // it when sending, so reopening the dialog leaves pending calls unchanged.
                    picType = 1;
                    PictureSelector
                            .create(Driver1JingangFinishFragment.this, 21)
                            .selectPicture(false, 200, 200, 1, 1);
                } else {
                    picType = 2;
                    // The request code 21 passed here must match the check in onActivityResult, or
                    // the chosen picture is ignored.
                    PictureSelector
                            .create(Driver1JingangFinishFragment.this, 21)
                            .selectPicture(false, 200, 200, 1, 1);
                }
            }
        });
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

    private void remindOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Stays 0 until a replace option is chosen. While it is 0, onActivityResult matches neither
     * branch and nothing is uploaded.
     */
    private int picType;
    private String oldBoxImg;
    private String oldCaseNumberImg;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new stream is made on each call, so bytes from an earlier picture never mix into this
        // upload.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Result of the picture selector started from the dialog
        if (requestCode == 21 && data != null) {
            // When the path gives no bitmap, both branches skip the upload without any message to
            // the user.
            String picturePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);

            if (picType == 1) {
                if (bitmap != null) {
                    // JPEG at quality 30 keeps the payload small. Base64.DEFAULT wraps the output
                    // into lines, so the string sent contains newline characters.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String picStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }
            } else if (picType == 2) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String picStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    uploadPic(picStream);
                }
            }

        }
    }

    private void uploadPic(final String picStream) {
        final int type = picType;
        HashMap<String, String> map = new HashMap<>();
        // The server receives the encoded image under "pic_stream" and its format under
        // "pic_type".
        map.put("pic_stream", picStream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // If the fragment is no longer attached, the path is neither stored nor
                        // sent in a second request.
                        if (getActivity() == null) return;
                        if (type == 1) {
                            // The uploaded path replaces the full URL that initViews stored. For
                            // example, a field holding the host prefix plus "/old.jpg" now holds
                            // "/new.jpg".
                            oldBoxImg = uploadPicBean.getPic();
                            // Sends the new path for the replaced image together with the stored
                            // value of the other one, mapping the URL built in initViews back to
                            // its path.
                            reload(oldBoxImg,storedPath(oldCaseNumberImg, order.getCase_number_img()),type);
                        } else if (type == 2) {
                            // Same as the door branch, with the bill photo's value replaced and
                            // the door photo's stored value sent alongside it.
                            oldCaseNumberImg = uploadPicBean.getPic();
                            reload(storedPath(oldBoxImg, order.getBox_img()),oldCaseNumberImg,type);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Worked examples with original "/a.jpg": the value prefix + "/a.jpg" returns "/a.jpg", while
     * an uploaded "/b.jpg" does not match and is returned unchanged. Any value that did not come
     * from prefixing the original is passed through as is.
     */
    private String storedPath(String value, String original) {
        return value.equals("http://www.container-app.example" + original) ? original : value;
    }

    /**
     * The parameters have the same names as the fields, so inside this method and its callback
     * they refer to the values passed in, not the fields. The request sends the order id together
     * with both image values.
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
                        // Skips the Glide update when the fragment has been detached before the
                        // response arrives.
                        if (getActivity() == null) return;
                        if (type == 1) {
                            Glide.with(getActivity()).load(oldBoxImg.startsWith("http://") ? oldBoxImg : "http://www.container-app.example" + oldBoxImg ).into(ivBoxDoor);
                        } else if (type == 2) {
                            Glide.with(getActivity()).load(oldCaseNumberImg.startsWith("http://") ? oldCaseNumberImg : "http://www.container-app.example" + oldCaseNumberImg ).into(ivBoxBill);
                        }
                    }
                    @Override
                    protected void onFail(String reason) {
                        // On failure the field still holds the uploaded path, but the view keeps
                        // showing the previous image.
                        showToast(reason);
                    }
                });
    }
}
