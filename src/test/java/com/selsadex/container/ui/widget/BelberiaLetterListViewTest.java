/*
 * Drives a letter bar with synthetic touch events and records each letter its listener reports.
 * With 26 letters over a view 260 px high, each letter spans 10 px, so y divided by 10 gives the
 * index. A letter is reported only when it differs from the last one reported. Lifting the finger
 * clears that memory.
 */
package com.selsadex.container.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BelberiaLetterListViewTest {

    /**
     * Builds one event at x 5 and the given y, dispatches it, then recycles it so the pooled
     * MotionEvent goes back to the pool.
     */
    private void touch(BelberiaLetterListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsEachNewLetterUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BelberiaLetterListView view = new BelberiaLetterListView(activity);
        // 26 letters over 260 px: 10 px each.
        view.layout(0, 0, 20, 260);
        final List<String> letters = new ArrayList<>();
        view.setOnTouchingLetterChangedListener(new BelberiaLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });

        // y 5 is index 0, A. y 8 is still A and is not reported again. y 25 is index 2, C, and the
        // B in between is never reported. y 255 is index 25, Z.
        touch(view, MotionEvent.ACTION_DOWN, 5);
        touch(view, MotionEvent.ACTION_MOVE, 8);
        touch(view, MotionEvent.ACTION_MOVE, 25);
        touch(view, MotionEvent.ACTION_MOVE, 255);
        // Above or below the bar nothing is reported.
        touch(view, MotionEvent.ACTION_MOVE, 300);
        touch(view, MotionEvent.ACTION_MOVE, -20);
        // The UP at 255 reports nothing, since Z is already the current letter.
        touch(view, MotionEvent.ACTION_UP, 255);
        // After lifting the finger the same letter counts again.
        touch(view, MotionEvent.ACTION_DOWN, 251);
        // The second Z comes from the DOWN at 251, after the UP reset the last letter.
        assertEquals("[A, C, Z, Z]", letters.toString());
    }
}
