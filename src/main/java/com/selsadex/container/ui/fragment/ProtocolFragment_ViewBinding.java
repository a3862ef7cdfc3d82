/*
 * ButterKnife binder for ProtocolFragment. The constructor looks up the WebView and the TopView by
 * id and assigns them to the fragment; unbind sets both to null.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class ProtocolFragment_ViewBinding<T extends ProtocolFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when wv_protocol is missing from the layout or is not a WebView.
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wvProtocol'", WebView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvProtocol = null;
    target.top = null;

    this.target = null;
  }
}
