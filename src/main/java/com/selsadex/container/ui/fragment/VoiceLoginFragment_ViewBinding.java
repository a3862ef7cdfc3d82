/*
 * Binds the SlideSwitch and TopView of a VoiceLoginFragment from its inflated layout into the
 * fragment's fields and clears them on unbind. A missing or mistyped view makes the constructor
 * throw.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.SlideSwitch;
import com.selsadex.container.ui.widget.TopView;

public class VoiceLoginFragment_ViewBinding<T extends VoiceLoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ssIsOpent = Utils.findRequiredViewAsType(source, R.id.ss_isOpent, "field 'ssIsOpent'", SlideSwitch.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssIsOpent = null;
    target.top = null;

    this.target = null;
  }
}
