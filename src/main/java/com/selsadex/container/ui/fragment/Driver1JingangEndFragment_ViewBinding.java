/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * door photo, the confirmation text and the bill photo to the fragment's onClick. The constructor
 * looks up each view by id and casts it to its field's type. It also keeps the three clickable
 * views in its own fields so that unbind can detach their listeners. unbind clears all sixteen
 * fields, the three listeners and the target, and a second call throws IllegalStateException.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Driver1JingangEndFragment_ViewBinding<T extends Driver1JingangEndFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  private View view2131755595;

  private View view2131755602;

  private View view2131755594;

  @UiThread
  public Driver1JingangEndFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is not in the layout or the view
    // has another type. The description string names the field in that error.
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    // A clickable view is first fetched as a plain View, then cast for the field. It is also kept
    // in view2131755595 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_box_door, "field 'ivBoxDoor' and method 'onClick'");
    target.ivBoxDoor = Utils.castView(view, R.id.iv_box_door, "field 'ivBoxDoor'", ImageView.class);
    view2131755595 = view;
    // The debouncing listener filters rapid repeat taps, then forwards the tapped view to
    // target.onClick. onClick's switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    // Same three steps as the door photo, with the view kept in view2131755602.
    view = Utils.findRequiredView(source, R.id.tv_confirmation, "field 'tvConfirmation' and method 'onClick'");
    target.tvConfirmation = Utils.castView(view, R.id.tv_confirmation, "field 'tvConfirmation'", TextView.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJingangTime = Utils.findRequiredViewAsType(source, R.id.tv_jingang_time, "field 'tvJingangTime'", TextView.class);
    target.tvMoneyPayTime = Utils.findRequiredViewAsType(source, R.id.tv_money_pay_time, "field 'tvMoneyPayTime'", TextView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    // Same three steps again, with the view kept in view2131755594.
    view = Utils.findRequiredView(source, R.id.iv_box_bill, "field 'ivBoxBill' and method 'onClick'");
    target.ivBoxBill = Utils.castView(view, R.id.iv_box_bill, "field 'ivBoxBill'", ImageView.class);
    view2131755594 = view;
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
    // Reads the target into a local variable so the check below and the clearing work on one
    // value. A second call finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZhuanghuoTime = null;
    target.tvTihuoTime = null;
    target.tvNum = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.ivBoxDoor = null;
    target.tvPayTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvConfirmation = null;
    target.tvJingangTime = null;
    target.tvMoneyPayTime = null;
    target.tvRefunds = null;
    target.ivBoxBill = null;

    // The listeners capture the final target from the constructor, so removing them stops these
    // views from keeping the fragment reachable.
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755594.setOnClickListener(null);
    view2131755594 = null;

    // Nulling the target last turns any later unbind call into the exception above.
    this.target = null;
  }
}
