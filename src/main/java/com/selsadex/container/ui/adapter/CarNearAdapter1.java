/*
 * Fills nearby-truck rows from the adapter's own data list and wires call and chat icons. Calling
 * asks RxPermissions for CALL_PHONE on each click and, only when it is granted, dials the truck's
 * mobile number with ACTION_CALL, showing a toast otherwise. Chatting refuses a zero user id or
 * the logged-in user's own id, read from Hawk's "user" entry, and otherwise opens EMChatActivity
 * with the id, avatar and name.
 */
package com.selsadex.container.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.util.ToastUtils;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 附近车源
 */
public class CarNearAdapter1 extends BaseCommonAdapter<CarSource> {

    private Context mContext;
    /**
     * Overwritten from Hawk on each chat click, and only its user id is read.
     */
    private User user;

    public CarNearAdapter1(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    /**
     * Binds a nearby-truck row with call and chat buttons. Click handlers keep the item bound
     * to the row.
     */
    @Override
    public void convert(BaseViewHolder holder, final int position) {
        final CarSource item = getDataList().get(position);
        // getDataList().get(position) is the same object as item throughout this chain.
        holder.setText(R.id.tv_name, getDataList().get(position).getName())
                .setImgUrl(R.id.iv_head, getDataList().get(position).getHead_pic())
                .setText(R.id.tv_distance, getDataList().get(position).getDistance() + "km")
                .setText(R.id.tv_car_num, "车牌号码：" + getDataList().get(position).getPlate_number())
                .setText(R.id.tv_axis_num, "轴数" + getDataList().get(position).getAxis_number() + "个")
                .setText(R.id.tv_weight, "自重" + getDataList().get(position).getWeight() + "吨")
                .setText(R.id.tv_business, getDataList().get(position).getIs_white() != 0 ? "白卡" : "非白卡")
                .setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires a FragmentActivity context, and the cast throws
                        // ClassCastException otherwise. A new RxPermissions is created on every
                        // click.
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
                        rxPermissions
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // A false result skips the call and shows the
                                        // not-authorised toast.
                                        if (aBoolean) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + item.getMobile()));
                                            // Started only after the grant, since ACTION_CALL
                                            // connects without the dialer.
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtils.showToast(mContext, "未授权,暂时无法使用该功能");
                                        }
                                    }
                                });
                    }
                })
                .setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A zero user id ends the click with a toast, so Hawk is read only for
                        // rows with a nonzero id.
                        if (item.getUser_id() == 0) {
                            Toast.makeText(mContext, "无法与该发货人聊天", Toast.LENGTH_LONG).show();
                        } else {
                            user = Hawk.get("user");
                            // Equal ids mean the truck belongs to the logged-in user, so chat is
                            // refused, and this line needs a stored "user" entry.
                            if (item.getUser_id() == user.getUser_id()) {
                                Toast.makeText(mContext, "无法与本人聊天", Toast.LENGTH_LONG).show();
                            } else {
                                // The target is passed as the extras userId, toPic and toName.
                                Intent intent = new Intent(mContext, EMChatActivity.class);
                                intent.putExtra("userId", item.getUser_id());
                                intent.putExtra("toPic", item.getHead_pic());
                                intent.putExtra("toName", item.getName());
                                mContext.startActivity(intent);
                            }
                        }

                    }
                });
    }
}
