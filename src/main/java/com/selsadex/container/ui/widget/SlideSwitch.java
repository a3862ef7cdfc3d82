package com.selsadex.container.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selsadex.container.R;

/**
 * An on/off switch: a rounded track with a round knob, orange and knob right when open. A tap by
 * the user flips it and tells the listener; setState only changes what is shown.
 */
public class SlideSwitch extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpen;
    private SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        mPaint.setColor(isOpen ? ContextCompat.getColor(getContext(), R.color.colorMain)
                : ContextCompat.getColor(getContext(), R.color.lightGray));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h / 14;
        mPaint.setColor(Color.WHITE);
        float cx = isOpen ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }

    /**
     * A user's tap (the view is clickable, so View's touch handling lands here): flips the state,
     * then calls open() or close().
     */
    @Override
    public boolean performClick() {
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
        return super.performClick();
    }

    /**
     * Shows the given state without calling the listener, so a listener may set it back.
     */
    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public interface SlideListener {
        void open();

        void close();
    }
}
