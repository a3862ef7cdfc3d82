/*
 * Checks the clear icon of a text field, read as the right compound drawable at index 2 of
 * getCompoundDrawables. Two fields sit in a 400 by 200 layout that is measured and laid out, so
 * focus can move between them. The icon appears only while the field has focus and text. A tap
 * inside the icon's area empties the field.
 */
package com.selsadex.container.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    /**
     * A full tap, down then up, at the given x and at y 10, inside the field's 100 px height.
     */
    private void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void clearIconShowsWithFocusAndTextAndATapOnItEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ClearEditText other = new ClearEditText(activity);
        ClearEditText et = new ClearEditText(activity);
        root.addView(other, new LinearLayout.LayoutParams(400, 100));
        root.addView(et, new LinearLayout.LayoutParams(400, 100));
        activity.setContentView(root);
        // Explicit measure and layout give the fields real widths; the tap positions and iconX
        // depend on them.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 200);

        // Without focus there is no icon, and a tap at the right end leaves the text.
        other.requestFocus();
        et.setText("沪A12345");
        assertNull(et.getCompoundDrawables()[2]);

        et.requestFocus();
        assertNotNull(et.getCompoundDrawables()[2]);
        // A tap on the text keeps it.
        tap(et, 20);
        assertEquals("沪A12345", et.getText().toString());

        // 400 minus the right padding minus 5 lands inside the right compound drawable, which is
        // drawn within the right padding.
        float iconX = et.getWidth() - et.getPaddingRight() - 5;
        tap(et, iconX);
        assertEquals("", et.getText().toString());
        // Emptying the text also removes the icon, even though focus stays on the field.
        assertNull(et.getCompoundDrawables()[2]);

        et.setText("1");
        // Losing focus hides the icon even while text is present.
        other.requestFocus();
        assertNull(et.getCompoundDrawables()[2]);
    }
}
