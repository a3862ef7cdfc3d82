/*
 * Single-choice grid of strings built on ChoiceAdapter. bind switches each cell's border drawable
 * and text color between the orange/main pair and the gray pair, based on the selected flag it
 * receives.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

import java.util.Arrays;

/**
 * 箱型选择格子（GridView）的适配器：每格一个字符串，选中的格子描橙色边、文字变主色。
 * 新建时没有选中项（-1），点击后由调用方 setSelectPosition 再 notifyDataSetChanged。
 * BoxCategoryAdapter、WeightAdapter、GoodTypeAdapter 是同样的单选格子，继承本类。
 */
public class BoxTypeAdapter extends ChoiceAdapter<String> {

    public BoxTypeAdapter(Context context, String[] items) {
        // Arrays.asList wraps the caller's array in a fixed-size list backed by it, so the grid
        // cannot grow or shrink after creation.
        super(context, Arrays.asList(items), R.layout.adapter_grid_item, -1);
    }

    @Override
    protected void bind(ViewHolder holder, String item, boolean selected) {
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(item);
        if (selected) {
            tv.setBackgroundResource(R.drawable.rounded_rectangle_orange_edge);
            tv.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            tv.setBackgroundResource(R.drawable.rounded_rectangle_gray_edge);
            tv.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
    }
}
