/*
 * Shows the timeline and money totals of one order passed in through the fragment arguments, and
 * lets the user attach up to four receipt pictures before confirming delivery. Setup reads the
 * order first and then fills the text views from it. Tapping a picture tile records its slot in
 * picIndex and opens the picture selector. onActivityResult then compresses the chosen image,
 * Base64-encodes it and uploads it, and the upload result stores the returned path in the matching
 * picUrl field and reveals the next tile. The confirm button collects the stored paths and sends
 * them with the order id to the delivery endpoint, closing the activity on success.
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

public class Driver3ChengyunzhongFragment extends BaseFragment {
    @BindView(R.id.tv_upload_time)
    TextView tvUploadTime;
    @BindView(R.id.tv_songhuozhong_time)
    TextView tvSonghuozhongTime;
    @BindView(R.id.tv_check_location)
    TextView tvCheckLocation;
    @BindView(R.id.tv_pay_yunfei_time)
    TextView tvPayYunfeiTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.choice_time)
    TextView choiceTime;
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
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    /**
     * Order read from the "orderDetail" argument; when the argument is missing it stays null, the
     * activity is asked to finish and no view is filled.
     */
    private OrderDetailBean order;
    /**
     * Path most recently returned by an upload; copied into the picUrl field of the slot that
     * upload was started for.
     */
    private String goodsPath = "";
    private Bitmap photo;
    /**
     * Slot (1 to 4) that the next picked picture and its upload are written to. It is set when a
     * tile is tapped and copied when the upload starts, so each upload result goes to the slot it
     * was started for.
     */
    private int picIndex;
    /**
     * Rebuilt from the picUrl fields on every confirm tap and sent as the finish_img value.
     */
    private List<String> picList;
    /**
     * Server paths of the uploaded pictures for tiles 1 to 4, each empty or null until that tile's
     * upload succeeds. They are stored without a host, which is prefixed only when loading into an
     * image view.
     */
    private String picUrl1;
    private String picUrl2;
    private String picUrl3;
    private String picUrl4;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_chengyunzhong;
    }

    @Override
    public void init(View view) {
        // The order must be loaded before initViews reads it.
        initCongfig();
        initViews();
    }

    private void initViews() {
        // initCongfig only asks the activity to finish when the order is missing, so init still
        // reaches this method, and this early return keeps it from dereferencing null.
        if (order == null) {
            return;
        }
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        choiceTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSonghuozhongTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvUploadTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        // The total shown is money plus deposit: for example, money 300 and deposit 50 pass 350 to
        // DataUtils.restDotDouble for formatting.
        tvEarnestMoneyTotal.setText("￥" + DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");
        // The refund notice appears only for a positive deposit with is_refunds equal to 1;
        // otherwise it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    private void initCongfig() {
        // getArguments is null when the fragment was created without a bundle; the cast then never
        // runs and order stays null.
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }


    /**
     * Single handler for the confirm button and the four picture tiles, reached through the
     * listeners installed by the view binding.
     */
    @OnClick({R.id.tv_check_location, R.id.tv_confirmation, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirmation:
                // Only a leading run of filled slots is collected, because each later check needs
                // every earlier slot filled and replaces the list with the longer run. For
                // example, with picUrl1 and picUrl3 set but picUrl2 empty, the list holds just
                // picUrl1.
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
                // An empty list means picUrl1 was never filled, so a dialog asks the user to
                // upload first and no request is sent.
                if (picList.size()==0){
                    new NormalDialog(getActivity()).setContentText("您还没有上传回执单，请先上传！").show();
                } else {
                    delivery();
                }
                break;
            case R.id.iv_pic1:
                // picIndex must be set before the selector opens, because onActivityResult reads
                // it to choose the slot for the returned picture. All four tiles use request code
                // 21.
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

    //提交回执单并确认送达
    private void delivery() {
        // Sends the order id as a string together with the picture path list. On success the
        // hosting activity is finished with an empty Intent; on failure the reason is shown as a
        // toast and the page stays open.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("finish_img", picList);
        RequestBody requestBody1 = HttpUtils.genericRequestBody1(map);

        Api.getApiServiceWithToken().orderDelivery(requestBody1)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {

                    @Override
                    protected void onSuccess(Object o) {
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Each option dismisses the dialog before handing the activity to SelectPicUtil: option one
     * goes to the camera and option two to the album.
     */
    private void showIdDialog() {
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

    /**
     * Uploads one Base64 JPEG string and fills the tile for the slot captured when this call
     * starts.
     */
    private void uploadPic(String picStream) {
        final int slot = picIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_stream", picStream);
        map.put("pic_type", "jpeg");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().upload(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {

                    @Override
                    protected void onSuccess(UploadPicBean uploadPicBean) {
                        // The fragment may be detached by the time the response arrives;
                        // Glide.with needs a live activity, so the result is dropped then.
                        if (getActivity() == null) return;
                        goodsPath = uploadPicBean.getPic();
                        // Each success except slot 4 makes the next tile visible, so tiles open
                        // one at a time in order: slot 1 reveals ivPic2, slot 2 reveals ivPic3 and
                        // slot 3 reveals ivPic4.
                        if (slot == 1) {
                            picUrl1=goodsPath;
                            ivPic2.setVisibility(View.VISIBLE);
                            // The stored path is relative, and the image host is prepended only
                            // for display.
                            Glide.with(getActivity()).load("http://www.freight-pics.example" + picUrl1).into(ivPic1);
                        } else if (slot == 2) {
                            picUrl2=goodsPath;
                            ivPic3.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load("http://www.freight-pics.example" + picUrl2).into(ivPic2);
                        } else if (slot == 3) {
                            picUrl3=goodsPath;
                            ivPic4.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load("http://www.freight-pics.example" + picUrl3).into(ivPic3);
                        } else if (slot == 4) {
                            picUrl4=goodsPath;
                            Glide.with(getActivity()).load("http://www.freight-pics.example" + picUrl4).into(ivPic4);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // A failed upload leaves that slot's picUrl and tile unchanged.
                        showToast(reason);
                    }
                });
    }

    /**
     * Builds the same two-option dialog as showIdDialog, with the same camera and album actions.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null Intent stops processing; any other result is read as a picked picture for
        // the slot in picIndex. A picIndex of 0, meaning no tile has been tapped yet, matches no
        // branch.
        if (data == null) {
            return;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The four branches do the same work; the slot itself is read again from picIndex inside
        // uploadPic.
        if (picIndex == 1) {
            String picturePath = data.getStringExtra("image_Path"); //图片保存路径
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            // A null bitmap skips the upload without any message.
            if (bitmap != null) {
                // JPEG quality 30 keeps the request body small. Base64.DEFAULT also wraps its
                // output with line breaks, so the server receives a multi-line string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String picStream = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 2) {
            String picturePath = data.getStringExtra("image_Path"); //图片保存路径
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String picStream = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 3) {
            String picturePath = data.getStringExtra("image_Path"); //图片保存路径
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String picStream = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        } else if (picIndex == 4) {
            String picturePath = data.getStringExtra("image_Path"); //图片保存路径
            Bitmap bitmap = ImageUtils.getBitmap(picturePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                String picStream = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
                uploadPic(picStream);
            }
        }
    }
}
