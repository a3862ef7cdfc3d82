/*
 * Finds the three views of ChooseCarDataFragment by id and stores them in its fields, then nulls
 * those fields again on unbind.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class ChooseCarDataFragment_ViewBinding<T extends ChooseCarDataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCarDataFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that error.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.mGoodsViewPager, "field 'mGoodsViewPager'", ViewPager.class);
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.mGoodsViewPager = null;
    target.stlTab = null;

    this.target = null;
  }
}
