/*
 * Uses ButterKnife to connect an OrderCancelFragment to its layout: the constructor looks up the
 * four TextViews by id and stores them in the fragment's fields, and routes clicks on
 * tv_relook_goods to target.onClick. unbind reverses this by clearing the fields and the listener.
 * It keeps a reference to the click view so unbind can detach the listener. unbind may run only
 * once, because the cleared target makes a second call throw IllegalStateException.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class OrderCancelFragment_ViewBinding<T extends OrderCancelFragment> implements Unbinder {
  protected T target;

  private View relookGoodsView;

  @UiThread
  public OrderCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the given description when the id is missing from the source view or
    // has the wrong type, so a layout without any of these views fails here.
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_relook_goods, "field 'tvRelookGoods' and method 'onClick'");
    target.tvRelookGoods = Utils.castView(view, R.id.tv_relook_goods, "field 'tvRelookGoods'", TextView.class);
    relookGoodsView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so rapid taps do
    // not call onClick twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderSubmitTime = null;
    target.tvChooseTime = null;
    target.tvCancelTime = null;
    target.tvRelookGoods = null;

    // The listener is removed so the view no longer holds a reference to this binding or to the
    // fragment.
    relookGoodsView.setOnClickListener(null);
    relookGoodsView = null;

    this.target = null;
  }
}
