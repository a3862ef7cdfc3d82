/*
 * Shows the details of one goods listing that arrives in the host activity's intent, and lets its
 * owner refresh or resend it. initConfig reads the listing, shows one of three layout sections
 * according to its type, and calls bindViews, which fills the fields of all three sections,
 * including the hidden ones. Tapping an address row opens LocationActivity with that address's
 * coordinates. The refresh button posts the listing id through the token API. The send-more button
 * opens ReSendGoodsActivity for a result, and an OK result with data on request code 110 is passed
 * to finishActivity.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.ReSendGoodsActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SendGoodsDetailFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_send_more)
    TextView tvSendMore;
    @BindView(R.id.export_business)
    TextView exportBusiness;
    @BindView(R.id.export_load_time)
    TextView exportLoadTime;
    @BindView(R.id.export_stop_time)
    TextView exportStopTime;
    @BindView(R.id.export_release_time)
    TextView exportReleaseTime;
    @BindView(R.id.export_box_num)
    TextView exportBoxNum;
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
    @BindView(R.id.export_load_addr)
    TextView exportLoadAddr;
    @BindView(R.id.export_port_addr)
    TextView exportPortAddr;
    @BindView(R.id.export_get_addr)
    TextView exportGetAddr;
    @BindView(R.id.export_depoist)
    TextView exportDepoist;
    @BindView(R.id.export_remark)
    TextView exportRemark;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.import_bussiness)
    TextView importBussiness;
    @BindView(R.id.import_get_time)
    TextView importGetTime;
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
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.generation_business)
    TextView generationBusiness;
    @BindView(R.id.generation_load_time)
    TextView generationLoadTime;
    @BindView(R.id.generation_box)
    TextView generationBox;
    @BindView(R.id.generation_weight)
    TextView generationWeight;
    @BindView(R.id.generation_volue)
    TextView generationVolue;
    @BindView(R.id.generation_goods_num)
    TextView generationGoodsNum;
    @BindView(R.id.generation_good)
    TextView generationGood;
    @BindView(R.id.gerneration_start_addr)
    TextView gernerationStartAddr;
    @BindView(R.id.gerneration_end_addr)
    TextView gernerationEndAddr;
    @BindView(R.id.generation_depoist)
    TextView generationDepoist;
    @BindView(R.id.generation_remark)
    TextView generationRemark;
    @BindView(R.id.ll_gerneration)
    LinearLayout llGerneration;
    @BindView(R.id.import_box_num)
    TextView importBoxNum;

    TextView generationCall;
    /**
     * Set once in initConfig and read later by the click handlers, which assume it is non-null
     * because a null listing calls finish before any handler is attached.
     */
    private GoodsBean goodsBean;
    /**
     * Taken from the "isOther" extra; it defaults to 0 when the extra is absent, and a value of 1
     * hides both action buttons in bindViews.
     */
    private int isOther;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods_detail;
    }

    @Override
    public void init(View mContentView) {
        initConfig();
    }

    private void initConfig() {
        // The listing is read under the key "good", while the resend screen is given it under
        // "goods", so the two keys are not interchangeable.
        goodsBean = (GoodsBean) getActivity().getIntent().getSerializableExtra("good");
        isOther = getActivity().getIntent().getIntExtra("isOther", 0);
        // A missing or non-GoodsBean extra shows a toast and calls finish on mContext. Binding and
        // the title-bar listener are skipped, so no view is filled.
        if (goodsBean == null) {
            showToast("货源信息错误");
            mContext.finish();
        } else {
            top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
                @Override
                public void onLeftClick(View view) {
                    mContext.finish();
                }

                @Override
                public void onRightClick(View view) {

                    // The right title button opens the poster's profile with userType 2 and the
                    // listing's user_id.
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("userType", 2);
                    intent.putExtra("userId", goodsBean.getUser_id());
                    startActivity(intent);
                }
            });
            // Only type values 1, 2 and 3 reveal a section here; any other value makes none of the
            // three visible, although bindViews still fills them all.
            if (goodsBean.getType() == 1) {
                llExport.setVisibility(View.VISIBLE);
            } else if (goodsBean.getType() == 2) {
                llImport.setVisibility(View.VISIBLE);
            } else if (goodsBean.getType() == 3) {
                llGerneration.setVisibility(View.VISIBLE);
            }
            bindViews(goodsBean);
        }
    }

    private void bindViews(GoodsBean goodsBean) {
        if (null != goodsBean) {
            // The publish time uses formatDateTime, while the other dates below use formatDateDay.
            tvTime.setText("发布时间：" + DateUtils.formatDateTime(goodsBean.getAdd_time()));
            tvStart.setText(goodsBean.getGoods_start());
            tvStop.setText(goodsBean.getGoods_stop());

            //根据货物类型不同  设置不同界面

            if (goodsBean.getType() == 1) {
                //出口
                exportBusiness.setText("业务类型：出口");
            } else if (goodsBean.getType() == 2) {
                //进口
                importBussiness.setText("业务类型：进口");
            } else if (goodsBean.getType() == 3) {
                //套箱／代货
                generationBusiness.setText("业务类型：套箱／代货");
            }

            // Loading_time is stored as a string and parsed on each use. A value of "0" means
            // unset and shows the unknown label. A null or non-numeric value makes parseLong throw
            // NumberFormatException, which propagates out of init.
            if (Long.parseLong(goodsBean.getLoading_time()) == 0) {
                exportLoadTime.setText("装货日期：未知");
            } else {
                exportLoadTime.setText("装货日期：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));//装货日期
            }
            // Stop and put times follow the same zero-means-unknown rule and fill export fields
            // whatever the listing's type.
            if (Long.parseLong(goodsBean.getStop_time()) == 0) {
                exportStopTime.setText("截关日期：未知");
            } else {
                exportStopTime.setText("截关日期：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getStop_time())));//截关日期
            }
            if (Long.parseLong(goodsBean.getPut_time()) == 0) {
                exportReleaseTime.setText("放舱时间：未知");
            } else {
                exportReleaseTime.setText("放舱时间：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getPut_time())));//放舱时间
            }

            exportBoxNum.setText("箱量：" + goodsBean.getCase_number());//箱量
            // Size and type are joined with no separator, so size "40" and type "HQ" give "40HQ".
            exportBox.setText("箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());//箱型
            exportWeight.setText("货重：" + goodsBean.getGoods_weight() + "吨");//货重
            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                exportGood.setText("货物类型：" + "未知");//货物类型
            } else {
                exportGood.setText("货物类型：" + goodsBean.getGoods_style());//货物类型
            }
            // Only declare_type 1 selects the first mode; 0 or any other value falls to the
            // second.
            if (goodsBean.getDeclare_type() == 1) {
                exportDeclare.setText("报关模式：" + "转关");//报关模式
            } else {
                exportDeclare.setText("报关模式：" + "直报");//报关模式
            }

            exportBoxAddr.setText("提箱堆场：" + goodsBean.getSuitcases_address());//提箱堆场
            exportLoadAddr.setText("装货地址：" + goodsBean.getStart_address());//装货地址
            exportPortAddr.setText("进箱港区：" + goodsBean.getEnd_address());//港区
            exportGetAddr.setText("拿箱单地址：" + goodsBean.getGet_address());//拿箱单地址
            // Html.fromHtml renders the amount inside an orange font tag. The deposit is
            // concatenated into the markup as it is, so any tag characters in it would be parsed
            // too.
            exportDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));//承运定金
            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                exportRemark.setText("备注：" + "暂无");//备注
            } else {
                exportRemark.setText("备注：" + goodsBean.getRemark());//备注
            }

            // Delivery_time goes straight to formatDateDay with no zero check, unlike the
            // string-stored dates above, so an unset value is formatted rather than shown as
            // unknown.
            importGetTime.setText("提箱日期：" + DateUtils.formatDateDay(goodsBean.getDelivery_time()));//提箱日期
            importWeight.setText("货重：" + goodsBean.getGoods_weight() + "吨");//货重
            importBox.setText("需求箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());//箱型
            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                importGood.setText("货物类型：" + "未知");//货物类型
            } else {
                importGood.setText("货物类型：" + goodsBean.getGoods_style());//货物类型
            }
            if (goodsBean.getDeclare_type() == 1) {
                importDeclare.setText("报关模式：" + "转关");//报关模式
            } else {
                importDeclare.setText("报关模式：" + "直报");//报关模式
            }

            // For imports, the pickup port uses start_address and the return yard reuses
            // suitcases_address, the same field the export box-yard row shows.
            importGetAddr.setText("提箱港区：" + goodsBean.getStart_address());//港区
            importReturnAddr.setText("还箱堆场：" + goodsBean.getSuitcases_address());//还箱堆场
            // TextUtils.isEmpty is true for both null and "". The row then shows a pending label
            // and is made non-clickable so it does not offer a map for an address that is not set.
            if (TextUtils.isEmpty(goodsBean.getCheck_address())) {
                importCheckAddr.setText("查验堆场：" + "待确定");
                importCheckAddr.setClickable(false);
            } else {
                importCheckAddr.setText("查验堆场：" + goodsBean.getCheck_address());//查验堆场
            }
            importDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));//承运定金
            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                importRemark.setText("备注：" + "暂无");//备注
            } else {
                importRemark.setText("备注：" + goodsBean.getRemark());//备注
            }

            importBoxNum.setText("箱量：" + goodsBean.getCase_number());//箱量

            generationBox.setText("需求箱型：" + goodsBean.getConta_size() + goodsBean.getConta_type());//箱型
            // The generation section repeats the loading-time parse, so the same number-format
            // rule applies here.
            if (Long.parseLong(goodsBean.getLoading_time()) == 0) {
                generationLoadTime.setText("装货时间：未知");
            } else {
                generationLoadTime.setText("装货时间：" + DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));//装货日期
            }
            generationWeight.setText("货重：" + goodsBean.getGoods_weight() + "吨");//货重
            // A volume of exactly zero is treated as unknown instead of being printed as 0.
            if (goodsBean.getGoods_volume() != 0) {
                generationVolue.setText("体积：" + goodsBean.getGoods_volume() + "立方");//体积
            } else {
                generationVolue.setText("体积：未知");
            }
            generationGoodsNum.setText("数量：" + goodsBean.getNumber() + "个");//数量
            if (StringUtils.isEmpty(goodsBean.getGoods_style())) {
                generationGood.setText("货物类型：" + "未知");//货物类型
            } else {
                generationGood.setText("货物类型：" + goodsBean.getGoods_style());//货物类型
            }

            gernerationStartAddr.setText("发货地址：" + goodsBean.getStart_address());//发货地址
            gernerationEndAddr.setText("收货地址：" + goodsBean.getEnd_address());//收货地址

            generationDepoist.setText(Html.fromHtml("承运定金：<font color='#ff6600'>" + goodsBean.getDeposit() + "元</font>"));//承运定金

            if (StringUtils.isEmpty(goodsBean.getRemark())) {
                generationRemark.setText("备注：" + "暂无");//备注
            } else {
                generationRemark.setText("备注：" + goodsBean.getRemark());//备注
            }

            // Status 2 or 3 hides only the refresh button; send-more stays available.
            if (goodsBean.getStatus() == 2 || goodsBean.getStatus() == 3) {
                tvRefresh.setVisibility(View.GONE);
            }
            // This runs after the status check, so when isOther is 1 both buttons end up hidden
            // whatever the status.
            if (isOther == 1) {
                tvRefresh.setVisibility(View.GONE);
                tvSendMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves seven views and is dispatched by view id; each address case builds a
     * fresh LocationActivity intent.
     */
    @OnClick({R.id.export_box_addr, R.id.export_port_addr, R.id.import_get_addr, R.id.import_check_addr, R.id.tv_refresh, R.id.tv_send_more, R.id.import_return_addr})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.export_box_addr:
                intent = new Intent(getActivity(), LocationActivity.class);
                // The _w getter is passed as Latitude and the _j getter as Longitude, and every
                // address case below keeps that pairing.
                intent.putExtra("Latitude", goodsBean.getSuitcases_map_w());//纬度
                intent.putExtra("Longitude", goodsBean.getSuitcases_map_j());//经度
                startActivity(intent);
                break;
            case R.id.export_port_addr:
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", goodsBean.getEnd_map_w());//纬度
                intent.putExtra("Longitude", goodsBean.getEnd_map_j());//经度
                startActivity(intent);
                break;
            case R.id.import_get_addr:
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", goodsBean.getStart_map_w());//纬度
                intent.putExtra("Longitude", goodsBean.getStart_map_j());//经度
                startActivity(intent);
                break;
            // The return-yard row reuses the suitcases coordinates, matching the export box-yard
            // row, because both show suitcases_address.
            case R.id.import_return_addr:
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", goodsBean.getSuitcases_map_w());//纬度
                intent.putExtra("Longitude", goodsBean.getSuitcases_map_j());//经度
                startActivity(intent);
                break;
            // This fires only while the row is clickable, which bindViews disables when
            // check_address is empty.
            case R.id.import_check_addr:
                intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("Latitude", goodsBean.getCheck_map_w());//纬度
                intent.putExtra("Longitude", goodsBean.getCheck_map_j());//经度
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                // Refresh sends just the listing id; the result is handled asynchronously in
                // refreshGood.
                refreshGood(goodsBean.getId());//刷新货源
                break;
            case R.id.tv_send_more:
                intent = new Intent(getActivity(), ReSendGoodsActivity.class);
                // Listing type is mapped to a zero-based type extra: 1 gives 0, 2 gives 1 and 3
                // gives 2. Any other type adds no "type" extra at all.
                if (goodsBean.getType() == 1) {
                    //出口
                    intent.putExtra("type", 0);
                } else if (goodsBean.getType() == 2) {
                    //进口
                    intent.putExtra("type", 1);
                } else if (goodsBean.getType() == 3) {
                    //套箱／代货
                    intent.putExtra("type", 2);
                }
                // The whole listing is passed as a Serializable under "goods" so the resend screen
                // can prefill from it.
                intent.putExtra("goods", goodsBean);
                // Request code 110 must match the check in onActivityResult, or the result of the
                // resend will be ignored.
                startActivityForResult(intent, 110);
                break;
        }

    }

    //刷新货源
    private void refreshGood(long goods_id) {
        // The body carries a single goods_id entry as a decimal string, so id 42 is sent as "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", String.valueOf(goods_id));
        RequestBody requestBody = HttpUtils.genericRequestBody(params);
        // The call goes through the token-bearing service and is composed with
        // RxHelper.handleResult before subscribing. The RxSubscribe receives the host activity,
        // and onSuccess or onFail reports the outcome.
        Api.getApiServiceWithToken().goodsRefresh(requestBody).compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success the toast is shown and finishActivity is called with an empty
                        // Intent, carrying no data back.
                        showToast("刷新成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure the reason text is shown and the screen stays open, so the
                        // user can try again.
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base class sees every result before this filter does.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null data intent is ignored and the detail screen stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 110) {
                // The resend screen's returned intent is handed on unchanged to finishActivity.
                finishActivity(data);
            }

        }
    }
}
