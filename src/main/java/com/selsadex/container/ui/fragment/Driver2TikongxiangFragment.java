/*
 * Shows the details of one order, passed in the "orderDetail" argument, and lets the driver attach
 * a box-door photo and then confirm taking the box. init first loads the order, then fills the
 * time and money views from it. Tapping the box image opens PictureSelector; onActivityResult
 * compresses the chosen picture to JPEG, Base64-encodes it and uploads it. A successful upload
 * stores the server path in path2 and shows it in ivBox, and the confirm button sends the order id
 * with path2 to takeBox. selectType is shared by the picking step and the upload callback, so it
 * must not change while an upload is pending.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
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
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.PicBottomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.SelectPicUtil;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

public class Driver2TikongxiangFragment extends BaseFragment {
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.iv_box)
    ImageView ivBox;
    /**
     * Set once from the fragment arguments in initCongfig; while it stays null the host is being
     * closed and the views are not filled.
     */
    private OrderDetailBean order;
    /**
     * Tells onActivityResult and the upload callback which image slot the current picture belongs
     * to; the box image click sets it to 2.
     */
    private int selectType;
    private ImageView iv1;
    private ImageView iv2;
    /**
     * Server-relative path returned by the upload for the first slot.
     */
    private String path1;

    /**
     * Server-relative path of the uploaded box-door photo; takeBox refuses to run while it is
     * empty.
     */
    private String path2;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_tikongxiang;
    }

    @Override
    public void init(View view) {
        // Order matters: initViews reads the order that initCongfig loads from the arguments.
        initCongfig();
        initViews();
    }

    private void initViews() {
        // initCongfig already closes the screen when the order is missing
        if (order == null) return;
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The total adds deposit to money before formatting, e.g. money 100 and deposit 20 show as
        // ￥ followed by restDotDouble(120).
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund label appears only when a deposit was paid and the is_refunds flag equals 1;
        // otherwise it keeps the layout's visibility.
        if(order.getDeposit()>0 && order.getIs_refunds() == 1) tvRefunds.setVisibility(View.VISIBLE);
    }

    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            // The fragment keeps running after this call, which is why initViews checks order for
            // null again.
            finishActivity();
        }
    }

    @OnClick({R.id.tv_confirmation,R.id.tv_check_location,R.id.iv_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirmation:
                takeBox();
                break;
            case R.id.tv_check_location:
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                // start_map_w is passed as latitude and start_map_j as longitude.
                intent3.putExtra("Latitude", order.getStart_map_w());
                intent3.putExtra("Longitude", order.getStart_map_j());
                startActivity(intent3);
                break;
            case R.id.iv_box:
                selectType = 2;
                // Request code 21; the chosen file path comes back through onActivityResult under
                // the "image_Path" extra.
                PictureSelector.create(Driver2TikongxiangFragment.this, 21).selectPicture(false, 200, 200, 1, 1);
                break;
        }
    }

    private void showPicDialog() {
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

    private void takeBox() {
        // path2 is set only after a successful upload, so confirming needs a finished photo upload
        // first.
        if(TextUtils.isEmpty(path2)) {
            showToast("请先上传箱门照");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The request carries only the order id and the stored server path of the box photo, not
        // the image itself.
        map.put("id", String.valueOf(order.getId()));
        map.put("box_img", path2);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().takeBox(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("确认提箱完成");
                        // On success the screen is finished with an empty Intent.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no data when the picture selection was cancelled
        if (data == null) return;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (selectType == 1) {
            String picturePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            // If the file cannot be decoded into a bitmap, nothing is uploaded and no message is
            // shown.
            if (bitmap != null) {
                // Quality 30 keeps the payload small; the bytes are then Base64-encoded with
                // DEFAULT flags, which wrap the text into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String content = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(content);
            }
        } else if (selectType == 2) {
            String picturePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String content = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(content);
            }
        }
    }

    /**
     * Posts the Base64 JPEG text as pic_stream; the reply's pic value is stored and shown in the
     * slot chosen by selectType at the time the reply arrives.
     */
    private void uploadPic(String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", content);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // The reply can arrive after the fragment has detached; in that case the
                        // path is not stored and no image is loaded.
                        if (getActivity() == null) return;
                        if (selectType == 1) {
                            path1 = uploadPicBean.getPic();
                            Glide.with(getActivity()).load("http://www.container-app.example" + path1).into(iv1);
                        } else if (selectType == 2) {
                            // The stored value is relative; a host prefix is added only for
                            // loading it into ivBox.
                            path2 = uploadPicBean.getPic();
                            Glide.with(getActivity()).load("http://www.container-app.example" + path2).into(ivBox);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
