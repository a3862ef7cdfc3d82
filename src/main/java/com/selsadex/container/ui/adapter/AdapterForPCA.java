/*
 * Renders province, city and district names from P items on top of ChoiceAdapter. bind colors the
 * selected row's text with the main color. In the province column only, it swaps that row's
 * light-gray background for white so the chosen province stands out.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.P;

import java.util.List;

/**
 * 省、市、区三级联动列表的适配器。省列（type 1）底色为浅灰，选中行变白；
 * 市、区列底色为白。选中行的文字为主色。
 * 列表对象由调用方持有并在原地清空、重填，改完后由调用方 notifyDataSetChanged。
 * 选中的行初始为第一行（列表一开始就显示第一个省下的市、区）。
 */
public class AdapterForPCA extends ChoiceAdapter<P> {

    /**
     * 1 marks the province column; any other value, including the 0 from the two-argument
     * constructor, gives plain white rows.
     */
    private int type;

    public AdapterForPCA(List<P> list, Context context) {
        this(list, context, 0);
    }

    /**
     * @param type 1 为省列
     */
    public AdapterForPCA(List<P> list, Context context, int type) {
        super(context, list, R.layout.adapter_text_item, 0);
        this.type = type;
    }

    @Override
    protected void bind(ViewHolder holder, P item, boolean selected) {
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(item.getName());
        tv.setTextColor(context.getResources().getColor(selected ? R.color.colorMain : R.color.black));
        if (type == 1) {
            tv.setBackgroundResource(selected ? R.color.white : R.color.colorlightgray);
        } else {
            tv.setBackgroundResource(R.color.white);
        }
    }
}
