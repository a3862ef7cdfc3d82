/*
 * Lays a transparent EditText with no cursor over a bordered row of six TextView boxes; the
 * EditText holds the real text. A length filter caps that text at six characters. Every change
 * runs through afterTextChanged, which redraws the boxes first and then notifies the listener.
 * mPasswordVisible decides between the mask and the real characters; setPasswordType,
 * setPasswordVisibility and the toggle update it and then redraw from the current text.
 * setPassword and clearPassword write to the EditText, so they cause the same redraw and listener
 * calls as typing.
 */
package com.selsadex.container.ui.widget.mydialog.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes for a payment password. A transparent EditText lies over the boxes and takes
 * the keyboard input; each box shows one character, masked unless the password is visible.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    /**
     * The number of boxes and also the input's maximum length; onInputFinish fires when the text
     * reaches it.
     */
    private static final int PASSWORD_LENGTH = 6;
    /**
     * Shown in each filled box while the password is hidden.
     */
    private static final String PASSWORD_TRANSFORMATION = "●";

    private EditText mInputView;
    private TextView[] mViewArr;
    /**
     * initViews ends by setting NUMBER, which leaves this false until the type or visibility is
     * changed.
     */
    private boolean mPasswordVisible;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Width of the border and dividers: one dp in pixels, at least 1. At density 0.75 it is 1,
        // and at 2.5 it is 2.
        int lineWidth = Math.max(1, (int) getResources().getDisplayMetrics().density);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(lineWidth, Color.LTGRAY);
        grid.setBackground(border);
        mViewArr = new TextView[PASSWORD_LENGTH];
        // Dividers go before every box except the first, giving five dividers between six boxes.
        // Each box has width 0 and weight 1, so the boxes share the remaining width equally.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                grid.addView(divider, new LinearLayout.LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(20);
            grid.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mViewArr[i] = box;
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The input field covers the boxes, so a tap on them focuses it and opens the keyboard.
        mInputView = new EditText(context);
        mInputView.setBackground(null);
        // Transparent text and no cursor keep the field itself invisible, so only the boxes show
        // what was typed.
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setCursorVisible(false);
        mInputView.setLongClickable(false);
        // Longer input, whether typed or set through setPassword, is cut to six characters.
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                // The boxes are refreshed before the listener runs, so a listener that clears the
                // password leaves them empty.
                showPassword(psw);
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // Only a text of exactly six characters reaches this; a shorter text triggers
                    // only onTextChanged.
                    if (psw.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sets the digit keyboard and the hidden mode. The field is still empty, so the boxes stay
        // blank.
        setPasswordType(PasswordType.NUMBER);
    }

    private void showPassword(String psw) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Example: hidden with 123, the boxes show three mask dots and three empty boxes;
            // visible, they show 1, 2, 3 and three empty boxes.
            if (i < psw.length()) {
                mViewArr[i].setText(mPasswordVisible ? String.valueOf(psw.charAt(i)) : PASSWORD_TRANSFORMATION);
            } else {
                mViewArr[i].setText("");
            }
        }
    }

    /**
     * NUMBER takes digits only; the text types take any character, TEXTVISIBLE shows it in the
     * boxes.
     */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        int inputType;
        switch (passwordType) {
            case TEXT:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            // NUMBER, and any value not listed above, lands here and gives a numeric password
            // keyboard.
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInputView.setInputType(inputType);
        // Only TEXTVISIBLE turns visibility on, so choosing any other type hides a password that
        // was visible.
        setPasswordVisibility(passwordType == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mPasswordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        // Redraws from the current text, so the change shows at once without touching the input or
        // calling the listener.
        showPassword(getPassWord());
    }

    /**
     * Characters beyond the sixth are dropped.
     */
    @Override
    public void setPassword(String password) {
        mInputView.setText(password);
    }

    @Override
    public void clearPassword() {
        // This goes through afterTextChanged like typing, so the boxes empty and a listener that
        // is set gets onTextChanged with an empty string.
        mInputView.setText("");
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    public String getPassWord() {
        // Returns the raw input, from empty up to six characters.
        return mInputView.getText().toString();
    }

    /**
     * onTextChanged runs on every change, with the whole password so far; onInputFinish follows it
     * once all six characters are in.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
