package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belberia.tools.ViewHolder;

import java.util.List;

/**
 * 单选列表或格子：一行一项，选中的一项（selectPosition，-1 为不选）由子类标出来。
 * 选中项改了以后由调用方 notifyDataSetChanged。
 */
public abstract class ChoiceAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> list;
    private int layoutId;
    private int selectPosition;

    public ChoiceAdapter(Context context, List<T> list, int layoutId, int selectPosition) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, layoutId);
        bind(holder, getItem(position), position == selectPosition);
        return holder.getConvertView();
    }

    /** 填一行，selected 为它是否选中 */
    protected abstract void bind(ViewHolder holder, T item, boolean selected);
}
