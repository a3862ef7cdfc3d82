/*
 * Binds goods-source rows showing the poster's name, the full date and time, the route, the
 * container, the weight, the distance and the business type. It loads the poster's avatar with
 * Glide and sends taps on the call icon to a CallListener. The list is given to CommonAdapter at
 * construction. The listener comes from setCallListener and must be set before a call icon is
 * tapped.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.DateUtils;

import java.util.List;

/**
 * 货源Adapter
 */

public class GoodsResAdapter extends CommonAdapter<GoodsBean> {
    /**
     * Kept so that Glide.with can be given the adapter's context for image loads.
     */
    private Context mContext;
    public CallListener callListener;

    public GoodsResAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(final com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final GoodsBean item, int position) {
        // Units are appended as is, so dis 3 gives 3km and weight 20 gives 货重20吨.
        viewHolder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.formatDateTime(item.getAdd_time()))
                .setText(R.id.tv_start, item.getGoods_start())
                .setText(R.id.tv_stop, item.getGoods_stop())
                .setText(R.id.tv_box_type, "箱型" + item.getConta_size() + item.getConta_type())
                .setText(R.id.tv_good_weight, "货重" + item.getGoods_weight() + "吨")
                .setText(R.id.tv_distance, item.getDis() + "km");

        // Type 1 is export, 2 import and 3 套箱/代货. Any other value leaves the label's earlier text.
        if (item.getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (item.getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (item.getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }

        // The head-picture value is appended to a fixed host prefix, so it must be a path on that
        // host. No error image is set here.
        RoundedImageView iv = viewHolder.getView(R.id.iv_head);
        Glide.with(mContext)
                .load("http://www.freight.example" + item.getHead_pic())
                .into(iv);
        viewHolder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item captured at bind time.
                callListener.call(item);
            }
        });
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public interface CallListener {
        void call(GoodsBean goodsBean);
    }

}
