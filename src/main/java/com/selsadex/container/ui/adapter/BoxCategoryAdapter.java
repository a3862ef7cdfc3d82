/*
 * Adds nothing to BoxTypeAdapter; the single-choice grid behavior is inherited unchanged.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

/**
 * 箱类的单选格子，与 BoxTypeAdapter 相同。
 */
public class BoxCategoryAdapter extends BoxTypeAdapter {

    public BoxCategoryAdapter(Context context, String[] items) {
        super(context, items);
    }
}
