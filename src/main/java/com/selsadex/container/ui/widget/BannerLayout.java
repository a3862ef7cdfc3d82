/*
 * Builds in code a ViewPager of Glide-loaded images with a row of dots over its bottom edge.
 * setViewUrls copies the URLs, makes one dot per URL, sets a fresh adapter and starts the timer. A
 * single main-thread Handler posts mAutoTurn one delay ahead. The page change it starts ends in an
 * idle scroll state, which posts it again, so turning repeats. The timer runs only with two or
 * more pictures and only while the view is attached.
 */
package com.selsadex.container.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page banner: pictures from URLs that turn by themselves every few seconds, with a row
 * of dots for the page shown. A tap on a picture reports its position (0 for the first).
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between turns, counted from when the pager last came to rest.
     */
    private static final long AUTO_TURN_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoTurn = new Runnable() {
        @Override
        public void run() {
            // After the last picture it goes back to the first.
            if (mUrls.size() > 1) {
                // Example with 3 URLs: current page 2 gives (2 + 1) % 3 = 0. Nothing is re-posted
                // here; the next turn is scheduled when this scroll settles to idle.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The dot row is added after the pager, so the FrameLayout draws it over the pictures, 8dp
        // above their bottom.
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The turn waits while a finger drags the pictures and starts over afterwards.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoTurn();
                } else {
                    mHandler.removeCallbacks(mAutoTurn);
                }
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        // Copied, so later changes to the caller's list cannot change the count the adapter
        // reports.
        mUrls = new ArrayList<>(urls);
        // Old dots are removed so a second call does not leave extra dots beside the new ones.
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(7), dp(7));
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, dotLp);
        }
        // A new adapter makes the pager rebuild its pages from the new list and go back to page 0,
        // which matches showIndicator(0).
        mViewPager.setAdapter(new BannerAdapter());
        showIndicator(0);
        startAutoTurn();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Unselected dots get white with alpha 0x88, so only the current one is fully opaque.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoTurn() {
        mHandler.removeCallbacks(mAutoTurn);
        // Removing first leaves at most one turn pending. A detached banner does not post, and
        // onAttachedToWindow starts it again later.
        if (mUrls.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoTurn, AUTO_TURN_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so it does not run while the view is off the window.
        mHandler.removeCallbacks(mAutoTurn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Truncates toward zero: 7dp at density 2.75 gives 19 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page's listener captures its own position, which is the value passed to
            // onItemClick.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            Glide.with(container.getContext()).load(mUrls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, matched by the identity check
            // in isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
