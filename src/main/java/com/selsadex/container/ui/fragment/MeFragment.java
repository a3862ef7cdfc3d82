/*
 * Shows the account screen for a user who is either a driver or a shipper. It first reads the user
 * cached in Hawk under the key user to choose the visible panel. It then asks the server through
 * user(), which writes the fresh User back to Hawk, into userCache and onto the views. A pull to
 * refresh reruns that same fetch, and so does an OK return from the identity, personal data or
 * either vi screen. Clicks on the header and on either role's panel open other screens, ask for
 * camera or phone permission, or run the auth and paid-query dialogs, all reading userCache for
 * role, id, auth status and balance.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.AccountActivity;
import com.selsadex.container.ui.AssistantActicity;
import com.selsadex.container.ui.CollectActivity;
import com.selsadex.container.ui.CommentActicity;
import com.selsadex.container.ui.EMMessageActivity;
import com.selsadex.container.ui.IdentityActivity;
import com.selsadex.container.ui.IdentityQueryActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.PersonalDataActivity;
import com.selsadex.container.ui.QRLoginActivity;
import com.selsadex.container.ui.SettingActivity;
import com.selsadex.container.ui.SubmitInfoActivity;
import com.selsadex.container.ui.ViSafeActivity;
import com.selsadex.container.ui.ViSafeCenterActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;
import com.selsadex.container.util.permission.RxPermissions;
import com.selsadex.container.zxing.acticity.CaptureActivity;

import io.reactivex.functions.Consumer;

/**
 * Only one of the two role panels is shown at a time, and the driver and shipper copies of each
 * action run the same code.
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.ivQr)
    ImageView ivQr;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_money_rest)
    TextView tvMoneyRest;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_driver_state)
    TextView tvDriverState;
    @BindView(R.id.tv_shipper_state)
    TextView tvShipperState;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.ll_shipper)
    LinearLayout llShipper;
    @BindView(R.id.tv_shipper_vi_safe)
    TextView tvShipperViSafe;
    @BindView(R.id.tv_shipper_vi_center)
    TextView tvShipperViCenter;
    @BindView(R.id.tv_driver_vi_safe)
    TextView tvDriverViSafe;
    @BindView(R.id.tv_driver_vi_center)
    TextView tvDriverViCenter;
    @BindView(R.id.tv_shipper_assitant)
    TextView tvShipperAssitant;
    @BindView(R.id.tv_driver_assistant)
    TextView tvDriverAssistant;
    @BindView(R.id.tv_driver_collect)
    TextView tvDriverCollect;
    @BindView(R.id.ll_shipper_auth)
    LinearLayout llShipperAuth;
    @BindView(R.id.ll_driver_auth)
    LinearLayout llDriverAuth;
    @BindView(R.id.tv_driver_query)
    TextView tvDriverQuery;
    @BindView(R.id.tv_shipper_query)
    TextView tvShipperQuery;
    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.tv_shipper_service)
    TextView tvShipperService;
    @BindView(R.id.tv_shipper_setting)
    TextView tvShipperSetting;
    @BindView(R.id.tv_driver_service)
    TextView tvDriverService;
    @BindView(R.id.tv_driver_setting)
    TextView tvDriverSetting;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_driver_comment)
    TextView tvDriverComment;
    @BindView(R.id.srl_me)
    SwipeRefreshLayout srlMe;

    /**
     * Last known User, loaded from Hawk in initConfig and authState and replaced by each
     * successful user() response; click handlers and dialogs read role, id and balance from it
     * instead of fetching again.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_me;
    }

    /**
     * The first network fetch starts inside initConfig, before the pull-to-refresh listener is
     * attached.
     */
    @Override
    public void init(View view) {
        initConfig();

        initRefresh();
    }

    private void initConfig() {
        // 在fragment中获取用户信息
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        // The role picks the panel: a driver sees only llDriver and a shipper only llShipper; if
        // neither flag is set, both panels keep the visibility from the layout.
        if (userCache.isDriver()) {
            llDriver.setVisibility(View.VISIBLE);
            llShipper.setVisibility(View.GONE);
        } else if (userCache.isShipper()) {
            llShipper.setVisibility(View.VISIBLE);
            llDriver.setVisibility(View.GONE);
        }
        // The cached user only picks the panel; name, phone, balance, card count and auth labels
        // are filled only once the server answers in user().
        user();
        Logger.getLogger().d(userCache.toString());
    }

    private void initRefresh() {
        srlMe.setColorSchemeColors(getResources().getColor(R.color.colorMain));

        // A pull just refetches the user; both callbacks of user() turn the spinner off again.
        srlMe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                user();
            }
        });
    }

    /**
     * Request codes: 100 is the QR scanner, 105 identity, 115 personal data, and 125 and 126 the
     * two vi screens. Only RESULT_OK with a result intent is handled, so a cancelled scan or
     * a closed screen changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                if (data != null) {
                    // The scanner reports its outcome in extras: result_type 1 carries the decoded
                    // text under result_string and 2 means decoding failed; any other value is
                    // ignored.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String scanResult = bundle.getString("result_string");
                            // The text is tried as a URL first and handed to whatever app handles
                            // ACTION_VIEW; otherwise an 11-character string whose first three
                            // characters are sph is taken as a shipper web login code; anything
                            // else is shown back in a toast.
                            if (DataUtils.IsUrl(scanResult)) {
                                // 打开网页
                                Intent it = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(scanResult);
                                it.setData(uri);
                                startActivity(it);
                            } else if (scanResult.length() == 11 && scanResult.substring(0,3).equals("sph")) {
                                // 扫描到发货人登录码
                                if (userCache.isShipper()) {
                                    // Only shipper accounts go on, with the whole scanned string
                                    // passed as randnum; any other account, not just a driver,
                                    // gets a dialog whose only button closes it.
                                    Intent intent = new Intent(getActivity(), QRLoginActivity.class);
                                    intent.putExtra("randnum", scanResult);
                                    startActivity(intent);
                                } else {
                                    new NormalDialog(getActivity())
                                            .setContentText("抱歉,您是司机账号,无法进入发货人web端")
                                            .setCancelText("知道了")
                                            .show();
                                }
                            } else {
                                showToast("无效的二维码信息：" + scanResult);
                            }
                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (requestCode == 105 || requestCode == 115 || requestCode == 125 || requestCode == 126) {
                // 从认证、个人资料、车辆页面返回后获取用户最新信息刷新页面
                user();
            }
        }
    }

    /**
     * Butter Knife sends every listed id here; each vi screen is started for result with 125 or
     * 126, so an OK return makes onActivityResult refetch the user.
     */
    @OnClick({R.id.ivQr, R.id.ivMsg, R.id.riv_head, R.id.tv_account,  R.id.ll_shipper_auth, R.id.tv_shipper_query, R.id.tv_shipper_assitant,
            R.id.tv_shipper_vi_safe, R.id.tv_shipper_vi_center, R.id.tv_shipper_service, R.id.tv_shipper_setting, R.id.ll_driver_auth, R.id.tv_driver_query,
            R.id.tv_driver_collect, R.id.tv_driver_comment, R.id.tv_driver_vi_safe, R.id.tv_driver_vi_center, R.id.tv_driver_assistant, R.id.tv_driver_service,
            R.id.tv_driver_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivQr:
                // A new RxPermissions is built on each click; the scanner opens only when CAMERA
                // is granted, and its result comes back under request code 100.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtils.showToast(getActivity(), "未授权,暂时无法使用该功能");
                            }
                        }
                    });
                break;
            case R.id.ivMsg:
                startActivity(new Intent(getActivity(), EMMessageActivity.class));
                break;
            case R.id.riv_head:
                Intent intentData = new Intent(getActivity(), PersonalDataActivity.class);
                // Code 115 makes onActivityResult refetch the user once the personal data screen
                // returns OK.
                startActivityForResult(intentData, 115);
                break;
            case R.id.tv_account:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.ll_shipper_auth:
                authState();
                break;
            case R.id.tv_shipper_query:
                showQueryDialog();
                break;
            case R.id.tv_shipper_assitant:
                startActivity(new Intent(getActivity(), AssistantActicity.class));
                break;
            case R.id.tv_shipper_vi_safe:
                Intent intentSafe = new Intent(getActivity(), ViSafeActivity.class);
                startActivityForResult(intentSafe, 125);
                break;
            case R.id.tv_shipper_vi_center:
                Intent intentVi = new Intent(getActivity(), ViSafeCenterActivity.class);
                startActivityForResult(intentVi, 126);
                break;
            case R.id.tv_shipper_service:
                // CALL_PHONE must be granted before the bottom dialog with the service phone is
                // shown; a denial shows the same toast as the camera case.
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 客服电话
                                    PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
                                    dialog.show();
                                } else {
                                    ToastUtils.showToast(getActivity(), "未授权,暂时无法使用该功能");
                                }
                            }
                        });
                break;
            case R.id.tv_shipper_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_driver_auth:
                authState();
                break;
            case R.id.tv_driver_query:
                showQueryDialog();
                break;
            case R.id.tv_driver_collect:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.tv_driver_comment:
                // The comment screen gets the cached user's id under userId, so it reflects the
                // last fetch, not a fresh one.
                startActivity(new Intent(getActivity(), CommentActicity.class).putExtra("userId", userCache.getUser_id()));
                break;
            case R.id.tv_driver_vi_safe:
                Intent intentSafe2 = new Intent(getActivity(), ViSafeActivity.class);
                startActivityForResult(intentSafe2, 125);
                break;
            case R.id.tv_driver_vi_center:
                Intent intentVi2 = new Intent(getActivity(), ViSafeCenterActivity.class);
                startActivityForResult(intentVi2, 126);
                break;
            case R.id.tv_driver_assistant:
                startActivity(new Intent(getActivity(), AssistantActicity.class));
                break;
            case R.id.tv_driver_service:
                RxPermissions permissions2 = new RxPermissions(this);
                permissions2.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // 客服电话
                                    PhoneBottomDialog dialog = new PhoneBottomDialog(getActivity());
                                    dialog.show();
                                } else {
                                    ToastUtils.showToast(getActivity(), "未授权,暂时无法使用该功能");
                                }
                            }
                        });
                break;
            case R.id.tv_driver_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }
    }

    /**
     * Reloads userCache from Hawk first; if Hawk holds no user entry, the earlier userCache stays
     * in use.
     */
    private void authState() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        if (userCache == null) {
            showToast("用户信息为空");
        } else {
            // Profile completeness comes before auth status: a driver without a plate number or a
            // shipper without a company name is sent to finish the profile and never reaches the
            // status check. An account with neither role flag skips this step.
            if (userCache.isDriver()) {
                if (TextUtils.isEmpty(userCache.getPlate_number())) {
                    showIdentityDialog();
                    return;
                }
            } else if (userCache.isShipper()) {
                if (TextUtils.isEmpty(userCache.getCampany())) {
                    showIdentityDialog();
                    return;
                }
            }
            // IdentityActivity is started with code 105, so an OK return refetches the user and
            // repaints the status labels; statuses 1 and 2 only toast, and any status outside 0 to
            // 3 does nothing.
            if (userCache.getAuth_status() == 0 || userCache.getAuth_status() == 3) {
                // 未提交认证或者审核失败，进行实名认证操作

                Intent intent = new Intent(getActivity(), IdentityActivity.class);
                startActivityForResult(intent, 105);
            } else if (userCache.getAuth_status() == 1){
                showToast("您的身份认证正在审核中...");
            } else if (userCache.getAuth_status() == 2) {
                showToast("您的身份认证已通过");
            }
        }
    }

    /**
     * The dialog sets only a confirm action; confirming closes it and opens SubmitInfoActivity
     * with isFirst set to 1. That screen is started without a request code, so closing it does not
     * refetch the user here.
     */
    private void showIdentityDialog() {
        NormalDialog dialog = new NormalDialog(getActivity())
                .setContentText("请先完善资料再实名认证")
                .setConfirmText("去完善")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                        startActivity(new Intent(getActivity(), SubmitInfoActivity.class).putExtra("isFirst", 1));
                    }
                });
        dialog.show();
    }

    /**
     * The balance is checked only after the first confirm, against userCache's money as last
     * fetched. Example: money 1.5 is below 2f, so the first dialog closes and a top-up dialog
     * opens whose confirm leads to PayMethodActivity; money 2.0 passes and IdentityQueryActivity
     * opens.
     */
    private void showQueryDialog() {
        NormalDialog dialog = new NormalDialog(getActivity())
                .setContentText("本次查询，将从账户余额扣除费用2元")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(final NormalDialog normalDialog) {
                        if (userCache.getMoney() < 2f) {
                            normalDialog.dismiss();

                            NormalDialog dialog = new NormalDialog(getActivity())
                                    .setContentText("您的帐户余额不足2元，请先充值")
                                    .setCancelText("取消")
                                    .setConfirmText("去充值")
                                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                        @Override
                                        public void onClick(NormalDialog normalDialog) {
                                            normalDialog.dismiss();

                                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                                            intent.putExtra("payItem", 3);
                                            startActivity(intent);
                                        }
                                    });
                            dialog.show();
                        } else {
                            normalDialog.dismiss();
                            startActivity(new Intent(getActivity(), IdentityQueryActivity.class));
                        }
                    }
                });
        dialog.show();
    }

    /**
     * The token-bearing request goes through RxHelper.handleResult before reaching the callbacks.
     * On success the user is written to Hawk and to userCache before initViews repaints, so
     * authState and later clicks see the same data. On failure the old cache and views stay and
     * only the reason is toasted.
     */
    private void user() {
        Api.getApiServiceWithToken().user()
                .compose(RxHelper.<User>handleResult())
                .subscribe(new RxSubscribe<User>(getActivity()) {
                    @Override
                    protected void onSuccess(User user) {
                        // The spinner is checked because the first fetch from initConfig runs
                        // without a pull.
                        if (srlMe.isRefreshing()) {
                            srlMe.setRefreshing(false);
                        }
                        Logger.getLogger().d(user.toString());
                        Hawk.put("user", user);
                        userCache = user;
                        initViews(user);
                    }

                    @Override
                    protected void onFail(String reason) {
                        if (srlMe.isRefreshing()) {
                            srlMe.setRefreshing(false);
                        }
                        showToast(reason);
                    }
                });
    }

    /**
     * A driver's name comes from the driver licence and a shipper's from the ID card, with a
     * placeholder when that record or its name is missing; for an account with neither role the
     * name view is left unchanged.
     */
    private void initViews(User user) {
        if (user.isDriver()) {
            tvName.setText(user.getDriver_licence() != null && !TextUtils.isEmpty(user.getDriver_licence().getName()) ?
                    user.getDriver_licence().getName() : "暂无司机姓名");
        } else if (user.isShipper()) {
            tvName.setText(user.getId_card() != null && !TextUtils.isEmpty(user.getId_card().getName()) ?
                    user.getId_card().getName() : "暂无发货人姓名");
        }
        if (!StringUtils.isEmpty(user.getHead_pic())) {
            // The head picture path from the server is appended to a fixed host; a failed load
            // shows the default head icon, and an empty path leaves the current image.
            Glide.with(getActivity())
                    .load("http://www.freight-portal.example" + user.getHead_pic())
                    .error(R.mipmap.icon_head_default)
                    .into(rivHead);
        }
        tvPhone.setText(user.getMobile());
        tvMoneyRest.setText(DataUtils.restDotDouble(user.getMoney()));
        // The count is the size of the bank card list plus the 张 suffix, so three cards show 3张; a
        // null list shows 0张.
        tvBankNum.setText(user.getBank_card() != null ? String.valueOf(user.getBank_card().size()) + "张" : "0张");
        // 认证信息 0未提交 1等待认证 2已认证 3认证失败
        if (user.getAuth_status() == 0) {
            // Both role labels always get the same text because only one panel is visible; a
            // status outside 0 to 3 leaves both labels unchanged.
            tvDriverState.setText("未提交认证");
            tvShipperState.setText("未提交认证");
        } else if (user.getAuth_status() == 1) {
            tvDriverState.setText("等待认证");
            tvShipperState.setText("等待认证");
        } else if (user.getAuth_status() == 2) {
            tvDriverState.setText("已认证");
            tvShipperState.setText("已认证");
        } else if (user.getAuth_status() == 3) {
            tvDriverState.setText("认证失败");
            tvShipperState.setText("认证失败");
        }
    }

}
