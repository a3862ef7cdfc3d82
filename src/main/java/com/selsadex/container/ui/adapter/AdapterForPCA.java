package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.P;

import java.util.List;

/**
 * 省、市、区三级联动列表的适配器。省列（type 1）底色为浅灰，选中行变白；
 * 市、区列底色为白。选中行的文字为主色。
 * 列表对象由调用方持有并在原地清空、重填，改完后由调用方 notifyDataSetChanged。
 */
public class AdapterForPCA extends BaseAdapter {

    private List<P> list;
    private Context context;
    private int type;
    /**
     * 选中的行，初始为第一行（列表一开始就显示第一个省下的市、区）；-1 表示不选中。
     */
    private int selectPosition = 0;

    public AdapterForPCA(List<P> list, Context context) {
        this(list, context, 0);
    }

    /**
     * @param type 1 为省列
     */
    public AdapterForPCA(List<P> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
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
    public P getItem(int position) {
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
        tv.setText(list.get(position).getName());
        boolean selected = position == selectPosition;
        tv.setTextColor(context.getResources().getColor(selected ? R.color.colorMain : R.color.black));
        if (type == 1) {
            tv.setBackgroundResource(selected ? R.color.white : R.color.colorlightgray);
        } else {
            tv.setBackgroundResource(R.color.white);
        }
        return holder.getConvertView();
    }
}
