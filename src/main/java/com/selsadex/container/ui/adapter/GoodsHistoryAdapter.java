/*
 * Binds each GoodsBean to a history row showing the route, the time without the year, the
 * container, the weight, a status label and an import/export label. CommonAdapter passes convert
 * the holder, the item and the position. The row's delete, refresh and send-more buttons pass that
 * item to the GoodsListener stored by setGoodsListener. That listener must be set before any
 * button is tapped, because the clicks call it directly.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.util.DateUtils;

import java.util.List;

/**
 * 货源Adapter
 */

public class GoodsHistoryAdapter extends CommonAdapter<GoodsBean> {
    /**
     * Receives the three row actions. It is public, so it can be assigned directly as well as
     * through setGoodsListener.
     */
    public GoodsListener orderListener;

    public GoodsHistoryAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final GoodsBean item, int position) {
        // Each setter returns the holder, so the calls chain. The box text joins the size and type
        // with no separator, and the weight is wrapped in units: weight 25 gives 货重25吨.
        viewHolder.setText(R.id.tv_start, item.getGoods_start())
                .setText(R.id.tv_stop, item.getGoods_stop())
                .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(item.getAdd_time()))
                .setText(R.id.tv_box, "箱型" + item.getConta_size() + item.getConta_type())
                .setText(R.id.tv_weight, "货重" + item.getGoods_weight() + "吨")
                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler captures this bind's final item, so a tap reports the bean
                        // the row showed when it was bound.
                        orderListener.delete(item);
                    }
                }).setOnClickListener(R.id.tv_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListener.refresh(item);
            }
        }).setOnClickListener(R.id.tv_send_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListener.sendMore(item);
            }
        });

        // Status 1 shows the waiting-for-orders label, 2 shows taken and 3 shows expired. Any
        // other value sets nothing, so the label keeps its earlier text.
        if (item.getStatus() == 1) {
            viewHolder.setText(R.id.tv_state, "等待接单");
        } else if (item.getStatus() == 2) {
            viewHolder.setText(R.id.tv_state, "已抢");
        } else if (item.getStatus() == 3) {
            viewHolder.setText(R.id.tv_state, "已过期");
        }

        // Im_or_ex 0 means unrestricted, 1 import and 2 export. This is the reverse of the type
        // field read by the other goods adapters, where 1 means export.
        if (item.getIm_or_ex() == 0) {
            viewHolder.setText(R.id.tv_business, "不限");
        } else if (item.getIm_or_ex() == 1) {
            viewHolder.setText(R.id.tv_business, "进口");
        } else if (item.getIm_or_ex() == 2) {
            viewHolder.setText(R.id.tv_business, "出口");
        }

    }

    public void setGoodsListener(GoodsListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Each callback receives the bean of the row whose button was tapped.
     */
    public interface GoodsListener {
        void delete(GoodsBean goodsBean); //删除

        void refresh(GoodsBean goodsBean); //刷新

        void sendMore(GoodsBean goodsBean);
    }
}
