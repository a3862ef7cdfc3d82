// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 Matisse：本项目自写的替代品，库本身无法获得。
// 选图和拍照交给设备的图库和相机（见 MatisseActivity），结果是 App 私有目录里的图片文件路径。
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;

import com.lxj.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

public final class Matisse {

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** 从图库选 mimeTypes 里的图片 */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes, null);
    }

    /** 直接打开相机拍一张 */
    public SelectionCreator jumpCapture(CaptureMode captureMode) {
        return new SelectionCreator(this, null, captureMode);
    }

    /** 拍照的结果路径；是从图库选的时候为 null */
    public static String obtainCaptureImageResult(Intent data) {
        return data.getStringExtra(MatisseActivity.EXTRA_RESULT_CAPTURE_PATH);
    }

    /** 从图库选中的图片路径 */
    public static List<String> obtainSelectPathResult(Intent data) {
        // The stub returns paths of copies in the app's files directory, not the paths of the
        // original media files that the library returns.
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }
}
