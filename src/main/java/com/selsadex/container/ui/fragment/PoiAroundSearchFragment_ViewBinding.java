/*
 * ButterKnife binder for PoiAroundSearchFragment. The constructor finds the four views by id in
 * the inflated layout and assigns them to the fragment's fields. unbind sets those fields to null
 * and then drops its own target.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class PoiAroundSearchFragment_ViewBinding<T extends PoiAroundSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PoiAroundSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when a view is missing or has the wrong type, and the message names the field, for
    // example 'top'.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.tvSearchTitle = null;
    target.rvPoi = null;
    target.map = null;

    this.target = null;
  }
}
