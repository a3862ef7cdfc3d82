/*
 * Binds and clears the three views of NationCodeActivity in the ButterKnife binding pattern. The
 * constructor looks up the top bar, the country list and the letter bar by id in the source view
 * and casts each one to its declared type. The Utils lookup fails when a required view is missing.
 * unbind nulls these fields and the target, and a second call throws IllegalStateException.
 */
package com.selsadex.container.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.BelberiaLetterListView;
import com.selsadex.container.ui.widget.TopView;

public class NationCodeActivity_ViewBinding<T extends NationCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NationCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
    target.lvTip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'lvTip'", BelberiaLetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.lvCountry = null;
    target.lvTip = null;

    this.target = null;
  }
}
