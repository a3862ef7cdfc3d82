/*
 * Binds message rows showing the title, the time without the year, the content and a head image
 * loaded from a URL. A delete button sends the row position to an optional onSwipeListener. A tap
 * on the content area sends the view, the bean and the position to the OnItemClickListener, which
 * must be set before taps, since it is called without a check.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selsadex.container.R;
import com.selsadex.container.bean.MsgBean;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.util.DateUtils;

/**
 * 消息Adapter
 */

public class MsgAdapter extends BaseCommonAdapter<MsgBean> {
    /**
     * Declared with the raw generic type, so onItemClick receives the bean as Object and the
     * receiver must cast it to MsgBean.
     */
    private OnItemClickListener mOnItemClickListener;
    private onSwipeListener mOnSwipeListener;

    public MsgAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        viewHolder.setText(R.id.tv_name, mDataList.get(position).getTitle())
                .setText(R.id.tv_time, DateUtils.formatDateTimeWithoutYear(mDataList.get(position).getAdd_time()))
                .setText(R.id.tv_content, mDataList.get(position).getContent())
                .setImgUrl(R.id.iv_head, mDataList.get(position).getHead_pic());


        Button btnDelete = viewHolder.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete listener is optional: with none set, a tap on delete does nothing.
                if (mOnSwipeListener != null) {
                    // Only the position is passed. The receiver must look up or remove the entry
                    // in the adapter's list itself.
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        View rootView = viewHolder.getView(R.id.rl_content);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, getDataList().get(position), position);

            }
        });
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * The delete callback installed by setOnDelListener.
     */
    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int pos);
    }
}
