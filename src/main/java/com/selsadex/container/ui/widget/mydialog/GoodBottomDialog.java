/*
 * Shows a bottom sheet with a title passed in by the constructor, a grid backed by the given
 * GoodTypeAdapter, and confirm and cancel buttons. onCreate wires the views, and the click
 * handlers read the listener fields only when a tap happens, so the setters may be called at any
 * time before the first tap. After super.show(), show() widens the window to full width and pins
 * it to the bottom. Taps on grid items and on confirm go to the two listeners; only cancel closes
 * the dialog here.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.ui.adapter.GoodTypeAdapter;

/**
 * A bottom sheet with one grid of goods types plus confirm and cancel buttons, built like
 * BoxBottomDialog.
 */
public class GoodBottomDialog extends Dialog {

    private GoodTypeAdapterOnClickListener mGoodTypeOnClickListener;
    private ComfirmClickListener mComfirmClickListener;

    /**
     * Package-visible, so that ColorBottomDialog and other classes in this package can reach the
     * adapter.
     */
    GoodTypeAdapter mGoodTypeAdapter;
    private String mTitle;

    public GoodBottomDialog(Context context, GoodTypeAdapter adapter) {
        this(context, adapter, "货物类型");
    }

    /**
     * Package-private, so subclasses can pass their own title, while the public constructor always
     * uses the goods-type title.
     */
    GoodBottomDialog(Context context, GoodTypeAdapter adapter, String title) {
        super(context, R.style.MyAnimDialog);
        this.mGoodTypeAdapter = adapter;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title, tv_comfirm, tv_cancel and gv_good_type; findViewById
        // returns null for any id that is missing.
        setContentView(R.layout.dialog_good_bottom);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_comfirm = findViewById(R.id.tv_comfirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        GridView gv_good_type = findViewById(R.id.gv_good_type);

        tv_title.setText(mTitle);
        // The grid shares the caller's adapter instance, and that same instance is handed back to
        // the item listener.
        gv_good_type.setAdapter(mGoodTypeAdapter);

        gv_good_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in BoxBottomDialog, the listeners are called without a null check.
                mGoodTypeOnClickListener.onGoodTypeClick(view, position, mGoodTypeAdapter);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the dialog; closing is left to the listener.
                mComfirmClickListener.onComfirmClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Width MATCH_PARENT, height WRAP_CONTENT and bottom gravity make a full-width sheet as
        // tall as its content. The decor padding is cleared so the sheet reaches the screen edges,
        // and setAttributes writes the changed values back to the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface GoodTypeAdapterOnClickListener {
        /**
         * Receives the tapped cell, its position in the grid and the dialog's own adapter.
         */
        void onGoodTypeClick(View view, int position, GoodTypeAdapter adapter);
    }

    public interface ComfirmClickListener {
        void onComfirmClick(View view);
    }

    public void setGoodTypeAdapterOnClickListener(GoodTypeAdapterOnClickListener goodTypeAdapterOnClickListener) {
        this.mGoodTypeOnClickListener = goodTypeAdapterOnClickListener;
    }

    public void setmComfirmClickListener(ComfirmClickListener mComfirmClickListener) {
        this.mComfirmClickListener = mComfirmClickListener;
    }
}
