package com.selsadex.container.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that builds only the page shown. ViewPager always asks its adapter for the pages on
 * both sides too; here the adapter is wrapped so those pages get an empty stand-in, and the real
 * page is built once it becomes the current one and the pager comes to rest.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int mScrollState = SCROLL_STATE_IDLE;

            @Override
            public void onPageSelected(int position) {
                // A jump without scrolling comes to rest at once.
                if (mScrollState == SCROLL_STATE_IDLE) {
                    post(mShowCurrentPage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    post(mShowCurrentPage);
                }
            }
        });
    }

    /**
     * Swaps a stand-in at the current position for the real page.
     */
    private final Runnable mShowCurrentPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new ShownPageAdapter(adapter));
    }

    /**
     * What a page that is not shown holds instead of its content.
     */
    private static class Placeholder {
        final int position;

        Placeholder(int position) {
            this.position = position;
        }
    }

    private class ShownPageAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;

        ShownPageAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == getCurrentItem()) {
                return mAdapter.instantiateItem(container, position);
            }
            return new Placeholder(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (!(object instanceof Placeholder)) {
                mAdapter.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (!(object instanceof Placeholder)) {
                mAdapter.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return !(object instanceof Placeholder) && mAdapter.isViewFromObject(view, object);
        }

        /**
         * A stand-in at the current position is dropped, so the pager asks for the real page.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Placeholder) {
                return ((Placeholder) object).position == getCurrentItem() ? POSITION_NONE : POSITION_UNCHANGED;
            }
            return mAdapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAdapter.getPageTitle(position);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }
}
