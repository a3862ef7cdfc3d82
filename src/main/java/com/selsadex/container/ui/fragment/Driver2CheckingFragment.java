/*
 * Shows a driver the order at the checking stage and lets them upload a checking receipt photo and
 * then confirm the check. init reads the order passed in the fragment arguments and fills in the
 * timeline, box image and amounts. Tapping iv_check opens the picture selector, and the chosen
 * image comes back through onActivityResult. There it is compressed, Base64-encoded and posted by
 * uploadPic, whose server path is kept in checkPath and previewed. Confirmation is refused while
 * checkPath is empty; otherwise check() submits the order id with that path and closes the screen.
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
import com.selsadex.container.ui.widget.mydialog.PicBottomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.SelectPicUtil;
import com.selsadex.container.util.StringUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

public class Driver2CheckingFragment extends BaseFragment {
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;

    /**
     * Read from the "orderDetail" argument; when it is null, init stops before any view is filled,
     * and onClick reads it without a null check.
     */
    private OrderDetailBean order;
    /**
     * Server path of the uploaded receipt; it starts empty and is set only by a successful
     * uploadPic, and its emptiness is what blocks confirmation.
     */
    private String checkPath = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_checking;
    }

    /**
     * initCongfig must run first because initViews dereferences order; when the order is missing,
     * initCongfig has already shown a toast and asked to finish, so returning here avoids a null
     * dereference.
     */
    @Override
    public void init(View view) {
        //初始化配置
        initCongfig();
        if (order == null) {
            return;
        }
        //初始化
        initViews();
    }

    /**
     * A missing arguments bundle and a missing or null "orderDetail" value both leave order null;
     * finishActivity is requested but control still returns to init, which performs the real
     * guard.
     */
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
     * The three pickup, loading and check labels all come from take_time.
     */
    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.container-app.example" + order.getBox_img()).into(ivBoxList1);
        // The total is money plus deposit, for example 500 and 100 give "￥" followed by
        // restDotDouble(600.0), while the second label shows only the deposit part.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund notice is made visible only when a deposit exists and is_refunds is exactly
        // 1; otherwise it keeps its layout visibility.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_confirmation, R.id.tv_check_location, R.id.iv_check, R.id.iv_box_list1})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_confirmation:
                // Confirming needs a finished upload first; until uploadPic succeeds, a dialog
                // asks the driver to upload the check document instead of calling the server.
                if (StringUtils.isEmpty(checkPath)) {
                    new NormalDialog(getActivity()).setContentText("您还没有上传查验单据，请先上传！").show();
                } else {
                    check();
                }
                break;
            case R.id.tv_check_location:
                intent = new Intent(getActivity(), LocationActivity.class);
                // check_map_w is sent as the latitude and check_map_j as the longitude.
                intent.putExtra("Latitude", order.getCheck_map_w());
                intent.putExtra("Longitude", order.getCheck_map_j());
                startActivity(intent);
                break;
            case R.id.iv_check:
                // The picked image returns through onActivityResult, which does not test the
                // request code, so any result carrying data is handled as a picked photo.
                PictureSelector.create(this, 21).selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_box_list1:
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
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

    //查验
    private void check() {
        // The request carries only the order id and the stored receipt path; the image itself was
        // already sent by uploadPic.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("check_img", checkPath);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // handleResult unwraps the server response before it reaches RxSubscribe, so onFail gets a
        // readable reason; on failure the screen stays open and the driver can retry.
        Api.getApiServiceWithToken().checkBox(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("查验提交成功");
                        // On success the activity is closed by passing an empty Intent, unlike the
                        // no-argument finishActivity used when the order is missing.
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
        // A null Intent, as on a cancelled pick, ends here with nothing uploaded.
        if (data == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String path;

        // The selector returns a file path under the "image_Path" extra.
        path = data.getStringExtra("image_Path");
        //压缩图片并上传
        Bitmap bitmap = ImageUtils.getBitmap(path);
        // If the file cannot be decoded, nothing is uploaded and checkPath keeps its previous
        // value.
        if (bitmap != null) {
            // The bitmap is re-encoded as JPEG at quality 30 in memory, then Base64 with DEFAULT
            // flags, which wraps the text in lines, before it is sent as a string field.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            String ByteToString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            uploadPic(ByteToString);
        }
    }

    /**
     * Posts the encoded image with its type "jpeg"; the response's pic value becomes the path
     * later sent by check().
     */
    private void uploadPic(String pic_stream) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", pic_stream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // The reply can arrive after the fragment has been detached; without this
                        // guard Glide would be given a null activity.
                        if (getActivity() == null) return;
                        checkPath = uploadPicBean.getPic();
                        Glide.with(getActivity()).load("http://www.container-app.example" + checkPath).into(ivCheck);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
