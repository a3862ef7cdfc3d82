/*
 * Binds Driver2SonghuozhongFragment's view fields to the views with matching ids inside a source
 * view and routes clicks on eight of them to its onClick. The constructor looks up each id, casts
 * the view and stores it on the target. For each clickable view it also keeps the reference in one
 * of the numbered view fields and attaches a debouncing listener. unbind reverses all of this: it
 * nulls every target field, detaches each stored listener and clears target, so it can run only
 * once after construction.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Driver2SonghuozhongFragment_ViewBinding<T extends Driver2SonghuozhongFragment>
        implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind uses a null value here to detect a
     * second call.
     */
    protected T target;

    /**
     * Each of these eight fields holds one clickable view so unbind can remove its listener
     * without looking the view up again. The constructor fixes which view each field holds; for
     * example, view2131755606 is iv_check.
     */
    private View view2131755616;

    private View view2131755603;

    private View view2131755615;

    private View view2131755614;

    private View view2131755606;

    private View view2131755602;

    private View view2131755617;

    private View view2131755607;

    @UiThread
    public Driver2SonghuozhongFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
        // A clickable view is first looked up without a type, so the same reference can be cast
        // into the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        view2131755606 = view;
        // The debouncing listener drops rapid repeat clicks and then calls target.onClick, which
        // picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
        target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
        view2131755603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_box_list1, "field 'ivBoxList1' and method 'onClick'");
        target.ivBoxList1 = Utils.castView(view, R.id.iv_box_list1, "field 'ivBoxList1'", ImageView.class);
        view2131755607 = view;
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
        target.tvSonghuozhongTime = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_time, "field 'tvSonghuozhongTime'", TextView.class);
        target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
        target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
        target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
        target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
        view2131755614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
        target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
        view2131755615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
        target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
        view2131755616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'ivPic4' and method 'onClick'");
        target.ivPic4 = Utils.castView(view, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
        view2131755617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, rather than running into listener
        // references that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these drops the fragment's references to the views once they are gone; fragment
        // code that touches them afterwards sees null.
        target.tvCheckTime = null;
        target.ivCheck = null;
        target.tvTihuoTime = null;
        target.tvCheckLocation = null;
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
        target.llCheck = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.ivPic4 = null;

        // Listeners are removed before the references are dropped, because each listener still
        // holds target and would keep it reachable from its view.
        view2131755606.setOnClickListener(null);
        view2131755606 = null;
        view2131755603.setOnClickListener(null);
        view2131755603 = null;
        view2131755607.setOnClickListener(null);
        view2131755607 = null;
        view2131755602.setOnClickListener(null);
        view2131755602 = null;
        view2131755614.setOnClickListener(null);
        view2131755614 = null;
        view2131755615.setOnClickListener(null);
        view2131755615 = null;
        view2131755616.setOnClickListener(null);
        view2131755616 = null;
        view2131755617.setOnClickListener(null);
        view2131755617 = null;

        // Clearing target last marks this binder as spent, so a later unbind fails at the check
        // above.
        this.target = null;
    }
}
