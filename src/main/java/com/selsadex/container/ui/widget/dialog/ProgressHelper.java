package com.selsadex.container.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;

/**
 * Keeps the settings of the loading wheel. SweetLoadingDialog makes it before its views exist, so
 * values set earlier are stored here and applied when the wheel is attached.
 */
public class ProgressHelper {
    private ProgressWheel mProgressWheel;
    private int mBarColor;

    public ProgressHelper(Context ctx) {
        mBarColor = Color.GRAY;
    }

    /**
     * Attaching a wheel applies the stored colour to it at once.
     */
    public void setProgressWheel(ProgressWheel progressWheel) {
        mProgressWheel = progressWheel;
        if (mProgressWheel != null) {
            mProgressWheel.setBarColor(mBarColor);
        }
    }

    /**
     * The value is a colour, not a resource id. Without a wheel it is only stored.
     */
    public void setBarColor(int barColor) {
        mBarColor = barColor;
        if (mProgressWheel != null) {
            mProgressWheel.setBarColor(barColor);
        }
    }
}
