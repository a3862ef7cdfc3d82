/*
 * Lets the user view or attach the paper and photo records for one order, laid out as four photo
 * grids: one sealing slip, one receipt, up to four pickup slips and up to four empty-container
 * photos. The order arrives as a serialized intent extra and the logged-in user comes from Hawk;
 * the user's role decides whether the grids are editable and whether the submit button shows.
 * Picking a grid's add entry records that grid in the shared type field, opens a camera-or-gallery
 * dialog, and onActivityResult appends the returned paths to that grid's list. Submitting turns
 * each list into strings (server paths as they are, local files as Base64 JPEG) and posts them
 * with the order id.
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
import android.widget.LinearLayout;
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
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The activity must not build its views before initConfig has confirmed that an order is present,
 * since every grid reads its starting images from that order.
 */
public class ReturnImportActivity extends BaseActivity {


    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Each of the four path lists is handed to its adapter and edited in place here, then passed
     * back through setPhotos. A list may hold server paths, local file paths and the add-photo
     * asset entry side by side.
     */
    private List<String> mPhotos1;
    private OrderReturnAdapter adapter1;
    private List<String> mPhotos2;
    private OrderReturnAdapter adapter2;
    private List<String> mPhotos3;
    private OrderReturnAdapter adapter3;
    private List<String> mPhotos4;
    private OrderReturnAdapter adapter4;
    /**
     * Set to 1 to 4 by a grid's click handler just before the picker opens, and read later in
     * onActivityResult to route the result to that grid. It is the only link between the two, so a
     * second picker opened before the first returns would send both results to the later grid.
     */
    private int type;
    /**
     * Camera capture and gallery selection share this one request code; onActivityResult tells
     * them apart by whether a capture path is present.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Left null when Hawk holds no "user" entry; initView and every initRv method call its role
     * checks without guarding against that.
     */
    private User userCache;
    private OrderBean order;

    @Override
    protected int initContentView() {
        return R.layout.activity_return_import;
    }

    /**
     * Content is set up in two stages: the order and user are read first, and views are wired only
     * when an order exists, because finishActivity in initConfig does not stop the rest of this
     * method.
     */
    @Override
    protected void init() {
        initConfig();
        if (order == null) {
            return;
        }
        initView();
    }

    /**
     * On a missing order this shows a toast and finishes, and it leaves the user unread, so init's
     * null check is what keeps the grids from being built.
     */
    private void initConfig() {
        // The extra must be an OrderBean written with putExtra as a Serializable; any other type
        // under "order" would fail this cast.
        order = (OrderBean) getIntent().getSerializableExtra("order");
        if (order == null) {
            ToastUtils.showToast(this, "该订单参数错误");
            finishActivity();
        } else {
            if (Hawk.contains("user")) {
                userCache = Hawk.get("user");
            }
        }
    }

    /**
     * Title and submit button follow the role: a shipper gets a read-only screen with no submit
     * button, and a driver gets an upload screen with the button shown. For a user with neither
     * role, both keep their layout defaults.
     */
    private void initView() {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Finishes with an empty Intent, as the upload success path also does, so the
                // caller sees the same result however the screen closes.
                finishActivity(new Intent());
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // Both roles are checked in turn, so the branch order only matters if a user could hold
        // both roles; a shipper then takes precedence.
        if (userCache.isShipper()) {
            tvSubmit.setVisibility(View.GONE);
            top.setMid("查看单据");
        } else if (userCache.isDriver()) {
            tvSubmit.setVisibility(View.VISIBLE);
            top.setMid("上传单据");
        }

        initRv1();
        initRv2();
        initRv3();
        initRv4();
    }

    /**
     * The first grid holds at most one image, the sealing slip stored on the order. The 3-column
     * grid and listener are set up identically to the other three grids; only the list, the limit
     * and the type number differ.
     */
    private void initRv1() {
        mPhotos1 = new ArrayList<>();
        // Only a non-empty string is added, so a blank server value starts the grid with no
        // entries rather than one empty path.
        if (!TextUtils.isEmpty(order.getCealed_box_img()))
            mPhotos1.add(order.getCealed_box_img());
        rv1.setLayoutManager(new GridLayoutManager(this, 3));
        // The fourth adapter argument is derived from what already exists: a shipper passes the
        // count of stored images (0 or 1), and a driver passes the remaining room, 1 - size, which
        // is 1 for an empty grid and 0 once the slip is there.
        if (userCache.isShipper()) {
            int size = 0;
            if (!TextUtils.isEmpty(order.getCealed_box_img())) {
                size = 1;
            }
            // The false argument is passed for the shipper, the only branch here that shows images
            // without editing them.
            adapter1 = new OrderReturnAdapter(mPhotos1, this, false, size);
        } else if (userCache.isDriver()) {
            // Computed once at creation; later additions and deletions go through setPhotos, not
            // through this value.
            adapter1 = new OrderReturnAdapter(mPhotos1, this, true, 1 - mPhotos1.size());
        }
        adapter1.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // Only the add-photo asset entry opens the picker; taps on real images do nothing
                // here. The type is stored in the field before selectPic so that onActivityResult
                // can find this grid.
                if (mPhotos1.get(position).equals("file:///android_asset/icon_photo_add.png")) {
                    type = 1;
                    selectPic(type);
                }
            }

            @Override
            public void onDelete(int position) {
                // Removes by index from the shared list, then hands the same list back so the
                // adapter redraws from it.
                mPhotos1.remove(position);
                adapter1.setPhotos(mPhotos1);
            }
        });
        rv1.setAdapter(adapter1);
    }

    /**
     * Same layout and limits as the sealing slip grid, but for the order's single receipt image
     * and with type 2.
     */
    private void initRv2() {
        mPhotos2 = new ArrayList<>();
        if (!TextUtils.isEmpty(order.getCheck_img()))
            mPhotos2.add(order.getCheck_img());
        rv2.setLayoutManager(new GridLayoutManager(this, 3));
        if (userCache.isShipper()) {
            int size = 0;
            if (!TextUtils.isEmpty(order.getCheck_img())) {
                size = 1;
            }
            adapter2 = new OrderReturnAdapter(mPhotos2, this, false, size);
        } else if (userCache.isDriver()) {
            // For a driver: 1 when no receipt is stored yet, 0 when one already is.
            adapter2 = new OrderReturnAdapter(mPhotos2, this, true, 1 - mPhotos2.size());
        }
        adapter2.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                if (mPhotos2.get(position).equals("file:///android_asset/icon_photo_add.png")) {
                    type = 2;
                    selectPic(type);
                }
            }

            @Override
            public void onDelete(int position) {
                mPhotos2.remove(position);
                adapter2.setPhotos(mPhotos2);
            }
        });
        rv2.setAdapter(adapter2);
    }

    /**
     * The pickup-slip grid holds several images, taken from the order's array instead of a single
     * string, and reports type 3 to the picker.
     */
    private void initRv3() {
        mPhotos3 = new ArrayList<>();
        // Arrays.asList only wraps the order's array, so its contents are copied into the fresh
        // ArrayList with addAll; that is what lets the grid add and remove entries later.
        if (order.getTake_img() != null && order.getTake_img().length > 0) {
            List<String> list = Arrays.asList(order.getTake_img());
            mPhotos3.addAll(list);
        }
        rv3.setLayoutManager(new GridLayoutManager(this, 3));
        if (userCache.isShipper()) {
            int size = 0;
            if (order.getTake_img() != null) {
                size = order.getTake_img().length;
            }
            adapter3 = new OrderReturnAdapter(mPhotos3, this, false, size);
        } else if (userCache.isDriver()) {
            // A driver gets a fixed limit of 4 here, whatever is already stored, unlike the
            // remaining-room value used for the single-image grids.
            adapter3 = new OrderReturnAdapter(mPhotos3, this, true, 4);
        }
        adapter3.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                if (mPhotos3.get(position).equals("file:///android_asset/icon_photo_add.png")) {
                    type = 3;
                    selectPic(type);
                }
            }

            @Override
            public void onDelete(int position) {
                mPhotos3.remove(position);
                adapter3.setPhotos(mPhotos3);
            }
        });
        rv3.setAdapter(adapter3);
    }

    /**
     * The empty-container grid works like the pickup-slip grid: an array of stored images, at most
     * four for a driver, and type 4 for the picker.
     */
    private void initRv4() {
        mPhotos4 = new ArrayList<>();

        if (order.getStill_img() != null && order.getStill_img().length > 0) {
            mPhotos4.addAll(Arrays.asList(order.getStill_img()));
        }
        rv4.setLayoutManager(new GridLayoutManager(this, 3));

        if (userCache.isShipper()) {
            int size = 0;
            if (order.getStill_img() != null) {
                size = order.getStill_img().length;
            }
            // The read-only count is the full length of the stored array, so for example three
            // stored photos give 3 here and 0 when the order has no array.
            adapter4 = new OrderReturnAdapter(mPhotos4, this, false, size);
        } else if (userCache.isDriver()) {
            // Fixed at 4, matching the limit that selectPic uses when it computes how many gallery
            // images may still be chosen for this grid.
            adapter4 = new OrderReturnAdapter(mPhotos4, this, true, 4);
        }

        adapter4.setOnItemClickListener(new OrderReturnAdapter.OnItemClickListener() {
            @Override
            public void onPhotoClick(int position) {
                if (mPhotos4.get(position).equals("file:///android_asset/icon_photo_add.png")) {
                    type = 4;
                    selectPic(type);
                }
            }

            @Override
            public void onDelete(int position) {
                mPhotos4.remove(position);
                adapter4.setPhotos(mPhotos4);
            }
        });
        rv4.setAdapter(adapter4);
    }


    /**
     * Bound through ButterKnife to the submit button, which is visible only for drivers, so in
     * practice only a driver reaches handleData.
     */
    @OnClick(R.id.tv_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                handleData();
                break;
        }
    }


    /**
     * Shows a two-option dialog. Option one launches the camera through Matisse, and option two
     * launches the gallery, with the number of selectable images limited by how many slots the
     * grid has left. Both use the same request code, and both finish in onActivityResult.
     */
    private void selectPic(final int type) {
        final PicBottomDialog picBottomDialog = new PicBottomDialog(this);
        picBottomDialog.setOneOnClickListener(new PicBottomDialog.OneOnClickListener() {
            @Override
            public void onOneClick(View view) {
                picBottomDialog.dismiss();
                // The camera path ignores the grid's remaining room and always returns a single
                // image, so the grid can still grow by one.
                Matisse.from(ReturnImportActivity.this)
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
                // Room left equals the grid limit minus the real images; the asset entry is
                // counted in size(), so a list holding it adds one to the limit. Example for type
                // 3: [a, b, add] gives 5 - 3 = 2, [a, b] gives 4 - 2 = 2, and an empty list keeps
                // 4.
                int size = 0;
                if (type == 1) {
                    //封箱单
                    size = 1;
                    // For the single-image grids: [add] gives 2 - 1 = 1 slot, and [x] gives 1 - 1
                    // = 0, which is then passed to maxSelectable as is.
                    if (mPhotos1.size() > 0 && mPhotos1.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 2 - mPhotos1.size();
                    } else if (mPhotos1.size() > 0 && !mPhotos1.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 1 - mPhotos1.size();
                    }

                } else if (type == 2) {
                    //签收单
                    size = 1;
                    if (mPhotos2.size() > 0 && mPhotos2.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 2 - mPhotos2.size();
                    } else if (mPhotos2.size() > 0 && !mPhotos2.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 1 - mPhotos2.size();
                    }


                } else if (type == 3) {
                    //提柜单
                    size = 4;
                    // The pickup-slip and empty-container grids use 4 and 5 where the single-image
                    // grids use 1 and 2, the same rule with a limit of four.
                    if (mPhotos3.size() > 0 && mPhotos3.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 5 - mPhotos3.size();
                    } else if (mPhotos3.size() > 0 && !mPhotos3.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 4 - mPhotos3.size();
                    }


                } else if (type == 4) {
                    //空柜照
                    size = 4;
                    if (mPhotos4.size() > 0 && mPhotos4.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 5 - mPhotos4.size();
                    } else if (mPhotos4.size() > 0 && !mPhotos4.contains("file:///android_asset/icon_photo_add.png")) {
                        //含有图片
                        size = 4 - mPhotos4.size();
                    }


                }
                // The parameter type (not the field) picked the limit above; the field, already
                // set by the grid's click handler, is what onActivityResult reads.
                Matisse.from(ReturnImportActivity.this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(size)
                        .theme(R.style.Matisse)
                        .imageEngine(new Glide3Engine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        picBottomDialog.show();
    }

    /**
     * Which grid receives the images depends only on the type field set before the picker opened.
     * A cancelled picker, with no result or no data, leaves all lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The inner check repeats the data test and adds the request code, so a result for any
        // other request code is ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
                if (type == 1) {
                    // A non-null capture path means the camera was used and exactly one image is
                    // appended; null means the gallery was used and its whole selection is read
                    // instead.
                    String path = Matisse.obtainCaptureImageResult(data);
                    if (path == null) {
                        // Selected paths are appended in the order the picker returns them, after
                        // any images already in the grid.
                        List<String> pathList = Matisse.obtainSelectPathResult(data);
                        System.out.println(pathList.size());
                        // List.remove(Object) drops only the first add-photo entry, and only if
                        // present; new paths are then appended at the end.
                        mPhotos1.remove("file:///android_asset/icon_photo_add.png");
                        for (String imgpath : pathList) {
                            mPhotos1.add(imgpath);
                        }

                    } else {
                        System.out.println(path);
                        mPhotos1.remove("file:///android_asset/icon_photo_add.png");
                        mPhotos1.add(path);
                    }

                    // The same list object is passed back, so the adapter and this activity keep
                    // working on a single list.
                    adapter1.setPhotos(mPhotos1);
                } else if (type == 2) {
                    String path = Matisse.obtainCaptureImageResult(data);
                    if (path == null) {
                        List<String> pathList = Matisse.obtainSelectPathResult(data);
                        System.out.println(pathList.size());
                        mPhotos2.remove("file:///android_asset/icon_photo_add.png");
                        for (String imgpath : pathList) {
                            mPhotos2.add(imgpath);
                        }
                    } else {
                        System.out.println(path);
                        mPhotos2.remove("file:///android_asset/icon_photo_add.png");
                        mPhotos2.add(path);
                    }

                    adapter2.setPhotos(mPhotos2);
                } else if (type == 3) {
                    String path = Matisse.obtainCaptureImageResult(data);
                    if (path == null) {
                        List<String> pathList = Matisse.obtainSelectPathResult(data);
                        System.out.println(pathList.size());
                        mPhotos3.remove("file:///android_asset/icon_photo_add.png");
                        for (String imgpath : pathList) {
                            mPhotos3.add(imgpath);
                        }
                    } else {
                        System.out.println(path);
                        mPhotos3.remove("file:///android_asset/icon_photo_add.png");
                        mPhotos3.add(path);
                    }

                    adapter3.setPhotos(mPhotos3);
                } else if (type == 4) {
                    String path = Matisse.obtainCaptureImageResult(data);
                    if (path == null) {
                        List<String> pathList = Matisse.obtainSelectPathResult(data);
                        System.out.println(pathList.size());
                        mPhotos4.remove("file:///android_asset/icon_photo_add.png");
                        for (String imgpath : pathList) {
                            mPhotos4.add(imgpath);
                        }
                    } else {
                        System.out.println(path);
                        mPhotos4.remove("file:///android_asset/icon_photo_add.png");
                        mPhotos4.add(path);
                    }

                    adapter4.setPhotos(mPhotos4);
                }


            }
        }
    }

    /**
     * Builds one list of strings per grid, in grid order, and uploads them only if every local
     * image can be decoded. A single failed decode shows a toast and returns before upload, so
     * nothing is sent, not even lists already built. A grid holding the add-photo entry is walked
     * up to size() - 1, which relies on that entry being last.
     */
    private void handleData() {
        ArrayList<String> streamList1 = new ArrayList<>();
        for (int i = 0; i < mPhotos1.size(); i++) {
            // Debug output only: each entry of the first grid is logged as index~path before
            // conversion.
            Logger.getLogger().e(i + "~" + mPhotos1.get(i));
        }
        // The two branches differ only in whether the last entry is skipped. Example: [local, add]
        // converts just the local file, while [local] converts it as the whole list.
        if (mPhotos1.size() >= 1 && mPhotos1.contains("file:///android_asset/icon_photo_add.png")) {
            // Stopping at size() - 1 leaves out the final slot, which is expected to hold the
            // asset entry that onActivityResult removes and re-appends at the end.
            for (int i = 0; i < mPhotos1.size() - 1; i++) {
                System.out.println(i + mPhotos1.get(i));
                // Entries starting with this prefix or "http" are already on the server and are sent back as
                // they are. Anything else is read from local storage and sent as encoded bytes.
                if (!mPhotos1.get(i).startsWith("/Application/") && !mPhotos1.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos1.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    // Quality 30 of 100 makes the JPEG smaller and lower in detail. The whole
                    // encoded string is held in memory and sent in the request body.
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    // Base64.DEFAULT inserts line breaks in long output, so the receiving side has
                    // to accept wrapped Base64 text.
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList1.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList1.add(mPhotos1.get(i));
                }
            }
        } else if (mPhotos1.size() >= 1 && !mPhotos1.contains("file:///android_asset/icon_photo_add.png")) {
            // Without the asset entry every slot is a real path, so the loop covers the whole
            // list.
            for (int i = 0; i < mPhotos1.size(); i++) {
                System.out.println(i + mPhotos1.get(i));
                if (!mPhotos1.get(i).startsWith("/Application/") && !mPhotos1.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos1.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList1.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList1.add(mPhotos1.get(i));
                }
            }
        }

        ArrayList<String> streamList2 = new ArrayList<>();
        // The receipt grid follows the same rules as the first grid, including the threshold of at
        // least one entry.
        if (mPhotos2.size() >= 1 && mPhotos2.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos2.size() - 1; i++) {
                System.out.println(i + mPhotos2.get(i));
                if (!mPhotos2.get(i).startsWith("/Application/") && !mPhotos2.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos2.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList2.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList2.add(mPhotos2.get(i));
                }
            }
        } else if (mPhotos2.size() >= 1 && !mPhotos2.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos2.size(); i++) {
                System.out.println(i + mPhotos2.get(i));
                if (!mPhotos2.get(i).startsWith("/Application/") && !mPhotos2.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos2.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList2.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList2.add(mPhotos2.get(i));
                }
            }
        }

        ArrayList<String> streamList3 = new ArrayList<>();
        // Here the threshold is more than one entry, so a grid holding exactly one entry, photo or
        // asset entry, leaves streamList3 empty and sends an empty list.
        if (mPhotos3.size() > 1 && mPhotos3.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos3.size() - 1; i++) {
                System.out.println(i + mPhotos3.get(i));
                if (!mPhotos3.get(i).startsWith("/Application/") && !mPhotos3.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos3.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList3.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList3.add(mPhotos3.get(i));
                }
            }
        } else if (mPhotos3.size() > 1 && !mPhotos3.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos3.size(); i++) {
                System.out.println(i + mPhotos3.get(i));
                if (!mPhotos3.get(i).startsWith("/Application/") && !mPhotos3.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos3.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList3.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList3.add(mPhotos3.get(i));
                }
            }
        }

        ArrayList<String> streamList4 = new ArrayList<>();
        // Uses the same more-than-one threshold as the pickup-slip grid, so a single entry in this
        // grid also results in an empty streamList4.
        if (mPhotos4.size() > 1 && mPhotos4.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos4.size() - 1; i++) {
                System.out.println(i + mPhotos4.get(i));
                if (!mPhotos4.get(i).startsWith("/Application/") && !mPhotos4.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos4.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList4.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList4.add(mPhotos4.get(i));
                }
            }
        } else if (mPhotos4.size() > 1 && !mPhotos4.contains("file:///android_asset/icon_photo_add.png")) {
            for (int i = 0; i < mPhotos4.size(); i++) {
                System.out.println(i + mPhotos4.get(i));
                if (!mPhotos4.get(i).startsWith("/Application/") && !mPhotos4.get(i).startsWith("http")) {
                    //不是已有地址的情况
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    Bitmap photo = getSDCardImg(mPhotos4.get(i));
                    if (photo == null) {
                        ToastUtils.showToast(this, "图片读取失败");
                        return;
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 30, stream);
                    String photoStream = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
                    streamList4.add(photoStream);
                } else {
                    //存在服务器地址
                    streamList4.add(mPhotos4.get(i));
                }
            }
        }

        // Only reached when every local image decoded; all four lists are passed, including empty
        // ones.
        upload(streamList1, streamList2, streamList3, streamList4);
    }

    /**
     * Decodes a local file with 2 bytes per pixel (RGB_565), half the memory of the 4-byte
     * default, which drops any alpha channel. The purgeable and shareable flags have no effect on
     * newer Android versions.
     */
    public static Bitmap getSDCardImg(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        // BitmapFactory.decodeFile returns null when the path cannot be read or decoded;
        // handleData treats that as a failure and cancels the whole upload.
        return BitmapFactory.decodeFile(imagePath, opt);
    }

    /**
     * Maps the four lists to request fields. The single-image grids send only their first string
     * and omit the field when their list is empty, while the two multi-image grids always send
     * their list, even when it is empty. Calls go through the token-bearing API service.
     */
    private void upload(ArrayList<String> streamList1, ArrayList<String> streamList2, ArrayList<String> streamList3, ArrayList<String> streamList4) {
        HashMap<String, Object> map = new HashMap<>();
        // An empty list leaves the key out of the map rather than sending an empty value.
        if (streamList1 != null && streamList1.size() > 0)
            map.put("cealed_box_img", streamList1.get(0));
        if (streamList2 != null && streamList2.size() > 0) {
            map.put("check_img", streamList2.get(0));
        }
        // Lists go into the map as lists; how they are serialized is left to
        // HttpUtils.genericRequestBody1.
        map.put("take_img", streamList3);
        map.put("still_img", streamList4);
        // The id is sent as a string taken from the order the screen was opened with.
        map.put("id", String.valueOf(order.getId()));

        // The body is built once; the request is sent on subscribe, and its success or failure
        // comes back through RxSubscribe.
        RequestBody requestBody = HttpUtils.genericRequestBody1(map);
        Api.getApiServiceWithToken()
                .uploadBill(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(this) {
                    // On success the screen closes with an empty Intent, as the back button does.
                    @Override
                    protected void onSuccess(Object object) {
                        showToast("提交成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}
