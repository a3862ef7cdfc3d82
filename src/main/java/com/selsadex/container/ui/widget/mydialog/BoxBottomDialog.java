/*
 * Bottom sheet with two grids, one for box types and one for box categories, plus confirm and
 * cancel actions. The adapters come in through the three-argument constructor and are bound in
 * onCreate. Item clicks are forwarded to the caller's listeners with the position and the adapter,
 * so the caller handles selection. Cancel only dismisses, and confirm only calls its listener.
 * show applies full-width, bottom-anchored window attributes after the window exists.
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
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;

public class BoxBottomDialog extends Dialog {

    private BoxTypeAdapterOnClickListener mBoxTypeOnClickListener;
    private BoxCategoryClickListener mBoxCategoryOnClickListener;
    private ComfirmClickListener mComfirmClickListener;

    /**
     * These are assigned after the delegated constructor returns, which works because they are
     * read only in onCreate, and onCreate runs on the first show.
     */
    BoxTypeAdapter mBoxTypeAdapter;
    BoxCategoryAdapter mBoxCategoryAdapter;

    public BoxBottomDialog(Context context, BoxTypeAdapter adapter, BoxCategoryAdapter adapter1) {
        this(context, R.style.MyAnimDialog, null);
        this.mBoxTypeAdapter = adapter;
        this.mBoxCategoryAdapter = adapter1;
    }

    /**
     * This path ignores view and leaves both adapters unset.
     */
    public BoxBottomDialog(Context context, int theme, View view) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_box_bottom_dialog);
        TextView tv_comfirm = findViewById(R.id.tv_comfirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        GridView gv_box_type = findViewById(R.id.gv_box_type);
        GridView gv_box_category = findViewById(R.id.gv_box_category);

        gv_box_type.setAdapter(mBoxTypeAdapter);
        gv_box_category.setAdapter(mBoxCategoryAdapter);

        // None of the three listeners is null-checked, so each must be set through its setter
        // before its control is tapped.
        gv_box_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBoxTypeOnClickListener.onBoxTypeClick(view, position, mBoxTypeAdapter);
            }
        });

        gv_box_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBoxCategoryOnClickListener.onBoxCategoryClick(view, position, mBoxCategoryAdapter);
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
                // Unlike cancel, confirm does not dismiss the dialog, so the listener decides
                // whether to close it.
                mComfirmClickListener.onComfirmClick(v);
            }
        });
    }

    @Override
    public void show() {
        // The attributes are applied after super.show so they act on the created window. Zero
        // decor padding together with MATCH_PARENT width lets the sheet span the window, and its
        // height follows its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface BoxTypeAdapterOnClickListener {
        void onBoxTypeClick(View view, int position, BoxTypeAdapter adapter);
    }

    public interface BoxCategoryClickListener {
        void onBoxCategoryClick(View view, int position, BoxCategoryAdapter adapter);
    }

    public interface ComfirmClickListener {
        void onComfirmClick(View view);
    }

    public void setBoxTypeAdapterOnClickListener(BoxTypeAdapterOnClickListener boxTypeAdapterOnClickListener) {
        this.mBoxTypeOnClickListener = boxTypeAdapterOnClickListener;
    }

    public void setBoxCategoryClickListener(BoxCategoryClickListener boxCategoryClickListener) {
        this.mBoxCategoryOnClickListener = boxCategoryClickListener;
    }

    public void setmComfirmClickListener(ComfirmClickListener mComfirmClickListener) {
        this.mComfirmClickListener = mComfirmClickListener;
    }
}
