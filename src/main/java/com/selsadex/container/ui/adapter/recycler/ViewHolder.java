package com.selsadex.container.ui.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsadex.container.ui.base.BaseViewHolder;

/**
 * Holder for CommonAdapter rows: child views are cached by id, setters return the holder for
 * chaining (see BaseViewHolder).
 */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Inflates layoutId into a new holder. The layout id comes from CommonAdapter, or from
     * MultiItemTypeSupport.getItemLayoutId for adapters with several row types.
     */
    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
