/*
 * Shows short toasts either centred, using Gravity.CENTER with zero offsets, or at the platform's
 * default position.
 */
package com.selsadex.container.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

    /**
     * 屏幕中间的短提示
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 屏幕底部（系统默认位置）的短提示
     */
    public static void showToastBottom(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
