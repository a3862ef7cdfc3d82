/*
 * Backs a wheel with a fixed array: the item count is the array length, and each index gives its
 * element as text, a CharSequence element as it is and any other element through toString().
 */
package com.selsadex.container.ui.widget.Wheel.adapters;

import android.content.Context;

/**
 * 用数组为滚轮提供条目，每项显示它的 toString()。
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index out of range gives null instead of throwing, so a three-item array returns null
        // for index 3 or -1.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
