/*
 * Shows an order that is waiting for receipt: it reads an OrderDetailBean from the "orderDetail"
 * argument and fills labels with its submit, confirm, deposit payment, pickup, freight payment and
 * delivery times, the total amount and a grid of finish images. Tapping a grid cell opens
 * ViewImageActivity with that cell's image URL. The remind button posts the order id to the remind
 * endpoint. init stops after initCongfig when no order was passed, since every other method reads
 * order.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ViewImageActivity;
import com.selsadex.container.ui.adapter.GridImgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

//货主已确认时间，定金支付时间，提货时间，运费和余额支付时间，送达时间
public class Driver3DaishouhuoFragment extends BaseFragment {
    @BindView(R.id.tv_songda_time)
    TextView tvSongdaTime;
    @BindView(R.id.tv_pay_yunfei_time)
    TextView tvPayYunfeiTime;
    @BindView(R.id.tv_tihuo_time)
    TextView tvTihuoTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_comfirm_time)
    TextView tvComfirmTime;
    @BindView(R.id.tv_order_submit_time)
    TextView tvOrderSubmitTime;
    @BindView(R.id.tv_earnest_money_total)
    TextView tvEarnestMoneyTotal;
    @BindView(R.id.tv_include_earnest)
    TextView tvIncludeEarnest;
    @BindView(R.id.tv_remind_accept)
    TextView tvRemindAccept;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
    @BindView(R.id.gv_img_good)
    GridView gvImgGood;

    private OrderDetailBean order;//订单详情
    @Override
    public int initContentView() {
        return R.layout.fragment_driver3_daishouhuo;
    }


    @Override
    public void init(View view) {
        initCongfig();
        // initCongfig has already asked the activity to finish in this case, so returning keeps
        // initViews from dereferencing a null order.
        if (order == null) {
            return;
        }
        initViews();
    }


    private void initViews() {
        // Each timestamp is handed to DateUtils.formatDateTime exactly as stored on the bean.
        tvOrderSubmitTime.setText(DateUtils.formatDateTime(order.getAdd_time()));
        tvComfirmTime.setText(DateUtils.formatDateTime(order.getConfirm_time()));
        tvPayTime.setText(DateUtils.formatDateTime(order.getDeposit_pay_time()));
        tvTihuoTime.setText(DateUtils.formatDateTime(order.getTake_time()));
        tvPayYunfeiTime.setText(DateUtils.formatDateTime(order.getCosts_pay_time()));
        tvSongdaTime.setText(DateUtils.formatDateTime(order.getDelivery_time()));
        // The total adds money and deposit before formatting, so money 500 and deposit 100 display
        // as ￥ followed by the formatted 600.
        tvEarnestMoneyTotal.setText("￥"+ DataUtils.restDotDouble(order.getMoney()+order.getDeposit()));
        //定金
        tvIncludeEarnest.setText("(含定金" + DataUtils.restDotDouble(order.getDeposit()) + ")");

        //设置货物图片
        gvImgGood.setAdapter(new GridImgAdapter(getActivity(), order.getFinish_img()));
        //点击图片放大查看
        gvImgGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is checked. If it is empty, no image opens for that cell.
                if (TextUtils.isEmpty(order.getFinish_img()[position])) {
                    showToast("回执单信息有误！");
                } else {
                    Intent intent = new Intent(getActivity(),
                            ViewImageActivity.class);
                    // The URL travels to ViewImageActivity under the extra key "imgUrl".
                    intent.putExtra("imgUrl", order.getFinish_img()[position]);
                    //回执单图片
                    startActivity(intent);
                }
            }
        });
        // The refund label only becomes visible when a deposit was paid and is_refunds equals 1;
        // otherwise it keeps the visibility set in the layout.
        if (order.getDeposit() > 0 && order.getIs_refunds() == 1) {
            tvRefunds.setVisibility(View.VISIBLE);
        }
    }


    //获取Bundle数据
    private void initCongfig() {
        if (getArguments() != null) {
            order = (OrderDetailBean) getArguments().getSerializable("orderDetail");
        }

        // With no order a toast says the details could not be loaded and the activity is asked to
        // finish.
        if (order == null) {
            showToast("获取订单详情失败");
            finishActivity();
        }
    }


    @OnClick({R.id.tv_remind_accept})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the remind button is bound to this handler, so this is the sole case.
            case R.id.tv_remind_accept:
                remindOrder();
                break;
        }

    }


    /**
     * 司机提醒货主
     */
    private void remindOrder() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(order.getId()));
        RequestBody body = HttpUtils.genericRequestBody(param);
        // A success shows a toast and a failure shows the received message; the screen stays open
        // either way.
        Api.getApiServiceWithToken().orderRemind(body).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Object>(getActivity()) {
            @Override
            protected void onSuccess(Object o) {
                showToast("提醒成功");
            }

            @Override
            protected void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
