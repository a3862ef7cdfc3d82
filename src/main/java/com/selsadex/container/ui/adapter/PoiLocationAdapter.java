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

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, PoiResultBean item, int position) {
        // dis is printed as is with a "km" suffix, so it must already be in kilometres; dis 0.8
        // shows "0.8km".
        viewHolder.setText(R.id.tv_distance,item.getDis()+"km");
        viewHolder.setText(R.id.tv_poi_title, item.getName());
        viewHolder.setText(R.id.tv_poi_address, item.getAddr());
    }
}
