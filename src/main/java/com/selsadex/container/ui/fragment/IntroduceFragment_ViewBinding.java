/*
 * Binds IntroduceFragment's two LinearLayout fields to views found by id in the root view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and the field description is included in the message. unbind nulls both fields and the
 * target reference.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class IntroduceFragment_ViewBinding<T extends IntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.llShipper = Utils.findRequiredViewAsType(source, R.id.ll_shipper, "field 'llShipper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDriver = null;
    target.llShipper = null;

    this.target = null;
  }
}
