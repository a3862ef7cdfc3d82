package com.selsadex.container.ui.widget.Wheel.adapters;

import android.content.Context;

import com.selsadex.container.R;

import java.util.List;

/**
 * WheelView的items
 */
public class WheelChooseAdapter<T> extends AbstractWheelTextAdapter {

    private List<T> objectList;
    private T t;

    /**
     * Constructor
     * @param context the current context
     * @param objectList 传入该Wheel中的List
     */
    public WheelChooseAdapter(Context context, List<T> objectList, int currentItem, int maxsize, int minsize) {
        super(context, R.layout.layout_choose_wheel_item, 0, currentItem, maxsize, minsize);
        this.objectList = objectList;

        // 设置How to retrieve the item Text View from the filled item View.
        // The setItemTextResource() method is applied when an internal TextView is used 
        // to show a text item. However you may provide some custom layout to show an item. 
        // In this case you need to specify an ID of TextView from that custom layout:
        setItemTextResource(R.id.tv_item_name);
    }

    @Override
    public int getItemsCount() {
        return objectList.size();
    }

    /**
     * Returns the raw element. An index outside the list throws from List.get.
     */
    public T getItem(int index) {
        return objectList.get(index);
    }

    @Override
    public CharSequence getItemText(int index) {
        // Only String items give text; every other type gives null. t holds the last item asked
        // for.
        t = objectList.get(index);

        return t instanceof String ? String.valueOf(t) : null;
    }

}
