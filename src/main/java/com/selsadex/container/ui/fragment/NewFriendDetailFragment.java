/*
 * Shows another user's profile for the id passed in the host Activity's "userId" extra, and lets
 * the viewer call that user or send a friend request. init checks the id, getUser fetches the
 * profile, and bindViews fills either the driver panel or the shipper panel based on user_type.
 * The call button and the success dialog after adding a friend both depend on user, which stays
 * null until the fetch succeeds. The friend request itself needs only userId.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.NewFriendBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.DataUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class NewFriendDetailFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.ll_shipper)
    LinearLayout llShipper;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_age)
    TextView tvCarAge;
    @BindView(R.id.tv_car_length)
    TextView tvCarLength;
    @BindView(R.id.tv_car_load)
    TextView tvCarLoad;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_call)
    TextView tvCall;

    /**
     * Null until getUser succeeds. The call handler and the add-friend success handler check it
     * before use.
     */
    NewFriendBean user;

    /**
     * 0 means no id was passed, since 0 is the default given to getLongExtra.
     */
    private long userId;

    @Override
    public int initContentView() {
        return R.layout.fragment_new_friend_detail;
    }

    @Override
    public void init(View view) {
        // Read from the host Activity's intent, not from the fragment's arguments.
        userId = getActivity().getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            showToast("用户信息出错");
            // Closes the host screen instead of sending a request with id 0.
            finishActivity();
        } else {
            getUser();
        }

    }

    private void getUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        // Sent as the fixed value "0" on every profile request.
        map.put("is_friends", "0");

        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().emOtherUser(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<NewFriendBean>(getActivity()) {
                    @Override
                    protected void onSuccess(NewFriendBean newFriendBean) {
                        // Stored before binding so the click handlers can see the loaded profile.
                        user = newFriendBean;
                        bindViews(newFriendBean);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void bindViews(NewFriendBean newFriendBean) {
        // A user_type of 1 shows the driver panel and takes the name from the driver licence. Any
        // other value shows the shipper panel and takes the name from the ID card.
        if (newFriendBean.getUser_type() == 1) {
            this.llShipper.setVisibility(View.GONE);
            this.llDriver.setVisibility(View.VISIBLE);
            this.tvName.setText(newFriendBean.getDriver_licence().getName());
            this.tvCarNum.setText("车牌号:" + newFriendBean.getPlate_number());
            if (newFriendBean.getYear() != null && !newFriendBean.getYear().equals("0")) {
                // Counts both end years. A vehicle from the current year shows 1, and one from two
                // years earlier shows 3. A null year or "0" shows unknown instead.
                int year = Integer.parseInt(DataUtils.getCurrentYear()) - Integer.parseInt(newFriendBean.getYear()) + 1;
                this.tvCarAge.setText("车龄：" + year);
            } else {
                this.tvCarAge.setText("车龄：未知");
            }
            // A length of "0" and a weight of 0 both show as unknown. Otherwise the units metres
            // and tonnes are added.
            this.tvCarLength.setText(newFriendBean.getLength().equals("0") ? "车长:未知" : "车长:" + newFriendBean.getLength() + "米");
            this.tvCarLoad.setText(newFriendBean.getWeight() == 0 ? "载重:未知" : "载重:" + newFriendBean.getWeight() + "吨");
            // style indexes R.array.style, the same array that fills the car-type tab in
            // NearCarsFragment, so it must fall within that array's range.
            this.tvCarType.setText(getActivity().getResources().getStringArray(R.array.style)[newFriendBean.getStyle()]);
        } else {
            this.llDriver.setVisibility(View.GONE);
            this.llShipper.setVisibility(View.VISIBLE);
            this.tvName.setText(newFriendBean.getId_card().getName());
            this.tvCompanyName.setText("公司名称:" + newFriendBean.getCampany());
            this.tvCompanyAddress.setText("公司地址:" + newFriendBean.getAddress_detail());
        }

        // head_pic is appended as a path to a fixed server prefix.
        Glide.with(getActivity())
                .load("http://www.freight.example" + newFriendBean.getHead_pic())
                .into(ivHead);
    }

    @OnClick({R.id.tv_call, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                // Does nothing until the profile has loaded, because the number comes from user.
                if (user == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + user.getMobile()));
                // ACTION_CALL needs the CALL_PHONE permission. Without it, Android throws
                // SecurityException and the code falls back to ACTION_DIAL, which opens the dialer
                // with the number filled in.
                try {
                    mContext.startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_add:
                // Uses the id from the intent, so the request can be sent before the profile
                // loads.
                addFriend(userId);
                break;
        }
    }

    private void addFriend(long user_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("fid", String.valueOf(user_id));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().emAddFriend(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // If the profile has not loaded yet, a successful request shows no dialog,
                        // because the name and picture come from user.
                        if (user == null) {
                            return;
                        }
                        final NormalDialog dialog = new NormalDialog(NewFriendDetailFragment.this.getActivity());
                        String name =  user.getUser_type() == 1 ? user.getDriver_licence()
                                .getName() : user.getId_card().getName();
                        // The name is copied into a final local so the anonymous confirm listener
                        // can use it.
                        final String s = name;
                        dialog.setContentText("您已成功添加" + name + "为好友！")
                                .setConfirmText("发消息")
                                .setCancelText("取消")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(NewFriendDetailFragment.this.getActivity(), EMChatActivity.class);
                                        // Converts getUser_id's value to a long through its string
                                        // form. The extra is sent as a long under "userId".
                                        intent.putExtra("userId", Long.parseLong(String.valueOf(user.getUser_id())));
                                        intent.putExtra("toPic", user.getHead_pic());
                                        intent.putExtra("toName", s);
                                        startActivity(intent);
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
