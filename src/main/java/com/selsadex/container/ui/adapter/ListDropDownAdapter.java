/*
 * Single-choice list for a drop-down menu built on ChoiceAdapter. setCheckItem both moves the
 * selection and redraws, so callers need no separate notify.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

import java.util.List;

/**
 * 下拉菜单（DropDownMenu）里的单选列表：勾选的一行文字变主色并显示对勾。
 * 初始勾选第一行（菜单标签一开始显示的就是第一项）。
 */
public class ListDropDownAdapter extends ChoiceAdapter<String> {

    public ListDropDownAdapter(Context context, List<String> list) {
        super(context, list, R.layout.adapter_check_item, 0);
    }

    /**
     * 勾选 position 行并刷新列表。
     */
    public void setCheckItem(int position) {
        setSelectPosition(position);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ViewHolder holder, String item, boolean selected) {
        TextView tv = holder.getView(R.id.tv_text);
        tv.setText(item);
        tv.setTextColor(context.getResources().getColor(selected ? R.color.colorMain : R.color.black));
        // INVISIBLE rather than GONE keeps the check mark's space, so rows do not change layout
        // when the check moves.
        holder.getView(R.id.tv_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
