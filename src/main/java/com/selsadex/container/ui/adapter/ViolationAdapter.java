/*
 * Fills one list row per violation record with its date, handled state, points, fine, act and
 * area. The row layout id comes from the constructor, and the records come from the base adapter's
 * data list, which convert reads by position for each field.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.selsadex.container.R;
import com.selsadex.container.bean.ViolationDetail;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;

public class ViolationAdapter extends BaseCommonAdapter<ViolationDetail> {

    public ViolationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_time, getDataList().get(position).getDate());
        // A handled value of 0 shows the unhandled label and 1 shows the handled label. Any other
        // value shows the unknown label.
        switch (getDataList().get(position).getHandled()) {
            case 0:
                holder.setText(R.id.tv_handle, "未处理");
                break;
            case 1:
                holder.setText(R.id.tv_handle, "已处理");
                break;
            default:
                holder.setText(R.id.tv_handle, "未知");
                break;
        }
        holder.setText(R.id.tv_score, getDataList().get(position).getFen() + "分");
        holder.setText(R.id.tv_fine, getDataList().get(position).getMoney() + "元");
        holder.setText(R.id.tv_act, getDataList().get(position).getAct());
        holder.setText(R.id.tv_area, getDataList().get(position).getArea());
    }
}
