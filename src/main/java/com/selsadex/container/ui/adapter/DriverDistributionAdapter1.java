/*
 * Binds Route entries from the base adapter's mDataList into rows. Each row shows the start and
 * end places, a goods-count badge, a delete button and a clickable content area. Delete and item
 * clicks are forwarded to the listeners registered through setOnDelListener and
 * setOnItemClickListener. Each listener receives the position captured when the row was bound.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.bean.Route;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;

public class DriverDistributionAdapter1 extends BaseCommonAdapter<Route>{

    public DriverDistributionAdapter1(Context context, int layoutId) {
        super(context,layoutId);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        // The branches below replace these city-only texts and decide the final start and stop
        // text.
        viewHolder.setText(R.id.tv_start, mDataList.get(position).getGoods_start().getCity().getRegion_name())
                .setText(R.id.tv_stop, mDataList.get(position).getGoods_end().getCity().getRegion_name());
        // A city region_id of 0 shows only the province name. Otherwise province and city are
        // joined with no separator, so province P and city C give PC.
        if (mDataList.get(position).getGoods_start().getCity().getRegion_id() == 0){
            viewHolder.setText(R.id.tv_start, mDataList.get(position).getGoods_start().getProvince().getRegion_name());
        } else {
            viewHolder.setText(R.id.tv_start, mDataList.get(position).getGoods_start().getProvince().getRegion_name()
                    +mDataList.get(position).getGoods_start().getCity().getRegion_name());
        }
        if (mDataList.get(position).getGoods_end().getCity().getRegion_id() == 0){
            viewHolder.setText(R.id.tv_stop, mDataList.get(position).getGoods_end().getProvince().getRegion_name());
        } else{
            viewHolder.setText(R.id.tv_stop, mDataList.get(position).getGoods_end().getProvince().getRegion_name()
                    +mDataList.get(position).getGoods_end().getCity().getRegion_name());
        }
        // A count of 0 or less hides tv_num; a count such as 3 shows the view with the text "3".
        if (mDataList.get(position).getGoods_num() > 0){
            TextView view = viewHolder.getView(R.id.tv_num);
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(mDataList.get(position).getGoods_num()));
        } else {
            viewHolder.getView(R.id.tv_num).setVisibility(View.GONE);
        }
        Button btnDelete = viewHolder.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no delete listener is set, the click does nothing.
                if(mOnSwipeListener != null){
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        View rl_content = viewHolder.getView(R.id.rl_content);
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view, the Route read from getDataList() at the captured
                // position, and that position.
                mOnItemClickListener.onItemClick(v,getDataList().get(position), position);
            }
        });
    }

    /**
     * Set through setOnDelListener and read only when btnDelete is clicked.
     */
    private onSwipeListener mOnSwipeListener;
    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    // 声明接口 T:表示为任意数据类型
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    /**
     * Declared without a type argument, so the listener receives the Route typed as Object.
     */
    private OnItemClickListener mOnItemClickListener;
    // 定义设置 接口 的 方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
