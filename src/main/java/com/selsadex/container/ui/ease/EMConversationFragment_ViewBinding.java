/*
 * Connects EMConversationFragment's top field to the TopView with id top in the given view, and
 * clears it on unbind.
 */
package com.selsadex.container.ui.ease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class EMConversationFragment_ViewBinding<T extends EMConversationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EMConversationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view has no view with id top of that type.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.top = null;

    this.target = null;
  }
}
