/*
 * A bottom-sheet dialog listing two phone numbers and a cancel row, built fully in the
 * constructor. Tapping a number row starts a direct call to the text that row shows, but only when
 * CALL_PHONE permission is already granted, and then closes the dialog. The cancel row just
 * dismisses. show() anchors the window to the bottom edge at full width.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsadex.container.R;

public class PhoneBottomDialog extends Dialog {
    private OneOnClickListener leftOnClickListener;
    private TwoOnClickListener rightOnClickListener;
    private Context context;


    /**
     * Uses the MyAnimDialog theme and passes no extra view.
     */
    public PhoneBottomDialog(Context context) {
        this(context, R.style.MyAnimDialog, null);
    }


    public PhoneBottomDialog(Context ctx, int theme, View vRight) {
        super(ctx, theme);
        this.context = ctx;
        // Inflated with no parent, because setContentView below attaches it to the dialog window.
        View view = getLayoutInflater().inflate(R.layout.layout_phone_bottom_dialog, null);
        final TextView phone1 = view.findViewById(R.id.tv_phone1);
        final TextView phone2 = view.findViewById(R.id.tv_phone2);
        final TextView cancel = view.findViewById(R.id.tv_cancel);
        phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Call the number directly when the permission is granted
                int requestCall = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                if (requestCall == PackageManager.PERMISSION_GRANTED) {
                    // The number is read from the row's displayed text at tap time and placed into
                    // a tel: URI for ACTION_CALL, so changing that TextView's text changes the
                    // number dialed.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone1.getText().toString()));
                    getContext().startActivity(intent);
                    dismiss();
                }
            }
        });
        phone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Call the number directly when the permission is granted
                int requestCall = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                if (requestCall == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone2.getText().toString()));
                    getContext().startActivity(intent);
                    dismiss();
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
     * The window attributes are changed after super.show(). Gravity is set to bottom, width to
     * match parent and height to wrap content. The decor padding is cleared so the sheet spans
     * edge to edge.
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


    public void setOneOnClickListener(OneOnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setTwoOnClickListener(TwoOnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
    }


    /**
     * Callback shape carrying the tapped view and a phone number string.
     */
    public interface OneOnClickListener {
        void onOneClick(View view, String phone);
    }

    public interface TwoOnClickListener {
        void onTwoClick(View view, String phone);
    }

}
