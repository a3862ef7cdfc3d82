/*
 * Passes its items straight to BoxTypeAdapter and adds no behaviour of its own.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

/**
 * 重量、进出口业务的单选格子，与 BoxTypeAdapter 相同。
 */
public class WeightAdapter extends BoxTypeAdapter {

    public WeightAdapter(Context context, String[] items) {
        super(context, items);
    }
}
