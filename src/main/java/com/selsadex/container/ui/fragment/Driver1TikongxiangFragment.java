/*
 * Shows a driver's empty-container pickup order and collects the pickup confirmation. The order
 * arrives as a serialized OrderDetailBean argument: init reads it, closes the screen if it is
 * missing, and otherwise fills the time and money labels. The confirmation button opens a dialog
 * where the driver types or dictates numbers and picks two photos. Each photo comes back through
 * onActivityResult, is compressed, Base64-encoded and uploaded, and the returned server path is
 * stored in path or pathBill according to picType. Pressing OK submits only once both paths are
 * set, and a successful submission finishes the activity with a result.
 */
package com.selsadex.container.ui.fragment;

import android.content.DialogInterface;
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
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.UploadPicBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.iflytek.IflyTekManager;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.PicBottomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.SelectPicUtil;
import com.selsadex.container.util.StringUtils;
import com.wildma.pictureselector.ImageUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 司机界面  提空箱 fragment
 */
public class Driver1TikongxiangFragment extends BaseFragment{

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

    /**
     * Order being shown, set in initCongfig from the "orderDetail" argument. Every click handler
     * reads it and relies on init having passed its null check.
     */
    private OrderDetailBean order;

    /**
     * Photo views inside the confirmation dialog. They are reassigned each time dialog() inflates
     * a new layout, so uploads display into the most recently opened dialog.
     */
    ImageView iv,iv_bill;
    ImageView ivRecord1,ivRecord2;
    /**
     * Server-side paths of the uploaded box-door and packing-list photos; empty means not yet
     * uploaded, which the OK button checks. They outlive a single dialog, so reopening the dialog
     * keeps photos uploaded earlier.
     */
    private String  path = "",pathBill = "";
    /**
     * 1 means the box-door photo and 2 the packing-list photo. It is set when a selector opens and
     * read when the upload is sent, so each result goes to the slot it was chosen for.
     */
    private int picType;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver1_tikongxiang;
    }

    @Override
    public void init(View view) {
        // initCongfig may call finishActivity when the argument is absent, but control still
        // returns here, hence the separate null guard before touching order.
        initCongfig();
        if (order == null) {
            return;
        }
        initViews();
    }

    private void initViews() {
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvChooseTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        // The total is money plus deposit. For example, money 900 and deposit 100 show "¥"
        // followed by restDotDouble's formatting of 1000.
        tvEarnestMoneyTotal.setText("¥"+DataUtils.restDotDouble(order.getMoney() + order.getDeposit()));
        tvIncludeEarnest.setText("(含定金"+DataUtils.restDotDouble(order.getDeposit())+")");
        // The refund label becomes visible only when the deposit is positive and is_refunds equals
        // 1; otherwise it keeps its layout visibility.
        if (order.getDeposit()>0&&order.getIs_refunds()==1){
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }

    private void initCongfig() {
        if(getArguments()!=null){
            // getSerializable yields null when the key is absent, which then falls into the check
            // below.
            order =(OrderDetailBean) getArguments().getSerializable("orderDetail");
        }
        if (order==null){
            showToast("获取订单详情失败");
            finishActivity();
        }
    }
    /**
     * Both branches read order, so they depend on init having found one.
     */
    @OnClick({R.id.tv_check_location,R.id.tv_confirmation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_location:
                // suitcases_map_w is passed as the latitude and suitcases_map_j as the longitude.
                Intent intent1 = new Intent(getActivity(),LocationActivity.class);
                intent1.putExtra("Latitude",order.getSuitcases_map_w());
                intent1.putExtra("Longitude",order.getSuitcases_map_j());
                startActivity(intent1);
                break;
            case R.id.tv_confirmation:
                dialog();
                break;

        }
    }
    /**
     * Builds the confirmation dialog anew on every click, rebinding the photo and microphone views
     * each time.
     */
    private void dialog() {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_box_pic,null);
        TextView et = dialogView.findViewById(R.id.et_num);
        // The number is prefilled from the order, but takeCase sends the field's current text, so
        // an edit by the driver is what gets submitted.
        et.setText(order.getSuitcase_number());
        ClearEditText et1 =  dialogView.findViewById(R.id.et_num1);
        ClearEditText et2 =  dialogView.findViewById(R.id.et_num2);
        iv = dialogView.findViewById(R.id.iv_box);
        iv_bill = dialogView.findViewById(R.id.iv_box_bill);
        ivRecord1 = dialogView.findViewById(R.id.iv_record1);
        ivRecord2 = dialogView.findViewById(R.id.iv_record2);
        ivRecord1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first microphone fills the first typed field and the second microphone fills
                // the second.
                iflyTek(1,et1);
            }
        });
        ivRecord2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iflyTek(2,et2);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picType must be set before the selector opens, because onActivityResult and
                // uploadPic read it later. Request code 21 is what onActivityResult matches.
                picType = 1;
                PictureSelector
                        .create(Driver1TikongxiangFragment.this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
            }
        });
        iv_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picType =2;
                PictureSelector
                        .create(Driver1TikongxiangFragment.this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity())
                .setTitle("信息填写")
                .setContentView(dialogView)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The packing-list photo is checked first, so when both are missing only
                        // that warning appears. The handler returns without calling dismiss.
                        if (StringUtils.isEmpty(pathBill)){
                            showToast("请先上传箱单照");
                            return;
                        }else if (StringUtils.isEmpty(path)){
                            showToast("请先上传箱门照");
                            return;
                        }
                        // Sends the container number, the two typed values read through ETUtils
                        // and both uploaded paths. The dialog is passed along so the response can
                        // close it.
                        takeCase(et.getText().toString().trim(),ETUtils.getValue(et1),ETUtils.getValue(et2),path,pathBill,dialog);
                    }
                });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Runs speech recognition once the RECORD_AUDIO permission is granted. Each recognized result
     * is passed through StringUtils.fliter and written into et for either type.
     */
    @NeedPermission("android.permission.RECORD_AUDIO")
    private void iflyTek(final int type, final ClearEditText et) {
        IflyTekManager.getInstance().start(getActivity()).setIflyTekListener(new IflyTekManager.IflyTekListener() {
            @Override
            public void getRecognizerResult(String result) {
                if (type==1){
                    et.setText(StringUtils.fliter(result));
                }else {
                    et.setText(StringUtils.fliter(result));
                }



            }
        });
    }

    /**
     * Offers camera or album through a bottom sheet. Each choice dismisses the sheet before
     * starting SelectPicUtil with the activity.
     */
    private void showPicDialog(){
        PicBottomDialog picBottomDialog = new PicBottomDialog(getActivity());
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
    /**
     * An empty container number shows a toast and returns before any request, without dismissing
     * the dialog. Otherwise it posts through the token-bearing API. Either outcome dismisses the
     * dialog: success also finishes the activity with an empty result Intent, and failure shows
     * the server's reason.
     */
    private void takeCase(String num,String num1,String num2,String pic,String pathBill,final DialogInterface dialog) {
        if (StringUtils.isEmpty(num)){
            showToast("请先填写提单号");
            return;
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(order.getId()));
            params.put("suitcase_number", num);
            // The first typed field is sent as case_number and the second as seals_number. Either
            // may be empty, since only num is checked.
            params.put("case_number", num1);
            params.put("seals_number", num2);
            params.put("box_img",pic);
            params.put("case_number_img",pathBill);
            RequestBody body = HttpUtils.genericRequestBody(params);
            Api.getApiServiceWithToken().takeCase(body)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(getActivity()) {
                        @Override
                        protected void onSuccess(Object obj) {
                            dialog.dismiss();
                            showToast("提箱完成已提交");
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String reason) {
                            dialog.dismiss();
                            showToast(reason);
                        }
                    });
        }

    }
    /**
     * Only request code 21 is handled. The chosen file is loaded as a Bitmap, compressed to JPEG
     * at quality 30 and Base64-encoded with DEFAULT flags, which wraps the text in lines. A null
     * Intent or a bitmap that fails to load produces no upload and no message, and any picType
     * other than 1 or 2 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (requestCode== 21){
            if (data != null) {
                String picturePath = data.getStringExtra("image_Path");
                Bitmap bitmap = ImageUtils.getBitmap(picturePath);
                if (picType==1){
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);//压缩位图
                        String picStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                        uploadPic(picStr);

                    }
                }else if (picType==2){
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);//压缩位图
                        String picStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                        uploadPic(picStr);
                    }
                }

            }

        }
    }
    /**
     * Sends the picture as a Base64 JPEG string. The target slot is the picType in effect when
     * the request is sent, not when the response arrives.
     */
    private void uploadPic(String picStr) {
        // Copying picType here keeps a later selector opening from redirecting this response to
        // the other slot.
        final int type = picType;
        HashMap<String, String> params = new HashMap<>();
        params.put("pic_stream", picStr);
        params.put("pic_type", "jpeg");
        // The map is turned into the request body, and the server answers with the stored path in
        // UploadPicBean's pic.
        RequestBody body = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().upload(body)
                .compose(RxHelper.<UploadPicBean>handleResult())
                .subscribe(new RxSubscribe<UploadPicBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadPicBean upLoadPicBean) {
                        // Glide.with needs the activity, so a detached fragment skips both the
                        // display and the storing of the path.
                        if (getActivity() == null) return;
                        if (type==1){
                            // The stored path is what takeCase submits; here it is also appended
                            // to a fixed host so the photo shows in its slot.
                            path = upLoadPicBean.getPic();
                            Glide.with(getActivity()).load("http://www.demo-cargo.example"+path).into(iv);
                        }else if (type==2){
                            pathBill = upLoadPicBean.getPic();
                            Glide.with(getActivity()).load("http://www.demo-cargo.example"+pathBill).into(iv_bill);
                        }
                    }
                    @Override
                    protected void onFail(String reason) {
                        // The slot keeps its previous path, so OK stays blocked if nothing was
                        // uploaded there before.
                        showToast(reason);
                    }
                });
    }



}
