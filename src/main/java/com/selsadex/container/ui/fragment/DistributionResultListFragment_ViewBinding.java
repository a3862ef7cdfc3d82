/*
 * Binds DistributionResultListFragment's list view from the inflated layout and clears it in
 * unbind.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.selsadex.container.R;

public class DistributionResultListFragment_ViewBinding<T extends DistributionResultListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DistributionResultListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no lRecyclerView or if that view is not an LRecyclerView.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lRecyclerView = null;

    this.target = null;
  }
}
