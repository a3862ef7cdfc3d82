// 替代 PictureSelector 库 (com.wildma.pictureselector) 的 ImageUtils：本项目自写的替代品，库本身无法获得。
package com.wildma.pictureselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** 解码图片文件；path 为 null 或不是图片时返回 null */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
