/*
 * Fills a read-only bill detail screen from the BillBean in the hosting activity's "bill" extra,
 * which the bill list puts there when an item is tapped. If the extra is missing, it only shows a
 * toast and leaves every view at its layout default. Otherwise each field is formatted straight
 * into its view: the signed amount, the counterpart name and avatar, a label chosen from the type
 * codes, the id, the external trade number and the time.
 */
package com.selsadex.container.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.BillBean;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

public class BillDetailFragment extends BaseFragment {

    @BindView(R.id.tv_trade_state)
    TextView tvTradeState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    public int initContentView() {
        return R.layout.fragment_bill_detail;
    }

    @Override
    public void init(View rootView) {
        BillBean billBean = (BillBean) getActivity().getIntent().getSerializableExtra("bill");
        if (billBean == null) {
            showToast("账单信息有误！");
        } else {
            //状态
            tvTradeState.setText(billBean.getStatus());
            // An amount without a leading minus gets an explicit plus, so "12.5" shows as "+"
            // before its formatted value, while "-30" gets no prefix. The money string must be
            // non-null and must parse as a float, or this line throws.
            if (!billBean.getMoney().startsWith("-")) {
                tvMoney.setText("+" + DataUtils.restDotDouble(Float.parseFloat(billBean.getMoney())));
            } else {
                tvMoney.setText(DataUtils.restDotDouble(Float.parseFloat(billBean.getMoney())));
            }
            tvTradeName.setText(billBean.getOther_name());
            Glide.with(getActivity()).load("http://www.freight-app.example" + billBean.getOther_img()).into(ivHead);
            // Types 1 to 6 each map to one label, and type 3 is split further by pay_type 1 to 3
            // into three top-up channels. Pay_type 4, any other pay type and any type outside 1 to
            // 6 set nothing, so the label keeps its layout text.
            switch (billBean.getType()) {
                case 1:
                    tvName.setText("定金交易");
                    break;
                case 2:
                    tvName.setText("运费交易（含定金）");
                    break;
                case 3:
                    if (billBean.getPay_type() == 1) {
                        tvName.setText("余额充值-支付宝");
                    } else if (billBean.getPay_type() == 2) {
                        tvName.setText("余额充值-微信");
                    } else if (billBean.getPay_type() == 3) {
                        tvName.setText("余额充值-银联");
                    } else if (billBean.getPay_type() == 4) {

                    }
                    break;
                case 4:
                    tvName.setText("余额提现");
                    break;
                case 5:
                    tvName.setText("退款");
                    break;
                case 6:
                    tvName.setText("身份证查询扣款");
                    break;
            }
            tvOrderId.setText(String.valueOf(billBean.getId()));
            // A null or empty external trade number shows a placeholder text instead.
            tvSerialNum.setText(TextUtils.isEmpty(billBean.getOut_trade_no()) ? "暂无" : billBean.getOut_trade_no());
            tvTime.setText(DateUtils.formatDateTime(billBean.getAdd_time()));

        }
    }
}
