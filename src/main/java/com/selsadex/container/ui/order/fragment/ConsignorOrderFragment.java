package com.selsadex.container.ui.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpResult;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.CommentDriverActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.order.activity.OrderDetailNewActivity;
import com.selsadex.container.ui.order.activity.ReturnExportActivity;
import com.selsadex.container.ui.order.activity.ReturnImportActivity;
import com.selsadex.container.ui.order.activity.ReturnNationActivity;
import com.selsadex.container.ui.order.adapter.ConsignorOrderAdapter;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 货主订单列表页面
 */
public class ConsignorOrderFragment extends BaseFragment {

    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;

    private ConsignorOrderAdapter mAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    private static final int REQUEST_COUNT = 10;

    private String orderStatus;
    private int page=1;
    private User user;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void init(View view) {
        iniConfig();
        init();
    }

    private void iniConfig() {
        orderStatus = getArguments()!=null ? getArguments().getString("orderStatus") : "0";
        user = Hawk.get("user");
    }

    private void init() {
        // The row has the same views as the consignee's row.
        mAdapter = new ConsignorOrderAdapter(getActivity(), R.layout.layout_consignee_order_item);
        // Each button does what the adapter labels it for the order's type and status. The freight
        // is paid at status 3 (全国), 5 (进口) or 22 (出口), and the next status is confirmed.
        mAdapter.setOrderListener(new ConsignorOrderAdapter.OrderListener() {
            @Override
            public void btn1Listener(OrderBean order) {
                if(order.getOrder_status()==1){
                    //立即选用
                    chooseOrder(order);
                }else if(order.getOrder_status()==payStatus(order)){
                    //确认提货 确认装货 确认收货(进口)
                    payFreight(order);
                }else if(isFinished(order)){
                    //查看回单 查看单据 查看箱门/铅封号
                    viewDocuments(order);
                }else{
                    //确认收货 确认进港 确认还箱
                    receive(order);
                }
            }

            @Override
            public void btn2Listener(OrderBean order) {
                if(order.getOrder_status()==1){
                    refuseOrder(order);
                }else if(order.getOrder_status()==7){
                    deleteOrder(order);
                }else if(isFinished(order)){
                    //评价运单
                    Intent intent = new Intent(getActivity(),CommentDriverActivity.class);
                    intent.putExtra("order",order);
                    startActivityForResult(intent,106);
                }else if(order.getType()==3 && order.getOrder_status()==3){
                    showRefundDialog(order);
                }else{
                    viewDocuments(order);
                }
            }

            @Override
            public void btn3Listener(OrderBean order) {
                if(isFinished(order)){
                    deleteOrder(order);
                }else if(order.getType()==3 && order.getOrder_status()==3){
                    showLocation(order);
                }else{
                    showRefundDialog(order);
                }
            }

            @Override
            public void btn4Listener(OrderBean order) {
                showLocation(order);
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(),OrderDetailNewActivity.class);
                intent.putExtra("order",mAdapter.getDataList().get(position));
                startActivityForResult(intent,106);
            }
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrder(true);
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestOrder(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });

        lRecyclerView.setFooterViewHint("拼命加载中","已经为您展示了您的全部订单","网络不给力啊，点击再试一次吧");
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray , android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);

        lRecyclerView.refresh();
    }

    private void requestOrder(final boolean isRefresh){
        if(isRefresh){
            page=1;
        }else{
            page++;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("order_status",orderStatus);
        map.put("page",String.valueOf(page));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderListNew(requestBody)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .subscribe(new RxSubscribe<List<OrderBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<OrderBean> orderBeen) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        if(isRefresh){
                            mCurrentCounter = 0;
                            mAdapter.setDataList(orderBeen);
                        }else {
                            if(orderBeen!=null && orderBeen.size()>0){
                                mAdapter.addAll(orderBeen);
                                mCurrentCounter += orderBeen.size();
                            }else{
                                ToastUtils.showToastBottom(getActivity(),"已经为您加载了所有的订单");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        if(!isRefresh){
                            page--;
                        }
                        showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 详情、单据和评价，113 支付，125 声纹确认
        if(requestCode==106 || requestCode==111 || requestCode==113 || requestCode==125){
            requestOrder(true);
        }
    }

    /**
     * 发出一步操作，成功后提示并刷新列表
     */
    private void step(Observable<HttpResult<Object>> call, final String success) {
        call.compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        requestOrder(true);
                        if (success != null) {
                            showToast(success);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 支付运费的状态：出口 22，进口 5，全国 3
     */
    private int payStatus(OrderBean order) {
        return order.getType()==1 ? 22 : order.getType()==2 ? 5 : 3;
    }

    /**
     * 已完成：进口 32，其余 6
     */
    private boolean isFinished(OrderBean order) {
        return order.getOrder_status()==(order.getType()==2 ? 32 : 6);
    }

    /**
     * 回单、单据或箱门/铅封号
     */
    private void viewDocuments(OrderBean order) {
        Class<?> screen = order.getType()==1 ? ReturnExportActivity.class
                : order.getType()==2 ? ReturnImportActivity.class : ReturnNationActivity.class;
        Intent intent = new Intent(getActivity(),screen);
        intent.putExtra("order",order);
        startActivityForResult(intent,106);
    }

    /**
     * 查看司机位置
     */
    private void showLocation(OrderBean order) {
        Intent it = new Intent(getActivity(), LocationActivity.class);
        it.putExtra("Latitude", order.getDriver_map_w());
        it.putExtra("Longitude", order.getDriver_map_j());
        startActivity(it);
    }

    /**
     * 选用并填写运费
     */
    private void chooseOrder(final OrderBean order) {
        EditInfoDialog.Builder builder = new EditInfoDialog.Builder(mContext);
        builder.setTitle("填写运费");
        builder.setMessage("请输入运费金额（不含定金）");
        builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
            @Override
            public void editActionClick(String edit_info) {
                if (StringUtils.isEmpty(edit_info)) {
                    ToastUtils.showToast(getActivity(), "请输入运费金额");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(order.getId()));
                    map.put("money", edit_info);
                    step(Api.getApiServiceWithToken().orderComfirm(HttpUtils.genericRequestBody(map)), "接单成功");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 拒绝订单
     */
    private void refuseOrder(OrderBean order) {
        confirmStep("确定要拒绝该订单吗", Api.getApiServiceWithToken().orderCancel(idBody(order)), "取消订单成功");
    }

    /**
     * 删除订单
     */
    private void deleteOrder(OrderBean order) {
        confirmStep("确定要删除该订单吗？", Api.getApiServiceWithToken().orderDelete(idBody(order)), "订单已删除");
    }

    private static RequestBody idBody(OrderBean order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        return HttpUtils.genericRequestBody(map);
    }

    /** 问一句，确定后才发出请求 */
    private void confirmStep(String question, final Observable<HttpResult<Object>> call, final String success) {
        new NormalDialog(getActivity()).setContentText(question)
                .setCancelText("取消").setConfirmText("确定").setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
            @Override
            public void onClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
                step(call, success);
            }
        }).show();
    }

    /**
     * 退定金：选择退款原因
     */
    private void showRefundDialog(final OrderBean order) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        view.findViewById(R.id.cb_is_cancel).setVisibility(View.GONE);

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // rb1..rb4 are reasons 2..5 and rb5 is 1 (其他), which needs the text
                float reasonId = rb1.isChecked() ? 2f : rb2.isChecked() ? 3f : rb3.isChecked() ? 4f
                        : rb4.isChecked() ? 5f : rb5.isChecked() ? 1f : 0;
                if (reasonId == 0) {
                    showToast("请输选择至少一种原因");
                } else if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                    showToast("请输入退款原因");
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("id", String.valueOf(order.getId()));
                    param.put("refunds_id", String.valueOf(reasonId));
                    param.put("refunds_remark", et.getText().toString().trim());
                    step(Api.getApiServiceWithToken().refund(HttpUtils.genericRequestBody(param)), null);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 支付运费
     */
    private void payFreight(OrderBean order) {
        Intent it = new Intent(getActivity(), PayMethodActivity.class);
        it.putExtra("order", order);
        it.putExtra("payItem", 2);
        startActivityForResult(it, 113);
    }

    /**
     * 确认收货、进港或还箱：声纹或支付密码
     */
    private void receive(final OrderBean order) {
        if (user.getVoicep() == 1 && user.getPay_voicep() == 1) {
            Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
            intentVoice.putExtra("isReg", 1);
            intentVoice.putExtra("loginOrPay", 3);
            intentVoice.putExtra("userId", String.valueOf(user.getUser_id()));
            intentVoice.putExtra("orderId", String.valueOf(order.getId()));
            intentVoice.putExtra("orderType", order.getType());
            startActivityForResult(intentVoice, 125);
        } else {
            new InputPayPwdDialog1.Builder(getActivity(), true).setTitle("提示").setMessage("请输入支付密码")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                        @Override
                        public void password(String password, int isCollect) {
                            checkPayPass(order, password, isCollect);
                        }
                    }).create().show();
        }
    }

    private void checkPayPass(final OrderBean order, String pass, final int isCollect) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(order.getId()));
                        map.put("user_cars", String.valueOf(isCollect));
                        step(Api.getApiServiceWithToken().orderReceive(HttpUtils.genericRequestBody(map)), "确认成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
