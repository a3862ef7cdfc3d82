/*
 * Connects Driver3DaishouhuoFragment to its inflated layout: the constructor looks up each view by
 * id, casts it and stores it in the fragment's fields, and wires the remind button to the
 * fragment's onClick. unbind reverses this by clearing those fields and the click listener. A
 * binding can be cleared only once.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Driver3DaishouhuoFragment_ViewBinding<T extends Driver3DaishouhuoFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Holds the remind view so unbind can remove the listener set on it.
     */
    private View view2131755629;

    @UiThread
    public Driver3DaishouhuoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing from the
        // layout or the view has another type.
        target.tvSongdaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'tvSongdaTime'", TextView.class);
        target.tvPayYunfeiTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_yunfei_time, "field 'tvPayYunfeiTime'", TextView.class);
        target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvComfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_time, "field 'tvComfirmTime'", TextView.class);
        target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
        target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
        target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
        View view;
        // The lookup and the cast are split because the same view is also needed for the click
        // listener and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_remind_accept, "field 'tvRemindAccept' and method 'onClick'");
        target.tvRemindAccept = Utils.castView(view, R.id.tv_remind_accept, "field 'tvRemindAccept'", TextView.class);
        view2131755629 = view;
        // DebouncingOnClickListener drops taps that arrive too soon after the previous one, then
        // forwards to target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
        target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one clears target at its end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvSongdaTime = null;
        target.tvPayYunfeiTime = null;
        target.tvTihuoTime = null;
        target.tvPayTime = null;
        target.tvComfirmTime = null;
        target.tvOrderSubmitTime = null;
        target.tvEarnestMoneyTotal = null;
        target.tvIncludeEarnest = null;
        target.tvRemindAccept = null;
        target.tvRefunds = null;
        target.gvImgGood = null;

        // Removing the listener drops the reference from the view back to the fragment.
        view2131755629.setOnClickListener(null);
        view2131755629 = null;

        this.target = null;
    }
}
