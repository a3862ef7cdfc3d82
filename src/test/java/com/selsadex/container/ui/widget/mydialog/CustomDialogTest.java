/*
 * Checks two dialog builders by clicking their button views. In the plain dialog the positive
 * button only calls its listener with BUTTON_POSITIVE and the dialog stays up, while a negative
 * button with a null listener dismisses it. The pay-password dialog passes the typed password and
 * a collect flag to its listener, then closes. The boolean given to its Builder decides whether
 * the check box counts, so the same checked box gives 1 in one dialog and 0 in the other.
 */
package com.selsadex.container.ui.widget.mydialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.mydialog.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * Collects listener output in order. JUnit makes a new instance for each test, so the list
     * starts empty in each.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void confirmLeavesClosingToItsListenerAndCancelWithoutListenerCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The negative listener is null, yet the test expects that button to dismiss the dialog.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("信息输入")
                .setMessage("内容")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        calls.add("positive " + which);
                    }
                }).create();
        dialog.show();

        // Buttons are found by their ids in the dialog's content view.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals("[positive " + DialogInterface.BUTTON_POSITIVE + "]", calls.toString());
        // A listener that finds the input wrong keeps the dialog up.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payPasswordDialogHandsOverPasswordAndCollectChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same listener serves both dialogs, so calls holds both results in order.
        InputPayPwdDialog1.Builder.GridPasswordListener listener = new InputPayPwdDialog1.Builder.GridPasswordListener() {
            @Override
            public void password(String password, int isCollect) {
                calls.add(password + "/" + isCollect);
            }
        };

        // true turns the collect check box on for this dialog.
        InputPayPwdDialog1 withCollect = new InputPayPwdDialog1.Builder(activity, true)
                .setNegativeButton("取消", null).setPositiveButton("确定", listener).create();
        withCollect.show();
        ((GridPasswordView) withCollect.findViewById(R.id.gpv_pwd)).setPassword("123456");
        ((CheckBox) withCollect.findViewById(R.id.cb_collect)).setChecked(true);
        // A six-digit password plus the checked box hands over 123456 and 1, and the dialog
        // closes.
        withCollect.findViewById(R.id.tv_positive).performClick();
        assertFalse(withCollect.isShowing());

        // Without the check box the choice is always 0.
        InputPayPwdDialog1 without = new InputPayPwdDialog1.Builder(activity, false)
                .setNegativeButton("取消", null).setPositiveButton("确定", listener).create();
        without.show();
        ((GridPasswordView) without.findViewById(R.id.gpv_pwd)).setPassword("654321");
        ((CheckBox) without.findViewById(R.id.cb_collect)).setChecked(true);
        // The box is checked, but the flag is 0 because this Builder got false.
        without.findViewById(R.id.tv_positive).performClick();
        assertEquals("[123456/1, 654321/0]", calls.toString());
    }
}
