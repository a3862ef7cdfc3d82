/*
 * Wraps a plain RecyclerView adapter of five question rows in a sectioned adapter and checks how
 * list positions map back to those rows. The sectioned adapter puts a title row before each run of
 * equal titles. The sectionizer returns the item string itself as its title. setSections gets the
 * same list whose size the base adapter reports, so titles and rows line up one to one.
 */
package com.selsadex.container.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selsadex.container.R;
import com.selsadex.container.ui.interfaces.Sectionizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * 问题列表点击时把含标题行的列表位置换回问题下标。
 */
@RunWith(RobolectricTestRunner.class)
public class SectionedRecyclerViewAdapterTest {

    @Test
    public void positionsSkipSectionHeaders() {
        final List<String> types = Arrays.asList("热门问题", "热门问题", "热门问题", "常见问题", "常见问题");
        // The base adapter binds nothing; only its item count matters for the position mapping.
        RecyclerView.Adapter<RecyclerView.ViewHolder> base = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        };
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter(RuntimeEnvironment.getApplication(),
                R.layout.layout_question_type, R.id.textViewItemSection, base, new Sectionizer<String>() {
            @Override
            public String getSectionTitle(String s) {
                return s;
            }
        });
        // Two runs of titles give two header rows, so the count grows from 5 to 7.
        adapter.setSections(types);

        // 标题 热门 | 0 1 2 | 标题 常见 | 3 4
        assertEquals(7, adapter.getItemCount());
        // The headers sit at 0, before the first run, and at 4, which is 1 header plus 3 rows.
        assertTrue(adapter.isSectionHeaderPosition(0));
        assertTrue(adapter.isSectionHeaderPosition(4));
        assertFalse(adapter.isSectionHeaderPosition(1));
        // Each list position minus the headers at or before it gives the index: 1-1=0, 3-1=2,
        // 5-2=3, 6-2=4.
        assertEquals(0, adapter.getIndexForPosition(1));
        assertEquals(2, adapter.getIndexForPosition(3));
        assertEquals(3, adapter.getIndexForPosition(5));
        assertEquals(4, adapter.getIndexForPosition(6));
    }
}
