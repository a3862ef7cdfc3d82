/*
 * Shows a share dialog pinned to the bottom of the screen, with five share targets and a cancel
 * button, and reports the chosen target as a number. getInstance hands out one lazily created
 * sheet. Each show call inflates a fresh layout, binds the five target TextViews into fields and
 * gives each one an OnClick that carries its position, 1 to 5. Tapping a target calls the
 * OnActionSheetSelected callback and then dismisses the dialog. The view fields are overwritten on
 * every show, so they refer to the last sheet shown.
 */
package com.selsadex.container.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsadex.container.R;

public class ShareActionSheet {
    private static int index = 0;

    private static ShareActionSheet shareActionSheet;

    /**
     * Creates the sheet on the first call and returns that same object on every later call.
     */
    public static ShareActionSheet getInstance() {
        if (shareActionSheet == null) {
            shareActionSheet = new ShareActionSheet();
        }
        return shareActionSheet;
    }

    private ShareActionSheet() {
    }

    /**
     * 显示底部弹出框
     *
     * @param context                上下文
     * @param actionSheetSelected    点击事件
     * @param onCancelLis            取消事件
     */
    public Dialog show(Context context, OnActionSheetSelected actionSheetSelected,
                       DialogInterface.OnCancelListener onCancelLis) {
        // The layout is inflated without a parent, so the minimum width of 10000 pixels is what
        // stretches it across the window.
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_action_sheet, null);
        // 设置宽度铺满窗口
        view.setMinimumWidth(10000);

        bindViews(view);

        initListener(actionSheetSelected, dlg);

        // Cancel sets onCancelLis again and then dismisses; dismiss does not call a cancel
        // listener, which runs only when the dialog is cancelled, for example by the back key.
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelLis != null) {
                    dlg.setOnCancelListener(onCancelLis);
                }
                dlg.dismiss();
            }
        });
        Window w = dlg.getWindow();
        // Gravity BOTTOM anchors the window to the screen's bottom edge; x and y are offsets
        // measured from that edge.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Touches outside the sheet do not close it; only a target, the cancel button or the back
        // key does.
        dlg.setCanceledOnTouchOutside(false);
        if (onCancelLis != null) {
            dlg.setOnCancelListener(onCancelLis);
        }
        dlg.setContentView(view);
        dlg.show();
        return dlg;
    }

    /**
     * Receives the tapped target's position, 1 to 5, in the order set in initListener.
     */
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    /**
     * Binds one position to the callback and the dialog; if either is null, that step is skipped
     * on click.
     */
    public static class OnClick implements View.OnClickListener {

        private int position;
        private ShareActionSheet.OnActionSheetSelected sheetSelected;
        private Dialog dlg;

        public OnClick(int position, ShareActionSheet.OnActionSheetSelected sheetSelected, Dialog dlg) {
            this.position = position;
            this.sheetSelected = sheetSelected;
            this.dlg = dlg;
        }

        @Override
        public void onClick(View view) {
            if (sheetSelected != null) {
                sheetSelected.onClick(position);
            }
            // 执行dismiss操作
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }

    private TextView tv_share_wx;
    private TextView tv_share_pengyouquan;
    private TextView tv_share_weibo;
    private TextView tv_share_qq;
    private TextView tv_share_qq_space;
    private LinearLayout ll_content;
    private TextView cancel;

    /**
     * Must run before initListener, which dereferences these fields and would fail on nulls.
     */
    private void bindViews(View parent) {
        tv_share_wx = parent.findViewById(R.id.tv_share_wx);
        tv_share_pengyouquan = parent.findViewById(R.id.tv_share_pengyouquan);
        tv_share_weibo = parent.findViewById(R.id.tv_share_weibo);
        tv_share_qq = parent.findViewById(R.id.tv_share_qq);
        tv_share_qq_space = parent.findViewById(R.id.tv_share_qq_space);
    }

    private void initListener(ShareActionSheet.OnActionSheetSelected actionSheetSelected, Dialog dlg) {
        // Positions follow the field order: the first view reports 1 and the last reports 5, so
        // reordering these lines changes the number each target sends.
        tv_share_wx.setOnClickListener(new ShareActionSheet.OnClick(1, actionSheetSelected, dlg));
        tv_share_pengyouquan.setOnClickListener(new ShareActionSheet.OnClick(2, actionSheetSelected, dlg));
        tv_share_weibo.setOnClickListener(new ShareActionSheet.OnClick(3, actionSheetSelected, dlg));
        tv_share_qq.setOnClickListener(new ShareActionSheet.OnClick(4, actionSheetSelected, dlg));
        tv_share_qq_space.setOnClickListener(new ShareActionSheet.OnClick(5, actionSheetSelected, dlg));

    }
}
