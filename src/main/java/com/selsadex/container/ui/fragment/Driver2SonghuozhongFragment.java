/*
 * Shows one order's times, box and check photos and money totals from an OrderDetailBean passed in
 * the fragment arguments, and lets the driver attach up to four photos and then confirm delivery.
 * init reads the order, asking the activity to finish if it is missing, and otherwise fills the
 * views. Tapping a photo slot records it in picIndex and opens the picture selector.
 * onActivityResult compresses and Base64-encodes the chosen image, and uploadPic sends it, stores
 * the returned path in picUrl1–picUrl4 and reveals the next slot. The confirm tap gathers those
 * paths into picList, and check() posts them with the order id.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class Driver2SonghuozhongFragment extends BaseFragment {

    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_zhuanghuo_time)
    TextView tvZhuanghuoTime;
    @BindView(R.id.iv_box_list1)
    ImageView ivBoxList1;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_confirmation)
    TextView tvConfirmation;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;

    /**
     * Null until initCongfig reads it from the arguments; initViews, the click handler and check
     * all dereference it without a check, so they rely on init returning early when it is null.
     */
    private OrderDetailBean order;// 订单详情实体类
    /**
     * Rebuilt from scratch on each confirm tap and sent as finish_img; it holds only a leading run
     * of filled slots.
     */
    private List<String> picList;// 照片list
    /**
     * Holds the photo slot (1–4) last tapped. The picker result reads it when it arrives, and the
     * upload copies it when it starts.
     */
    private int picIndex;// 当前点击的照片布局
    /**
     * Server paths returned by uploads, one per slot, null until that slot's upload succeeds; they
     * get a fixed address prefix before being loaded into the ImageViews.
     */
    private String picUrl1,picUrl2,picUrl3,picUrl4;// 照片

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_songhuozhong;
    }

    @Override
    public void init(View view) {
        initCongfig();// 读取配置
        // initCongfig has already asked the activity to finish when order is null, but this method
        // keeps running, so returning here keeps initViews from dereferencing null.
        if (order == null) {
            return;
        }
        initViews();// 显示默认信息
    }

    // 初始化配置
    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    // 显示默认信息
    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));// 下单时间
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));// 选择时间
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));// 付款时间
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));// 装货时间
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));// 提货时间
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));// 检车时间
        // 设备状态箱存放图
        Glide.with(getActivity())
                .load(order.getBox_img().startsWith("http://") ? order.getBox_img()
                        : ("http://www.freight-app.example" + order.getBox_img()))
                .into(ivBoxList1);
        // 检车照片
        if (TextUtils.isEmpty(order.getCheck_img())) {
            // An empty or null check_img hides the whole check block rather than leaving a blank
            // image.
            llCheck.setVisibility(View.GONE);// 影藏检车照片
        } else {
            Glide.with(getActivity())
                    .load(order.getCheck_img().startsWith("http://") ? order.getCheck_img()
                            : ("http://www.freight-app.example" + order.getCheck_img()))
                    .into(ivCheck);
        }
        // The total shown is money plus deposit: with money 100 and deposit 20, restDotDouble
        // receives 120, and the next line shows the 20 separately as the deposit part.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));// 支付保证金
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");// 保证金组成
        // 是否退款定金
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            // Shown only when there is a deposit and is_refunds is 1; otherwise the label keeps
            // whatever visibility the layout gives it.
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_check, R.id.tv_check_location, R.id.iv_box_list1, R.id.tv_confirmation,
            R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    public void onClick(View view) {
        // One handler serves all eight bound views, chosen by id: the location and image views
        // open other activities, the four photo slots start picking, and the confirm label
        // submits.
        switch (view.getId()) {
            case R.id.tv_check_location:// 检车地址
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                // end_map_w is passed as the latitude and end_map_j as the longitude.
                intent3.putExtra("Latitude", order.getEnd_map_w());
                intent3.putExtra("Longitude", order.getEnd_map_j());
                startActivity(intent3);
                break;
            case R.id.iv_check:// 检车照片点击
                Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                // The raw stored path is passed here, not the prefixed form used for display.
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:// 查看设备状态箱存放图
                Intent intent2 = new Intent(getActivity(), ViewImageActivity.class);
                intent2.putExtra("imgUrl", order.getBox_img());
                startActivity(intent2);
                break;
            case R.id.tv_confirmation:// 确认送达
                // Each if below replaces the list only when every earlier slot is also filled, so
                // the result is the longest run of filled slots starting at slot 1. With picUrl1
                // and picUrl2 set and picUrl3 empty the list is [picUrl1, picUrl2]. With only
                // picUrl2 set it is empty.
                picList = new ArrayList<>();// 初始化数组
                if (!StringUtils.isEmpty(picUrl1)) {
                    picList.add(picUrl1);
                }
                if (!StringUtils.isEmpty(picUrl1)&&!StringUtils.isEmpty(picUrl2)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                }
                if (!StringUtils.isEmpty(picUrl1)&&!StringUtils.isEmpty(picUrl2)&&!StringUtils.isEmpty(picUrl3)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                    picList.add(picUrl3);
                }
                if (!StringUtils.isEmpty(picUrl1)&&!StringUtils.isEmpty(picUrl2)&&!StringUtils.isEmpty(picUrl3)&&!StringUtils.isEmpty(picUrl4)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                    picList.add(picUrl3);
                    picList.add(picUrl4);
                }
                // An empty list means slot 1 has no uploaded path, so the driver is told to upload
                // the handover document and nothing is submitted.
                if (picList.size() == 0) {
                    new NormalDialog(getActivity())
                            .setContentText("您还没有上传货物交接单，请先上传！")
                            .show();
                } else {
                    check();
                }
                break;
            case R.id.iv_pic1:// 图片1
                // The four slots start the selector with identical arguments, so picIndex is the
                // only thing onActivityResult and uploadPic have to tell which slot the result
                // belongs to.
                picIndex = 1;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic2:// 图片2
                picIndex = 2;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic3:// 图片3
                picIndex = 3;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic4:// 图片4
                picIndex = 4;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
        }
    }

    // 显示选择图片
    private void showPicDialog() {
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

    // 确认送达
    private void check() {
        // id is sent as a string and finish_img as the list of paths, so this uses
        // genericRequestBody1 with an Object map, unlike the String map in uploadPic.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("finish_img", picList);
        RequestBody requestBody = HttpUtils.genericRequestBody1(map);
        Api.getApiServiceWithToken()
                .orderDelivery(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("确认送达成功");
                        // On success the activity finishes with an empty result Intent. On failure
                        // only the reason is toasted, so the fragment stays open and the driver
                        // can try again.
                        finishActivity(new Intent());// 成功后返回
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
        // 取消选择时没有返回数据
        if (data == null) {
            return;
        }
        // A single stream is shared by all four branches, and at most one branch runs per result.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 初始化一个流对象
        String picStream;
        // The four branches are identical; picIndex only decides whether any of them runs, so a
        // result arriving while picIndex is outside 1–4, such as 0 before any slot was tapped, is
        // ignored.
        if (picIndex == 1) {
            String imagePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            // A path that yields no bitmap skips the upload without any message.
            if (bitmap != null) {
                // JPEG quality 30 shrinks the payload before encoding; Base64.DEFAULT inserts line
                // breaks into the encoded text, and that text is sent unchanged.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// bitmap压缩图片
                picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 2) {
            String imagePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// bitmap压缩图片
                picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 3) {
            String imagePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// bitmap压缩图片
                picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 4) {
            String imagePath = data.getStringExtra("image_Path");
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// bitmap压缩图片
                picStream = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        }
    }

    /**
     * Overwritten by every successful upload; the per-slot values are kept in picUrl1–picUrl4.
     */
    private String goodsPath = "";// 上传图片

    // 上传图片
    private void uploadPic(String picStream) {
        // Copied now because another slot tap can change picIndex before this response arrives;
        // the copy sends the returned path to the slot the image was picked for.
        final int slot = picIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", picStream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .upload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // The fragment may be detached by the time the response arrives; with no
                        // activity the Glide calls below have nothing to attach to, so the result
                        // is dropped.
                        if (getActivity() == null) return;
                        // goodsPath keeps only the latest uploaded path. The slot it belongs to is
                        // the picIndex copied when the upload started.
                        goodsPath = uploadPicBean.getPic();
                        if (slot == 1) {
                            picUrl1 = goodsPath;
                            // Filling a slot makes the next one visible, so slots open in order
                            // from 1 to 4, and slot 4 reveals nothing further.
                            ivPic2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load("http://www.freight-app.example" + picUrl1).into(ivPic1);
                        } else if (slot == 2) {
                            picUrl2 = goodsPath;
                            ivPic3.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load("http://www.freight-app.example" + picUrl2).into(ivPic2);
                        } else if (slot == 3) {
                            picUrl3 = goodsPath;
                            ivPic4.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load("http://www.freight-app.example" + picUrl3).into(ivPic3);
                        } else if (slot == 4) {
                            picUrl4 = goodsPath;
                            Glide.with(getActivity()).load("http://www.freight-app.example" + picUrl4).into(ivPic4);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
