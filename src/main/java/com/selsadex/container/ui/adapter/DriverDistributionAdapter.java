/*
 * Binds each Route into a row that shows the city names of its start and end points. When the
 * adapter is built with show set to false, the iv_right view is hidden.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.Route;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;

import java.util.List;

/**
 * 我的配送路线
 */
public class DriverDistributionAdapter extends CommonAdapter<Route> {

    /**
     * Fixed at construction. Only the false case changes visibility, so true leaves iv_right as
     * the layout defines it.
     */
    private boolean show = false;

    public DriverDistributionAdapter(Context context, int layoutId, List<Route> datas, boolean show) {
        super(context, layoutId, datas);
        this.show = show;
    }

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, Route item, int position) {
        viewHolder
           .setText(R.id.tv_start, item.getGoods_start().getCity().getRegion_name())
           .setText(R.id.tv_stop, item.getGoods_end().getCity().getRegion_name());

        if(!show){
            viewHolder.getView(R.id.iv_right).setVisibility(View.GONE);
        }
    }
}
