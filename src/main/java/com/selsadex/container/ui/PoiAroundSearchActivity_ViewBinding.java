/*
 * Binds four views of a PoiAroundSearchActivity layout into the activity's fields and later clears
 * them. The constructor looks up each view by id in source and casts it. unbind nulls the same
 * fields and drops the target, so each binding can be unbound only once.
 */
package com.selsadex.container.ui;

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

public class PoiAroundSearchActivity_ViewBinding<T extends PoiAroundSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PoiAroundSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the given class, and the
    // message names the field.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mvMap'", MapView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.mvMap = null;
    target.tvSearchTitle = null;
    target.rvPoi = null;

    this.target = null;
  }
}
