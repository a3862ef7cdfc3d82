/*
 * Builds a centred dialog with a title, a message, a six-box password field and, when the builder
 * was made with showCollect, a check box. create() copies the builder's texts into the inflated
 * layout and otherwise hides the check box. Confirm reads the password and the check box at the
 * time of the tap, hands both to the GridPasswordListener and closes the dialog; cancel follows
 * DialogBuilder.bind.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.mydialog.gridpasswordview.GridPasswordView;

/**
 * Asks for the six-digit payment password. When built with showCollect, a check box lets the
 * shipper also add the order's vehicle to "my vehicles"; its state travels as isCollect.
 */
public class InputPayPwdDialog1 extends Dialog {

    public InputPayPwdDialog1(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends DialogBuilder<Builder> {
        /**
         * Fixed at construction. It decides both whether the check box is shown and whether its
         * state can count.
         */
        private boolean showCollect;
        private GridPasswordListener positiveButtonClickListener;

        public Builder(Context context, boolean showCollect) {
            super(context);
            this.showCollect = showCollect;
        }

        /**
         * The listener gets the password as entered and isCollect (1 checked, 0 not or hidden),
         * then the dialog closes.
         */
        public Builder setPositiveButton(String positiveButtonText, GridPasswordListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public InputPayPwdDialog1 create() {
            final InputPayPwdDialog1 dialog = new InputPayPwdDialog1(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_pwd, null);
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            final GridPasswordView gpvPwd = layout.findViewById(R.id.gpv_pwd);
            final CheckBox cbCollect = layout.findViewById(R.id.cb_collect);
            TextView tvNegative = layout.findViewById(R.id.tv_negative);
            TextView tvPositive = layout.findViewById(R.id.tv_positive);

            tvTitle.setText(title);
            tvMessage.setText(message);
            tvPositive.setText(positiveButtonText);
            tvNegative.setText(negativeButtonText);
            // GONE rather than INVISIBLE, so the hidden box takes no room in the layout.
            cbCollect.setVisibility(showCollect ? View.VISIBLE : View.GONE);

            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        // The showCollect test stops a hidden box from reporting 1 even if it is
                        // checked. A shown and ticked box gives 1; every other case gives 0.
                        int isCollect = showCollect && cbCollect.isChecked() ? 1 : 0;
                        // The password is passed on however many characters were typed, from none
                        // up to six; its length is not checked here.
                        positiveButtonClickListener.password(gpvPwd.getPassWord(), isCollect);
                    }
                    // The dialog closes after confirm whether or not a listener is set.
                    dialog.dismiss();
                }
            });
            DialogBuilder.bind(tvNegative, dialog, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        public interface GridPasswordListener {
            /**
             * isCollect is 1 or 0, as worked out in create().
             */
            void password(String password, int isCollect);
        }
    }
}
