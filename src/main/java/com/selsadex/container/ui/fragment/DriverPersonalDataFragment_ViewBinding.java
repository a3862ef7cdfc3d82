/*
 * Binds DriverPersonalDataFragment to its layout. The constructor finds each required view in
 * source by id and stores it in the fragment's fields. For the four clickable views it also
 * installs a debounced listener that forwards to the fragment's onClick. unbind reverses this: it
 * nulls the fields, removes the four listeners and drops the target, so it can succeed only once.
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
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.TopView;

public class DriverPersonalDataFragment_ViewBinding<T extends DriverPersonalDataFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the year view; the other three view fields do the
   * same for the add, colour and lookup views.
   */
  private View view2131755652;

  private View view2131755583;

  private View view2131755642;

  private View view2131755643;

  @UiThread
  public DriverPersonalDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the description string names the field, plus the method where
    // one is bound, for the error raised when the view is absent or of the wrong type.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", ClearEditText.class);
    target.etAxialLength = Utils.findRequiredViewAsType(source, R.id.et_axial_length, "field 'etAxialLength'", ClearEditText.class);
    target.etCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'etCarWeight'", ClearEditText.class);
    target.rbExportYes = Utils.findRequiredViewAsType(source, R.id.rb_export_yes, "field 'rbExportYes'", RadioButton.class);
    target.rbExportNo = Utils.findRequiredViewAsType(source, R.id.rb_export_no, "field 'rbExportNo'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    // Clickable views are first found as plain Views, so the same reference can be cast into the
    // field, kept for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    view2131755652 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClick'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view2131755642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    view2131755643 = view;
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
    // A second unbind fails here instead of running on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.etCarNum = null;
    target.etAxialLength = null;
    target.etCarWeight = null;
    target.rbExportYes = null;
    target.rbExportNo = null;
    target.rbYes = null;
    target.rbNo = null;
    target.tvYear = null;
    target.rvRoute = null;
    target.tvAdd = null;
    target.ivHead = null;
    target.tvColor = null;
    target.tvGet = null;
    target.etTransportNo = null;
    target.etWoner = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755642.setOnClickListener(null);
    view2131755642 = null;
    view2131755643.setOnClickListener(null);
    view2131755643 = null;

    this.target = null;
  }
}
