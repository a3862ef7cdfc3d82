package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

import java.util.List;

/**
 * 下拉菜单（DropDownMenu）里的单选列表：勾选的一行文字变主色并显示对勾。
 * 初始勾选第一行（菜单标签一开始显示的就是第一项）。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 勾选 position 行并刷新列表。
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, R.layout.adapter_check_item);
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        tv.setTextColor(context.getResources().getColor(checked ? R.color.colorMain : R.color.black));
        holder.getView(R.id.tv_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return holder.getConvertView();
    }
}
