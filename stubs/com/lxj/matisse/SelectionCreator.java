// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 SelectionCreator：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse;

import android.content.Intent;

import com.lxj.matisse.engine.ImageEngine;
import com.lxj.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Intent intent;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, CaptureMode captureMode) {
        this.matisse = matisse;
        intent = new Intent(matisse.activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_CAPTURE, captureMode != null);
        if (mimeTypes != null) {
            ArrayList<String> names = new ArrayList<>();
            for (MimeType type : mimeTypes) {
                names.add(type.mimeTypeName);
            }
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, names);
        }
    }

    /** 最多选几张 */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // No range check here. The library throws IllegalArgumentException when maxSelectable is
        // below one.
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    /** 缩略图由设备的图库来画，本替代品不用引擎 */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
