package com.github.jdsjlzx.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    /** 三行文字的内层适配器 */
    private static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item" + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    private LRecyclerView list;
    private LRecyclerViewAdapter adapter;
    private final List<Integer> clicked = new ArrayList<>();
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        list = new LRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        adapter = new LRecyclerViewAdapter(new Inner());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }
        });
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    private void clickAdapterPosition(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void headerAndFooterSurroundTheItemsAndClicksGiveInnerPositions() {
        assertEquals(5, adapter.getItemCount());
        assertEquals(LRecyclerViewAdapter.TYPE_REFRESH_HEADER, adapter.getItemViewType(0));
        assertNotEquals(LRecyclerViewAdapter.TYPE_REFRESH_HEADER, adapter.getItemViewType(1));
        assertNotEquals(LRecyclerViewAdapter.TYPE_LOAD_MORE_FOOTER, adapter.getItemViewType(3));
        assertEquals(LRecyclerViewAdapter.TYPE_LOAD_MORE_FOOTER, adapter.getItemViewType(4));
        clickAdapterPosition(3);
        clickAdapterPosition(0);
        clickAdapterPosition(4);
        assertEquals(List.of(2), clicked);

        list.setPullRefreshEnabled(false);
        list.setLoadMoreEnabled(false);
        assertEquals(3, adapter.getItemCount());
        clickAdapterPosition(0);
        assertEquals(List.of(2, 0), clicked);
    }

    @Test
    public void refreshAndLoadMoreCallTheirListenersOncePerRequest() {
        list.refresh();
        list.refresh();
        assertEquals(1, refreshes);
        // 刷新没完成时停在底部也不加载更多
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        list.refreshComplete(3);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        list.refreshComplete(3);
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);

        // 重新刷新后可以再加载，但不足一页时不加载
        list.refresh();
        assertEquals(2, refreshes);
        list.refreshComplete(10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        list.refreshComplete(3);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);

        list.refreshComplete(3);
        list.setLoadMoreEnabled(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
    }
}
