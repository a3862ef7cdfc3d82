/*
 * Builds text row views for a wheel and keeps the observers that WheelView registers. getItem
 * reuses a given view or creates one, finds its TextView, records it in the list returned by
 * getTestViews, fills in the subclass's text and sets the text size by comparing the index with
 * the one passed to the constructor. Rows built in code also get a fixed color, centring, one line
 * and vertical padding, while rows from a layout keep their own style. Subclasses call
 * notifyDataChangedEvent after changing their data so each registered observer's onChanged runs.
 */
package com.selsadex.container.ui.widget.Wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字显示条目的滚轮适配器。子类只需给出条目数和每项文字（getItemText）。
 * 条目视图可以是代码建的 TextView，也可以是 itemResource 布局，文字写进其中的 itemTextResource。
 * 初始选中项（currentItem）的文字用 maxsize，其余用 minsize（单位 sp）。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * 不用布局，条目直接是代码建的 TextView
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * 布局本身就是 TextView
     */
    protected static final int NO_RESOURCE = 0;

    /**
     * Applied only to rows built in code.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /**
     * In sp; the short constructor uses it for both sizes, so every row looks the same.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * The one index drawn at maxsize; nothing shown here changes it after construction.
     */
    private int currentIndex;
    private int maxsize;
    private int minsize;

    /**
     * 本适配器建出的所有文字视图，调用方据此按当前项调整字号
     */
    private ArrayList<View> arrayList = new ArrayList<>();

    private List<DataSetObserver> datasetObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        // Rows built in code, index 0 as the current one, 18 sp for all rows.
        this(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE, 0, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out of range gives null; WheelView's buildItems only asks for indexes in range.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        // The contains check keeps a reused view from being listed twice, so the list grows only
        // with new views.
        if (!arrayList.contains(textView)) {
            arrayList.add(textView);
        }
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        // Set on every bind, because a reused view may still carry the other size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxsize : minsize);
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            textView.setTextColor(DEFAULT_TEXT_COLOR);
            textView.setGravity(Gravity.CENTER);
            textView.setLines(1);
            // 8 dp above and below, 16 px each at density 2; with one line this fixes each row's
            // height, which WheelView averages.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        // An empty row keeps the view but clears its text.
        getTextView(convertView, itemTextResourceId).setText("");
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }

    /**
     * 数据变了，通知滚轮重画
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : datasetObservers) {
            observer.onChanged();
        }
    }

    private TextView getTextView(View view, int textResource) {
        // NO_RESOURCE means the row view itself is the TextView; otherwise the text view is looked
        // up by its id.
        if (textResource == NO_RESOURCE) {
            return (TextView) view;
        }
        return (TextView) view.findViewById(textResource);
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        // Not attached: the parent only supplies layout params, and WheelView adds the view
        // itself.
        return inflater.inflate(resource, parent, false);
    }
}
