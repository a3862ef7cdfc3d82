/*
 * Starts either the gallery picker or the camera for a result. The caller's onActivityResult tells
 * the two apart by request code 801 or 802.
 */
package com.selsadex.container.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 选择图片：打开系统相册或相机，结果按下面的请求码回到该Activity的onActivityResult
 */
public class SelectPicUtil {

    public static final int GET_BY_ALBUM = 801;
    public static final int GET_BY_CAMERA = 802;

    /**
     * 从相册选一张图片，返回的Intent的data是图片的Uri
     */
    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_BY_ALBUM);
    }

    /**
     * 拍一张照片，返回的Intent里"data"是缩略图Bitmap
     */
    public static void getByCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No EXTRA_OUTPUT is set, so nothing is written to a file by this call.
        activity.startActivityForResult(intent, GET_BY_CAMERA);
    }
}
