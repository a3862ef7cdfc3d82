/*
 * Wires the views of a Driver2HuanxiangEndFragment layout into fields of that fragment and sends
 * taps on three of those views to its onClick. The constructor finds each view under the given
 * root by id, casts it to the field's type and assigns it to the target. It also keeps the three
 * clickable views in private fields of its own. unbind undoes all of this and may run only once,
 * after the constructor and before the views are discarded.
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

public class Driver2HuanxiangEndFragment_ViewBinding<T extends Driver2HuanxiangEndFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.ivCheck so unbind can still reach the view and detach its listener
   * after that field has been nulled.
   */
  private View ivCheckView;

  private View ivBoxList1View;

  private View tvConfirmationView;

  /**
   * Every lookup here is required: a missing id, or a view of another class, makes the helper
   * throw, and the quoted description names the field in the message.
   */
  @UiThread
  public Driver2HuanxiangEndFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    // Fetched as a plain View first so the one reference can be cast into the field, saved and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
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
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    target.gvImgReturn = Utils.findRequiredViewAsType(source, R.id.gv_img_return, "field 'gvImgReturn'", GridView.class);
    target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so owners must unbind exactly once.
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

    // Listeners are removed because each anonymous listener holds the fragment, and a view that
    // outlives it would otherwise keep it reachable.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivBoxList1View.setOnClickListener(null);
    ivBoxList1View = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;

    this.target = null;
  }
}
