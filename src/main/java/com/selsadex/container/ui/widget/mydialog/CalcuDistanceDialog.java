/*
 * Builds a dialog that summarises a trip: a title, start and end addresses, an approximate
 * distance in kilometres, an approximate fee in yuan, and an optional confirm button. Callers
 * chain Builder setters to store strings and the confirm listener, then call create. create
 * inflates the layout into a new dialog with the mystyle theme, copies the stored strings into its
 * views and wires the button. The builder does not show the dialog; the caller must show it.
 */
package com.selsadex.container.ui.widget.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsadex.container.R;

public class CalcuDistanceDialog extends Dialog {


    public CalcuDistanceDialog(Context context, int theme) {
        super(context, theme);
    }

    public CalcuDistanceDialog(Context context) {
        super(context);
    }

    /**
     * Stores values until create. The view fields are looked up only in bindViews, so they stay
     * null before create and point into the most recently built dialog afterwards.
     */
    public static class Builder {
        private TextView tv_title;
        private TextView tv_distance;
        private TextView tv_money;
        private TextView tv_confirm;
        private TextView tv_start_location;
        private TextView tv_end_location;
        private Context context;
        private String title;
        private String message;
        private String startAddress;
        private String endAddress;
        private String distance;
        private String payMoney;
        private String confirm_btnText;
        private OnClickListener confirm_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // Needs an unstyled string resource, because getText returns a CharSequence that is
            // cast to String; setTitle(int) and setPositiveButton(int, ...) rely on the same cast.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog setStartAddress from String
         *
         * @param startAddress
         * @return
         */
        public Builder setStartAddress(String startAddress) {
            this.startAddress = startAddress;
            return this;
        }

        /**
         * Set the Dialog setEndaddress from String
         *
         * @param endaddress
         * @return
         */
        public Builder setEndaddress(String endaddress) {
            this.endAddress = endaddress;
            return this;
        }

        /**
         * Set the Dialog setDistance from String
         *
         * @param distance
         * @return
         */
        public Builder setDistance(String distance) {
            this.distance = distance;
            return this;
        }

        /**
         * Set the Dialog setPayMoney from String
         *
         * @param Money
         * @return
         */
        public Builder setPayMoney(String Money) {
            this.payMoney = Money;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            // The resolved text only decides whether the confirm button is shown. create never
            // copies it into the button view.
            this.confirm_btnText = (String) context.getText(positiveButtonText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.confirm_btnText = positiveButtonText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * A string that was never set reaches setText as null, which leaves that text view empty.
         */
        private void bindViews(View parentView) {
            tv_title = parentView.findViewById(R.id.tv_title);
            tv_title.setText(title);

            tv_start_location = parentView.findViewById(R.id.tv_start_location);
            tv_start_location.setText(startAddress);

            tv_end_location = parentView.findViewById(R.id.tv_end_location);
            tv_end_location.setText(endAddress);

            tv_distance = parentView.findViewById(R.id.tv_distance);
            // The value is placed as red text between two grey label spans. For example, distance
            // "12.5" reads 大约12.5公里. An unset value is concatenated as the text "null".
            tv_distance.setText(Html.fromHtml("<font color='#666666'>大约</font><font color='#f4090b'>" + distance + "</font><font color='#666666'>公里</font>"));

            tv_money = parentView.findViewById(R.id.tv_money);
            tv_money.setText(Html.fromHtml("<font color='#666666'>大约</font><font color='#f4090b'>" + payMoney + "</font><font color='#666666'>元</font>"));

            tv_confirm = parentView.findViewById(R.id.tv_confirm);
        }

        /**
         * Inflates the layout, fills the views from the stored fields and wires the confirm
         * button, then returns the dialog without showing it.
         */
        public CalcuDistanceDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CalcuDistanceDialog dialog = new CalcuDistanceDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.layout_calcu_distance_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindViews(layout);
            // set the confirm button
            if (confirm_btnText != null) {
                if (confirm_btnClickListener != null) {
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                tv_confirm.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
