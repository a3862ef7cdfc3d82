/*
 * Fills the fragment's title bar and conversation frame from the inflated view by id when
 * constructed, and nulls them again on unbind. A binding can be cleared once.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class EMMessageFragment_ViewBinding<T extends EMMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EMMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the layout lacks that id or it has
    // another type.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.flConversation = Utils.findRequiredViewAsType(source, R.id.fl_conversation, "field 'flConversation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.flConversation = null;

    this.target = null;
  }
}
