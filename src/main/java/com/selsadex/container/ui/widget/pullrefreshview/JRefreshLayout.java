/*
 * Lets the user pull the last child down when it cannot scroll further up. The child moves by half
 * the finger distance while the header child slides in above it. onInterceptTouchEvent decides
 * when a pull starts; onTouchEvent tracks it and, on release, either settles at the header height
 * and starts refreshing or animates back to zero. No new pull starts during a refresh, and
 * finishRefreshing clears the flag and retracts only after the header's end animation.
 * setHeaderView must be called before any pull can start.
 */
package com.selsadex.container.ui.widget.pullrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局：内容已在顶部时向下拉，内容跟手下移（阻尼一半），头部（IHeaderView）显示在上方空出处。
 * 拉过头部高度松手即进入刷新，回调 OnRefreshListener，内容停在头部下方；
 * 调 finishRefreshing 后头部播结束动画，播完内容收回。没拉够就直接收回。
 * setEnableRefresh(false) 时不拦截任何滑动（首页就是这样用的）。
 */
public class JRefreshLayout extends FrameLayout {

    private static final int BACK_DURATION = 300;

    private boolean enableRefresh = true;
    /**
     * True from a release past the header height until the header's end animation completes; it
     * stops interception in the meantime.
     */
    private boolean isRefreshing;
    /**
     * Set when interception claims a move; onTouchEvent handles the pull only while it is true.
     */
    private boolean isDragging;
    private float downY;
    /**
     * Current content offset in pixels; setPull keeps it equal to the content's translation.
     */
    private float pullHeight;
    private int touchSlop;

    private IHeaderView headerView;
    private OnRefreshListener onRefreshListener;

    public JRefreshLayout(Context context) {
        this(context, null);
    }

    public JRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (this.headerView != null) {
            removeView(this.headerView.getView());
        }
        this.headerView = headerView;
        // Index 0 keeps the header first, so getContent(), which takes the last child, still finds
        // the content.
        addView(headerView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新完成：头部播完结束动画后内容收回。
     */
    public void finishRefreshing() {
        // Ignored when no refresh is running, so a second call, or a call after a short pull, does
        // nothing.
        if (!isRefreshing) {
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                isRefreshing = false;
                animatePull(0);
            }
        });
    }

    /**
     * 最后一个子 View 是内容（头部加在最前面）。
     */
    private View getContent() {
        return getChildAt(getChildCount() - 1);
    }

    private float headerHeight() {
        // Reads the laid-out height, so it is 0 until the header has been measured and laid out.
        return headerView.getView().getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Needs both the header and a content child; with only one child nothing is intercepted.
        if (!enableRefresh || headerView == null || isRefreshing || getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every down event, so each gesture is measured from its own start.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 内容还能往上滚时交给内容自己滚
                if (ev.getY() - downY > touchSlop && !getContent().canScrollVertically(-1)) {
                    isDragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float target = headerHeight();
                // Half the finger travel, never negative: a 240-pixel drag gives a 120-pixel pull,
                // and moving back above the start point gives 0.
                float newHeight = Math.max(0, (event.getY() - downY) / 2);
                // The first argument is the change since the last move, the second is the new
                // pull, and the third is the height that triggers a refresh.
                headerView.onPullingDown(newHeight - pullHeight, newHeight, target);
                setPull(newHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                target = headerHeight();
                headerView.onPullReleasing(0, pullHeight, target);
                // Example: with an 80-pixel header, a 100-pixel pull starts a refresh and settles
                // at 80, while a 60-pixel pull springs back to 0.
                if (pullHeight >= target) {
                    isRefreshing = true;
                    animatePull(target);
                    headerView.startAnim(pullHeight, target);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    animatePull(0);
                }
                return true;
        }
        // Other actions while dragging are claimed too, keeping the gesture with this layout.
        return true;
    }

    private void setPull(float height) {
        pullHeight = height;
        getContent().setTranslationY(height);
        // The header sits just above the content. At pull 0 it is shifted up by its own height,
        // and at a pull equal to its height it is at its laid-out place.
        headerView.getView().setTranslationY(height - headerHeight());
    }

    private void animatePull(final float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(pullHeight, to);
        animator.setDuration(BACK_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue());
                // The header resets only on frames of a retract that land at 0; settling for a
                // refresh never resets it.
                if (to == 0 && pullHeight == 0) {
                    headerView.reset();
                }
            }
        });
        animator.start();
    }

    public interface OnRefreshListener {
        void onRefresh(JRefreshLayout refreshLayout);
    }
}
