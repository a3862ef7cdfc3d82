/*
 * Connects an OrderDetailContent1Fragment to its inflated layout. The constructor finds each view
 * in source by resource id, casts it to the field's type and stores it in the fragment. Six of
 * those views also get a click listener, and every listener forwards to the fragment's single
 * onClick(View). Those six views are also kept in private fields so that unbind can detach their
 * listeners. unbind must be called once, after the constructor: it nulls every fragment field and
 * listener and then clears target, so a second call throws IllegalStateException.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class OrderDetailContent1Fragment_ViewBinding<T extends OrderDetailContent1Fragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind sets it to
   * null, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the five View fields below hold only the views that received a click listener. They
   * exist so unbind can remove those listeners; the fragment's own fields hold the same views cast
   * to TextView or LinearLayout.
   */
  private View tvStartAddrView;

  private View tvStopAddrView;

  private View tvReportView;

  private View tvPersonView;

  private View tvStartAddr1View;

  private View llStopAddr1View;

  /**
   * Must run on the UI thread, with source being a view that contains every id below. A missing id
   * or a view of the wrong type makes the Utils lookup throw, and the quoted description names the
   * field in the message.
   */
  @UiThread
  public OrderDetailContent1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_Order_date, "field 'tvOrderDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDeclare = Utils.findRequiredViewAsType(source, R.id.tv_declare, "field 'tvDeclare'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    // For views that are also click targets, the raw View is looked up first and cast in a
    // separate step. That lets one reference both fill the typed field and receive the listener.
    // The description names the field and onClick so a failure message covers both uses.
    View view = Utils.findRequiredView(source, R.id.tv_start_addr, "field 'tvStartAddr' and method 'onClick'");
    target.tvStartAddr = Utils.castView(view, R.id.tv_start_addr, "field 'tvStartAddr'", TextView.class);
    tvStartAddrView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which has to tell the views apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_addr, "field 'tvStopAddr' and method 'onClick'");
    target.tvStopAddr = Utils.castView(view, R.id.tv_stop_addr, "field 'tvStopAddr'", TextView.class);
    tvStopAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDepoist = Utils.findRequiredViewAsType(source, R.id.tv_depoist, "field 'tvDepoist'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDepoistInclude = Utils.findRequiredViewAsType(source, R.id.tv_depoist_include, "field 'tvDepoistInclude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_addr1, "field 'tvStartAddr1' and method 'onClick'");
    target.tvStartAddr1 = Utils.castView(view, R.id.tv_start_addr1, "field 'tvStartAddr1'", TextView.class);
    tvStartAddr1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llStartAddr1 and tvStopAddr1 are bound as fields only and get no listener, while the
    // neighbouring llStopAddr1 does.
    target.llStartAddr1 = Utils.findRequiredViewAsType(source, R.id.ll_start_addr1, "field 'llStartAddr1'", LinearLayout.class);
    target.tvStopAddr1 = Utils.findRequiredViewAsType(source, R.id.tv_stop_addr1, "field 'tvStopAddr1'", TextView.class);
    // Here the click target is the LinearLayout container rather than a TextView, so the cast uses
    // LinearLayout.class.
    view = Utils.findRequiredView(source, R.id.ll_stop_addr1, "field 'llStopAddr1' and method 'onClick'");
    target.llStopAddr1 = Utils.castView(view, R.id.ll_stop_addr1, "field 'llStopAddr1'", LinearLayout.class);
    llStopAddr1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetPerson = Utils.findRequiredViewAsType(source, R.id.tv_get_person, "field 'tvGetPerson'", TextView.class);
    target.tvGetCall = Utils.findRequiredViewAsType(source, R.id.tv_get_call, "field 'tvGetCall'", TextView.class);
  }

  /**
   * After this runs, every bound field on the fragment is null, and any later fragment code that
   * touches them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The constructor always sets target, so a null here can only mean unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.tvStart = null;
    target.tvStop = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvBox = null;
    target.tvWeight = null;
    target.tvDeclare = null;
    target.tvGoodsType = null;
    target.tvName = null;
    target.tvCarNum = null;
    target.tvCall = null;
    target.tvStartAddr = null;
    target.tvStopAddr = null;
    target.tvRemark = null;
    target.tvDepoist = null;
    target.tvMoney = null;
    target.tvTotalMoney = null;
    target.tvDepoistInclude = null;
    target.tvReport = null;
    target.tvPerson = null;
    target.tvStartAddr1 = null;
    target.llStartAddr1 = null;
    target.tvStopAddr1 = null;
    target.llStopAddr1 = null;
    target.tvGetPerson = null;
    target.tvGetCall = null;

    // Listeners are removed through the stored View references because the fragment's fields were
    // nulled just above. Clearing each listener also drops the anonymous listener that captured
    // target.
    tvStartAddrView.setOnClickListener(null);
    tvStartAddrView = null;
    tvStopAddrView.setOnClickListener(null);
    tvStopAddrView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvStartAddr1View.setOnClickListener(null);
    tvStartAddr1View = null;
    llStopAddr1View.setOnClickListener(null);
    llStopAddr1View = null;

    // Cleared last. This null is the marker that makes a second unbind throw.
    this.target = null;
  }
}
