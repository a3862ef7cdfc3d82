/*
 * Fills list rows with a saved goods entry's route, date, container type, weight and business
 * label. Each row also gets a delete button whose click is passed to a swipe listener and a
 * content area whose click is passed to an item listener. Both click handlers capture the position
 * at bind time and look the entry up again through getDataList.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.util.DateUtils;

public class FavorGoodsAdapter extends BaseCommonAdapter<GoodsBean> {

    private OnItemClickListener mOnItemClickListener;
    private onSwipeListener mOnSwipeListener;


    public FavorGoodsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        // Each field re-reads getDataList().get(position), so position must be a valid index into
        // the current data list.
        viewHolder.setText(R.id.tv_start, getDataList().get(position).getGoods_start())
                .setText(R.id.tv_stop, getDataList().get(position).getGoods_stop())
                .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_box, "箱型" + getDataList().get(position).getConta_size() + getDataList().get(position).getConta_type())
                .setText(R.id.tv_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨");

        // im_or_ex values 0, 1 and 2 pick the three business labels; any other value leaves
        // tv_business unchanged.
        if (getDataList().get(position).getIm_or_ex() == 0) {
            viewHolder.setText(R.id.tv_business, "不限");

        } else if (getDataList().get(position).getIm_or_ex() == 1) {
            viewHolder.setText(R.id.tv_business, "进口");

        } else if (getDataList().get(position).getIm_or_ex() == 2) {
            viewHolder.setText(R.id.tv_business, "出口");

        }

        Button btnDelete = viewHolder.getView(R.id.btnDelete);
        // A null check here lets rows ignore delete taps until setOnDelListener has been called.
        btnDelete.setOnClickListener(new View.OnClickListener() {//设置删除按钮的点击事件
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }

            }
        });

        View rootView = viewHolder.getView(R.id.rl_content);
        rootView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // No null check here, unlike the delete button, so
                                            // setOnItemClickListener must be called before a row's
                                            // content can be tapped.
                                            mOnItemClickListener.onItemClick(view, getDataList().get(position), position);

                                        }
                                    }

        );

    }

    /**
     * The stored listener receives the bound position in onDel; removing the entry from the data
     * is left to that listener.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }

}
