/*
 * A dialog with a title, a message, a cancel button, a confirm button and an optional custom view.
 * Each setter stores its value in a field. If the dialog's views already exist, the setter also
 * applies the value at once. onCreate binds the views from the layout and then calls every setter
 * again with the stored values. Because of this, the chained setters can be called before or after
 * the dialog is first shown. A button tap goes to its registered listener if there is one;
 * otherwise the dialog dismisses itself.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsadex.container.R;

/**
 * Normal Dialog
 */
public class NormalDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These stay null until onCreate binds them, and each setter checks them for null to decide
     * whether to apply a value now or only store it.
     */
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private View vDivider, customView;
    private LinearLayout llView;

    /**
     * Pending values kept so onCreate can apply what was set before the views existed.
     */
    private String mTitle, mContent, mCancel, mConfirm;
    private boolean isTitleShow, isContentShow, isCancelShow, isCustomShow;

    /**
     * The listener receives the dialog itself, so the handler can dismiss it or keep it open.
     */
    public interface OnNormalDialogClickListener {
        void onClick(NormalDialog normalDialog);
    }

    /**
     * When a listener is null, its button simply dismisses the dialog.
     */
    private OnNormalDialogClickListener mCancelClickListener;
    private OnNormalDialogClickListener mConfirmClickListener;


    public NormalDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Runs when the dialog is first shown: it inflates the layout, binds the views, hooks both
     * buttons to onClick, and then applies the stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_normal_dialog);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        vDivider = findViewById(R.id.v_divider);
        llView = findViewById(R.id.ll_view);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Calling the setters again pushes the stored values into the new views, and the null
        // checks inside each setter skip any value that was never set.
        setTitleText(mTitle);
        setContentText(mContent);
        setCancelText(mCancel);
        setConfirmText(mConfirm);
        setCustomView(customView);
    }

    /**
     * Non-null text forces the title visible, so a showTitle(false) made before creation or before
     * this call is undone. Null text only records the value and leaves the layout's default
     * visibility.
     */
    public NormalDialog setTitleText(String content) {
        mTitle = content;
        if (tvTitle != null && mTitle != null) {
            showTitle(true);
            tvTitle.setText(mTitle);
        }
        return this;
    }

    public NormalDialog showTitle(boolean show) {
        isTitleShow = show;
        if (tvTitle != null) {
            tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public NormalDialog setContentText(String content) {
        mContent = content;
        if (tvContent != null && mContent != null) {
            showContent(true);
            tvContent.setText(mContent);
        }
        return this;
    }

    public NormalDialog showContent(boolean show) {
        isContentShow = show;
        if (tvContent != null) {
            tvContent.setVisibility(isContentShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Like the title setter, non-null text makes the cancel button visible before its label is
     * set.
     */
    public NormalDialog setCancelText(String content) {
        mCancel = content;
        if (mCancel != null && tvCancel != null) {
            showCancel(true);
            tvCancel.setText(mCancel);
        }
        return this;
    }

    /**
     * This acts only once cancel text exists. The divider is shown or hidden together with the
     * cancel button, so hiding cancel leaves the confirm button without a separator.
     */
    public NormalDialog showCancel(boolean show) {
        isCancelShow = show;
        if (mCancel != null && tvCancel != null) {
            tvCancel.setVisibility(isCancelShow ? View.VISIBLE : View.GONE);
            vDivider.setVisibility(isCancelShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other text setters, this one changes only the label and never the button's
     * visibility.
     */
    public NormalDialog setConfirmText(String content) {
        mConfirm = content;
        if (tvConfirm != null && mConfirm != null) {
            tvConfirm.setText(mConfirm);
        }
        return this;
    }

    /**
     * The view is added as a child of the llView container, which is made visible; with a null
     * view the container keeps its layout default.
     */
    public NormalDialog setCustomView(View view) {
        customView = view;
        if (customView != null && llView != null) {
            showCustomView(true);
            llView.addView(customView);
        }
        return this;
    }

    public NormalDialog showCustomView(boolean show) {
        isCustomShow = show;
        if (customView != null && llView != null) {
            llView.setVisibility(isCustomShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Chooses the action by the clicked view's id; only the two button ids are handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // With a listener present, the dialog stays open unless the listener dismisses it.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
        }
    }

    public NormalDialog setCancelClickListener(OnNormalDialogClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
        return this;
    }

    public NormalDialog setConfirmClickListener(OnNormalDialogClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
        return this;
    }
}
