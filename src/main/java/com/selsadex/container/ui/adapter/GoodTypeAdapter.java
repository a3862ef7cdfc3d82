/*
 * Adds no behaviour; its constructor passes context and items unchanged to BoxTypeAdapter.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

/**
 * 货物类型、车牌颜色的单选格子，与 BoxTypeAdapter 相同。
 */
public class GoodTypeAdapter extends BoxTypeAdapter {

    public GoodTypeAdapter(Context context, String[] items) {
        super(context, items);
    }
}
