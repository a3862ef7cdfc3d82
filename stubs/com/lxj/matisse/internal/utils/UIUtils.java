// 替代 Matisse 图片选择库 (com.lxj.matisse) 的 UIUtils：本项目自写的替代品，库本身无法获得。
package com.lxj.matisse.internal.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
