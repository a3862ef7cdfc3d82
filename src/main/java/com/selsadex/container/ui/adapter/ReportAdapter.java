package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

/**
 * 举报原因列表：选中的原因打勾。新建时没有选中项（-1）。
 */
public class ReportAdapter extends BaseAdapter {

    private String[] arrs;
    private Context context;
    private int selectPosition = -1;

    public ReportAdapter(String[] arrs, Context context) {
        this.arrs = arrs;
        this.context = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return arrs.length;
    }

    @Override
    public String getItem(int position) {
        return arrs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, R.layout.adapter_check_item);
        holder.setText(R.id.tv_text, arrs[position]);
        holder.getView(R.id.tv_check).setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return holder.getConvertView();
    }
}
