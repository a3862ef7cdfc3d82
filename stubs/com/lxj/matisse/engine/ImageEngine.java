// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 ImageEngine：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** 图片加载引擎，由 App 用自己的图片库实现 */
public interface ImageEngine {
    void loadImage(Context context, ImageView imageView, Uri uri);
}
