/*
 * Checks a wheel picker's current item and its change events. The first test covers setCurrentItem
 * with repeated and out-of-range values, and swapping adapters. The second drags the wheel with
 * synthetic touch events, then idles the main looper for two seconds so the settling runs to its
 * end. It checks the final item, each change and the scroll start and finish events.
 */
package com.selsadex.container.ui.widget.Wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selsadex.container.ui.widget.Wheel.adapters.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Shared by every wheel built through wheel(), which logs each change as old>new; a test
     * clears it before a new phase.
     */
    private final List<String> changes = new ArrayList<>();

    /**
     * The current item starts at 0, as the first logged change 0>3 shows.
     */
    private WheelView wheel(Activity activity, String... items) {
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, items));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        return wheel;
    }

    @Test
    public void currentItemFollowsSetCurrentItemAndAdapterChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = wheel(activity, "北京", "天津", "河北", "山西", "内蒙古");

        wheel.setCurrentItem(3);
        assertEquals(3, wheel.getCurrentItem());
        // Setting the same value logs nothing. 9 and -1 lie outside 0..4 and are ignored, so only
        // one change is logged.
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(9);
        wheel.setCurrentItem(-1);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals("[0>3]", changes.toString());

        // 新数据只有两项：当前项退到最后一项
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"石家庄", "唐山"}));
        assertEquals(1, wheel.getCurrentItem());
        // 数据足够时当前项不变
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"a", "b", "c"}));
        assertEquals(1, wheel.getCurrentItem());
    }

    @Test
    public void draggingUpMovesToTheItemsBelowAndSettles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = wheel(activity, "1", "2", "3", "4", "5", "6", "7");
        final List<String> scrolls = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                scrolls.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                scrolls.add("finish");
            }
        });
        activity.setContentView(wheel);
        // Width is exactly 400 and height is unspecified, so the wheel picks its own height. The
        // test takes that height as five visible rows, hence itemHeight is height / 5.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        int itemHeight = wheel.getMeasuredHeight() / 5;
        // A zero height would make every drag distance zero.
        assertTrue(itemHeight > 0);

        // 手指慢慢上移 2.2 项：当前项从 0 到 2，松手后对齐
        long t = SystemClock.uptimeMillis();
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        int steps = 22;
        for (int i = 1; i <= steps; i++) {
            t += 100;
            // Each step moves a tenth of an item up every 100 ms. After 22 steps the finger is 2.2
            // items above y 300, so the wheel passes items 1 and 2 one at a time.
            y -= itemHeight / 10f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        t += 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, y, 0));
        // Advancing the looper clock by 2 seconds runs the settling to its end, after which finish
        // is reported once.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals(2, wheel.getCurrentItem());
        // One event per item crossed, never a jump straight from 0 to 2.
        assertEquals("[0>1, 1>2]", changes.toString());
        assertEquals("[start, finish]", scrolls.toString());

        // 往下拖过头：停在第一项
        changes.clear();
        t += 100;
        // A downward drag from y 10 in half-item steps: 20 steps cover 10 items, far more than the
        // 2 items above. The wheel still stops at the first item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int i = 1; i <= 20; i++) {
            t += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 10 + i * itemHeight / 2f, 0));
        }
        t += 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 10 + 10 * itemHeight, 0));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, wheel.getCurrentItem());
        // Changes again go one step at a time, down to 0.
        assertEquals("[2>1, 1>0]", changes.toString());
    }
}
