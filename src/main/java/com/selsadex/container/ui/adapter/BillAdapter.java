/*
 * Renders one row of the income and expense list for each BillBean: a date label, a signed amount,
 * the counterparty image and a reason text. The reason depends on the bill type, the sign of the
 * money, the pay type or status, and the role of the user read from Hawk's "user" entry when it is
 * present. Timestamps are Unix seconds. Local SimpleDateFormat helpers turn them into text, and
 * getWeek maps a yyyy-MM-dd day to a Chinese weekday name.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.BillBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseCommonAdapter;
import com.selsadex.container.ui.base.BaseViewHolder;
import com.selsadex.container.util.DataUtils;
import com.selsadex.container.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 收支明细适配器
 */

public class BillAdapter extends BaseCommonAdapter<BillBean> {
    private Context mContext;
    /**
     * Role source for types 1 and 2, refreshed at the start of each convert, so a "user" entry
     * must have been stored before such rows bind.
     */
    private User userCache;

    public BillAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {

        // When the key is absent, the value from an earlier bind is kept.
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        // Only a 今天 or 昨天 prefix of the formatted text is tested. Any other result shows the
        // weekday name and the MM-dd of the pay time on two lines.
        String date = DateUtils.formatDateTime(DateUtils.formatDateTime(getDataList().get(position).getPay_time()));
        if (date.startsWith("今天")) {
            holder.setText(R.id.tv_date, "今天" + "\n" + formatTimeWithHour(getDataList().get(position).getPay_time()));
        } else if (date.startsWith("昨天")) {
            holder.setText(R.id.tv_date, "昨天" + "\n" + formatTimeWithHour(getDataList().get(position).getPay_time()));
        } else {
            holder.setText(R.id.tv_date, getWeek(DateUtils.formatDateDay(getDataList().get(position).getPay_time())) + "\n" + formatTimeWithDay(getDataList().get(position).getPay_time()));
        }
        // The money string is parsed as a float, so non-numeric text throws NumberFormatException.
        // A formatted value without a leading minus gets a plus, so 12.5 shows as +12.5 and -12.5
        // keeps its minus.
        if (!DataUtils.restDotDouble(Float.parseFloat(getDataList().get(position).getMoney())).startsWith("-")) {
            holder.setText(R.id.tv_money, "+" + DataUtils.restDotDouble(Float.parseFloat(getDataList().get(position).getMoney())));
        } else {
            holder.setText(R.id.tv_money, DataUtils.restDotDouble(Float.parseFloat(getDataList().get(position).getMoney())));
        }
        // Paths starting with http go through setImgUrlWithIp, and every other path goes through
        // setImgUrl.
        if (getDataList().get(position).getOther_img().startsWith("http")) {
            holder.setImgUrlWithIp(R.id.iv_head, getDataList().get(position).getOther_img());
        } else {
            holder.setImgUrl(R.id.iv_head, getDataList().get(position).getOther_img());
        }
        // Unlisted types, such as 7, and statuses or pay types not matched below leave tv_reason
        // empty.
        holder.setText(R.id.tv_reason, "");
        switch (getDataList().get(position).getType()) {
            case 1:
                // Direction comes from the raw money text, where no leading minus means money came
                // in. An incoming deposit reads 收款 for a shipper and 退款 for a driver. An outgoing
                // deposit reads 退款 for a shipper and 支付 for a driver. A user who is neither keeps
                // the empty reason.
                if (!getDataList().get(position).getMoney().startsWith("-")) {
                    if (userCache.isShipper()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-定金收款");
                    } else if (userCache.isDriver()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-定金退款");
                    }
                } else {
                    if (userCache.isShipper()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-定金退款");
                    } else if (userCache.isDriver()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-定金支付");
                    }
                }
                break;
            case 2:
                // Freight swaps the roles of the deposit case: incoming is 退款 for a shipper and 收款
                // for a driver, and outgoing is 支付 for a shipper and 退款 for a driver.
                if (!getDataList().get(position).getMoney().startsWith("-")) {
                    if (userCache.isShipper()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-运费退款");
                    } else if (userCache.isDriver()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-运费收款");
                    }
                } else {
                    if (userCache.isShipper()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-运费支付");
                    } else if (userCache.isDriver()) {
                        holder.setText(R.id.tv_reason, getDataList().get(position).getOther_name() + "-运费退款");
                    }
                }
                break;
            case 3:
                // Pay types 1, 2 and 3 label a top-up through Alipay, WeChat or UnionPay, and 4
                // gives the bare 余额充值 label.
                if (getDataList().get(position).getPay_type() == 1) {
                    holder.setText(R.id.tv_reason, "余额充值-支付宝");
                } else if (getDataList().get(position).getPay_type() == 2) {
                    holder.setText(R.id.tv_reason, "余额充值-微信");
                } else if (getDataList().get(position).getPay_type() == 3) {
                    holder.setText(R.id.tv_reason, "余额充值-银联");
                } else if (getDataList().get(position).getPay_type() == 4) {
                    holder.setText(R.id.tv_reason, "余额充值");
                }
                break;
            case 4:
                // Status is matched by exact text against 交易处理中, 交易成功 and 交易失败, so a null status
                // throws here.
                if (getDataList().get(position).getStatus().equals("交易处理中")) {
                    String str = "余额提现(<font color='#ff4c00'>处理中</font>)";
                    holder.setText(R.id.tv_reason, String.valueOf(Html.fromHtml(str)));
                } else if (getDataList().get(position).getStatus().equals("交易成功")) {
                    String str = "余额提现(<font color='#ff4c00'>已到账</font>)";
                    holder.setText(R.id.tv_reason, String.valueOf(Html.fromHtml(str)));
                } else if (getDataList().get(position).getStatus().equals("交易失败")) {
                    holder.setText(R.id.tv_reason, "提现失败");
                }
                break;
            case 5:
                holder.setText(R.id.tv_reason, "退款");
                break;
            case 6:
                holder.setText(R.id.tv_reason, "身份证查询扣款");
                break;
            case 8:
                holder.setText(R.id.tv_reason, "货运险保费支付");
                break;
        }

    }

    /**
     * 把秒数转化成时间（HH:mm）
     */
    private String formatTimeWithHour(long millSec) {
        // The argument is multiplied by 1000 because Date takes milliseconds, so 90 becomes 90000
        // ms. Output uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(millSec * 1000);
        return sdf.format(date);
    }

    /**
     * Same seconds-to-Date step as formatTimeWithHour, printed as month and day for rows older
     * than yesterday.
     */
    private String formatTimeWithDay(long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date(millSec * 1000);
        return sdf.format(date);
    }

    private String formatTimeWithWeek(long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date date = new Date(millSec * 1000);
        return sdf.format(date);
    }

    /**
     * Expects yyyy-MM-dd text. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 appends
     * 天 and 2 to 7 append 一 to 六. If parsing fails, the stack trace is printed and the calendar
     * keeps the current time, so today's weekday is returned.
     */
    private String getWeek(String pTime) {
        String Week = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }
}
