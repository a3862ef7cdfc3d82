package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.util.DateUtils;

import java.util.List;

public class CarEmptyAdapter extends CommonAdapter<CarSource> {

    private Context mContext;

    public CarEmptyAdapter(Context context, int layoutId, List<CarSource> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Binds one truck row. A nonzero is_white shows 白卡 and zero shows 非白卡. The item is captured at
     * bind time for the call button.
     */
    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final CarSource item, int position) {
        viewHolder.setImgUrl(R.id.iv_head, item.getHead_pic())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.formatDateTime(item.getAdd_time()))
                .setText(R.id.tv_start, item.getCar_start())
                .setText(R.id.tv_stop, item.getCar_end())
                .setText(R.id.tv_box, "轴数" + item.getAxis_number() + "个")
                .setText(R.id.tv_weight, "自重" + item.getWeight() + "吨")
                .setText(R.id.tv_business, item.getIs_white() != 0 ? "白卡" : "非白卡")
                .setText(R.id.tv_distance, item.getDis() + "km")
                .setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly without the dialer and needs CALL_PHONE;
                        // this listener does not request it and opens the dialer when it is missing.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + item.getMobile()));
                        try {
                            mContext.startActivity(intent);
                        } catch (SecurityException e) {
                            intent.setAction(Intent.ACTION_DIAL);
                            mContext.startActivity(intent);
                        }
                    }
                });
    }
}
