/*
 * Bottom dialog that wraps an optional caller view between a left and a right button, using the
 * full screen width and 60% of its height. The constructor inflates the frame and wires both
 * buttons; each button calls its listener if one is set and then dismisses. Listeners are read at
 * click time, so they can be set any time after construction.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsadex.container.R;

public class BottomDialog extends Dialog {

    private LeftOnClickListener leftOnClickListener;
    private RightOnClickListener rightOnClickListener;

    public BottomDialog(Context context) {
        // Uses the MyAnimDialog style and no content view.
        this(context, R.style.MyAnimDialog, null);
    }

    public BottomDialog(Context context, int theme, View view) {
        super(context, theme);
        View parentView = getLayoutInflater().inflate(R.layout.layout_bottom_dialog, null);
        TextView tv_cancel = parentView.findViewById(R.id.left);
        TextView rightTextView = parentView.findViewById(R.id.right);
        LinearLayout content = parentView.findViewById(R.id.content);
        // A null view leaves the content container empty.
        if (view != null) {
            content.addView(view);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftOnClickListener != null) {
                    leftOnClickListener.onLeftClick(v);
                }
                dismiss();
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightOnClickListener != null) {
                    // The right listener always receives the fixed string "确定" as its second
                    // argument, whatever the button shows.
                    rightOnClickListener.onRightClick(v,"确定");
                }
                dismiss();
            }
        });
        super.setContentView(parentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        getWindow().setAttributes(lp);

        // Example: on a 1920-pixel-high display the window becomes 1152 pixels high, and the int
        // cast drops any fraction.
        lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        lp.width = d.getWidth(); // 宽度设置为屏幕的宽
        // Left plus bottom gravity, combined with the full display width, puts the window along
        // the bottom edge.
        lp.gravity = Gravity.LEFT|Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void setOnLeftOnClickListener(LeftOnClickListener onLeftClickListener) {
        this.leftOnClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(RightOnClickListener onRightOnClickListener) {
        this.rightOnClickListener = onRightOnClickListener;
    }

    public interface LeftOnClickListener {
        public void onLeftClick(View v);
    }

    public interface RightOnClickListener {
        public void onRightClick(View v, String string);
    }

}
