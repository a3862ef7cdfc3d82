/*
 * Wires the views of a Shipper3YiqianshouFragment to its fields after inflation and clears them
 * again on unbind. The constructor looks up each required view by id in the source view and casts
 * it to the declared field type. It also routes clicks on tv_collection to target.onClick through
 * a debouncing listener. unbind reverses every assignment and works only once, because a second
 * call finds target null and throws.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;

public class Shipper3YiqianshouFragment_ViewBinding<T extends Shipper3YiqianshouFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvCollection so that unbind can still remove the click listener after
   * it has already nulled that field on the target.
   */
  private View tvCollectionView;

  @UiThread
  public Shipper3YiqianshouFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llCollectFlag = Utils.findRequiredViewAsType(source, R.id.ll_collect_flag, "field 'llCollectFlag'", LinearLayout.class);
    target.tvQianshouTime = Utils.findRequiredViewAsType(source, R.id.tv_qianshou_time, "field 'tvQianshouTime'", TextView.class);
    target.tvSongdaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'tvSongdaTime'", TextView.class);
    target.tvPayYunfeiTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_yunfei_time, "field 'tvPayYunfeiTime'", TextView.class);
    target.tvTihuoTime = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_time, "field 'tvTihuoTime'", TextView.class);
    target.tvJiedanTime = Utils.findRequiredViewAsType(source, R.id.tv_jiedan_time, "field 'tvJiedanTime'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvOrderSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_submit_time, "field 'tvOrderSubmitTime'", TextView.class);
    target.tvEarnestMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money_total, "field 'tvEarnestMoneyTotal'", TextView.class);
    target.tvIncludeEarnest = Utils.findRequiredViewAsType(source, R.id.tv_include_earnest, "field 'tvIncludeEarnest'", TextView.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given a click listener. The description names both uses, so an error for a missing id
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so rapid
    // repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvImgGood = Utils.findRequiredViewAsType(source, R.id.gv_img_good, "field 'gvImgGood'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is nulled at the end and only the first
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCollectFlag = null;
    target.tvQianshouTime = null;
    target.tvSongdaTime = null;
    target.tvPayYunfeiTime = null;
    target.tvTihuoTime = null;
    target.tvJiedanTime = null;
    target.tvChooseTime = null;
    target.tvOrderSubmitTime = null;
    target.tvEarnestMoneyTotal = null;
    target.tvIncludeEarnest = null;
    target.tvCollection = null;
    target.gvImgGood = null;

    // Clearing the listener drops the view's reference to this anonymous listener, which in turn
    // holds the fragment through target.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;

    this.target = null;
  }
}
