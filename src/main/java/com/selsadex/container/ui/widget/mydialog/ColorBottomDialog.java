package com.selsadex.container.ui.widget.mydialog;

import android.content.Context;

import com.selsadex.container.ui.adapter.GoodTypeAdapter;

/**
 * The same sheet as GoodBottomDialog, titled for the plate colour; its listener interfaces are
 * GoodBottomDialog's.
 */
public class ColorBottomDialog extends GoodBottomDialog {

    public ColorBottomDialog(Context context, GoodTypeAdapter adapter) {
        super(context, adapter, "车牌颜色");
    }
}
