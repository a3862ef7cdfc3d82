/*
 * Binds rows of goods published by others, showing the route, the time without the year, the
 * container, the weight and an import/export label. BaseCommonAdapter holds the list, read by
 * position through getDataList(). A tap on the content area sends the view, the bean and the
 * position to the OnItemClickListener, which must be set before rows are tapped.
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

public class OtherPublishAdapter extends BaseCommonAdapter<GoodsBean> {
    /**
     * Raw generic type, so the receiver gets the bean as Object and must cast it to GoodsBean.
     */
    private OnItemClickListener mOnItemClickListener;
    private onSwipeListener mOnSwipeListener;

    public OtherPublishAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder viewHolder,  final int position) {
        // Size and type join with no separator, and the weight is wrapped in units: weight 18
        // gives 货重18吨.
        viewHolder.setText(R.id.tv_start, getDataList().get(position).getGoods_start())
                .setText(R.id.tv_stop, getDataList().get(position).getGoods_stop())
                .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_box, "箱型" + getDataList().get(position).getConta_size()+ getDataList().get(position).getConta_type())
                .setText(R.id.tv_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨");


        // Im_or_ex 0 is unrestricted, 1 import and 2 export. Any other value leaves the label's
        // earlier text.
        if (getDataList().get(position).getIm_or_ex() == 0) {
            viewHolder.setText(R.id.tv_business, "不限");
        } else if (getDataList().get(position).getIm_or_ex() == 1) {
            viewHolder.setText(R.id.tv_business, "进口");
        } else if (getDataList().get(position).getIm_or_ex() == 2) {
            viewHolder.setText(R.id.tv_business, "出口");
        }

        //点击查看详情
        View rootView = viewHolder.getView(R.id.rl_content);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check. The bean is fetched at tap time from the position
                // captured at bind time.
                mOnItemClickListener.onItemClick(view, getDataList().get(position), position);
            }
        });
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Generic only in name, since the adapter stores it raw.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int pos);
    }
}
