/*
 * Connects the fragment's @BindView fields and its single onClick handler to the views of an
 * inflated layout, and undoes both on unbind. The constructor looks up each field by id and fails
 * at once if a required view is absent or has the wrong type. The eight clickable views also get a
 * listener that forwards to target.onClick, and they are kept in private fields. unbind nulls the
 * fragment's fields, detaches those listeners and clears target, so it can run only once.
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

public class Driver2HuanxiangzhongFragment_ViewBinding<T extends Driver2HuanxiangzhongFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields have been cleared.
   */
  private View ivCheckView;

  private View tvCheckLocationView;

  private View ivBoxList1View;

  private View tvConfirmationView;

  private View ivPic1View;

  private View ivPic2View;

  private View ivPic3View;

  private View ivPic4View;

  @UiThread
  public Driver2HuanxiangzhongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that need no
    // listener.
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    // Clickable views are looked up and cast in two steps, because the raw View is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an earlier one, then calls doClick. Each clickable view forwards the view itself, so
    // onClick decides what to do by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_location, "field 'tvCheckLocation' and method 'onClick'");
    target.tvCheckLocation = Utils.castView(view, R.id.tv_check_location, "field 'tvCheckLocation'", TextView.class);
    tvCheckLocationView = view;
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
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", GridView.class);
    // The four picture slots are bound the same way, and all of them share the one onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'ivPic4' and method 'onClick'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    ivPic4View = view;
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
    // Reading into a local first lets the guard below throw before any field is touched.
    T target = this.target;
    // A second call finds target null and fails here instead of working on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's references means the fragment keeps no hold on the destroyed layout,
    // and any later use of these fields fails with a null pointer.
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
    target.tvHuanxiangTime = null;
    target.tvMoneyTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvRefunds = null;
    target.llCheck = null;
    target.gvImg = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;

    // Listeners are removed so the views no longer refer back to the target through the anonymous
    // listener classes.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvCheckLocationView.setOnClickListener(null);
    tvCheckLocationView = null;
    ivBoxList1View.setOnClickListener(null);
    ivBoxList1View = null;
    tvConfirmationView.setOnClickListener(null);
    tvConfirmationView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;

    // Marks the binding as spent, so the guard above rejects any further unbind call.
    this.target = null;
  }
}
