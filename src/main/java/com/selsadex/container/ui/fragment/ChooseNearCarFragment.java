/*
 * Shows one nearby driver's profile and lets the current user dispatch goods to that driver or
 * contact them. init reads the driver id and car id from the host activity's intent and starts a
 * token-authenticated otherUser request. When it succeeds, the returned User is kept in usernow
 * and bindViews fills the title bar and profile views. Submit opens DispatchGoodResActivity for
 * result, and any answer to that request finishes the host activity. The chat button opens a popup
 * whose two actions, add friend or open chat, both read usernow and so only act after the profile
 * has loaded.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.DispatchGoodResActivity;
import com.selsadex.container.ui.ReportActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.PopupWindowHelper;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.Logger;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChooseNearCarFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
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
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    /**
     * Profile returned by the otherUser request. It stays null until that request succeeds with a
     * non-null user, which is why both popup actions check it before reading from it.
     */
    private User usernow;
    /**
     * Driver id from the "userId" intent extra, 0 when the extra is absent. It is sent as user_id
     * for the profile request, passed as driver_id to the dispatch screen and cast to int for the
     * report screen.
     */
    private long userId;
    /**
     * Car id from the "carId" intent extra, 0 when absent; its only use is being forwarded to
     * DispatchGoodResActivity.
     */
    private long carId;
    /**
     * Logged-in user stored under the Hawk key "user". It stays null when nothing is stored there,
     * and it is compared with the loaded profile to stop the user from chatting with themselves.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_choose_near_car;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        //附近的车
        userId = getActivity().getIntent().getLongExtra("userId", 0);
        carId = getActivity().getIntent().getLongExtra("carId", 0);
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }

        // The profile loads asynchronously, so the views stay unfilled until onSuccess calls
        // bindViews.
        user(String.valueOf(userId));
    }

    @OnClick({R.id.tv_submit, R.id.tv_chat, R.id.iv_head, R.id.tv_name, R.id.tv_service_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Intent intent = new Intent(getActivity(), DispatchGoodResActivity.class);
                intent.putExtra("driver_id", userId).putExtra("carId", carId);
                // Request code 103 is the value onActivityResult checks to finish the host
                // activity.
                startActivityForResult(intent, 103);
                break;
            case R.id.tv_chat:
                chat(view);
                break;
        }
    }

    private void user(String userId) {
        HashMap<String, String> map = new HashMap();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // The response goes through RxHelper.handleResult, and RxSubscribe then delivers either
        // onSuccess with the User or onFail with a reason string, which is shown as a toast.
        Api.getApiServiceWithToken().otherUser(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<User>(mContext) {
                    @Override
                    protected void onSuccess(User user) {
                        // A null user only shows an error toast: usernow stays null and no view is
                        // filled.
                        if (user != null) {
                            usernow = user;
                            bindViews(user);
                            Logger.getLogger().d(user.toString());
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

    /**
     * Fills every profile view from one User and wires the title bar: left closes the host
     * activity, right opens ReportActivity for this driver.
     */
    private void bindViews(final User user) {
        top.setMid(user.getDriver_licence().getName());
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                Intent it = new Intent(getActivity(), ReportActivity.class);
                // ReportActivity receives the id as an int extra, not the long that is held here.
                it.putExtra("userId", (int) userId);
                startActivity(it);
            }
        });
        tvName.setText("姓名：" + user.getDriver_licence().getName());
        // head_pic is appended to a fixed host prefix, so the server must return a path rather
        // than a full URL.
        Glide.with(getActivity()).load("http://www.container-app.example" + user.getHead_pic()).into(ivHead);

        String num = user.getDriver_licence().getDriver_licence_num();
        // Keeps the first four and last four characters and puts exactly ten asterisks between
        // them, whatever the length; for example, "ABCDEFGHIJKLMNOPQR" becomes
        // "ABCD**********OPQR".
        tvIdCard.setText("身份证号：" + num.substring(0, 4) + "**********" + num.substring(num.length() - 4));
        tvCarNum.setText("车牌号码：" + user.getPlate_number());
        tvCarAge.setText("车龄：" + user.getYear());

        // An im_or_ex of 1 gives the import label, and every other value gives export.
        if (user.getIm_or_ex() == 1) {
            tvBusiness.setText("擅长业务：进口");
        } else {
            tvBusiness.setText("擅长业务：出口");
        }
        tvAxisNum.setText("轴数" + user.getAxis_number() + "个");
        tvWeight.setText("自重" + user.getWeight() + "吨");
        // An is_white of 1 gives the white-card label; every other value gives non-white.
        if (user.getIs_white() == 1) {
            tvIsWhite.setText("白卡");
        } else {
            tvIsWhite.setText("非白卡");
        }
        // Html.fromHtml renders the service count in red between two grey text spans.
        tvServiceNum.setText(Html.fromHtml("<font color='#333333'>该司机已为</font>" + "<font color='#f40908'>" + user.getService_num() + "</font>" + "<font color='#333333'>个货主及企业提供承运服务</font>"));

        tvBest.setText(user.getGood_comments());
        tvGood.setText(user.getMedium_comments());
        tvBad.setText(user.getBad_comments());
    }

    /**
     * Inflates the arrow layout into a popup anchored at the tapped view. Each of the two actions
     * dismisses the popup first and then reads usernow.
     */
    private void chat(View v) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_arrow, null);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        TextView tvChat = view.findViewById(R.id.tv_chat);
        final PopupWindowHelper popupWindowHelper = new PopupWindowHelper(view, getActivity());
        popupWindowHelper.showAsPopUp(v);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Add-friend does nothing when the profile has not loaded yet.
                if (usernow != null) {
                    addFriend(usernow.getUser_id());
                }
            }
        });
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // The guards run in order: no profile or user id 0 shows "cannot chat with this
                // driver"; the same id as the cached logged-in user shows "cannot chat with
                // yourself". Otherwise the chat opens with the driver's id, picture and name.
                if (usernow == null || usernow.getUser_id() == 0) {
                    showToast("无法与该司机聊天");
                } else if (usernow.getUser_id() == userCache.getUser_id()) {
                    showToast("无法与本人聊天");
                } else {
                    Intent intent = new Intent(getActivity(), EMChatActivity.class);
                    intent.putExtra("userId", usernow.getUser_id());
                    intent.putExtra("toPic", usernow.getHead_pic());
                    intent.putExtra("toName", usernow.getName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the driver's id as fid to emAddFriend. On success it shows a dialog naming the driver,
     * and its confirm button opens EMChatActivity with the same extras as the chat popup. usernow
     * is non-null here because the only caller checks it first.
     */
    private void addFriend(long user_id) {
        HashMap<String, String> param = new HashMap();
        param.put("fid", String.valueOf(user_id));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().emAddFriend(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        final NormalDialog dialog = new NormalDialog(getActivity());
                        dialog.setContentText("您已成功添加" + usernow.getDriver_licence().getName() + "为好友！")
                                .setConfirmText("发消息")
                                .setCancelText("取消")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getActivity(), EMChatActivity.class);
                                        intent.putExtra("userId", usernow.getUser_id());
                                        intent.putExtra("toPic", usernow.getHead_pic());
                                        intent.putExtra("toName", usernow.getName());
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


    /**
     * Any result for request 103, including a cancel, finishes the host activity and passes along
     * the returned Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            finishActivity(data);
        }
    }
}
