/*
 * Binds DriverSubmitInfoFragment's views and click handlers, and releases them again. The
 * constructor finds each required view in the source hierarchy, stores it in the target's fields,
 * and gives the five clickable text views a debouncing listener that forwards to target.onClick.
 * unbind clears those fields, removes the listeners and drops the target. A second unbind throws
 * IllegalStateException.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.ClearEditText;

public class DriverSubmitInfoFragment_ViewBinding<T extends DriverSubmitInfoFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which the guard in unbind checks.
   */
  protected T target;

  /**
   * The clickable views are also kept here, so unbind can detach their listeners after the
   * target's fields have been set to null.
   */
  private View tvYearView;

  private View tvAddView;

  private View tvSubmitView;

  private View tvColorView;

  private View tvGetView;

  @UiThread
  public DriverSubmitInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // message string names the field in that error.
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", ClearEditText.class);
    target.etAxialLength = Utils.findRequiredViewAsType(source, R.id.et_axial_length, "field 'etAxialLength'", ClearEditText.class);
    target.etCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'etCarWeight'", ClearEditText.class);
    target.rbExportYes = Utils.findRequiredViewAsType(source, R.id.rb_export_yes, "field 'rbExportYes'", RadioButton.class);
    target.rbExportNo = Utils.findRequiredViewAsType(source, R.id.rb_export_no, "field 'rbExportNo'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    // The view is found and cast in two steps so that the same instance can be stored for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a button calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTransportNo = Utils.findRequiredViewAsType(source, R.id.et_transport_no, "field 'etTransportNo'", ClearEditText.class);
    target.etWoner = Utils.findRequiredViewAsType(source, R.id.et_woner, "field 'etWoner'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCarNum = null;
    target.etAxialLength = null;
    target.etCarWeight = null;
    target.rbExportYes = null;
    target.rbExportNo = null;
    target.rbYes = null;
    target.rbNo = null;
    target.tvYear = null;
    target.tvAdd = null;
    target.tvSubmit = null;
    target.rvRoute = null;
    target.tvColor = null;
    target.tvGet = null;
    target.etTransportNo = null;
    target.etWoner = null;

    // Removing the listeners stops them from holding the fragment through target after unbinding.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;

    this.target = null;
  }
}
