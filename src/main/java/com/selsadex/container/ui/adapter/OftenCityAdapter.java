package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.OftenCity;

import java.util.List;

/**
 * 常用城市列表。选中行文字为主色；初始选中第一行，因为请求成功后第一个常用城市就是默认结果。
 */
public class OftenCityAdapter extends BaseAdapter {

    private List<OftenCity> list;
    private Context context;
    private int selectPosition = 0;

    public OftenCityAdapter(List<OftenCity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OftenCity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, R.layout.adapter_text_item);
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(list.get(position).getCityname());
        tv.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.colorMain : R.color.black));
        return holder.getConvertView();
    }
}
