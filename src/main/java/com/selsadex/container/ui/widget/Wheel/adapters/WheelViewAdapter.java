package com.selsadex.container.ui.widget.Wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel View adapter interface
 */
public interface WheelViewAdapter {

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Get a View that displays the data at the specified position in the data set.
     * You can either create a View manually or inflate it from an XML layout file.
     * @param index the item index
     * @param cachedView a View that can be recycled, or null
     * @param parent the parent View that this item is attached to
     * @return the View that displays the specified item
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Get the total number of items in the data set
     * @return the total number of items in this adapter.
     */
    public int getItemsCount();

    /**
     * Get a View that displays an empty wheel view.
     * You can either create a View manually or inflate it from an XML layout file.
     * @param cachedView a View that can be recycled, or null
     * @param parent the parent View that this item is attached to
     * @return the View that displays the empty wheel view
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
}
