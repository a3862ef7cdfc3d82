/*
 * Reads the theme's list divider once. For every item except the adapter's last, getItemOffsets
 * reserves a gap and onDraw paints the drawable into that gap. Both use size() and the same
 * last-item test, so the painted line and the reserved space match.
 */
package com.selsadex.container.ui.widget.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线，用主题的 listDivider。
 * HORIZONTAL（0）：每行下面一条横线，用于竖直排列的列表；VERTICAL（1）：每项右边一条竖线，用于横向列表。
 * 最后一项后面不画。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    /**
     * Thickness across the line: intrinsic height for horizontal lines, width for vertical ones.
     * It is raised to at least 1, so a drawable reporting -1 or 0 still gets a one-pixel line.
     */
    private int size() {
        if (mOrientation == HORIZONTAL) {
            return Math.max(mDivider.getIntrinsicHeight(), 1);
        }
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Compares the adapter position with the item count, not the child index, so the last
            // adapter item gets no line even when only part of the list is attached.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                // The line starts below the child's bottom margin, where the decoration gap
                // begins. With a child bottom of 200, margin 4 and thickness 2, it covers y 204 to
                // 206 across the padded width.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the side facing the next item gets space: the bottom for horizontal lines, the
        // right for vertical ones.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == HORIZONTAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
