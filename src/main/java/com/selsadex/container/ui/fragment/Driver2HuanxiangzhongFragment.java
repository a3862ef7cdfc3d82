/*
 * Shows one order's timeline, images and amounts, and lets the user attach up to four receipt
 * images and then confirm the return. The order arrives as a serializable argument; without it the
 * screen shows a toast and finishes before any view is filled. Each of the four image slots
 * records its number in picIndex and then opens the picture selector. onActivityResult compresses
 * the chosen picture and hands it to uploadPic, which stores the server path in picUrl1 to picUrl4
 * and reveals the next slot. The confirm button gathers those paths into picList and posts them
 * with the order id through returnBox.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.selsadex.container.ui.adapter.GridImgAdapter;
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

public class Driver2HuanxiangzhongFragment extends BaseFragment {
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
    @BindView(R.id.tv_huanxiang_time)
    TextView tvHuanxiangTime;
    @BindView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.gv_img)
    GridView gvImg;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;

    /**
     * Loaded from the "orderDetail" argument. All view filling and every click branch read from
     * it, so it must be non-null before initViews runs.
     */
    private OrderDetailBean order;
    /**
     * Server-relative paths returned by uploads for slots 1 to 4. Each stays null until its own
     * upload succeeds, and the fixed host is prepended only when an image is displayed.
     */
    private String picUrl1, picUrl2, picUrl3, picUrl4;
    /**
     * Rebuilt on every confirm click from the slot paths and sent as still_img.
     */
    private List<String> picList;
    /**
     * Slot (1-4) that the current picker result belongs to. The upload copies it when it starts,
     * so each result goes to the slot it was started for.
     */
    private int picIndex;
    /**
     * Path from the most recent successful upload, copied at once into the matching slot field.
     */
    private String returnPath = "";

    @Override
    public int initContentView() {
        return R.layout.fragment_driver2_huanxiangzhong;
    }

    @Override
    public void init(View view) {
        // initCongfig may call finishActivity, but finishing does not stop this method, so the
        // null check is still needed to keep initViews from dereferencing order.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initCongfig() {
        // getArguments is null when the fragment was created without a bundle; order then stays
        // null and the failure branch below runs.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }

    private void initViews() {
        // take_time fills the tvZhuanghuoTime, tvTihuoTime and tvCheckTime rows alike, while each
        // of the other rows shows its own timestamp.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvZhuanghuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvCheckTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        tvMoneyTime.setText(DateUtils.formatDateTime(order.getFinish_time()));
        tvHuanxiangTime.setText(DateUtils.formatDateTime(order.getStill_boxd_time()));

        Glide.with(getActivity()).load(order.getBox_img().startsWith("http://") ? order.getBox_img() : "http://www.boxfreight.example" + order.getBox_img()).into(ivBoxList1);
        // With no check image, the whole check section is hidden rather than left blank.
        if (TextUtils.isEmpty(order.getCheck_img())) {
            llCheck.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(order.getCheck_img().startsWith("http://") ? order.getCheck_img() : "http://www.boxfreight.example" + order.getCheck_img()).into(ivCheck);
        }

        // The grid shows the finish_img array, and the click listener uses the item position
        // directly as an index into that same array.
        gvImg.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    startActivity(intent);
                }
            }
        });

        // The displayed total is money plus deposit: money 100 and deposit 20 shows "￥" followed
        // by restDotDouble(120).
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund label is made visible here only when a deposit exists and is_refunds equals
        // 1; nothing in this class hides it again.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all eight clickable views. The generated binding routes each click here,
     * and the view id picks the action.
     */
    @OnClick({R.id.iv_check, R.id.tv_check_location, R.id.iv_box_list1, R.id.tv_confirmation, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_confirmation:
                // Only the leading run of filled slots is kept. With slots 1 and 2 filled the list
                // is [picUrl1, picUrl2]; with slots 1 and 3 filled but not 2 it is just [picUrl1];
                // with slot 1 empty it is empty.
                picList = new ArrayList<>();
                if (!StringUtils.isEmpty(picUrl1)) {
                    picList.add(picUrl1);
                }
                if (!StringUtils.isEmpty(picUrl1) && !StringUtils.isEmpty(picUrl2)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                }
                if (!StringUtils.isEmpty(picUrl1) && !StringUtils.isEmpty(picUrl2) && !StringUtils.isEmpty(picUrl3)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                    picList.add(picUrl3);
                }
                if (!StringUtils.isEmpty(picUrl1) && !StringUtils.isEmpty(picUrl2) && !StringUtils.isEmpty(picUrl3) && !StringUtils.isEmpty(picUrl4)) {
                    picList.clear();
                    picList.add(picUrl1);
                    picList.add(picUrl2);
                    picList.add(picUrl3);
                    picList.add(picUrl4);
                }
                // An empty list opens a dialog asking for the return documents instead of
                // contacting the server.
                if (picList.size() == 0) {
                    new NormalDialog(getActivity()).setContentText("您还没有上传还箱单据，请先上传！").show();
                } else {
                    returnBox();
                }
                break;
            case R.id.tv_check_location:
                intent = new Intent(getActivity(), LocationActivity.class);
                // suitcases_map_w is passed as the latitude and suitcases_map_j as the longitude.
                intent.putExtra("Latitude", order.getSuitcases_map_w());
                intent.putExtra("Longitude", order.getSuitcases_map_j());
                startActivity(intent);
                break;
            case R.id.iv_check:
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getCheck_img());
                startActivity(intent);
                break;
            case R.id.iv_box_list1:
                intent = new Intent(getActivity(), ViewImageActivity.class);
                intent.putExtra("imgUrl", order.getBox_img());
                startActivity(intent);
                break;
            case R.id.iv_pic1:
                // picIndex must be set before the selector opens, because the result only comes
                // back through onActivityResult, which reads it to choose the slot. All four slots
                // use the same request code and selector arguments, so picIndex is the only thing
                // that tells them apart.
                picIndex = 1;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic2:
                picIndex = 2;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic3:
                picIndex = 3;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.iv_pic4:
                picIndex = 4;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
        }
    }

    /**
     * Bottom dialog with two choices. The first dismisses the dialog and starts camera capture,
     * the second dismisses it and opens the album; both go through SelectPicUtil with the host
     * activity.
     */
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

    private void returnBox() {
        // genericRequestBody1 takes an Object-valued map here because still_img holds the list
        // itself, unlike the String-only map built in uploadPic.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("still_img", picList);
        RequestBody requestBody = HttpUtils.genericRequestBody1(map);
        Api.getApiServiceWithToken().stillBox(requestBody).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("确认还箱成功");
                // On success the host activity is finished and given an empty Intent.
                finishActivity(new Intent());
            }

            @Override
            protected void onFail(String reason) {
                // The reason is shown as it is and the uploaded paths are kept, so confirming
                // again resends the same list.
                showToast(reason);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled picker returns no data
        if (data != null) {
            // Each of the four branches does the same work: it reads the "image_Path" extra,
            // decodes the bitmap, compresses it to JPEG at quality 30 and Base64-encodes it with
            // DEFAULT flags, which inserts line breaks. The branches differ only by picIndex,
            // which uploadPic reads again.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (picIndex == 1) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap resizedBitmap = ImageUtils.getBitmap(picturePath);
                // If the path cannot be decoded, the result is dropped with no upload and no
                // message.
                if (resizedBitmap != null) {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic);
                }
            } else if (picIndex == 2) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap resizedBitmap = ImageUtils.getBitmap(picturePath);
                if (resizedBitmap != null) {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic);
                }
            } else if (picIndex == 3) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap resizedBitmap = ImageUtils.getBitmap(picturePath);
                if (resizedBitmap != null) {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic);
                }
            } else if (picIndex == 4) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap resizedBitmap = ImageUtils.getBitmap(picturePath);
                if (resizedBitmap != null) {
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos);
                    String pic = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                    uploadPic(pic);
                }
            }
        }
    }

    /**
     * Posts the image as pic_stream with pic_type "jpeg". The returned path goes into the slot
     * picIndex named when the request was sent.
     */
    private void uploadPic(String pic) {
        final int slot = picIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", pic);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody).compose(RxHelper.<UploadPicBean>handleResult()).subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
            @Override
            protected void onSuccess(UploadPicBean uploadPicBean) {
                // Once the fragment is detached getActivity returns null, so the result is
                // discarded instead of being loaded into views that no longer exist.
                if (getActivity() == null) return;
                returnPath = uploadPicBean.getPic();
                if (slot == 1) {
                    picUrl1 = returnPath;
                    // Filling a slot reveals the next image view, so slots open one after another;
                    // filling slot 4 reveals nothing further.
                    ivPic2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load("http://www.boxfreight.example" + picUrl1).into(ivPic1);
                } else if (slot == 2) {
                    picUrl2 = returnPath;
                    ivPic3.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load("http://www.boxfreight.example" + picUrl2).into(ivPic2);
                } else if (slot == 3) {
                    picUrl3 = returnPath;
                    ivPic4.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load("http://www.boxfreight.example" + picUrl3).into(ivPic3);
                } else if (slot == 4) {
                    picUrl4 = returnPath;
                    Glide.with(getActivity()).load("http://www.boxfreight.example" + picUrl4).into(ivPic4);
                }
            }

            @Override
            protected void onFail(String reason) {
                // On failure the slot keeps whatever path it had before, if any.
                showToast(reason);
            }
        });
    }
}
