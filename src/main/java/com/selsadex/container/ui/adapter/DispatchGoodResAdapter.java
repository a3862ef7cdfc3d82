/*
 * Binds GoodsBean entries from the base adapter's data list into rows. Each row shows the start,
 * the stop, the add time without the year, container size plus type, goods weight, a status label
 * and a business-type label. Callers register a GoodsListener through setGoodsListener, which
 * stores it in the public orderListener field.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.util.DateUtils;

public class DispatchGoodResAdapter extends BaseCommonAdapter<GoodsBean> {

    public interface GoodsListener{
        void delete(GoodsBean data);

        void refresh(GoodsBean data);

        void sendMore(GoodsBean data);
    }

    public GoodsListener orderListener;

    public DispatchGoodResAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Every field is read by indexing getDataList() with position, so position must be a valid
     * index into that list.
     */
    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        viewHolder
           .setText(R.id.tv_start, getDataList().get(position).getGoods_start())
            .setText(R.id.tv_stop, getDataList().get(position).getGoods_stop())
            .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(getDataList().get(position).getAdd_time()))
            .setText(R.id.tv_box, "箱型" + getDataList().get(position).getConta_size() + getDataList().get(position).getConta_type())
            .setText(R.id.tv_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨");

        // Status 2 reads 已抢 in this adapter; a status outside 1–3 leaves tv_state with whatever
        // text it already holds.
        if(getDataList().get(position).getStatus() == 1){
            viewHolder.setText(R.id.tv_state, "等待接单");
        }else if(getDataList().get(position).getStatus() == 2){
            viewHolder.setText(R.id.tv_state, "已抢");
        }else if(getDataList().get(position).getStatus() == 3){
            viewHolder.setText(R.id.tv_state, "已过期");
        }

        //1-出口,2-进口,3-套箱/代货
        if(getDataList().get(position).getType() == 1){
            viewHolder.setText(R.id.tv_business, "出口");
        }else if(getDataList().get(position).getType() == 2){
            viewHolder.setText(R.id.tv_business, "进口");
        }else if(getDataList().get(position).getType() == 3){
            viewHolder.setText(R.id.tv_business, "套箱/代货");
        }
    }

    public void setGoodsListener(GoodsListener listener){
        orderListener = listener;
    }
}
