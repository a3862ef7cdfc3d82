/*
 * Binds the views of a ViSafeFragment from its inflated layout into the fragment's fields, and
 * sends clicks on the two RelativeLayout rows to the fragment's onClick. unbind reverses this. The
 * constructor runs on the UI thread with the layout as source. The row views are also kept in
 * fields here so that unbind can still remove their listeners after the target's fields are
 * cleared.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class ViSafeFragment_ViewBinding<T extends ViSafeFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.rlVoiceLogin because unbind nulls the target field first and still
   * needs this view to remove its click listener.
   */
  private View rlVoiceLoginView;

  private View rlVoicePayView;

  @UiThread
  public ViSafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.tvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'tvLoginState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice_login, "field 'rlVoiceLogin' and method 'onClick'");
    target.rlVoiceLogin = Utils.castView(view, R.id.rl_voice_login, "field 'rlVoiceLogin'", RelativeLayout.class);
    rlVoiceLoginView = view;
    // Both rows forward to the same onClick, so the fragment has to tell them apart by the view it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice_pay, "field 'rlVoicePay' and method 'onClick'");
    target.rlVoicePay = Utils.castView(view, R.id.rl_voice_pay, "field 'rlVoicePay'", RelativeLayout.class);
    rlVoicePayView = view;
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
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoginState = null;
    target.rlVoiceLogin = null;
    target.tvPayState = null;
    target.rlVoicePay = null;
    target.top = null;

    rlVoiceLoginView.setOnClickListener(null);
    rlVoiceLoginView = null;
    rlVoicePayView.setOnClickListener(null);
    rlVoicePayView = null;

    this.target = null;
  }
}
