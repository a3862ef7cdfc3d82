/*
 * Builds a centred dialog with a title, one text field whose hint is the builder's message, and
 * confirm and cancel buttons. The builder's setters only store values; create() inflates the
 * layout, copies them into the views and wires the buttons, so settings made after create() do not
 * reach that dialog. Confirm passes the field's current text to the EditActionListener and then
 * closes the dialog; cancel goes through DialogBuilder.bind.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsadex.container.R;

/**
 * A centred dialog with a title, a hint message and one input field. The confirm button hands the
 * entered text to its listener.
 */
public class EditInfoDialog extends Dialog {

    public EditInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {
        /**
         * Typed to receive the entered text, unlike the base class's negative listener, which gets
         * a DialogInterface callback.
         */
        private EditActionListener positiveButtonClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * The listener gets the entered text, then the dialog closes.
         */
        public Builder setPositiveButton(String positiveButtonText, EditActionListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public EditInfoDialog create() {
            final EditInfoDialog dialog = new EditInfoDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edit_info, null);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            // Final so that the click handler below can read the field's text at the time of the
            // tap.
            final EditText etInfo = layout.findViewById(R.id.et_info);
            TextView tvNegative = layout.findViewById(R.id.tv_negative);
            TextView tvPositive = layout.findViewById(R.id.tv_positive);

            // Unlike in CustomDialog, the title and buttons are never hidden; a null text just
            // shows empty.
            tvTitle.setText(title);
            etInfo.setHint(message);
            tvPositive.setText(positiveButtonText);
            tvNegative.setText(negativeButtonText);

            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.editActionClick(etInfo.getText().toString());
                    }
                    // Dismiss runs whether or not a listener is set, so confirm always closes the
                    // dialog, even when the field is empty.
                    dialog.dismiss();
                }
            });
            // Without a negative listener, cancel just closes the dialog; a listener set here must
            // dismiss it itself.
            DialogBuilder.bind(tvNegative, dialog, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        public interface EditActionListener {
            void editActionClick(String edit_info);
        }
    }
}
