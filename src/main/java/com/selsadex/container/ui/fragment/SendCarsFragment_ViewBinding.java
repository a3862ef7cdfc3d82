/*
 * Binds the three views that `SendCarsFragment` uses and clears them again using ButterKnife. The
 * constructor finds each required view by id in the inflated layout and assigns it to the target's
 * field. `unbind` nulls those fields and the target reference.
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

public class SendCarsFragment_ViewBinding<T extends SendCarsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SendCarsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has a
    // different type, so a layout change shows up right at binding time.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.mCarIndicator = Utils.findRequiredViewAsType(source, R.id.mCarIndicator, "field 'mCarIndicator'", SlidingTabLayout.class);
    target.mCarViewPager = Utils.findRequiredViewAsType(source, R.id.mCarViewPager, "field 'mCarViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind` a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.mCarIndicator = null;
    target.mCarViewPager = null;

    this.target = null;
  }
}
