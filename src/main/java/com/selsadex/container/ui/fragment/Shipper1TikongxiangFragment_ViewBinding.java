/*
 * Connects Shipper1TikongxiangFragment's annotated fields and click handler to the views under a
 * given root. The constructor looks up each bound view by id and stores it in the target. For the
 * three clickable views it also keeps a reference and installs a listener that forwards to
 * target.onClick. unbind reverses all of this, nulling the fields, detaching the listeners and
 * dropping the target, and it may succeed only once.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper1TikongxiangFragment_ViewBinding<T extends Shipper1TikongxiangFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners from the same views they were set on.
     */
    private View view2131755603;
    private View view2131755602;
    private View view2131755601;

    @UiThread
    public Shipper1TikongxiangFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the layout
        // or the view has the wrong type. A layout mismatch therefore fails at bind time, not at
        // first use.
        target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
        target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
        view2131755603 = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
        target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
        view2131755602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
        target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
        target.tvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
        view2131755601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTihuoTime = null;
        target.tvCheckLocation = null;
        target.tvPayTime = null;
        target.tvChooseTime = null;
        target.tvOrderSubmitTime = null;
        target.tvConfirmation = null;
        target.tvEarnestMoneyTotal = null;
        target.tvIncludeEarnest = null;
        target.tvRefunds = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // inner classes that capture target.
        view2131755603.setOnClickListener(null);
        view2131755603 = null;
        view2131755602.setOnClickListener(null);
        view2131755602 = null;
        view2131755601.setOnClickListener(null);
        view2131755601 = null;

        this.target = null;
    }
}
