/*
 * Binds the same history row as GoodsHistoryAdapter, but on BaseCommonAdapter, which holds its own
 * list, reached through getDataList(). The constructor takes no data. convert looks the bean up by
 * position for every field, shows the refresh button only for status 1, and labels the business
 * from the type field rather than im_or_ex. Taps on delete, refresh and send-more go to the
 * GoodsListener set by setGoodsListener, which must be set first.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.util.DateUtils;

/**
 * 货源Adapter
 */

public class GoodsHistoryAdapter1 extends BaseCommonAdapter<GoodsBean> {
    /**
     * The click handlers call this without a check, so it has to be assigned before rows can be
     * tapped.
     */
    public GoodsListener orderListener;

    public GoodsHistoryAdapter1(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder viewHolder,  final int position) {
        // No local holds the bean; every value is read again from getDataList() at the bound
        // position.
        viewHolder.setText(R.id.tv_start, getDataList().get(position).getGoods_start())
                .setText(R.id.tv_stop, getDataList().get(position).getGoods_stop())
                .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_box, "箱型" + getDataList().get(position).getConta_size() + getDataList().get(position).getConta_type())
                .setText(R.id.tv_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨")
                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler captures only the position and looks the bean up at click
                        // time. If the list changes without a rebind, the tap reports whatever
                        // bean now sits at that index.
                        orderListener.delete(getDataList().get(position));
                    }
                }).setOnClickListener(R.id.tv_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListener.refresh(getDataList().get(position));
            }
        }).setOnClickListener(R.id.tv_send_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListener.sendMore(getDataList().get(position));
            }
        });

        // Each branch sets both the label and the refresh visibility, so a recycled row does not
        // keep the previous bean's state. A status outside 1 to 3 leaves both unchanged.
        if (getDataList().get(position).getStatus() == 1) {
            viewHolder.setText(R.id.tv_state, "等待接单");
            viewHolder.getView(R.id.tv_refresh).setVisibility(View.VISIBLE);
        } else if (getDataList().get(position).getStatus() == 2) {
            viewHolder.setText(R.id.tv_state, "已抢");
           // Taken (2) and expired (3) hide refresh; status 1 shows it.
           viewHolder.getView(R.id.tv_refresh).setVisibility(View.GONE);
        } else if (getDataList().get(position).getStatus() == 3) {
            viewHolder.setText(R.id.tv_state, "已过期");
            viewHolder.getView(R.id.tv_refresh).setVisibility(View.GONE);
        }

        // Type 1 is export, 2 import and 3 套箱/代货. This differs from the im_or_ex mapping used in
        // GoodsHistoryAdapter.
        if (getDataList().get(position).getType() == 1) {
            viewHolder.setText(R.id.tv_business, "出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business, "进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business, "套箱/代货");
        }

    }

    public void setGoodsListener(GoodsListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Same three actions as GoodsHistoryAdapter's listener, but this type is separate.
     */
    public interface GoodsListener {
        void delete(GoodsBean goodsBean); //删除

        void refresh(GoodsBean goodsBean); //刷新

        void sendMore(GoodsBean goodsBean);
    }
}
