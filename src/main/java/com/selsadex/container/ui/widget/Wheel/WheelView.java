/*
 * Draws adapter item views through an off-screen vertical LinearLayout that it fills, measures and
 * lays out itself, then paints translated so the current item sits in the middle. The position is
 * held by currentItem plus scrollingOffset; doScroll is the single place that moves the offset and
 * turns it into item changes. Touches go through a GestureDetector: drags call doScroll directly,
 * flings start a Scroller that the animator Runnable steps frame by frame. A fling's end leads to
 * justify, whose own animation ends in finishScrolling, which fires the scroll-finished listeners.
 * Row height is learned from the first build and reset whenever the data changes.
 */
package com.selsadex.container.ui.widget.Wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.Wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器。条目视图由 WheelViewAdapter 提供，当前项画在正中两条线之间。
 * 手指拖动、甩动都会滚动，停下后对齐到最近的一项；当前项每变一次通知 OnWheelChangedListener，
 * 一次滚动的开始和结束通知 OnWheelScrollListener。两端不循环。
 */
public class WheelView extends View {

    /**
     * Used when the height is not fixed by the parent: the measured height is then itemHeight *
     * visibleItems.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * 松手后对齐到最近一项的时长（毫秒）
     */
    private static final int JUSTIFY_DURATION = 300;
    /**
     * Delay in ms between animation steps, roughly 62 steps a second.
     */
    private static final int FRAME_DELAY = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Zero means not known yet; buildItems sets it to the layout's height divided by its row
     * count, and invalidateWheel sets it back to zero.
     */
    private int itemHeight = 0;
    /**
     * 条目相对对齐位置的偏移，正数表示内容向下移（露出前面的项）
     */
    private int scrollingOffset;
    /**
     * True from onScrollingStarted until onScrollingFinished has been sent.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the animator is queued; onTouchEvent uses it to skip its own justify on release.
     */
    private boolean isAnimating;
    /**
     * Tells the animator whether the ending run was the snap-back (so finish) or a fling (so snap
     * back next).
     */
    private boolean isJustifying;

    /**
     * 当前显示的条目视图，第一个是 firstItem 项
     */
    private LinearLayout itemsLayout;
    /**
     * Adapter index of child 0 of itemsLayout; child i shows item firstItem + i.
     */
    private int firstItem;
    /**
     * Views taken off itemsLayout, handed back to the adapter as convertView; they are taken from
     * the end of the list.
     */
    private List<View> recycle = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Last Scroller y seen by the animator; reset to 0 because each fling and startScroll begins
     * at y 0, so each frame passes only the difference.
     */
    private int lastScrollY;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Both a change and an invalidation lead to the same reset of position and layout.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger that rests before dragging still gets onScroll calls.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.adapter_wheel_line));
        // Stroke width in pixels for the two lines around the middle row.
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer is moved from the old adapter to the new one so only the current adapter
        // can trigger a reset.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // 旧适配器的条目视图不能给新适配器用
        recycle.clear();
        itemsLayout.removeAllViews();
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * 数据变了：当前项超出新的条数时退到最后一项（不通知），重新排版。
     */
    private void invalidateWheel() {
        // With an empty adapter count is 0 and currentItem becomes 0; with 10 items and
        // currentItem 12 it becomes 9.
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接跳到 index 项（停止正在进行的滚动）。超出范围时不动。
     */
    public void setCurrentItem(int index) {
        // This also ignores every call while the adapter is empty or unset.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Stopping the animator first keeps a queued frame from adding offset after it is zeroed.
        stopAnimation();
        scrollingOffset = 0;
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        // Sends onScrollingFinished only if a scroll had been started, so a jump made during a
        // drag ends that scroll; otherwise it just redraws.
        finishScrolling();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        // Looping over a copy lets a listener add or remove listeners inside its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    // ---------------- 排版与绘制 ----------------

    /**
     * 取出当前项上下各若干项的视图放进 itemsLayout，按 width 排版。
     */
    private void buildItems(int width) {
        int count = getItemsCount();
        // Example: visibleItems 5, height 200, rows 40 high gives 200 / 40 + 1 = 6 rows, half = 4;
        // with currentItem 2 the build covers items 0 to 6, capped at the last item, so a row half
        // scrolled in is always there.
        int shown = itemHeight > 0 ? Math.max(visibleItems, getHeight() / itemHeight + 1) : visibleItems;
        int half = shown / 2 + 1;
        int first = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        // Every current child goes to recycle before removal, so this call reuses the views of the
        // last build.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycle.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        for (int i = first; i <= last; i++) {
            // Null when nothing is left to reuse, which makes the adapter create a view.
            View cached = recycle.isEmpty() ? null : recycle.remove(recycle.size() - 1);
            itemsLayout.addView(viewAdapter.getItem(i, cached, itemsLayout));
        }
        firstItem = first;
        // Width is exact and height unconstrained, so each row takes its own natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // An integer average of the rows, so rows of differing height are treated as equal.
            itemHeight = itemsLayout.getMeasuredHeight() / itemsLayout.getChildCount();
        }
    }

    /**
     * Builds the rows on demand when the height is unknown; still 0 if the adapter is empty.
     */
    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            buildItems(getWidth());
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (getItemsCount() > 0) {
            buildItems(width);
        }
        // Example: rows 40 high and visibleItems 5 want 200; under AT_MOST 150 the view gets 150,
        // under UNSPECIFIED 200.
        if (heightMode != MeasureSpec.EXACTLY) {
            int wanted = itemHeight * visibleItems;
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getHeight() / 2;
        if (getItemsCount() > 0) {
            // Rebuilt on each draw so the rows follow currentItem as it changes during a scroll.
            buildItems(getWidth());
            View current = itemsLayout.getChildAt(currentItem - firstItem);
            // Puts the centre of the current row on the view's centre, then shifts by the offset;
            // with height 200, rows 40 high and current row top 80, top is 100 - 100 + offset.
            int top = center - (current.getTop() + current.getHeight() / 2) + scrollingOffset;
            canvas.save();
            // The row layout is taller than the view, so drawing is clipped to the view's bounds.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.translate(0, top);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // The lines sit half a row above and below the centre.
        int half = itemHeight / 2;
        canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
    }

    // ---------------- 滚动 ----------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty: events are still consumed so nothing else handles them, but nothing
        // scrolls.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // 滚轮在 ScrollView 里时不让外层抢走竖直滑动
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The detector runs first, so a fling on release has already set isAnimating and its own
        // end will justify instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isAnimating) {
            justify();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch catches a moving wheel; returning true makes the detector deliver the rest
            // of the gesture.
            stopAnimation();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is old position minus new, so dragging down 10 px gives delta +10 and the
            // content follows the finger.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            isJustifying = false;
            // The y range is so large it is in effect unbounded; the wheel's ends stop the fling
            // through doScroll's return value.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            startAnimation();
            return true;
        }
    };

    /**
     * 内容移动 delta 像素。偏移过了半项就换当前项；两端最多再拉出半项。
     * @return 是否顶到了两端
     */
    private boolean doScroll(int delta) {
        int h = getItemHeight();
        if (h == 0) {
            // Reporting an end makes the animator stop when there is no height to scroll by.
            return true;
        }
        int count = getItemsCount();
        int item = currentItem;
        scrollingOffset += delta;
        // Example with rows 40 high: offset 0 plus delta 50 is 50 > 20, so the item moves back one
        // and the offset becomes 10.
        while (scrollingOffset > h / 2 && item > 0) {
            item--;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && item < count - 1) {
            item++;
            scrollingOffset += h;
        }
        boolean atEnd = false;
        // At the first or last item the offset is clamped to half a row; at item 0 with offset 35
        // and rows 40 high it becomes 20 and an end is reported.
        if (item == 0 && scrollingOffset > h / 2) {
            scrollingOffset = h / 2;
            atEnd = true;
        }
        if (item == count - 1 && scrollingOffset < -h / 2) {
            scrollingOffset = -h / 2;
            atEnd = true;
        }
        // Listeners get one call per step with the final item, even if several items were passed.
        if (item != currentItem) {
            changeCurrentItem(item);
        }
        invalidate();
        return atEnd;
    }

    private void startScrolling() {
        // Only the first call of a scroll notifies; later calls are ignored until finishScrolling.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        isJustifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * 滚回偏移 0，即当前项正好停在中间。
     */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        isJustifying = true;
        // The Scroller runs from 0 to -scrollingOffset, so the animator's deltas add up to
        // bringing the offset to 0; an offset of 15 is rolled back 15 px over 300 ms.
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        startAnimation();
    }

    private void startAnimation() {
        isAnimating = true;
        // Removing first keeps only one animator chain queued.
        removeCallbacks(animator);
        post(animator);
    }

    private void stopAnimation() {
        scroller.forceFinished(true);
        removeCallbacks(animator);
        isAnimating = false;
    }

    private Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                // A zero step skips doScroll; hitting an end stops the run early.
                boolean atEnd = delta != 0 && doScroll(delta);
                if (!atEnd && !scroller.isFinished()) {
                    postDelayed(this, FRAME_DELAY);
                    return;
                }
            }
            // Forcing the Scroller to finish makes sure a run stopped at an end does not report
            // more movement later.
            scroller.forceFinished(true);
            isAnimating = false;
            if (isJustifying) {
                finishScrolling();
            } else {
                // After a fling the wheel snaps to a row; justify finishes at once if the offset
                // is already 0.
                justify();
            }
        }
    };
}
