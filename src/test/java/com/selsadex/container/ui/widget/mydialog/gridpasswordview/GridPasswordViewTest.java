/*
 * Checks a six-box password grid. attach() shows it in an activity and focuses its input field,
 * type() sends key down/up pairs, and boxes() reads the box texts, writing _ for an empty box. The
 * first test covers digit-only input, deletion, the six-digit cap, the change and finish
 * callbacks, showing the digits, and clearing. The second shows that a listener can clear the grid
 * from inside onTextChanged when the sixth digit arrives.
 */
package com.selsadex.container.ui.widget.mydialog.gridpasswordview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    /**
     * Filled by the listeners; each test instance gets a new list.
     */
    private final List<String> events = new ArrayList<>();

    private GridPasswordView attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridPasswordView view = new GridPasswordView(activity);
        activity.setContentView(view);
        // Idling lets posted layout work finish before focus is requested.
        shadowOf(getMainLooper()).idle();
        // The input field lies over the boxes and takes the keys.
        ((ViewGroup) view).getChildAt(1).requestFocus();
        return view;
    }

    /**
     * Each code goes to the grid as a down and then an up, and the focused input field is expected
     * to receive it.
     */
    private void type(View view, int... keyCodes) {
        for (int keyCode : keyCodes) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    private String boxes(GridPasswordView view) {
        StringBuilder sb = new StringBuilder();
        ViewGroup grid = (ViewGroup) view.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only TextView children count; children of other types are skipped.
            if (grid.getChildAt(i) instanceof TextView) {
                CharSequence t = ((TextView) grid.getChildAt(i)).getText();
                // An empty box shows as _, a filled one as its displayed text, which is a dot
                // while hidden.
                sb.append(t.length() == 0 ? "_" : t);
            }
        }
        return sb.toString();
    }

    @Test
    public void collectsSixDigitsAndReportsEachChangeAndTheEnd() {
        final GridPasswordView view = attach();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                events.add("change " + psw);
            }

            @Override
            public void onInputFinish(String psw) {
                events.add("finish " + psw);
            }
        });

        // A letter is refused in the number mode; a seventh digit does not fit.
        type(view, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3);
        assertEquals("123", view.getPassWord());
        assertEquals("●●●___", boxes(view));
        // DEL removes the last digit, 3, and reports the shorter password.
        type(view, KeyEvent.KEYCODE_DEL);
        // 4, 5, 6 and 7 fill boxes three to six. 8 would be a seventh digit and is ignored. The
        // sixth digit fires both change and finish.
        type(view, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
                KeyEvent.KEYCODE_8);
        assertEquals("124567", view.getPassWord());
        assertEquals("[change 1, change 12, change 123, change 12, change 124, change 1245, "
                + "change 12456, change 124567, finish 124567]", events.toString());

        // Visible mode shows the digits themselves in the boxes.
        view.setPasswordVisibility(true);
        assertEquals("124567", boxes(view));

        events.clear();
        // Clearing reports exactly one change, with an empty string, and no finish.
        view.clearPassword();
        assertEquals("", view.getPassWord());
        assertEquals("______", boxes(view));
        assertEquals("[change ]", events.toString());
    }

    @Test
    public void listenerMayClearTheGridWhenTheSixthDigitComes() {
        // As SetPayPassFragment does: keep the first entry and clear the grid for the second.
        final GridPasswordView view = attach();
        final List<String> entries = new ArrayList<>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() == 6) {
                    entries.add(psw);
                    // The grid is cleared from inside the callback, while it is still reporting
                    // the sixth digit.
                    view.clearPassword();
                }
            }

            @Override
            public void onInputFinish(String psw) {
                events.add(psw);
            }
        });

        // setPassword goes through the same callbacks as typing. Finish still receives 654321,
        // even though change cleared the grid first.
        view.setPassword("654321");
        assertEquals("[654321]", entries.toString());
        assertEquals("[654321]", events.toString());
        assertEquals("", view.getPassWord());
        assertEquals("______", boxes(view));
    }
}
