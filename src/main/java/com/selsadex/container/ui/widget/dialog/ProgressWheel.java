/*
 * Draws a 100-degree arc of fixed length that turns at 270 degrees per second, inside the largest
 * centred square the padding leaves. Each frame moves the angle by the real time since the last
 * frame and posts the next frame while the view is shown. A visibility change resets the clock, so
 * time spent hidden does not turn into rotation.
 */
package com.selsadex.container.ui.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的转圈：一段弧线绕中心不停旋转，颜色由 setBarColor 决定。
 */
public class ProgressWheel extends View {

    /**
     * 每秒转过的角度
     */
    private static final float DEGREES_PER_SECOND = 270f;
    /**
     * Length of the drawn arc in degrees; it never grows or shrinks.
     */
    private static final float ARC_SWEEP = 100f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    /**
     * Stroke width in pixels, 3dp. It is also the inset of the circle bounds on each side.
     */
    private int mBarWidth;
    private float mAngle;
    /**
     * Uptime of the last drawn frame. A value of 0 means there was no previous frame, so the next
     * draw keeps the angle and only records the time.
     */
    private long mLastTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarWidth = (int) (3 * getResources().getDisplayMetrics().density);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 100x80 view with no padding at density 2 gives size 80, left 0+10+6=16 and
        // top 0+0+6=6, so the bounds are 16..84 by 6..74, a 68-pixel square centred horizontally.
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f + mBarWidth;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f + mBarWidth;
        mCircleBounds.set(left, top, left + size - 2 * mBarWidth, top + size - 2 * mBarWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (mLastTime != 0) {
            // At 270 degrees per second, a 16 ms gap adds 4.32 degrees. The modulo keeps the angle
            // within 0..360.
            mAngle = (mAngle + DEGREES_PER_SECOND * (now - mLastTime) / 1000f) % 360f;
        }
        mLastTime = now;
        // Subtracting 90 puts angle 0 at twelve o'clock, because drawArc measures from three
        // o'clock.
        canvas.drawArc(mCircleBounds, mAngle - 90, ARC_SWEEP, false, mBarPaint);
        // 只在可见时继续转，隐藏或移出窗口后不再刷新
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The reset makes the first frame after a change only record the time, so the arc does not
        // jump by the time it was hidden.
        mLastTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }

    public void setBarColor(int barColor) {
        mBarPaint.setColor(barColor);
        invalidate();
    }
}
