/*
 * Connects SelectAreaFragment's view fields and its tvOften click handler to a view tree. The
 * constructor looks up each required id in source, casts it, stores it on target, and routes
 * tvOften clicks through a debouncing listener to target.onClick. unbind reverses this by nulling
 * the fields and detaching the listener; it can run only once, since a second call finds target
 * null and throws.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

public class SelectAreaFragment_ViewBinding<T extends SelectAreaFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target.tvOften has been nulled.
   */
  private View tvOftenView;

  @UiThread
  public SelectAreaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOften, "field 'tvOften' and method 'onClick'");
    target.tvOften = Utils.castView(view, R.id.tvOften, "field 'tvOften'", TextView.class);
    tvOftenView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lvProvince, "field 'lvProvince'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'lvCity'", ListView.class);
    target.lvArea = Utils.findRequiredViewAsType(source, R.id.lvArea, "field 'lvArea'", ListView.class);
    target.llDouble = Utils.findRequiredViewAsType(source, R.id.llDouble, "field 'llDouble'", LinearLayout.class);
    target.lvOften = Utils.findRequiredViewAsType(source, R.id.lvOften, "field 'lvOften'", ListView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOften = null;
    target.lvProvince = null;
    target.lvCity = null;
    target.lvArea = null;
    target.llDouble = null;
    target.lvOften = null;
    target.top = null;

    tvOftenView.setOnClickListener(null);
    tvOftenView = null;

    this.target = null;
  }
}
