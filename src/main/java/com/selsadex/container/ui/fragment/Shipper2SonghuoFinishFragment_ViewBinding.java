/*
 * Connects Shipper2SonghuoFinishFragment to its inflated layout. The constructor looks up fourteen
 * views by id in source, stores each one in a field of the fragment, and wires four of them to the
 * fragment's onClick. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once per instance.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper2SonghuoFinishFragment_ViewBinding<T extends Shipper2SonghuoFinishFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Clickable views are kept here so unbind can still detach their listeners after the
     * fragment's fields are nulled.
     */
    private View ivCheckView;
    private View ivBoxList1View;
    private View tvConfirmationView;
    private View tvRefundsView;

    @UiThread
    public Shipper2SonghuoFinishFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view1;
        // The description string goes into the error Butterknife raises when the id is missing or
        // the view has the wrong type.
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
        // Clickable views are looked up and cast in two steps so the raw View can be kept for
        // listener removal.
        view1 = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view1, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        ivCheckView = view1;
        // DebouncingOnClickListener filters rapid repeat taps, then forwards to the fragment's
        // single onClick, which switches on the view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
        view1 = Utils.findRequiredView(source, R.id.iv_box_list1, "field 'ivBoxList1' and method 'onClick'");
        target.ivBoxList1 = Utils.castView(view1, R.id.iv_box_list1, "field 'ivBoxList1'", ImageView.class);
        ivBoxList1View = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
        view1 = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
        target.tvConfirmation = Utils.castView(view1, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
        tvConfirmationView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvSonghuozhongTime = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_time, "field 'tvSonghuozhongTime'", TextView.class);
        target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
        target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
        view1 = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
        target.tvRefunds = Utils.castView(view1, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
        tvRefundsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCheckTime = null;
        target.ivCheck = null;
        target.tvZhuanghuoTime = null;
        target.ivBoxList1 = null;
        target.tvPayTime = null;
        target.tvChooseTime = null;
        target.tvOrderSubmitTime = null;
        target.tvConfirmation = null;
        target.tvSonghuozhongTime = null;
        target.tvEarnestMoneyTotal = null;
        target.tvIncludeEarnest = null;
        target.tvRefunds = null;
        target.gvImgGood = null;
        target.llCheck = null;

        // The listeners are removed because the anonymous listener classes hold the fragment, and
        // the detached views would otherwise keep referencing it.
        ivCheckView.setOnClickListener(null);
        ivCheckView = null;
        ivBoxList1View.setOnClickListener(null);
        ivBoxList1View = null;
        tvConfirmationView.setOnClickListener(null);
        tvConfirmationView = null;
        tvRefundsView.setOnClickListener(null);
        tvRefundsView = null;

        // Clearing target last marks this binding as released.
        this.target = null;
    }
}
