// 替代 PictureSelector 库 (com.wildma.pictureselector) 的 PictureSelector：本项目自写的替代品，库本身无法获得。
// 选一张图（设备的相机或图库，见 PictureSelectActivity），结果以 "image_Path" 交回给 Fragment 的 onActivityResult。
package com.wildma.pictureselector;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class PictureSelector {

    public static final String PICTURE_PATH = "image_Path";

    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment, requestCode);
    }

    /**
     * @param cropEnabled 是否裁剪：裁成 aspectRatioX:aspectRatioY 并缩放到 cropWidth x cropHeight
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int aspectRatioX, int aspectRatioY) {
        Intent intent = new Intent(fragment.getActivity(), PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP, cropEnabled);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_WIDTH, cropWidth);
        intent.putExtra(PictureSelectActivity.EXTRA_CROP_HEIGHT, cropHeight);
        intent.putExtra(PictureSelectActivity.EXTRA_RATIO_X, aspectRatioX);
        intent.putExtra(PictureSelectActivity.EXTRA_RATIO_Y, aspectRatioY);
        fragment.startActivityForResult(intent, requestCode);
    }
}
