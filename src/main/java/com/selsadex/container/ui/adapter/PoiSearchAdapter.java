/*
 * Binds map search PoiItem results to rows showing each title, with its snippet in the address
 * field.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.selsadex.container.R;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;

import java.util.List;

/**
 * 搜索附近POI Adapter
 */

public class PoiSearchAdapter extends CommonAdapter<PoiItem> {

    public PoiSearchAdapter(Context context, int layoutId, List<PoiItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, PoiItem item, int position) {
        // The title and snippet go into the same two view ids that PoiLocationAdapter uses, so
        // both can share one row layout.
        viewHolder.setText(R.id.tv_poi_title, item.getTitle()).setText(R.id.tv_poi_address, item.getSnippet());
    }
}
