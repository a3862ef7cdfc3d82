/*
 * Binds NewFriendDetailFragment's views: the constructor finds every annotated view in source,
 * assigns it to the target's field, and attaches debouncing listeners that forward taps on tv_add
 * and tv_call to target.onClick. unbind reverses this by clearing the fields and listeners and
 * then dropping target. It is meant for one bind followed by a single unbind.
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
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;

public class NewFriendDetailFragment_ViewBinding<T extends NewFriendDetailFragment> implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Keeps the tv_add view so unbind can remove its click listener.
   */
  private View view2131755583;

  /**
   * Keeps the tv_call view for the same reason.
   */
  private View view2131755559;

  @UiThread
  public NewFriendDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field when the view is missing or has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.llShipper = Utils.findRequiredViewAsType(source, R.id.ll_shipper, "field 'llShipper'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarAge = Utils.findRequiredViewAsType(source, R.id.tv_car_age, "field 'tvCarAge'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.tvCarLoad = Utils.findRequiredViewAsType(source, R.id.tv_car_load, "field 'tvCarLoad'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    // One lookup serves both the tvAdd field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131755583 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    view2131755559 = view;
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
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.llShipper = null;
    target.tvCarNum = null;
    target.tvCarAge = null;
    target.tvCarLength = null;
    target.tvCarLoad = null;
    target.tvCarType = null;
    target.llDriver = null;
    target.tvAdd = null;
    target.tvCall = null;

    // The listeners are cleared so these views stop referring to the target fragment.
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;

    this.target = null;
  }
}
