/*
 * Checks that a pager builds only the page it shows, by recording each instantiateItem call. The
 * adapter adds one TextView per page and removes it on destroy, so the child count tracks how many
 * pages exist at once. Idling the main looper after each change lets queued layout and page
 * population run before the checks.
 */
package com.selsadex.container.ui.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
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
public class NoPreloadViewPagerTest {

    @Test
    public void buildsOnlyThePageShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Positions in the order they were built; a repeated number would mean a page was built
        // again.
        final List<Integer> built = new ArrayList<>();
        NoPreloadViewPager pager = new NoPreloadViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                built.add(position);
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view, so destroyed pages do not stay on as children.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view.
                return view == object;
            }
        });
        activity.setContentView(pager);
        shadowOf(getMainLooper()).idle();
        // A plain ViewPager would build page 1 beside page 0 too.
        assertEquals("[0]", built.toString());
        // Page 0 is the only child.
        assertEquals(1, pager.getChildCount());

        // With smoothScroll false the pager jumps straight to 2 without building 1 on the way;
        // page 1 is built only when it is selected next.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("[0, 2]", built.toString());
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("[0, 2, 1]", built.toString());
    }
}
