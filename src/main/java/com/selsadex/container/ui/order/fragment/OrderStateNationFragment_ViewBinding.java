/*
 * Connects the fragment's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id in source and writes the view straight into the matching
 * fragment field; the quoted field name is used in the error if a required view is missing. unbind
 * sets those same fields back to null. Construction must happen before unbind, and unbind can
 * succeed only once per instance.
 */
package com.selsadex.container.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsadex.container.R;

/**
 * The type parameter lets the binding accept OrderStateNationFragment or any subclass of it as the
 * target.
 */
public class OrderStateNationFragment_ViewBinding<T extends OrderStateNationFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public OrderStateNationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fields typed as ImageView, TextView, LinearLayout or RelativeLayout go through
    // findRequiredViewAsType, which also checks the cast. Connector fields are plain View and need
    // no cast.
    target.p1 = Utils.findRequiredViewAsType(source, R.id.p1, "field 'p1'", ImageView.class);
    target.p1Down = Utils.findRequiredView(source, R.id.p1_down, "field 'p1Down'");
    target.p2Up = Utils.findRequiredView(source, R.id.p2_up, "field 'p2Up'");
    target.p2 = Utils.findRequiredViewAsType(source, R.id.p2, "field 'p2'", ImageView.class);
    target.p2Down = Utils.findRequiredView(source, R.id.p2_down, "field 'p2Down'");
    target.rlState2 = Utils.findRequiredViewAsType(source, R.id.rl_state2, "field 'rlState2'", RelativeLayout.class);
    target.p3Up = Utils.findRequiredView(source, R.id.p3_up, "field 'p3Up'");
    target.p3 = Utils.findRequiredViewAsType(source, R.id.p3, "field 'p3'", ImageView.class);
    target.p3Down = Utils.findRequiredView(source, R.id.p3_down, "field 'p3Down'");
    target.p4Up = Utils.findRequiredView(source, R.id.p4_up, "field 'p4Up'");
    target.p4 = Utils.findRequiredViewAsType(source, R.id.p4, "field 'p4'", ImageView.class);
    target.p4Down = Utils.findRequiredView(source, R.id.p4_down, "field 'p4Down'");
    target.p5Up = Utils.findRequiredView(source, R.id.p5_up, "field 'p5Up'");
    target.p5 = Utils.findRequiredViewAsType(source, R.id.p5, "field 'p5'", ImageView.class);
    target.state1Title = Utils.findRequiredViewAsType(source, R.id.state1_title, "field 'state1Title'", TextView.class);
    target.state1Time = Utils.findRequiredViewAsType(source, R.id.state1_time, "field 'state1Time'", TextView.class);
    target.state1Content = Utils.findRequiredViewAsType(source, R.id.state1_content, "field 'state1Content'", TextView.class);
    target.state1 = Utils.findRequiredViewAsType(source, R.id.state1, "field 'state1'", LinearLayout.class);
    target.state2Title = Utils.findRequiredViewAsType(source, R.id.state2_title, "field 'state2Title'", TextView.class);
    target.state2Time = Utils.findRequiredViewAsType(source, R.id.state2_time, "field 'state2Time'", TextView.class);
    target.state2 = Utils.findRequiredViewAsType(source, R.id.state2, "field 'state2'", LinearLayout.class);
    target.state3Title = Utils.findRequiredViewAsType(source, R.id.state3_title, "field 'state3Title'", TextView.class);
    target.state3Time = Utils.findRequiredViewAsType(source, R.id.state3_time, "field 'state3Time'", TextView.class);
    target.state3Content = Utils.findRequiredViewAsType(source, R.id.state3_content, "field 'state3Content'", TextView.class);
    target.state3 = Utils.findRequiredViewAsType(source, R.id.state3, "field 'state3'", LinearLayout.class);
    target.state4Title = Utils.findRequiredViewAsType(source, R.id.state4_title, "field 'state4Title'", TextView.class);
    target.state4Time = Utils.findRequiredViewAsType(source, R.id.state4_time, "field 'state4Time'", TextView.class);
    target.state4 = Utils.findRequiredViewAsType(source, R.id.state4, "field 'state4'", LinearLayout.class);
    target.state5Title = Utils.findRequiredViewAsType(source, R.id.state5_title, "field 'state5Title'", TextView.class);
    target.state5Time = Utils.findRequiredViewAsType(source, R.id.state5_time, "field 'state5Time'", TextView.class);
    target.state5 = Utils.findRequiredViewAsType(source, R.id.state5, "field 'state5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the view tree, so the views can no
    // longer be reached through the fragment after unbind.
    target.p1 = null;
    target.p1Down = null;
    target.p2Up = null;
    target.p2 = null;
    target.p2Down = null;
    target.rlState2 = null;
    target.p3Up = null;
    target.p3 = null;
    target.p3Down = null;
    target.p4Up = null;
    target.p4 = null;
    target.p4Down = null;
    target.p5Up = null;
    target.p5 = null;
    target.state1Title = null;
    target.state1Time = null;
    target.state1Content = null;
    target.state1 = null;
    target.state2Title = null;
    target.state2Time = null;
    target.state2 = null;
    target.state3Title = null;
    target.state3Time = null;
    target.state3Content = null;
    target.state3 = null;
    target.state4Title = null;
    target.state4Time = null;
    target.state4 = null;
    target.state5Title = null;
    target.state5Time = null;
    target.state5 = null;

    // Clearing the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
