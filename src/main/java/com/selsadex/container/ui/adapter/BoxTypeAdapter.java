package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

/**
 * 箱型选择格子（GridView）的适配器：每格一个字符串，选中的格子描橙色边、文字变主色。
 * 新建时没有选中项（-1），点击后由调用方 setSelectPosition 再 notifyDataSetChanged。
 * BoxCategoryAdapter、WeightAdapter、GoodTypeAdapter 是同样的单选格子，继承本类。
 */
public class BoxTypeAdapter extends BaseAdapter {

    protected Context context;
    protected String[] items;
    private int selectPosition = -1;

    public BoxTypeAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, R.layout.adapter_grid_item);
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(items[position]);
        if (position == selectPosition) {
            tv.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
            tv.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            tv.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
            tv.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        return holder.getConvertView();
    }
}
