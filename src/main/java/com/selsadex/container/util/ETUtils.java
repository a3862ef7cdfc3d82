/*
 * Two small view helpers: read an input's text without surrounding whitespace, and show a view.
 */
package com.selsadex.container.util;

import android.view.View;
import android.widget.EditText;

/**
 * 输入框和控件的小工具
 */
public class ETUtils {

    /**
     * 输入框的内容，去掉首尾空白。
     */
    public static String getValue(EditText et) {
        // String.trim removes characters up to U+0020, so full-width spaces remain.
        return et.getText().toString().trim();
    }

    /**
     * 显示控件
     */
    public static void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
