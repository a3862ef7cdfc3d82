/*
 * Binds nearby point-of-interest results to rows showing the distance in kilometres, the name and
 * the address, from a list given at construction.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.bean.PoiResultBean;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;

import java.util.List;

/**
 * 周边搜索POI Adapter
 */

public class PoiLocationAdapter extends CommonAdapter<PoiResultBean> {

    private LocationInfo locationInfo;

    public PoiLocationAdapter(Context context, int layoutId, List<PoiResultBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Rounding goes to the nearest tenth with halves rounded up: dis 1250 becomes 12.5, rounds to
     * 13, and shows as 1.3km.
     */
    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, PoiResultBean item, int position) {
        // dis is in metres and is shown in kilometres to one decimal; dis 800 shows "0.8km".
        viewHolder.setText(R.id.tv_distance,Math.round(item.getDis()/100f)/10f+"km");
        viewHolder.setText(R.id.tv_poi_title, item.getName());
        viewHolder.setText(R.id.tv_poi_address, item.getAddr());
    }
}
