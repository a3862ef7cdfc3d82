/*
 * Checks a slide switch. setState changes the state without calling the listener, while each
 * performClick flips the state and calls open or close. The open callback sets the switch back to
 * off, so the next click opens it again.
 */
package com.selsadex.container.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideSwitchTest {

    @Test
    public void tapFlipsTheStateAndTellsTheListenerButSetStateDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SlideSwitch slideSwitch = new SlideSwitch(activity);
        final List<String> calls = new ArrayList<>();
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                calls.add("open");
                // As VoicePayFragment does without a voiceprint: the listener snaps it back off.
                slideSwitch.setState(false);
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });

        // setState is silent here, so calls stays empty.
        slideSwitch.setState(true);
        assertEquals("[]", calls.toString());
        // Starting from on, the first click closes. The second click opens and is set back to off;
        // the third opens again.
        slideSwitch.performClick();
        slideSwitch.performClick();
        // Snapped back off, so the next tap opens again.
        slideSwitch.performClick();
        assertEquals("[close, open, open]", calls.toString());
    }
}
