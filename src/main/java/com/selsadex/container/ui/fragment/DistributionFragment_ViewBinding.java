/*
 * Connects DistributionFragment's views and its tv_add click handler to the inflated layout, and
 * undoes that in unbind.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class DistributionFragment_ViewBinding<T extends DistributionFragment> implements Unbinder {
  protected T target;

  private View view2131755583;

  @UiThread
  public DistributionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_add is missing from source, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // Kept so that unbind can remove the click listener from this view.
    view2131755583 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;
    target.top = null;
    target.lRecyclerView = null;

    view2131755583.setOnClickListener(null);
    view2131755583 = null;

    this.target = null;
  }
}
