/*
 * Connects the views of the Driver2HuanxiangFinishFragment layout to that fragment's @BindView
 * fields. It also sends taps on tv_confirmation, iv_check and iv_box_list1 to the fragment's
 * onClick. The constructor finds each id under the root view, checks its class and stores it on
 * the target, and it keeps the three clickable views here so their listeners can be removed later.
 * unbind nulls every field the constructor set and may be called only once.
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

public class Driver2HuanxiangFinishFragment_ViewBinding<T extends Driver2HuanxiangFinishFragment> implements Unbinder {
  /**
   * Reset to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Own reference to the clickable view, still usable after unbind has nulled target.ivCheck.
   */
  private View ivCheckView;

  private View ivBoxList1View;

  private View tvConfirmationView;

  /**
   * Runs on the UI thread; a missing id or a view of a different class makes the lookup throw, and
   * the quoted text names the field and method in the message.
   */
  @UiThread
  public Driver2HuanxiangFinishFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    // Fetched as a plain View so the one reference serves the field cast, the saved copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // The listener calls target.onClick, whose switch on the view id picks the action. Debouncing
    // drops a click that arrives before the main thread re-enables clicks after the previous one.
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
    // tv_confirmation is a TextView, yet it is wired for clicks in the same way as the two images.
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
    // Guards against a second unbind, which would otherwise dereference a null target.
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

    // Listeners are removed before the view references are dropped, since each anonymous listener
    // holds the fragment and would keep it reachable through a surviving view.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivBoxList1View.setOnClickListener(null);
    ivBoxList1View = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;

    this.target = null;
  }
}
