/*
 * Shows one goods source passed in the host activity's intent and lets the viewer call its sender,
 * open its addresses on a map, chat with or befriend the sender, or place an order on it. init
 * runs initConfig, which reads the GoodsBean and the cached User, wires the top bar, reveals one
 * of three sections by getType and then calls bindViews to fill the header and all three sections.
 * onClick routes taps to doCall, LocationActivity, chat or doSubmit. chat, addFriend and doSubmit
 * post to the API through RxHelper and show a toast on failure. Every click handler reads
 * goodsBean, which initConfig sets before the page is used.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.AddOrderBean;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.PopupWindowHelper;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

public class GoodsResDetailFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife from fragment_goods_res_detail. The views up to tvSubmit form the
     * header shared by every source type: route, publish time, notices, chat and order buttons.
     */
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_num_warm)
    TextView tvNumWarm;
    @BindView(R.id.tv_warm)
    TextView tvWarm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Export section, shown only when getType is 1. bindViews still fills it for every type.
     */
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.export_load_time)
    TextView exportLoadTime;
    @BindView(R.id.export_stop_time)
    TextView exportStopTime;
    @BindView(R.id.export_release_time)
    TextView exportReleaseTime;
    @BindView(R.id.export_name)
    TextView exportName;
    @BindView(R.id.export_box_num)
    TextView exportBoxNum;
    @BindView(R.id.export_call)
    TextView exportCall;
    @BindView(R.id.export_box)
    TextView exportBox;
    @BindView(R.id.export_weight)
    TextView exportWeight;
    @BindView(R.id.export_good)
    TextView exportGood;
    @BindView(R.id.export_declare)
    TextView exportDeclare;
    @BindView(R.id.export_box_addr)
    TextView exportBoxAddr;
    @BindView(R.id.export_port_addr)
    TextView exportPortAddr;
    @BindView(R.id.export_depoist)
    TextView exportDepoist;
    @BindView(R.id.export_remark)
    TextView exportRemark;
    @BindView(R.id.export_type)
    TextView exportType;


    /**
     * Import section, shown only when getType is 2. Like the other sections, it is filled even
     * while hidden.
     */
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.import_type)
    TextView importType;
    @BindView(R.id.import_get_time)
    TextView importGetTime;
    @BindView(R.id.import_call)
    TextView importCall;
    @BindView(R.id.import_name)
    TextView importName;
    @BindView(R.id.import_weight)
    TextView importWeight;
    @BindView(R.id.import_box)
    TextView importBox;
    @BindView(R.id.import_good)
    TextView importGood;
    @BindView(R.id.import_declare)
    TextView importDeclare;
    @BindView(R.id.import_get_addr)
    TextView importGetAddr;
    @BindView(R.id.import_return_addr)
    TextView importReturnAddr;
    @BindView(R.id.import_check_addr)
    TextView importCheckAddr;
    @BindView(R.id.import_depoist)
    TextView importDepoist;
    @BindView(R.id.import_remark)
    TextView importRemark;
    @BindView(R.id.import_box_num)
    TextView importBoxNum;


    /**
     * Section for source type 3. It uses volume and item count instead of port and yard addresses.
     */
    @BindView(R.id.ll_gerneration)
    LinearLayout llGerneration;
    @BindView(R.id.generation_name)
    TextView generationName;
    @BindView(R.id.generation_call)
    TextView generationCall;
    @BindView(R.id.generation_box)
    TextView generationBox;
    @BindView(R.id.generation_load_time)
    TextView generationLoadTime;
    @BindView(R.id.generation_weight)
    TextView generationWeight;
    @BindView(R.id.generation_volue)
    TextView generationVolue;
    @BindView(R.id.generation_goods_num)
    TextView generationGoodsNum;
    @BindView(R.id.generation_good)
    TextView generationGood;
    @BindView(R.id.generation_depoist)
    TextView generationDepoist;
    @BindView(R.id.generation_remark)
    TextView generationRemark;
    /**
     * The source being shown, read once in initConfig from the "good" extra. The click handlers,
     * popup listeners and network callbacks all read its ids, phone and coordinates.
     */
    private GoodsBean goodsBean;
    /**
     * Logged-in user taken from Hawk under "user". It stays null when that key is absent.
     * bindViews reads isShipper from it and chat compares its user id with the sender's.
     */
    private User userCache;

    public GoodsResDetailFragment() {
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_goods_res_detail;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    /**
     * Reads the intent extra and cached user before anything else, because the top bar listener
     * and bindViews both depend on goodsBean. A missing extra closes the host activity instead of
     * binding the views.
     */
    private void initConfig() {
        goodsBean = (GoodsBean) getActivity().getIntent().getSerializableExtra("good");
        if (Hawk.contains("user"))
            userCache = Hawk.get("user");

        if (goodsBean == null) {
            showToast("货源信息错误");
            mContext.finish();
        } else {
            // Left button closes the host activity. Right button opens the sender's profile with
            // userType 2 and the sender's user id.
            top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
                @Override
                public void onLeftClick(View view) {
                    mContext.finish();
                }

                @Override
                public void onRightClick(View view) {
                    //查看发货人信息
                    Intent intent1 = new Intent(mContext, UserInfoActivity.class);
                    intent1.putExtra("userType",2);
                    intent1.putExtra("userId",goodsBean.getUser_id());
                    startActivity(intent1);
                }
            });

            // Only one section is made visible. Types other than 1, 2 and 3 leave all three at
            // their layout visibility, yet bindViews still runs.
            if (goodsBean.getType() == 1) {
                llExport.setVisibility(View.VISIBLE);
                exportType.setText("业务类型：出口");
            } else if (goodsBean.getType() == 2) {
                llImport.setVisibility(View.VISIBLE);
                importType.setText("业务类型：进口");
            } else if (goodsBean.getType() == 3) {
                llGerneration.setVisibility(View.VISIBLE);
            }
            bindViews(goodsBean);
        }
    }

    /**
     * Fills every text view from goodsBean, whatever the source type, so switching the visible
     * section needs no rebinding. Each optional field falls back to a fixed placeholder, such as
     * 未知 or 暂无, when empty or zero.
     */
    private void bindViews(GoodsBean goodsBean) {
        tvWarm.setText(Html.fromHtml("<font color='#ff6600'>温馨提示：</font>我们不会以任何形式收取费用，如遇问题，请立即联系示例物流客服。"));
        if (goodsBean != null) {
            //发布时间
            tvTime.setText("发布时间：" + DateUtils.formatDateTime(goodsBean.getAdd_time()));
            tvStart.setText(goodsBean.getGoods_start());
            tvStop.setText(goodsBean.getGoods_stop());
            //出口
            exportLoadTime.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())).equals("1970-01-01") ?
                    "装货日期：未知" : "装货日期：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));

            exportStopTime.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getStop_time())).equals("1970-01-01") ?
                    "截关日期：未知" : "截关日期：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getStop_time())));

            exportReleaseTime.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getPut_time())).equals("1970-01-01") ?
                    "放舱时间：未知" : "放舱时间：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getPut_time())));

            exportName.setText("发货人：" + goodsBean.getName());

            exportBoxNum.setText("箱量：" + goodsBean.getCase_number());

            // The phone is masked by keeping its first three characters and everything from index
            // 7. For example, 12345678901 becomes 123****8901. The number must have at least seven
            // characters for the second substring.
            exportCall.setText("电话：" + goodsBean.getMobile().substring(0, 3) + "****" + goodsBean.getMobile().substring(7, goodsBean.getMobile().length()));
            exportBox.setText("箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());
            // A weight of exactly 0.0 counts as unknown. Otherwise the float is printed with a 吨
            // suffix, so 12.5 shows as 货重：12.5吨.
            exportWeight.setText(goodsBean.getGoods_weight() == 0.0f ? "货重：未知" : "货重：" + goodsBean.getGoods_weight() + "吨");

            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                exportGood.setText("货物类型：未知");
            } else {
                exportGood.setText("货物类型：" + goodsBean.getGoods_style());
            }
            // declare_type 1 means transfer customs (转关). Every other value, including 0, shows
            // direct declaration (直报).
            if (goodsBean.getDeclare_type() == 1) {
                exportDeclare.setText("报关模式：转关");
            } else {
                exportDeclare.setText("报关模式：直报");
            }

            // An empty yard address shows 未知 and marks the view not clickable, so there is no
            // empty location to open on the map. The port, pickup, return and check address blocks
            // below follow the same pattern.
            if (TextUtils.isEmpty(goodsBean.getSuitcases_address())) {
                exportBoxAddr.setText("提箱堆场：未知");
                exportBoxAddr.setClickable(false);
            } else {
                exportBoxAddr.setText("提箱堆场：" + goodsBean.getSuitcases_address());
            }
            if (TextUtils.isEmpty(goodsBean.getEnd_address())) {
                exportPortAddr.setText("进箱港区：未知");
                exportPortAddr.setClickable(false);
            } else {
                exportPortAddr.setText("进箱港区：" + goodsBean.getEnd_address());
            }

            exportDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));

            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                exportRemark.setText("备注：暂无");
            } else {
                exportRemark.setText("备注：" + goodsBean.getRemark());
            }
            // Unlike the export dates, delivery_time is passed straight to formatDateDay without
            // string parsing. The same 1970-01-01 test marks it as unknown.
            importGetTime.setText(DateUtils.formatDateDay(goodsBean.getDelivery_time()).equals("1970-01-01") ?
                    "提箱日期：未知" : "提箱日期：" + DateUtils.formatDateDay(goodsBean.getDelivery_time()));
            importCall.setText("电话：" + goodsBean.getMobile().substring(0, 3) + "****" + goodsBean.getMobile().substring(7, goodsBean.getMobile().length()));
            importName.setText("发货人：" + goodsBean.getName());
            importWeight.setText(goodsBean.getGoods_weight() == 0.0f ? "货重：未知" : "货重：" + goodsBean.getGoods_weight() + "吨");
            importBox.setText("箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());
            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                importGood.setText("货物类型：未知");
            } else {
                importGood.setText("货物类型：" + goodsBean.getGoods_style());
            }
            if (goodsBean.getDeclare_type() == 1) {
                importDeclare.setText("报关模式：转关");
            } else {
                importDeclare.setText("报关模式：直报");
            }
            if (TextUtils.isEmpty(goodsBean.getStart_address())) {
                importGetAddr.setText("提箱港区：未知");
                importGetAddr.setClickable(false);
            } else {
                importGetAddr.setText("提箱港区：" + goodsBean.getStart_address());
            }
            // For imports, the suitcases address is the return yard. For exports it is the pickup
            // yard, so both sections read the same fields and coordinates under different labels.
            if (TextUtils.isEmpty(goodsBean.getSuitcases_address())) {
                importReturnAddr.setText("还箱堆场：未知");
                importReturnAddr.setClickable(false);
            } else {
                importReturnAddr.setText("还箱堆场：" + goodsBean.getSuitcases_address());
            }
            // The check yard may not be chosen yet, so an empty value shows 待确定 rather than 未知.
            if (TextUtils.isEmpty(goodsBean.getCheck_address())) {
                importCheckAddr.setText("查验堆场：待确定");
                importCheckAddr.setClickable(false);
            } else {
                importCheckAddr.setText("查验堆场：" + goodsBean.getCheck_address());
            }
            importDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));
            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                importRemark.setText("备注：暂无");
            } else {
                importRemark.setText("备注：" + goodsBean.getRemark());
            }
            importBoxNum.setText("箱量：" + goodsBean.getCase_number());


            generationName.setText("发货人：" + goodsBean.getName());
            generationCall.setText("电话：" + goodsBean.getMobile().substring(0, 3) + "****" + goodsBean.getMobile().substring(7, goodsBean.getMobile().length()));
            generationBox.setText("箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());
            // The weight below prints 0.0 instead of 未知.
            generationLoadTime.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())).equals("1970-01-01") ?
                    "装货时间：未知" : "装货时间：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));
            generationWeight.setText("货重：" + goodsBean.getGoods_weight() + "吨");
            // The volume uses the same zero test as the export weight: 0.0 shows 未知 and any other
            // value is printed with 立方. The item count is printed as is.
            if (goodsBean.getGoods_volume() != 0.0f)
                generationVolue.setText("体积：" + goodsBean.getGoods_volume() + "立方");
            else
                generationVolue.setText("体积：未知");
            generationGoodsNum.setText("数量：" + goodsBean.getNumber() + "个");
            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                generationGood.setText("货物类型：未知");
            } else {
                generationGood.setText("货物类型：" + goodsBean.getGoods_style());
            }
            generationDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));
            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                generationRemark.setText("备注：暂无");
            } else {
                generationRemark.setText("备注：" + goodsBean.getRemark());
            }
            tvNumWarm.setText(Html.fromHtml("<font color='#ff6600'>注：</font>当前货源为多箱量货源,如果您想对货源进行接单运输,请联系发货人派单!"));
            // case_number is a string parsed as an int. With more than one container, the notice
            // asks the viewer to contact the sender for dispatch. With exactly one, such as "1",
            // the notice is hidden.
            tvNumWarm.setVisibility(Integer.parseInt(goodsBean.getCase_number()) > 1 ? View.VISIBLE : View.GONE);
            // Shippers never see the order button. Other users see it only for single-container
            // sources, so a case_number of "3" hides it and only the multi-box notice remains.
            if (userCache.isShipper()) {
                tvSubmit.setVisibility(View.GONE);
            } else {
                tvSubmit.setVisibility(Integer.parseInt(goodsBean.getCase_number()) > 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Requests CALL_PHONE at runtime each time. On grant it starts ACTION_CALL with a tel: URI,
     * which dials directly rather than opening the dialer. On refusal it only shows a toast and no
     * call is made.
     */
    private void doCall(final String mobile) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            intent.setData(Uri.parse("tel:" + mobile));
                            mContext.startActivity(intent);
                        } else {
                            showToast("未授权,暂时无法使用该功能");
                        }
                    }
                });
    }

    /**
     * One handler for every tappable view. The three call buttons share doCall with the sender's
     * full, unmasked number. Each address view opens LocationActivity with that address's own
     * coordinate pair.
     */
    @OnClick({R.id.tv_submit, R.id.tv_chat,
            R.id.export_call, R.id.export_box_addr, R.id.export_port_addr,
            R.id.import_call, R.id.import_get_addr, R.id.import_return_addr, R.id.import_check_addr,
            R.id.generation_call
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //下单
                doSubmit();
                break;
            case R.id.tv_chat:
                chat(view);
                break;
            case R.id.export_call:
                doCall(goodsBean.getMobile());
                break;
            case R.id.export_box_addr:
                //提箱堆场
                Intent intent1 = new Intent(getActivity(), LocationActivity.class);
                // The _map_w getter supplies the "Latitude" extra and the _map_j getter the
                // "Longitude" extra. The other address cases keep the same pairing.
                intent1.putExtra("Latitude", goodsBean.getSuitcases_map_w());
                intent1.putExtra("Longitude", goodsBean.getSuitcases_map_j());
                startActivity(intent1);
                break;
            case R.id.export_port_addr:
                //进箱港区
                Intent intent2 = new Intent(getActivity(), LocationActivity.class);
                intent2.putExtra("Latitude", goodsBean.getEnd_map_w());
                intent2.putExtra("Longitude", goodsBean.getEnd_map_j());
                startActivity(intent2);
                break;
            case R.id.import_call:
                doCall(goodsBean.getMobile());
                break;
            case R.id.import_get_addr:
                //提箱港区
                Intent intent3 = new Intent(getActivity(), LocationActivity.class);
                intent3.putExtra("Latitude", goodsBean.getStart_map_w());
                intent3.putExtra("Longitude", goodsBean.getStart_map_j());
                startActivity(intent3);
                break;
            case R.id.import_return_addr:
                //还箱堆场
                Intent intent4 = new Intent(getActivity(), LocationActivity.class);
                intent4.putExtra("Latitude", goodsBean.getSuitcases_map_w());
                intent4.putExtra("Longitude", goodsBean.getSuitcases_map_j());
                startActivity(intent4);
                break;
            case R.id.import_check_addr:
                //查验堆场
                Intent intent5 = new Intent(getActivity(), LocationActivity.class);
                intent5.putExtra("Latitude", goodsBean.getCheck_map_w());
                intent5.putExtra("Longitude", goodsBean.getCheck_map_j());
                startActivity(intent5);
                break;
            case R.id.generation_call:
                doCall(goodsBean.getMobile());
                break;
        }
    }

    /**
     * Shows a popup anchored to the tapped chat button, offering add-friend or chat. Both
     * listeners dismiss the popup before acting, so it never stays open behind a new screen or
     * request.
     */
    private void chat(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_arrow, null);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        TextView tvChat = view.findViewById(R.id.tv_chat);
        PopupWindowHelper popupWindowHelper = new PopupWindowHelper(view, getActivity());
        popupWindowHelper.showAsPopUp(v);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                addFriend(goodsBean.getUser_id());
            }
        });
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // A sender id of 0 cannot be chatted with, and neither can the viewer's own id.
                // Both cases stop with a toast before any activity starts.
                if (goodsBean.getUser_id() == 0) {
                    showToast("无法与该发货人聊天");
                    return;
                }
                if (goodsBean.getUser_id() == userCache.getUser_id()) {
                    showToast("无法与本人聊天");
                    return;
                }
                Intent intent = new Intent(getActivity(), EMChatActivity.class);
                // The int user id is widened to long through a string round trip, and the chat
                // screen reads it under the "userId" extra. The sender's picture and name go along
                // for its header.
                intent.putExtra("userId", Long.parseLong(String.valueOf(goodsBean.getUser_id())));
                intent.putExtra("toPic", goodsBean.getHead_pic());
                intent.putExtra("toName", goodsBean.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the sender's id as "fid" with the token-bearing API client. RxHelper.handleResult
     * turns the server reply into onSuccess or onFail. Success offers a dialog whose confirm
     * button opens the same chat screen as chat does, with the same three extras.
     */
    private void addFriend(int user_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("fid", String.valueOf(user_id));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().emAddFriend(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        NormalDialog dialog = new NormalDialog(getActivity());
                        dialog.setContentText("您已成功添加"+goodsBean.getName()+"为好友！")
                                .setConfirmText("发消息")
                                .setCancelText("取消")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getActivity(), EMChatActivity.class);
                                        intent.putExtra("userId", Long.parseLong(String.valueOf(goodsBean.getUser_id())));
                                        intent.putExtra("toPic", goodsBean.getHead_pic());
                                        intent.putExtra("toName", goodsBean.getName());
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
     * Places an order on this source by posting only its id as "goods_id". The returned
     * AddOrderBean is not read. Success shows a toast and hands a blank Intent to finishActivity;
     * failure shows the server's reason and leaves the page open.
     */
    private void doSubmit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", String.valueOf(goodsBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().addOder(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<AddOrderBean>(getActivity()) {
                    @Override
                    protected void onSuccess(AddOrderBean bean) {
                        showToast("下单成功，请耐心等待发货人确认");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });

    }
}
