/*
 * Maps an item and its position to a view type, and each type to its layout.
 */
package com.selsadex.container.ui.adapter.recycler;

public interface MultiItemTypeSupport<T> {

    int getItemLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
