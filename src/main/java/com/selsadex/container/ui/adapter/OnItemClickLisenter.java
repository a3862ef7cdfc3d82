/*
 * Callback that reports only the position of a clicked item.
 */
package com.selsadex.container.ui.adapter;

public interface OnItemClickLisenter {
    void onItemClick(int position);
}
