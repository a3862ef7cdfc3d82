/*
 * Adapts a list to the wheel's text adapter: CharSequence items are shown as they are, and
 * JuheProvince and JuheCity items are shown by their province or city name.
 */
package com.selsadex.container.ui.widget.Wheel.adapters;

import android.content.Context;

import com.selsadex.container.bean.JuheCity;
import com.selsadex.container.bean.JuheProvince;

import java.util.List;

/**
 * 使用List来为Wheel适配数据的Adater
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private List<T> itemList;

    /**
     * Constructor
     * @param context the current context
     * @param itemList the items
     */
    public ListWheelAdapter(Context context, List<T> itemList) {

        super(context);
        this.itemList = itemList;
    }

    @Override
    public CharSequence getItemText(int index) {

        // Indices outside the list, and items of any other type, give null text.
        if (index >= 0 && index < itemList.size()) {
            Object item = itemList.get(index);

            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            if (item instanceof JuheProvince) {
                return ((JuheProvince) item).getProvince();
            }
            if (item instanceof JuheCity) {
                return ((JuheCity) item).getCity_name();
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {

        // itemList must be non-null, because both this count and getItemText read it directly.
        return itemList.size();
    }
}
