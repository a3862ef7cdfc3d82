package com.selsadex.container.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a small view in a popup over an anchor, as the "add friend / chat" bubble of the detail
 * pages. A tap outside the popup closes it.
 */
public class PopupWindowHelper {

    private View popupView;
    private PopupWindow mPopupWindow;

    public PopupWindowHelper(View view, Context context) {
        popupView = view;
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets the popup close on an outside tap.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the popup just above the anchor, centred on it horizontally.
     */
    public void showAsPopUp(View anchor) {
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - popupView.getMeasuredWidth()) / 2;
        int y = location[1] - popupView.getMeasuredHeight();
        mPopupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
