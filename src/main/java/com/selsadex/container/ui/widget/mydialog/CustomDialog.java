package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsadex.container.R;

/**
 * A centred dialog with a title, a message or a custom view, and a cancel and a confirm button,
 * built through its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * A content view takes the place of the message.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The dialog stays open after the listener runs: closing is left to the listener, so it
         * can keep the dialog up when the input is wrong. With a null listener the button closes it.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            FrameLayout flContent = layout.findViewById(R.id.fl_content);
            TextView tvNegative = layout.findViewById(R.id.tv_negative);
            TextView tvPositive = layout.findViewById(R.id.tv_positive);
            View vDivider = layout.findViewById(R.id.v_divider);

            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (contentView != null) {
                tvMessage.setVisibility(View.GONE);
                flContent.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (message != null) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            if (positiveButtonText != null) {
                tvPositive.setText(positiveButtonText);
                DialogBuilder.bind(tvPositive, dialog, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            } else {
                tvPositive.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                tvNegative.setText(negativeButtonText);
                DialogBuilder.bind(tvNegative, dialog, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            } else {
                tvNegative.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
