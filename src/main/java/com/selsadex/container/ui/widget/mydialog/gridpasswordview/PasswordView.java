/*
 * Contract for a password input widget: callers can choose its input type and visibility, set,
 * clear or read the password, and observe changes.
 */
package com.selsadex.container.ui.widget.mydialog.gridpasswordview;

interface PasswordView {

    void setPasswordType(PasswordType passwordType);

    void togglePasswordVisibility();

    void setPasswordVisibility(boolean visible);

    void setPassword(String password);

    void clearPassword();

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    String getPassWord();
}
