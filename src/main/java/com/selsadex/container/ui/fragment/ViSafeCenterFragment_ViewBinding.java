/*
 * Butter Knife view binding for ViSafeCenterFragment. The constructor finds the two views in the
 * source view and assigns them to the fragment's fields. It also attaches a debounced click
 * listener that calls target.onClick(). unbind reverses all of this.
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

public class ViSafeCenterFragment_ViewBinding<T extends ViSafeCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View rlVoiceStateView;

  @UiThread
  public ViSafeCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvVoiceState = Utils.findRequiredViewAsType(source, R.id.tv_voice_state, "field 'tvVoiceState'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.rl_voice_state, "field 'rlVoiceState' and method 'onClick'");
    target.rlVoiceState = Utils.castView(view, R.id.rl_voice_state, "field 'rlVoiceState'", RelativeLayout.class);
    rlVoiceStateView = view;
    // DebouncingOnClickListener drops further clicks posted before the current one finishes, so a
    // double tap starts one recorder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVoiceState = null;
    target.rlVoiceState = null;

    rlVoiceStateView.setOnClickListener(null);
    rlVoiceStateView = null;

    this.target = null;
  }
}
