package com.selsadex.container;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its real code under Robolectric. The built-in shadow looks the tab widget up
 * in the activity, where a fragment's tab host isn't attached yet when it is set up (MainFragment),
 * and keeps tabs and their specs in lists of its own, so no tab would show.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
