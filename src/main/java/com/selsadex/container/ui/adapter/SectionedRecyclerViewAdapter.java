/*
 * Wraps another RecyclerView adapter and puts title rows between its items. setSections must be
 * called with a list parallel to the base adapter's items, and it records each title under its
 * list position in mSections. After that, count, view type, create and bind all check that map
 * first: they either handle a title row themselves or shift the position back to a base index and
 * delegate. View type 0 is kept for titles, so base view types are raised by one on the way out
 * and lowered by one on the way back.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsadex.container.ui.interfaces.Sectionizer;

import java.util.List;

/**
 * 给一个 RecyclerView.Adapter 加上分组标题行。setSections 按 Sectionizer 给出的标题把连续相同标题的
 * 条目分成一组，每组前插一行标题（sectionResourceId 布局，标题写进 textResourceId）。
 * 列表位置含标题行，getIndexForPosition 把它换回原适配器里的下标。
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base view types are offset by one, so 0 cannot collide with any of them.
     */
    private static final int SECTION_TYPE = 0;

    private Context mContext;
    private int mSectionResourceId;
    private int mTextResourceId;
    private RecyclerView.Adapter mBaseAdapter;
    private Sectionizer mSectionizer;
    /**
     * 列表位置 -> 该位置上的标题
     */
    private SparseArray<String> mSections = new SparseArray<>();

    public SectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                        RecyclerView.Adapter baseAdapter, Sectionizer sectionizer) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
        mSectionizer = sectionizer;
    }

    /**
     * items 与原适配器的条目一一对应，标题变化处开始新的一组。
     */
    @SuppressWarnings("unchecked")
    public void setSections(List<?> items) {
        mSections.clear();
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            String title = mSectionizer.getSectionTitle(items.get(i));
            // The first item always opens a group because last starts as null; after that only a
            // change from the previous title opens one, so a title that comes back later gets a
            // second header.
            if (!title.equals(last)) {
                // 前面已有 mSections.size() 个标题行
                mSections.put(i + mSections.size(), title);
                last = title;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * 列表位置换成原适配器的下标：减去它之前（含）的标题行数。
     */
    public int getIndexForPosition(int position) {
        int headers = 0;
        // SparseArray keys come back in ascending order, so counting stops at the first header
        // past position. With headers at 0 and 3, position 4 counts 2 headers and maps to base
        // index 2.
        for (int i = 0; i < mSections.size() && mSections.keyAt(i) <= position; i++) {
            headers++;
        }
        return position - headers;
    }

    @Override
    public int getItemCount() {
        // The count only matches the rows after setSections has run on the base adapter's current
        // items.
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(getIndexForPosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Undoes the plus-one shift applied in getItemViewType.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position));
        } else {
            // The base adapter gets the base index, so it binds as though no headers existed.
            mBaseAdapter.onBindViewHolder(holder, getIndexForPosition(position));
        }
    }

    /**
     * Keeps the title TextView, looked up once by textResourceId when the holder is made.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }
}
