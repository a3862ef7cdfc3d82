/*
 * Builds in code a vertical stack of a 44dp tab row, a divider and a frame that fills the rest.
 * setDropDownMenu puts three layers in that frame: the content at index 0, a mask at 1 and a
 * holder of popup views at 2, so each later layer draws over the earlier ones.
 * current_tab_position is the only state. switchMenu and closeMenu change the matching popup
 * child, the mask and the tab's colour and arrow together, and setTabText writes to whichever tab
 * that field names.
 */
package com.selsadex.container.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsadex.container.R;

import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab drops its view down over the content,
 * behind a dimmed mask; tapping the same tab or the mask closes it. The caller sets the chosen
 * text on the open tab and closes the menu.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * The tab whose view is dropped down, -1 when the menu is closed.
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorlightgray));
        // A height of 1 is in pixels, not dp, so the divider is one pixel thick on every screen.
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the frame whatever height the tab row and divider leave.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * tabTexts[i] opens popupViews[i]; the two lists pair by position. The content view fills the
     * space under the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tabs get indices 0, 1, 2 and so on in tabMenuView, in the same order the popup views are
        // added below. switchMenu looks up both by the same number, so the two lists must be the
        // same length.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        // Once shown, the mask covers the whole content frame under the popup, so a tap anywhere
        // outside the popup closes the menu.
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            // Every popup starts hidden and only the open tab's child is shown. The holder is
            // WRAP_CONTENT, so it sits at the top of the frame.
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setSingleLine();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText(text);
        TextView arrow = new TextView(getContext());
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        arrow.setPadding(dp(4), 0, 0, 0);
        tab.addView(title);
        tab.addView(arrow);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        // Width 0 with weight 1 splits the row into equal tabs.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Starts each new tab in the grey unselected colour with a down arrow.
        setTabSelected(position, false);
    }

    /**
     * Opens the tab's view, or closes the menu when that tab is already open.
     */
    private void switchMenu(int position) {
        if (current_tab_position == position) {
            closeMenu();
            return;
        }
        // Example: with tab 0 open, tapping tab 1 hides tab 0's popup and resets its tab, then
        // opens tab 1. The mask and holder stay visible throughout.
        if (current_tab_position != -1) {
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            setTabSelected(current_tab_position, false);
        }
        current_tab_position = position;
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        setTabSelected(position, true);
    }

    private void setTabSelected(int position, boolean selected) {
        // Child 0 is the title and child 1 the arrow, the order in which addTab adds them.
        LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(position);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.colorMain : R.color.colorGray);
        ((TextView) tab.getChildAt(0)).setTextColor(color);
        TextView arrow = (TextView) tab.getChildAt(1);
        arrow.setTextColor(color);
        arrow.setText(selected ? "▲" : "▼");
    }

    /**
     * Sets the title of the open tab; with the menu closed nothing changes.
     */
    public void setTabText(String text) {
        if (current_tab_position != -1) {
            LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(current_tab_position);
            ((TextView) tab.getChildAt(0)).setText(text);
        }
    }

    public void closeMenu() {
        // With nothing open this returns without changes, so repeated calls from the mask or the
        // caller have no effect.
        if (current_tab_position != -1) {
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            setTabSelected(current_tab_position, false);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating toward zero.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
