/*
 * Binds nearby-truck rows from a list given at construction, showing name, avatar, distance,
 * plate, axle count, weight and card type. Its call icon phones the truck's mobile number.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;

import java.util.List;

/**
 * 附近车源
 */
public class CarNearAdapter extends CommonAdapter<CarSource> {

    /**
     * Context used to start the phone intents from the click handler.
     */
    private Context mContext;

    public CarNearAdapter(Context context, int layoutId, List<CarSource> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Binds a nearby-truck row. Distance is shown as-is with a "km" suffix, and a nonzero is_white
     * shows 白卡.
     */
    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final CarSource item, int position) {
        viewHolder.setText(R.id.tv_name, item.getName())
                .setImgUrl(R.id.iv_head, item.getHead_pic())
                .setText(R.id.tv_distance, item.getDistance() + "km")
                .setText(R.id.tv_car_num, "车牌号码：" + item.getPlate_number())
                .setText(R.id.tv_axis_num, "轴数" + item.getAxis_number() + "个")
                .setText(R.id.tv_weight, "自重" + item.getWeight() + "吨")
                .setText(R.id.tv_business, item.getIs_white() != 0 ? "白卡" : "非白卡")
                .setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent is built at click time from the item captured when the row
                        // was bound.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + item.getMobile()));
                        // Without a granted CALL_PHONE permission, ACTION_CALL throws
                        // SecurityException. The catch then resends the same intent as
                        // ACTION_DIAL, which opens the dialer with the number filled in and needs
                        // no permission.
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
