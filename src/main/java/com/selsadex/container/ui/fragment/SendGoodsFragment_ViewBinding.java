/*
 * Assigns the send-goods fragment's title bar, pager and tab strip from the inflated layout, and
 * clears them again in unbind. Any missing or mistyped id throws during construction.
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

public class SendGoodsFragment_ViewBinding<T extends SendGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SendGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.mGoodsViewPager = Utils.findRequiredViewAsType(source, R.id.mGoodsViewPager, "field 'mGoodsViewPager'", ViewPager.class);
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.mGoodsViewPager = null;
    target.stlTab = null;

    // Cleared only after the fields, so it marks the unbind as finished.
    this.target = null;
  }
}
