/*
 * Checks that finishAllActivity finishes pages that are still alive and leaves destroyed ones
 * alone. PageActivity is a minimal BaseActivity, with a stock list-item layout and an empty init,
 * so it can go through the lifecycle in a test.
 */
package com.selsadex.container.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selsadex.container.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityPageManagerTest {

    public static class PageActivity extends BaseActivity {
        @Override
        protected int initContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void init() {
        }
    }

    @Test
    public void finishAllFinishesEveryLivePageButNotDestroyedOnes() {
        ActivityController<PageActivity> gone = Robolectric.buildActivity(PageActivity.class).setup();
        Activity first = Robolectric.buildActivity(PageActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(PageActivity.class).setup().get();
        // gone is destroyed before finishAllActivity runs, so it must not be marked finishing
        // afterwards, while first and second are still running.
        gone.pause().stop().destroy();

        ActivityPageManager.getInstance().finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(gone.get().isFinishing());
    }
}
