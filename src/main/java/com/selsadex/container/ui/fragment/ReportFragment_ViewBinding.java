/*
 * Binds ReportFragment's list, top bar and two text links by view id, and routes clicks on
 * tv_other and tv_warm to target.onClick through debouncing listeners. unbind nulls the target's
 * fields, removes both listeners and drops the target.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_other view so unbind can remove its click listener.
   */
  private View view2131755858;

  private View view2131755658;

  @UiThread
  public ReportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    view2131755858 = view;
    // The debouncing listener drops clicks that come right after one already handled, then passes
    // the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warm, "field 'tvWarm' and method 'onClick'");
    target.tvWarm = Utils.castView(view, R.id.tv_warm, "field 'tvWarm'", TextView.class);
    view2131755658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReason = null;
    target.tvOther = null;
    target.tvWarm = null;
    target.top = null;

    view2131755858.setOnClickListener(null);
    view2131755858 = null;
    view2131755658.setOnClickListener(null);
    view2131755658 = null;

    this.target = null;
  }
}
