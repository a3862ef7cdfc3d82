/*
 * Adds one selected index to CommonAdapter and tells subclasses, row by row, whether each row is
 * the selected one. getView records the row's position before delegating to the base class.
 * convert, which receives no position, compares that stored value with selectPosition.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belberia.adapter.CommonAdapter;
import com.belberia.tools.ViewHolder;

import java.util.List;

/**
 * 单选列表或格子：一行一项，选中的一项（selectPosition，-1 为不选）由子类标出来。
 * 选中项改了以后由调用方 notifyDataSetChanged。
 */
public abstract class ChoiceAdapter<T> extends CommonAdapter<T> {

    /**
     * -1, or any index outside the list, selects nothing because no row position can match it.
     */
    private int selectPosition;
    /** 正在填的那一行 */
    private int position;

    public ChoiceAdapter(Context context, List<T> list, int layoutId, int selectPosition) {
        super(context, list, layoutId);
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before super.getView because convert reads it while that call fills the row.
        this.position = position;
        return super.getView(position, convertView, parent);
    }

    @Override
    public void convert(ViewHolder holder, T item) {
        // Example: with selectPosition 2 and five rows, bind gets true only for row 2, and false
        // for rows 0, 1, 3 and 4.
        bind(holder, item, position == selectPosition);
    }

    /** 填一行，selected 为它是否选中 */
    protected abstract void bind(ViewHolder holder, T item, boolean selected);
}
