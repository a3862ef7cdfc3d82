/*
 * Binds the fragment's annotated fields to views in the inflated layout and routes clicks on four
 * of them to the fragment's onClick. The constructor looks up each id in source as a required view
 * and stores it in the target field. For clickable ids it also attaches a debouncing listener and
 * keeps the view in a private field. unbind undoes this: it nulls every target field, detaches and
 * drops the four listeners, then clears target so that a second call throws.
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

public class Shipper2HuanxiangFinishFragment_ViewBinding<T extends Shipper2HuanxiangFinishFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the target fields, so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View ivCheckView;

  private View ivBoxList1View;

  private View tvConfirmationView;

  private View tvRefundsView;

  @UiThread
  public Shipper2HuanxiangFinishFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view to the
    // fragment's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_box_list1, "field 'ivBoxList1' and method 'onClick'");
    target.ivBoxList1 = Utils.castView(view, R.id.iv_box_list1, "field 'ivBoxList1'", ImageView.class);
    ivBoxList1View = view;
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
    tvConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSonghuozhongTime = Utils.findRequiredViewAsType(source, R.id.tv_songhuozhong_time, "field 'tvSonghuozhongTime'", TextView.class);
    target.tvHuanxiangTime = Utils.findRequiredViewAsType(source, R.id.tv_huanxiang_time, "field 'tvHuanxiangTime'", TextView.class);
    target.tvMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_money_time, "field 'tvMoneyTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'tvRefunds' and method 'onClick'");
    target.tvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    tvRefundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvImgReturn = Utils.findRequiredViewAsType(source, R.id.gv_img_return, "field 'gvImgReturn'", GridView.class);
    target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  /**
   * Must run at most once per binding; it leaves the fragment's bound fields null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching state that is already
    // cleared.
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
    target.tvHuanxiangTime = null;
    target.tvMoneyTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvRefunds = null;
    target.gvImgReturn = null;
    target.gvImgGood = null;
    target.llCheck = null;

    // Listeners are removed so the views stop referencing the fragment through the anonymous
    // listener objects.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivBoxList1View.setOnClickListener(null);
    ivBoxList1View = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;
    tvRefundsView.setOnClickListener(null);
    tvRefundsView = null;

    this.target = null;
  }
}
