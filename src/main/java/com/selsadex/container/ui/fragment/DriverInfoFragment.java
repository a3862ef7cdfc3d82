/*
 * Shows another driver's profile, identified by the "userId" extra of the host activity's Intent.
 * init reads the id, requests that user from the server and passes the result to bindViews, which
 * fills the labels and wires the top bar. isCollect holds the collect state: it is set from
 * is_friend when the profile loads and flipped by the success callbacks of collect and
 * cancelCollect. The call button asks for CALL_PHONE at runtime before dialling the driver's
 * mobile number.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ReportActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

public class DriverInfoFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_age)
    TextView tvCarAge;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_axis_num)
    TextView tvAxisNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_is_white)
    TextView tvIsWhite;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_best)
    TextView tvBest;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_bad)
    TextView tvBad;
    @BindView(R.id.cb_collect)
    ImageView cbCollect;

    private User userInfo;
    private int userId;
    /**
     * Collect state: -1 until the profile loads, then 1 if the driver is already a friend and the
     * is_friend value otherwise. While it is -1 the collect button does nothing.
     */
    private int isCollect = -1;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver_info;
    }

    @Override
    public void init(View view) {
        initConfig();
        requestUser(userId);
    }

    private void initConfig() {
        Intent intent = getActivity().getIntent();
        // If the extra is absent, 0 is returned as the default, which triggers a toast and
        // finishActivity.
        userId = intent.getIntExtra("userId", 0);
        if (userId == 0) {
            showToast("司机信息错误");
            finishActivity();
        }
    }

    private void requestUser(long userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // On success a non-null user is bound to the views. A null payload or a failed request
        // only shows a toast.
        Api.getApiServiceWithToken().otherUser(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<User>(mContext) {
                    @Override
                    protected void onSuccess(User user) {
                        if (user != null) {
                            bindViews(user);
                        } else {
                            showToast("用户信息出错");
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void bindViews(User user) {
        if (user == null) {
            finishActivity();
        } else {
            userInfo = user;
            // The top bar's listener is set only once a user has loaded. A right click opens
            // ReportActivity with the same userId extra.
            top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finishActivity();
                }

                @Override
                public void onRightClick(View view) {
                    Intent it = new Intent(getActivity(), ReportActivity.class);
                    it.putExtra("userId", userId);
                    startActivity(it);
                }
            });
            top.setMid(user.getDriver_licence().getName());

            tvName.setText("姓名：" + user.getDriver_licence().getName());
            Glide.with(getActivity()).load("http://www.freight-host.example" + user.getHead_pic()).into(ivHead);
            String num = user.getDriver_licence().getDriver_licence_num();
            // Masks the number, keeping the first four and last four characters around ten
            // asterisks. For an 18-character number that gives 4 + 10 + 4 characters.
            tvIdCard.setText("身份证号：" + num.substring(0, 4) + "**********" + num.substring(num.length() - 4));
            tvCarNum.setText("车牌号码：" + user.getPlate_number());
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            // Vehicle age counts the current year inclusively. The first four characters of year
            // are parsed as a year, so a vehicle from the current year shows 1 and one from the
            // previous year shows 2.
            String year = user.getYear().substring(0, 4);
            tvCarAge.setText("车龄：" + (mYear - Integer.parseInt(year) + 1) + "年");
            // An im_or_ex of 1 shows import as the preferred business, and any other value shows
            // export. is_white below uses the same split of 1 versus any other value.
            if (user.getIm_or_ex() == 1) {
                tvBusiness.setText("擅长业务：进口");
            } else {
                tvBusiness.setText("擅长业务：出口");
            }
            tvAxisNum.setText("轴数" + user.getAxis_number() + "个");
            tvWeight.setText("自重" + user.getWeight() + "吨");
            if (user.getIs_white() == 1) {
                tvIsWhite.setText("白卡");
            } else {
                tvIsWhite.setText("非白卡");
            }
            // Html.fromHtml renders the service count in red between two grey text runs.
            tvServiceNum.setText(Html.fromHtml("<font color='#333333'>该司机已为</font><font color='#f40908'>" + user.getService_num() + "</font><font color='#333333'>个货主及企业提供承运服务</font>"));
            tvBest.setText(user.getGood_comments());
            tvGood.setText(user.getMedium_comments());
            tvBad.setText(user.getBad_comments());
            // Only the yes icon is set here. For any other value the view keeps the image it
            // already has.
            isCollect = user.getIs_friend();
            if (user.getIs_friend() == 1) {
                cbCollect.setImageResource(R.mipmap.icon_collect_yes);
            }
        }
    }

    @OnClick({R.id.tv_call, R.id.cb_collect,R.id.tv_business,R.id.tv_axis_num,R.id.tv_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                if (userInfo == null) {
                    showToast("用户信息出错");
                    break;
                }
                // The call is placed only after CALL_PHONE is granted at runtime, and a denial
                // shows a toast. The number is read from userInfo when the grant arrives.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            intent.setData(Uri.parse("tel:" + userInfo.getMobile()));
                            startActivity(intent);
                        } else {
                            showToast("未授权,暂时无法使用该功能");
                        }
                    }
                });
                break;
            case R.id.cb_collect:
                // Toggles according to the last known state. isCollect changes only in the success
                // callbacks, so a failed request leaves both the icon and the state unchanged.
                if (isCollect == 0) {
                    collect(userId);
                } else if (isCollect == 1) {
                    cancelCollect(userId);
                }
                break;
        }
    }

    /**
     * collect and cancelCollect send the same user_id body to different endpoints. On success each
     * one sets the icon and isCollect to match the new state.
     */
    private void collect(int userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().collectUser(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("收藏成功");
                        cbCollect.setImageResource(R.mipmap.icon_collect_yes);
                        isCollect = 1;
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void cancelCollect(int userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().disCollectUser(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("已取消收藏");
                        cbCollect.setImageResource(R.mipmap.icon_collect_no);
                        isCollect = 0;
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
