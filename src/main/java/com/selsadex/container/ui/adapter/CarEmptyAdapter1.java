/*
 * Binds empty-truck rows from the adapter's data list and wires two buttons per row. The call
 * button asks for CALL_PHONE through RxPermissions at click time and places the call only once it
 * is granted, otherwise showing a toast. The chat button opens EMChatActivity with the truck
 * owner's id, picture and name. Before that it rejects a zero user id and the logged-in user's own
 * id, which is read from Hawk's "user" entry.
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
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ToastUtils;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 空车
 */
public class CarEmptyAdapter1 extends BaseCommonAdapter<CarSource> {

    private Context mContext;
    /**
     * Logged-in user, reloaded from Hawk on every chat click and used only for the self-chat
     * check.
     */
    private User user;

    public CarEmptyAdapter1(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    /**
     * Binds an empty-truck row with call and chat buttons. Here an is_white of 0 shows 非白卡.
     * Listeners keep the item bound to the row.
     */
    @Override
    public void convert(BaseViewHolder holder, final int position) {
        final CarSource item = getDataList().get(position);
        // Each getDataList().get(position) in this chain returns the same element as item.
        holder.setImgUrl(R.id.iv_head, getDataList().get(position).getHead_pic())
                .setText(R.id.tv_name, getDataList().get(position).getName())
                .setText(R.id.tv_time, DateUtils.formatDateTime(getDataList().get(position).getAdd_time()))
                .setText(R.id.tv_start, getDataList().get(position).getCar_start())
                .setText(R.id.tv_stop, getDataList().get(position).getCar_end())
                .setText(R.id.tv_box, "轴数" + getDataList().get(position).getAxis_number() + "个")
                .setText(R.id.tv_weight, "自重" + getDataList().get(position).getWeight() + "吨")
                .setText(R.id.tv_business, getDataList().get(position).getIs_white() == 0 ? "非白卡" : "白卡")
                .setText(R.id.tv_distance, getDataList().get(position).getDis() + "km")
                .setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast needs the adapter to be built with a FragmentActivity context,
                        // and any other context throws ClassCastException on click.
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
                        // The Boolean passed to accept reports whether CALL_PHONE was granted.
                        rxPermissions
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + item.getMobile()));
                                            // ACTION_CALL connects without opening the dialer,
                                            // which is why the permission is requested first.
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
                        // A zero user id is refused with a toast before any Hawk read.
                        if (item.getUser_id() == 0) {
                            Toast.makeText(mContext, "无法与该发货人聊天", Toast.LENGTH_LONG).show();
                        } else {
                            user = Hawk.get("user");
                            // Chatting with oneself is refused by comparing the truck's user id
                            // with the stored user's id, so a stored "user" entry is required at
                            // this point.
                            if (item.getUser_id() == user.getUser_id()) {
                                Toast.makeText(mContext, "无法与本人聊天", Toast.LENGTH_LONG).show();
                            } else {
                                // EMChatActivity receives the target under the extras userId,
                                // toPic and toName.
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
