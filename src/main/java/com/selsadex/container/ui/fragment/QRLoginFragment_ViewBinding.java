/*
 * ButterKnife binder for QRLoginFragment. The constructor assigns the four view fields and sends
 * clicks from the three buttons to target.onClick through DebouncingOnClickListener. Each
 * clickable view is kept in a field so unbind can remove its listener later. unbind clears the
 * fields and listeners and then drops target, so a second call throws.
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

public class QRLoginFragment_ViewBinding<T extends QRLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the qr_close view so unbind can detach its listener; the next two fields do the same for
   * qr_login and qr_shut.
   */
  private View view2131755850;

  private View view2131755852;

  private View view2131755853;

  @UiThread
  public QRLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click target. The error message names both,
    // because the view feeds a field and the onClick method.
    view = Utils.findRequiredView(source, R.id.qr_close, "field 'qrClose' and method 'onClick'");
    target.qrClose = Utils.castView(view, R.id.qr_close, "field 'qrClose'", TextView.class);
    view2131755850 = view;
    // The debouncing listener drops a click that arrives before the previous one is allowed
    // through again, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qrcenter is bound as a field only and gets no click listener.
    target.qrcenter = Utils.findRequiredViewAsType(source, R.id.qrcenter, "field 'qrcenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_login, "field 'qrLogin' and method 'onClick'");
    target.qrLogin = Utils.castView(view, R.id.qr_login, "field 'qrLogin'", TextView.class);
    view2131755852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_shut, "field 'qrShut' and method 'onClick'");
    target.qrShut = Utils.castView(view, R.id.qr_shut, "field 'qrShut'", TextView.class);
    view2131755853 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrClose = null;
    target.qrcenter = null;
    target.qrLogin = null;
    target.qrShut = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding on to
    // the fragment after unbind.
    view2131755850.setOnClickListener(null);
    view2131755850 = null;
    view2131755852.setOnClickListener(null);
    view2131755852 = null;
    view2131755853.setOnClickListener(null);
    view2131755853 = null;

    this.target = null;
  }
}
