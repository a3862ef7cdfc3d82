/*
 * Input modes a password view can switch between through setPasswordType.
 */
package com.selsadex.container.ui.widget.mydialog.gridpasswordview;

public enum PasswordType {
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB,
}
