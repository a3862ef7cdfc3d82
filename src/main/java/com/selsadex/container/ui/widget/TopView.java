/*
 * Custom title bar with a left back image, a centred title, a right text action and a bottom
 * divider line. The XML constructors read the TopView styleable attributes into fields before init
 * inflates layout_top_view into this view and applies them. The context-only constructor skips
 * attributes, so the fields keep Java defaults: null text, colour 0 and false flags. A left tap
 * goes to the listener if one is set and otherwise finishes the hosting Activity; a right tap
 * reaches only the listener.
 */
package com.selsadex.container.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsadex.container.R;

public class TopView extends RelativeLayout {

    /**
     * Guards init so that inflation and listener wiring happen once.
     */
    private boolean inited;
    private RelativeLayout root;
    private View line;
    private TextView mid;
    private ImageView left;
    private TextView right;
    private OnTopViewClickListener onTopViewClickListener;

    String topMidTxt;
    int topMidColor;
    String topRightTxt;
    int topRightColor;
    boolean topLeftShow;
    int topBgColor;
    boolean topLineShow;

    public TopView(Context context) {
        super(context);
        init();
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(attrs);
        init();
    }

    public TopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(attrs);
        init();
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TopView);
        try {
            // Attributes are read by index into R.styleable.TopView, so these numbers must match
            // the order of attributes declared there; missing text colours default to black, the
            // background to white and the flags to false.
            topMidTxt = ta.getString(0);
            topMidColor = ta.getColor(1, Color.BLACK);
            topRightTxt = ta.getString(2);
            topRightColor = ta.getColor(3, Color.BLACK);
            topLeftShow = ta.getBoolean(5, false);
            topBgColor = ta.getColor(4, Color.WHITE);
            topLineShow = ta.getBoolean(6, false);
        } finally {
            // Runs in finally so the TypedArray is released even when a read fails.
            ta.recycle();
        }
    }

    private void init() {
        if (!inited) {
            inited = true;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Passing this as the parent attaches the layout's children directly to the TopView.
            View view = inflater.inflate(R.layout.layout_top_view, this);
            root = findViewById(R.id.root);
            line = findViewById(R.id.line);
            mid = view.findViewById(R.id.mid);
            left = view.findViewById(R.id.left);
            right = view.findViewById(R.id.right);

            mid.setTextColor(topMidColor);
            right.setTextColor(topRightColor);

            // With the context-only defaults, colour 0 makes the title text and background
            // transparent, and setRight still shows the right view with no text.
            setMid(topMidTxt,topMidColor);
            setBgColor(topBgColor);
            setRight(topRightTxt);
            setLeft(topLeftShow);
            setBgColor(topBgColor);
            setLine(topLineShow);

            left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a left tap finishes the screen only when the context is
                    // an Activity; otherwise nothing happens.
                    if (onTopViewClickListener != null) {
                        onTopViewClickListener.onLeftClick(v);
                    } else if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });

            right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopViewClickListener != null) {
                        onTopViewClickListener.onRightClick(v);
                    }
                }
            });
        }
    }

    /**
     * Stores both values as well as showing them, so the fields always match what is on screen.
     */
    public void setMid(String midText,int color) {
        this.topMidTxt = midText;
        this.topMidColor = color;
        mid.setText(midText);
        mid.setTextColor(color);
    }

    public void setMid(String midText) {
        this.topMidTxt = midText;
        mid.setText(midText);
    }

    /**
     * Always makes the right view visible, even when rightText is null or empty.
     */
    public void setRight(String rightText) {
        this.topRightTxt = rightText;
        right.setVisibility(View.VISIBLE);
        right.setText(rightText);
    }

    /**
     * Only hides; passing true leaves the visibility from the layout unchanged.
     */
    private void setLeft(boolean show) {
        this.topLeftShow = show;
        if (!show) {
            left.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides; because init calls this after setBgColor, false still hides the line even when a
     * white background has just shown it.
     */
    private void setLine(boolean show) {
        this.topLineShow = show;
        if (!show) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Only exact Color.WHITE (0xFFFFFFFF) shows the line and swaps in the icon_left_orange image;
     * any other colour leaves both as they are and does not undo an earlier white change.
     */
    public void setBgColor(int color) {
        this.topBgColor = color;
        root.setBackgroundColor(color);
        if (color == Color.WHITE) {
            line.setVisibility(View.VISIBLE);
            left.setImageResource(R.mipmap.icon_left_orange);
        }
    }

    /**
     * Passing null brings back the default behaviour, so left taps finish the Activity again.
     */
    public void setOnTitleViewClickListener(OnTopViewClickListener listener) {
        this.onTopViewClickListener = listener;
    }

    public interface OnTopViewClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

}
