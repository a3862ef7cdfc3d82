// 替代 PictureSelector 库 (com.wildma.pictureselector) 的 PictureSelectActivity：本项目自写的替代品，库本身无法获得。
// 先问拍照还是从相册选，再请设备的相机 (ACTION_IMAGE_CAPTURE) 或图库 (ACTION_GET_CONTENT) 来做；
// 得到的图片（要裁剪时按比例取中间一块再缩放）存成 App 私有目录里的 JPEG，路径以 "image_Path" 交回。
package com.wildma.pictureselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String EXTRA_CROP = "crop";
    static final String EXTRA_CROP_WIDTH = "crop_width";
    static final String EXTRA_CROP_HEIGHT = "crop_height";
    static final String EXTRA_RATIO_X = "ratio_x";
    static final String EXTRA_RATIO_Y = "ratio_y";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /** 相机把照片写到这里 */
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Uri uri = requestCode == REQUEST_CAMERA ? captureUri : data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            finish();
            return;
        }
        // 读写文件不在主线程做
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = save(uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path != null) {
                            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** 存到 files/pictureselector 下，返回路径；读不到图片时返回 null */
    private String save(Uri uri) {
        Intent intent = getIntent();
        File dir = new File(getFilesDir(), "pictureselector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (!intent.getBooleanExtra(EXTRA_CROP, false)) {
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getAbsolutePath();
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                return null;
            }
            int ratioX = intent.getIntExtra(EXTRA_RATIO_X, 1);
            int ratioY = intent.getIntExtra(EXTRA_RATIO_Y, 1);
            // 按比例取图片中间最大的一块
            int width = source.getWidth();
            int height = width * ratioY / ratioX;
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = height * ratioX / ratioY;
            }
            // The area kept is always the centred largest ratioX:ratioY block, chosen by code,
            // whereas the library opens the system crop screen so the user picks the area.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped,
                    intent.getIntExtra(EXTRA_CROP_WIDTH, width), intent.getIntExtra(EXTRA_CROP_HEIGHT, height), true);
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("PictureSelectActivity", "读取图片失败: " + uri, e);
            return null;
        }
    }
}
