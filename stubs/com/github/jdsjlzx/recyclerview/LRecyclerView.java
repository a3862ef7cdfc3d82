// 替代 LRecyclerView 库 (com.github.jdsjlzx) 的 LRecyclerView：本项目自写的替代品，库本身无法获得。
// 下拉刷新、滑到底部加载更多的 RecyclerView；刷新头和加载更多的脚由 LRecyclerViewAdapter 放在列表两端。
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private LRecyclerViewAdapter wrapAdapter;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /** refreshComplete 告诉的每页条数；列表不足一页时不再加载更多 */
    private int pageSize;

    private final FrameLayout refreshHeader;
    private final TextView headerText;
    private final FrameLayout loadMoreFooter;
    private final TextView footerText;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    /** 下拉超过这个距离松手才刷新 */
    private final int refreshDistance;
    private float downY = -1;
    private int pullDistance;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        headerText = newHintView(refreshHeader);
        loadMoreFooter = new FrameLayout(context);
        footerText = newHintView(loadMoreFooter);
    }

    private TextView newHintView(FrameLayout parent) {
        parent.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        parent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter is accepted; one that is not an LRecyclerViewAdapter gets no header or
        // footer, and pull-to-refresh and load-more stay off, whereas the library expects its own
        // wrapping adapter.
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(pullRefreshEnabled ? refreshHeader : null);
            wrapAdapter.setLoadMoreFooter(loadMoreEnabled ? loadMoreFooter : null);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(enabled ? refreshHeader : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setLoadMoreFooter(enabled ? loadMoreFooter : null);
        }
    }

    /** 颜色均为资源 id；本替代品的刷新头没有进度圈，indicatorColor 不用 */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        headerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        refreshHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        loadMoreFooter.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** 本替代品不区分网络错误，noNetWork 不显示 */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    /** 显示刷新头并调用 OnRefreshListener，和用户下拉松手一样；正在刷新时不重复 */
    public void refresh() {
        if (refreshing || !pullRefreshEnabled) {
            return;
        }
        refreshing = true;
        loadingMore = false;
        noMore = false;
        showHeader("正在刷新...", ViewGroup.LayoutParams.WRAP_CONTENT);
        updateFooter();
        scrollToPosition(0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** 一次刷新或加载更多的请求结束时调用 */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        refreshing = false;
        loadingMore = false;
        headerText.setVisibility(GONE);
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void showHeader(String hint, int height) {
        headerText.setText(hint);
        headerText.getLayoutParams().height = height;
        headerText.setVisibility(VISIBLE);
        headerText.requestLayout();
    }

    private void updateFooter() {
        if (loadingMore || noMore) {
            footerText.setText(loadingMore ? loadingHint : noMoreHint);
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 停在底部（最后一行已露出；脚在不加载时高度为 0，不算）时加载下一页
        if (state == SCROLL_STATE_IDLE && wrapAdapter != null && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2) {
            // Only LinearLayoutManager and subclasses such as GridLayoutManager get here, so a
            // StaggeredGridLayoutManager never loads more, though the library handles that layout
            // too.
            loadMore();
        }
    }

    private void loadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || wrapAdapter == null
                || refreshing || loadingMore || noMore) {
            return;
        }
        int count = wrapAdapter.getInnerItemCount();
        if (count == 0 || count < pageSize) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadMoreListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = e.getRawY();
                }
                int distance = (int) ((e.getRawY() - downY) / 2);
                if (distance > 0 && (pullDistance > 0 || !canScrollVertically(-1))) {
                    pullDistance = distance;
                    showHeader(distance >= refreshDistance ? "释放立即刷新" : "下拉刷新", distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                boolean release = pullDistance >= refreshDistance;
                if (pullDistance > 0) {
                    pullDistance = 0;
                    if (release) {
                        refresh();
                    } else {
                        headerText.setVisibility(GONE);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
