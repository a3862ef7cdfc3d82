/*
 * Binds each DriverTrade record into a history row. convert fills in the name, formatted add time,
 * route, axle count, white-card label, weight, avatar and status text, and wires up two buttons.
 * The refresh button passes the record id to requestRefresh, which posts that id to carUpdate
 * through the token-bearing API service and reports the outcome in a centered toast. The send-more
 * button opens ReSendCarResActivity with the record as the "car" extra. The context kept at
 * construction serves the toasts and the activity launch.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.selsadex.container.R;
import com.selsadex.container.bean.DriverTrade;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ReSendCarResActivity;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class CarsHistoryAdapter extends CommonAdapter<DriverTrade> {

    /**
     * Kept from the constructor because the click handlers and toasts need a Context after convert
     * has returned.
     */
    private Context mContext;

    public CarsHistoryAdapter(Context context, int layoutId, List<DriverTrade> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, final DriverTrade item, int position) {
        // Origin and destination are province and city joined with no separator. is_white 1 shows
        // 白卡; any other value shows 非白卡.
        viewHolder
           .setText(R.id.tv_name, item.getName())
           .setText(R.id.tv_time, DateUtils.formatDateTime(item.getAdd_time()))
           .setText(R.id.tv_start, item.getCar_start_province()+item.getCar_start_city())
           .setText(R.id.tv_stop, item.getCar_end_province()+item.getCar_end_city())
           .setText(R.id.tv_num, "轴数" + item.getAxis_number() + "个")
           .setText(R.id.tv_is_white, item.getIs_white() == 1 ? "白卡": "非白卡")
           .setText(R.id.tv_weight, "自重" + item.getWeight() + "吨")
           .setImgUrl(R.id.iv_head, item.getHead_pic())
           .setOnClickListener(R.id.tv_refresh, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // item is the final parameter captured for this row, so each button acts on the
                   // record bound to that row.
                   requestRefresh(item.getId());
               }
           })
            .setOnClickListener(R.id.tv_send_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReSendCarResActivity.class);
                    // Passing the bean as an extra requires DriverTrade to be Serializable or
                    // Parcelable, because putExtra only has overloads for those types.
                    intent.putExtra("car", item);
                    mContext.startActivity(intent);
                }
            });

        // Only statuses 1, 2 and 3 set tv_state; any other value leaves whatever text the view
        // already holds.
        if(item.getStatus() == 1){
            viewHolder.setText(R.id.tv_state, "等待接单");
        }else if(item.getStatus() == 2){
            viewHolder.setText(R.id.tv_state, "已接单");
        }else if(item.getStatus() == 3){
            viewHolder.setText(R.id.tv_state, "已过期");
        }

    }

    private void requestRefresh(long id) {
        // An id of 0 is treated as invalid, so a toast reports the error and no request is sent.
        if (id == 0){
            Toast toast = Toast.makeText(mContext, "订单编号错误", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return ;
        }
        HashMap<String, String> map = new HashMap<>();
        // The id goes into the map as a string, so id 42 becomes the entry id → "42" before
        // HttpUtils builds the request body.
        map.put("id", String.valueOf(id));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // handleResult is composed in before subscribing, and the outcome arrives in either
        // onSuccess or onFail.
        Api.getApiServiceWithToken()
                .carUpdate(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // The Object payload is not read; a successful call only shows this fixed
                        // message.
                        Toast toast = Toast.makeText(mContext, "重新发布成功", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    protected void onFail(String msg) {
                        // The failure message is shown exactly as onFail receives it.
                        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
    }
}
