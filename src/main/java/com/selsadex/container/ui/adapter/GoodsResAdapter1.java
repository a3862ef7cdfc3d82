/*
 * Binds the same goods-source row as GoodsResAdapter, on BaseCommonAdapter, which holds its own
 * list, read through getDataList(). The bean is fetched by position for each field. It adds a
 * default avatar for failed image loads and a chat icon. Taps on the call and chat icons both go
 * to the one CallListener set by setCallListener, which must be set before a tap.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.DateUtils;

/**
 * 货源Adapter
 */

public class GoodsResAdapter1 extends BaseCommonAdapter<GoodsBean> {
    /**
     * Context used only for Glide.with.
     */
    private Context mContext;
    public CallListener callListener;

    public GoodsResAdapter1(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        // Each field re-reads the bean at this position; the distance is suffixed as is, so dis 5
        // shows 5km.
        viewHolder.setText(R.id.tv_name, getDataList().get(position).getName())
                .setText(R.id.tv_time, DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getGoods_start())
                .setText(R.id.tv_stop, getDataList().get(position).getGoods_stop())
                .setText(R.id.tv_box_type, "箱型" + getDataList().get(position).getConta_size() + getDataList().get(position).getConta_type())
                .setText(R.id.tv_good_weight, "货重" + getDataList().get(position).getGoods_weight() + "吨")
                .setText(R.id.tv_distance, getDataList().get(position).getDis() + "km");

        // Type 1 is export, 2 import and 3 套箱/代货. Other values leave the earlier text.
        if (getDataList().get(position).getType() == 1) {
            viewHolder.setText(R.id.tv_business_type, "出口");
        } else if (getDataList().get(position).getType() == 2) {
            viewHolder.setText(R.id.tv_business_type, "进口");
        } else if (getDataList().get(position).getType() == 3) {
            viewHolder.setText(R.id.tv_business_type, "套箱/代货");
        }

        RoundedImageView iv = viewHolder.getView(R.id.iv_head);
        // If the load fails, error() shows the default head icon instead of leaving the previous
        // image.
        Glide.with(mContext)
                .load("http://www.freight.example" +  getDataList().get(position).getHead_pic())
                .error(R.mipmap.icon_head_default)
                .into(iv);
        // setOnClickListener returns the holder, so the chat handler chains on. Both handlers look
        // the bean up by position when tapped.
        viewHolder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.call(getDataList().get(position));
            }
        }).setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.chat(getDataList().get(position));
            }
        });
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * One listener serves both icons. Implementers must supply both methods even if only one
     * action is wanted.
     */
    public interface CallListener {
        void call(GoodsBean goodsBean);

        void chat(GoodsBean goodsBean);
    }

}
