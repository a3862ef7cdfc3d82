/*
 * Binds saved-vehicle rows showing the driver's name, avatar, distance, plate, axle count, own
 * weight and a white-card label. Each row offers three actions. Location opens LocationActivity
 * with the stored coordinates. Call dials the mobile number. Chat opens EMChatActivity, unless the
 * driver has user id 0 or is the logged-in user read from Hawk. Each handler reads the bean from
 * getDataList() at the bound position when tapped.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.CollectCarBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.ui.ease.EMChatActivity;

/**
 * 收藏车辆Adapter
 */

public class MyCarAdapter extends BaseCommonAdapter<CollectCarBean> {
    /**
     * Used to start the three activities and to show the toasts.
     */
    private Context mContext;
    /**
     * Reloaded from Hawk on every chat tap, so the comparison uses the login stored at that
     * moment.
     */
    private User user;

    public MyCarAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final int position) {
        // Units are appended as is, so dis 12 gives "12km". is_white 0 shows 非白卡 and any other
        // value shows 白卡.
        viewHolder.setText(R.id.tv_name, getDataList().get(position).getName())
                .setImgUrl(R.id.iv_head, getDataList().get(position).getHead_pic())
                .setText(R.id.tv_distance, getDataList().get(position).getDis() + "km")
                .setText(R.id.tv_car_num, "车牌号码：" + getDataList().get(position).getPlate_number())
                .setText(R.id.tv_axis_num, "轴数" + getDataList().get(position).getAxis_number() + "个")
                .setText(R.id.tv_weight, "自重" + getDataList().get(position).getWeight() + "吨")
                .setText(R.id.tv_business, getDataList().get(position).getIs_white() == 0 ? "非白卡" : "白卡")
                .setOnClickListener(R.id.tv_location, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { //地图
                        Intent it = new Intent(mContext, LocationActivity.class);
                        // map_w is sent as Latitude and map_j as Longitude. The receiving activity
                        // must read these exact keys.
                        it.putExtra("Latitude", getDataList().get(position).getMap_w());
                        it.putExtra("Longitude", getDataList().get(position).getMap_j());
                        mContext.startActivity(it);
                    }
                }).setOnClickListener(R.id.iv_call, new View.OnClickListener() { //拨打电话
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
                // the dialer opens instead.
                intent.setAction(Intent.ACTION_CALL);
                // The mobile value goes after the tel: scheme, so it must be a bare number that
                // the dialer can read.
                intent.setData(Uri.parse("tel:" + getDataList().get(position).getMobile()));
                // On a SecurityException the same intent is reused with only its action changed,
                // so the tel: data carries over to the dialer.
                try {
                    mContext.startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    mContext.startActivity(intent);
                }
            }
        }).setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
            @Override
            public void onClick(View view) { //聊天
                // User id 0 is treated as a driver with no account to chat with. The toast and
                // return come before the stored user is read.
                if (getDataList().get(position).getUser_id() == 0) {
                    Toast.makeText(mContext, "无法与该司机聊天", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    user = Hawk.get("user");
                    // A driver whose id equals the logged-in user's id is the user themself, so
                    // chat is refused with a toast.
                    if (getDataList().get(position).getUser_id() == user.getUser_id()) {
                        Toast.makeText(mContext, "无法与本人聊天", Toast.LENGTH_LONG).show();
                    } else {
                        // The chat screen gets the driver's id, head picture and name under the
                        // keys userId, toPic and toName.
                        Intent intent = new Intent(mContext, EMChatActivity.class);
                        intent.putExtra("userId", getDataList().get(position).getUser_id());
                        intent.putExtra("toPic", getDataList().get(position).getHead_pic());
                        intent.putExtra("toName", getDataList().get(position).getName());
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }
}
