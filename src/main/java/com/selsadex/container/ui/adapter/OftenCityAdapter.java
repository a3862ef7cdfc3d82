/*
 * Frequently used cities shown as a single-choice list on ChoiceAdapter. Rows show cityname, and
 * only the selected row's text takes the main color.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.OftenCity;

import java.util.List;

/**
 * 常用城市列表。选中行文字为主色；初始选中第一行，因为请求成功后第一个常用城市就是默认结果。
 */
public class OftenCityAdapter extends ChoiceAdapter<OftenCity> {

    public OftenCityAdapter(List<OftenCity> list, Context context) {
        super(context, list, R.layout.adapter_text_item, 0);
    }

    @Override
    protected void bind(ViewHolder holder, OftenCity item, boolean selected) {
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(item.getCityname());
        // Unselected rows are black; a changed selection shows only after the caller notifies the
        // adapter.
        tv.setTextColor(context.getResources().getColor(selected ? R.color.colorMain : R.color.black));
    }
}
