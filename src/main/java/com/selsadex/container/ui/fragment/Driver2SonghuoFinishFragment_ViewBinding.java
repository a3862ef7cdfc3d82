/*
 * Connects the fragment's layout views to its fields and routes clicks on three of them to the
 * fragment's onClick. The constructor looks up each view by id and casts it to the field's type.
 * For the clickable views it keeps a reference and installs a listener that forwards to
 * target.onClick. unbind reverses all of this: it nulls the fields, detaches the three listeners
 * and clears target, so a second call throws.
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

public class Driver2SonghuoFinishFragment_ViewBinding<T extends Driver2SonghuoFinishFragment> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131755606;

  private View view2131755607;

  private View view2131755602;

  @UiThread
  public Driver2SonghuoFinishFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view has another type, so
    // the layout and these fields must stay in step.
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    View view;
    // The view is looked up once and then used both for the field and for the listener, since it
    // serves both.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view2131755606 = view;
    // The debouncing listener ignores a click that comes in right after another one, then calls
    // target.onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuanghuoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuo_time, "field 'tvZhuanghuoTime'", TextView.class);
    // Same pattern as iv_check: the field, a stored reference and a forwarding listener.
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
    // The confirmation view's clicks end in the fragment's remindOrder through onClick.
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
    // The check section container is the one the fragment hides when there is no check image.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views that are no longer in use.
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
    target.llCheck = null;
    target.gvImg = null;

    // Listeners are removed before the references are dropped, so a retained view can no longer
    // call into the fragment.
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;

    // Clearing target is what makes the guard above fire on any later call.
    this.target = null;
  }
}
