// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 Item：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse.internal.entity;

import android.net.Uri;

/** 图库里的一张图片 */
public class Item {
    private final Uri contentUri;

    public Item(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
