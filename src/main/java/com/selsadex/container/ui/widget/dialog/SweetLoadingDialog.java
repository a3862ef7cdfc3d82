/*
 * Loading dialog that shows a progress wheel with optional text, with the wheel driven through a
 * ProgressHelper. Text and color may be set before the dialog is created: they are stored in
 * fields and applied in onCreate once the views exist, and after that they are applied at once.
 */
package com.selsadex.container.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selsadex.container.R;

public class SweetLoadingDialog extends AlertDialog {
    private TextView mTextView;
    private String mProgressText;
    /**
     * This holds a color resource id, not a color value; setProgressColor resolves it.
     */
    private int mProgressColor = R.color.colorMain;
    private ProgressHelper mProgressHelper;
    private String mProgressTextColor;

    public SweetLoadingDialog(Context context) {
        this(context, R.style.alert_dialog);
        mProgressHelper = new ProgressHelper(context);
    }

    public SweetLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mProgressHelper = new ProgressHelper(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        mProgressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));
        mTextView = findViewById(R.id.progress_txt);
        // Replays the stored text and color so that calls made before the first show take effect.
        setProgressText(mProgressText);
        setProgressColor(mProgressColor);
    }

    public SweetLoadingDialog setProgressText(String text) {
        mProgressText = text;
        // Before onCreate the text view is null, so the text is only stored. A null text leaves
        // the current label unchanged.
        if (mTextView != null) {
            if (mProgressText != null) {
                mTextView.setText(mProgressText);
            }
        }
        return this;
    }

    /**
     * Resolves the string resource and then delegates, so the same null-view rule applies.
     */
    public SweetLoadingDialog setProgressText(int textId) {
        String text = getContext().getString(textId);
        setProgressText(text);
        return this;
    }

    /**
     * Set Progress color
     *
     * @param colorId color Id
     * @return Progress dialog instance
     */
    public SweetLoadingDialog setProgressColor(int colorId) {
        // Zero keeps the previous resource id, but the bar color is still reapplied from that id.
        if (colorId != 0) {
            mProgressColor = colorId;
        }
        getProgressHelper().setBarColor(getContext().getResources().getColor(mProgressColor));
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

}
