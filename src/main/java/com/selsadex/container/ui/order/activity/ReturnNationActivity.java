/*
 * Shows an order's receipt photos in a three-column grid and, for a driver, lets photos be added
 * from camera or gallery, removed and uploaded. The order comes from the launching Intent and the
 * user from Hawk storage, and the user's role decides whether the submit button and the add tile
 * appear. mPhotos is shared with OrderReturnAdapter, which appends its add-tile marker to that
 * same list, so each step here skips or strips that marker. On submit, local files become Base64
 * JPEG strings, server paths pass through unchanged, and the list is posted with the order id.
 */
package com.selsadex.container.ui.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ReturnNationActivity extends BaseActivity {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read from Hawk under the key "user"; its role flags drive both initConfig and initView.
     */
    private User userCache;
    private OrderBean order;
    private OrderReturnAdapter adapter;
    /**
     * Holds photo paths plus, at most once and always last, the add-tile marker the adapter
     * appends to this same list.
     */
    private List<String> mPhotos;

    @Override
    protected int initContentView() {
        return R.layout.activity_return_nation;
    }

    @Override
    protected void init() {
        initConfig();
        // initConfig finishes the activity when the Intent has no order; returning here keeps
        // initView from reading a null order.
        if (order == null) {
            return;
        }
        initView();
    }

    private void initConfig() {
        order = (OrderBean) getIntent().getSerializableExtra("order");
        if (order == null) {
            ToastUtils.showToast(this, "该订单参数错误");
            finishActivity();
        } else {
            if (Hawk.contains("user")) {
                userCache = (User) Hawk.get("user");
            }
            // A shipper only views the receipt, so submit is hidden; a driver uploads it, so
            // submit is shown.
            if (userCache.isShipper()) {
                tvSubmit.setVisibility(View.GONE);
                top.setMid("查看回单");
            } else if (userCache.isDriver()) {
                tvSubmit.setVisibility(View.VISIBLE);
                top.setMid("上传回单");
            }
        }
    }

    private void initView() {
        mPhotos = new ArrayList<>();
        // Existing receipt paths from the order seed the list; a null or empty array leaves it
        // empty before the adapter adds its tile.
        if (order.getFinish_img() != null && order.getFinish_img().length > 0) {
            mPhotos.addAll(Arrays.asList(order.getFinish_img()));
        }
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // For a shipper, size equals the photo count, so no add tile is appended. For a driver,
        // size is the most photos a receipt takes, so the add tile shows until there are six.
        if (userCache.isShipper()) {
            adapter = new OrderReturnAdapter(mPhotos, this, false, mPhotos.size());
        } else if (userCache.isDriver()) {
            adapter = new OrderReturnAdapter(mPhotos, this, true, 6);
        }

        adapter.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // Only the add tile opens the picker; tapping an existing photo does nothing.
                if (mPhotos.get(position).equals("file:///android_asset/icon_photo_add.png")) {
                    selectPic();
                }
            }

            @Override
            public void onDelete(int position) {
                // setPhotos re-appends the add tile once the count drops under the limit, e.g.
                // deleting one of six photos leaves five, so the tile returns.
                mPhotos.remove(position);
                adapter.setPhotos(mPhotos);
            }
        });

        rv.setAdapter(adapter);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                handleData();
                break;
        }
    }

    private static final int REQUEST_CODE_CHOOSE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery both use REQUEST_CODE_CHOOSE, so this branch handles either result.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_CHOOSE && data != null) {

            // A non-null capture path means the camera was used; otherwise the result holds
            // gallery selections.
            String path = Matisse.obtainCaptureImageResult(data);
            if (path == null) {
                List<String> pathList = Matisse.obtainSelectPathResult(data);
                System.out.println(pathList.size());
                // The tile is removed before new paths are appended so that, when setPhotos
                // re-adds it, it stays last.
                mPhotos.remove(OrderReturnAdapter.mPhotoAdd);
                for (String imgpath : pathList) {
                    mPhotos.add(imgpath);
                }
            } else {
                System.out.println(path);
                mPhotos.remove(OrderReturnAdapter.mPhotoAdd);
                mPhotos.add(path);
            }
            adapter.setPhotos(mPhotos);
        }
    }

    private void selectPic() {
        final PicBottomDialog picBottomDialog = new PicBottomDialog(ReturnNationActivity.this);
        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
            @Override
            public void onOneClick(View view) {
                picBottomDialog.dismiss();
                Matisse.from(ReturnNationActivity.this).jumpCapture(CaptureMode.Image)
                        .theme(R.style.Matisse)
                        .imageEngine(new Glide3Engine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        picBottomDialog.setTwoOnClickListener(new PicBottomDialog.TwoOnClickListener() {
            @Override
            public void onTwoClick(View view) {
                picBottomDialog.dismiss();
                // Remaining slots out of six. With the tile present the photo count is size minus
                // one, so 3 photos plus the tile give 7 - 4 = 3. Without the tile, 6 photos give
                // 0, and an empty list allows 6.
                int size = 6;
                if (mPhotos.size() > 0 && mPhotos.contains(OrderReturnAdapter.mPhotoAdd)) {
                    size = 7 - mPhotos.size();
                } else if (mPhotos.size() > 0 && !mPhotos.contains(OrderReturnAdapter.mPhotoAdd)) {
                    size = 6 - mPhotos.size();
                }
                Matisse.from(ReturnNationActivity.this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(size)
                        .theme(R.style.Matisse)
                        .imageEngine(new Glide3Engine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        picBottomDialog.show();
    }

    private void handleData() {
        // A list holding only the add tile has no photos to send.
        if (mPhotos.contains(OrderReturnAdapter.mPhotoAdd) && mPhotos.size() == 1) {
            ToastUtils.showToast(this, "未添加任何图片,无法提交");
        } else {
            ArrayList<String> streamList = new ArrayList<>();

            // The add tile is always the last element, so stopping one short skips it; e.g. 2
            // photos plus the tile loop over indexes 0 and 1.
            if (mPhotos.size() > 1 && mPhotos.contains(OrderReturnAdapter.mPhotoAdd)) {
                for (int i = 0; i < mPhotos.size() - 1; i++) {
                    System.out.println(i +mPhotos.get(i));
                    // Paths starting with "/Application/" or "http" are already on the server (the adapter
                    // loads them from the image host) and are sent unchanged. Local files are sent
                    // as Base64 JPEG at quality 30.
                    if (!mPhotos.get(i).startsWith("/Application/") && !mPhotos.get(i).startsWith("http")){
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Bitmap photo = getSDCardImg(mPhotos.get(i));
                        // An unreadable local file aborts the whole submit, so nothing partial is
                        // uploaded.
                        if (photo == null) {
                            ToastUtils.showToast(this, "图片读取失败,无法提交");
                            return;
                        }
                        // Quality 30 trades image detail for a smaller request body.
                        photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                        String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                        streamList.add(photoStream);
                    }else{
                        streamList.add(mPhotos.get(i));
                    }

                }
            } else if (mPhotos.size() > 1 && !mPhotos.contains(OrderReturnAdapter.mPhotoAdd)) {
                for (int i = 0; i < mPhotos.size(); i++) {
                    System.out.println(i +mPhotos.get(i));
                    if (!mPhotos.get(i).startsWith("/Application/") && !mPhotos.get(i).startsWith("http")){
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Bitmap photo = getSDCardImg(mPhotos.get(i));
                        if (photo == null) {
                            ToastUtils.showToast(this, "图片读取失败,无法提交");
                            return;
                        }
                        photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                        String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                        streamList.add(photoStream);
                    }else{
                        streamList.add(mPhotos.get(i));
                    }
                }
            }
            upload(streamList);
        }
    }

    /**
     * Decodes a local file at two bytes per pixel with RGB_565 and no alpha; returns null when the
     * file cannot be decoded.
     */
    public static Bitmap getSDCardImg(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return BitmapFactory.decodeFile(imagePath, opt);
    }

    private void upload(final ArrayList<String> streamList) {
        // An empty list reaches here when neither branch above added anything, and it shows a
        // prompt instead of posting.
        if (streamList.size() == 0) {
            showToast("请先添加回单");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // The id goes as a string, and finish_img as a list mixing Base64 data and server
            // paths in display order.
            map.put("id", String.valueOf(order.getId()));
            map.put("finish_img", streamList);
            RequestBody requestBody = HttpUtils.genericRequestBody1(map);
            Api.getApiServiceWithToken().uploadFinish(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(this) {
                        @Override
                        protected void onSuccess(Object object) {
                            showToast("提交成功");
                            // Only a successful response closes the screen; a failure shows the
                            // server's reason and keeps the photos for another try.
                            finishActivity(new Intent());
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }

    }
}
