/*
 * A bottom-sheet dialog with two option rows and a cancel row. Taps on the option rows are
 * forwarded to caller-supplied callbacks, and only cancel closes the dialog. Like the phone
 * variant, show() pins the window to the bottom edge at full width.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsadex.container.R;

public class PicBottomDialog extends Dialog {
    private OneOnClickListener oneClickListener;
    private TwoOnClickListener twoClickListener;
    private Context context;


    public PicBottomDialog(Context context) {
        this(context, R.style.MyAnimDialog, null);
    }


    public PicBottomDialog(Context ctx, int theme, View vRight) {
        super(ctx, theme);
        this.context = ctx;
        // Inflated without a parent; the view reaches the window through setContentView at the end
        // of the constructor.
        View view = getLayoutInflater().inflate(R.layout.layout_pic_bottom_dialog, null);
        final TextView phone1 = view.findViewById(R.id.tv_phone1);
        final TextView phone2 = view.findViewById(R.id.tv_phone2);
        final TextView cancel = view.findViewById(R.id.tv_cancel);
        // With no listener set, a tap on the first row is ignored. With one set, the dialog stays
        // open unless the listener dismisses it.
        phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneClickListener != null) {
                    oneClickListener.onOneClick(v);
                }
            }
        });
        // Same rule for the second row, using the second callback.
        phone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoClickListener != null) {
                    twoClickListener.onTwoClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets bottom gravity, full width and wrapped height after the window is shown, with the decor
     * padding cleared.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.gravity = Gravity.BOTTOM;
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowManager);
    }


    /**
     * Listeners are read at tap time, so they can be set or replaced before or after show().
     */
    public void setOneOnClickListener(OneOnClickListener leftOnClickListener) {
        this.oneClickListener = leftOnClickListener;
    }

    public void setTwoOnClickListener(TwoOnClickListener rightOnClickListener) {
        this.twoClickListener = rightOnClickListener;
    }


    public interface OneOnClickListener {
        void onOneClick(View view);
    }


    public interface TwoOnClickListener {
        void onTwoClick(View view);
    }

}
