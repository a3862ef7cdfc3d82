/*
 * Shows, and for drivers edits, the case and seal numbers and up to two photos for one order,
 * which arrives in the intent as the Serializable extra "order". The user cached in Hawk picks the
 * mode. Shippers get no submit button and cannot edit the case and seal fields, while drivers
 * cannot edit the first field but can pick photos and submit. The list mPhotos is shared with
 * OrderReturnAdapter and can hold the add-icon asset path as a placeholder entry. selectPic
 * launches Matisse, onActivityResult appends the returned paths, handleData turns local files into
 * Base64 JPEG strings, and upload posts them with the order id and numbers.
 */
package com.selsadex.container.ui.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.matisse.CaptureMode;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseActivity;
import com.selsadex.container.ui.order.adapter.OrderReturnAdapter;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.PicBottomDialog;
import com.selsadex.container.util.Glide3Engine;
import com.selsadex.container.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Function: 还箱出口 页面
 */
public class ReturnExportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private User userCache;
    private OrderBean order;
    private OrderReturnAdapter adapter;
    private List<String> mPhotos;
    /**
     * Both Matisse launches use this one code. onActivityResult tells capture from gallery by
     * whether a capture path comes back.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;

    @Override
    protected int initContentView() {
        return R.layout.activity_return_export;
    }

    @Override
    protected void init() {
        initConfig();
        // initConfig returns normally even after calling finishActivity for a missing extra, so
        // this check keeps initView from running with a null order.
        if (order == null) {
            return;
        }
        initView();
    }
    
    /**
     * Reads the order extra and the cached user, then fills each of the three fields from the
     * order, leaving a field as laid out when the order's value is empty.
     */
    private void initConfig() {
        order = (OrderBean) getIntent().getSerializableExtra("order");
        if (order == null) {
          ToastUtils.showToast(this, "该订单参数错误");
          finishActivity();
        } else {
            if (Hawk.contains("user"))
                userCache = (User) Hawk.get("user");
            if (!TextUtils.isEmpty(order.getSuitcases_number()))
                et1.setText("" + order.getSuitcases_number());

            if (!TextUtils.isEmpty(order.getCase_number()))
                et2.setText("" + order.getCase_number());

            if (!TextUtils.isEmpty(order.getSeals_number()))
                et3.setText("" + order.getSeals_number());
        }
    }

    private void initView() {
        if (userCache.isShipper()) {
            tvSubmit.setVisibility(View.GONE);
            et2.setEnabled(false);
            et3.setEnabled(false);
            top.setMid("查看箱门/铅封号");
        } else if (userCache.isDriver()) {
            et1.setEnabled(false);
            tvSubmit.setVisibility(View.VISIBLE);
            top.setMid("提交箱门/铅封号");
        }

        // The list starts with the order's stored images, box image first, then case number image.
        // upload depends on this order, sending index 0 as box_img and index 1 as case_number_img.
        mPhotos = new ArrayList<>();
        if (!TextUtils.isEmpty(order.getBox_img())) {
            mPhotos.add(order.getBox_img());
        }
        if (!TextUtils.isEmpty(order.getCase_number_img())) {
            mPhotos.add(order.getCase_number_img());
        }
        rv.setLayoutManager(new GridLayoutManager(this, 3));

       if (userCache.isShipper()) {
            // The two roles differ in the flag and the limit passed to the adapter: false with the
            // current photo count here, true with two below.
            adapter = new OrderReturnAdapter(mPhotos, this, false, mPhotos.size());
        }else if (userCache.isDriver()) {
            // The adapter takes the most photos the page holds: two.
            adapter = new OrderReturnAdapter(mPhotos, this, true, 2);
        }
        adapter.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // Only a tap on the add-icon placeholder opens the picker, and a tap on a real
                // photo does nothing here.
                if (mPhotos.get(position)
                    .equals("file:///android_asset/icon_photo_add.png")) {
                    selectPic();
                }
            }

            @Override
            public void onDelete(int position) {
                // Removes the entry from the shared list and hands the list back to the adapter so
                // the grid matches it.
                mPhotos.remove(position);
                adapter.setPhotos(mPhotos);
            }
        });
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                handleData();
                break;
        }
    }

    /**
     * A bottom dialog offers two choices: the first opens Matisse camera capture, and the second
     * opens the gallery with a selection limit worked out from the current list.
     */
    private void selectPic() {
        final PicBottomDialog picBottomDialog = new PicBottomDialog(this);
        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
            @Override
            public void onOneClick(View view) {
                picBottomDialog.dismiss();
                Matisse.from(ReturnExportActivity.this)
                    .jumpCapture(CaptureMode.Image)
                    .theme(R.style.Matisse)
                    .imageEngine(new Glide3Engine())
                    .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
            @Override
            public void onTwoClick(View view) {
                picBottomDialog.dismiss();
                // The gallery limit is the number of free slots. With the placeholder in the list
                // it is 3 minus size, so one photo plus the placeholder gives 3 - 2 = 1. Without
                // it, it is 2 minus size, so one photo gives 1. An empty list keeps 2.
                int size = 2;
                if (mPhotos.size() > 0 && mPhotos.contains("file:///android_asset/icon_photo_add.png")) {
                    size = 3 - mPhotos.size();
                } else if (mPhotos.size() > 0 && !mPhotos.contains("file:///android_asset/icon_photo_add.png")) {
                    size = 2 - mPhotos.size();
                }
                Matisse.from(ReturnExportActivity.this)
                    .choose(MimeType.ofImage())
                    .maxSelectable(size)
                    .theme(R.style.Matisse)
                    .imageEngine(new Glide3Engine())
                    .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        picBottomDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                // A null capture path marks a gallery result, which carries a list of selected
                // paths instead of a single one.
                String path = Matisse.obtainCaptureImageResult(data);
                if (path == null) {
                    List<String> pathList = Matisse.obtainSelectPathResult(data);
                    System.out.println(pathList.size());

                    // The placeholder is removed before the new paths are appended.
                    // ArrayList.remove(Object) leaves the list unchanged when the entry is absent.
                    mPhotos.remove("file:///android_asset/icon_photo_add.png");
                    for (String imgpath : pathList) {
                        mPhotos.add(imgpath);
                    }
                } else {
                    System.out.println(path);
                    mPhotos.remove("file:///android_asset/icon_photo_add.png");
                    mPhotos.add(path);
                }
                // The adapter gets the same list object back after every change, whether from
                // capture or gallery.
                adapter.setPhotos(mPhotos);
            }
        }
    }

    private void handleData() {
        // A list holding only the placeholder means no photo was chosen, so nothing is converted
        // or sent.
        if (mPhotos.contains("file:///android_asset/icon_photo_add.png") && mPhotos.size() == 1) {
            ToastUtils.showToast(this, "未添加任何图片,无法提交");
        }else {
            ArrayList<String> streamList = new ArrayList<>();
            if (mPhotos.size() > 1 && mPhotos.contains("file:///android_asset/icon_photo_add.png")) {
                // The loop stops one short of the end, so the placeholder is skipped only when it
                // is the last entry.
                for (int i = 0; i < mPhotos.size() - 1; i++) {
                        System.out.println(i + mPhotos.get(i));
                    // Paths starting with "/Application/" or "http" are sent unchanged. Any other path is
                    // decoded from local storage and re-encoded.
                    if (!mPhotos.get(i).startsWith("/Application/") && !mPhotos.get(i).startsWith("http")) {
                        //如果照片是手机里面的, 需要处理 , 否則不处理
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // BitmapFactory.decodeFile returns null for a file it cannot read. One
                        // such failure stops the whole submit with a toast and no upload.
                        Bitmap photo = ReturnExportActivity.getSDCardImg(mPhotos.get(i));
                        if (photo == null) {
                            ToastUtils.showToast(this, "图片读取失败,无法提交");
                            return;
                        }
                        // JPEG quality 30 keeps the Base64 payload small. Base64.DEFAULT
                        // inserts line breaks.
                        photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                        String byte2Str = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                        streamList.add(byte2Str);
                    } else {
                        streamList.add(mPhotos.get(i));
                    }
                }
            } else if (mPhotos.size() > 1 && !mPhotos.contains("file:///android_asset/icon_photo_add.png")) {
                for (int i = 0; i < mPhotos.size(); i++) {
                        System.out.println(i + mPhotos.get(i));
                    if (!mPhotos.get(i).startsWith("/Application/") && !mPhotos.get(i).startsWith("http")) {
                        //如果照片是手机里面的, 需要处理 , 否則不处理
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Bitmap photo = ReturnExportActivity.getSDCardImg(mPhotos.get(i));
                        if (photo == null) {
                            ToastUtils.showToast(this, "图片读取失败,无法提交");
                            return;
                        }
                        photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                        String byte2Str = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                        streamList.add(byte2Str);
                    } else {
                        streamList.add(mPhotos.get(i));
                    }
                }
            }
            // streamList keeps the order of mPhotos. A list holding one real photo and no
            // placeholder matches neither branch, so streamList stays empty and upload shows its
            // prompt instead of posting.
            upload(streamList);
        }
    }

    /**
     * Decodes a local file at RGB_565, two bytes per pixel instead of the four of ARGB_8888, so a
     * photo takes half the memory before JPEG compression. inPurgeable and inInputShareable are
     * only decode hints, and newer Android releases ignore them.
     */
    public static Bitmap getSDCardImg(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return BitmapFactory.decodeFile(imagePath, opt);
    }

    /**
     * Sends the order id and the two number fields as text, along with exactly two images. Each
     * image is either a Base64 JPEG string or the stored path or URL, unchanged.
     */
    private void upload( ArrayList<String> streamList ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        map.put("case_number", et2.getText().toString());
        map.put("seals_number", et3.getText().toString());
        // Any count other than two, including an empty list, only shows a prompt and sends
        // nothing.
        if (streamList.size() == 2) {
            map.put("box_img",streamList.get(0));
            map.put("case_number_img", streamList.get(1));
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // The request goes through the API service fetched with the token. On failure the
            // server message is shown and the page stays open, so the user can correct the data
            // and submit again.
            Api.getApiServiceWithToken()
                .boxPhoto(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(this) {
                    @Override
                    protected void onSuccess(Object s) {
                        showToast("提交成功");
                        // After a successful submit the page closes, passing an empty Intent to
                        // finishActivity.
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });
        } else {
            showToast("请先添加箱单和箱门照");
        }

    }
}
