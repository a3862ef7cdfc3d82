/*
 * Clips the ImageView's normal drawing to a rounded rectangle, rebuilt on every onDraw from the
 * current size and radius. The radius comes from XML or setCornerRadius; a negative value means
 * half the shorter side.
 */
package com.selsadex.container.ui.widget.roundedImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selsadex.container.R;

/**
 * 圆角图片（头像、银行图标）。圆角半径取 riv_corner_radius，不设置时取短边的一半，即圆形。
 * 图片照常由 ImageView 绘制，只是先把画布裁成圆角矩形。
 */
public class RoundedImageView extends ImageView {

    /**
     * A negative value selects the size-derived radius; both the XML default of -1 and any
     * negative value passed to setCornerRadius do this.
     */
    private float cornerRadius = -1;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, -1);
        a.recycle();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // For a 100 by 60 view in that mode the radius is 30, which fully rounds the short ends; a
        // square view becomes a circle.
        float radius = cornerRadius < 0 ? Math.min(w, h) / 2f : cornerRadius;
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving first lets restore drop the clip once the image is drawn, so later drawing on
        // this canvas is not cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
