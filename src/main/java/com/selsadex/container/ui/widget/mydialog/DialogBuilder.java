package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * What the builders of CustomDialog, EditInfoDialog and InputPayPwdDialog1 share: a title, a
 * message, the confirm button's text and a cancel button.
 */
public abstract class DialogBuilder<B extends DialogBuilder<B>> {
    protected Context context;
    protected String title;
    protected String message;
    protected String positiveButtonText;
    protected String negativeButtonText;
    protected DialogInterface.OnClickListener negativeButtonClickListener;

    protected DialogBuilder(Context context) {
        this.context = context;
    }

    public B setTitle(String title) {
        this.title = title;
        return self();
    }

    public B setMessage(String message) {
        this.message = message;
        return self();
    }

    /**
     * A listener closes the dialog itself; with a null listener the button just closes it.
     */
    public B setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeButtonClickListener = listener;
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * A button whose listener closes the dialog itself, so it can keep the dialog up; without a
     * listener the button just closes it.
     */
    static void bind(TextView button, final Dialog dialog, final DialogInterface.OnClickListener listener, final int which) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
