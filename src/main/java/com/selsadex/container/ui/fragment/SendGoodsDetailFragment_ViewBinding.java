/*
 * Connects the send-goods detail fragment to its layout and routes seven clickable text views to
 * the fragment's onClick(View). The constructor looks up each id under source, checks its type and
 * stores it in a target field. For each clickable view it also keeps its own reference and
 * installs a debouncing click listener. unbind undoes this in order: it nulls every target field,
 * detaches the seven listeners through the binder's own references, then drops target. A second
 * unbind throws.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.TopView;

/**
 * Serves one fragment instance. The binder holds target until unbind so that it can clear the same
 * fields it filled.
 */
public class SendGoodsDetailFragment_ViewBinding<T extends SendGoodsDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind. A null value is how unbind knows
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the export_box_addr view so unbind can remove its listener even after
   * target.exportBoxAddr has been nulled.
   */
  private View view2131755672;

  /**
   * Same role for export_port_addr.
   */
  private View view2131755673;

  /**
   * Same role for import_get_addr.
   */
  private View view2131755684;

  /**
   * Same role for import_return_addr.
   */
  private View view2131755685;

  /**
   * Same role for import_check_addr.
   */
  private View view2131755686;

  /**
   * Same role for tv_refresh.
   */
  private View view2131755886;

  /**
   * Same role for tv_send_more.
   */
  private View view2131755887;

  /**
   * The constructor reads views and sets listeners, so it must run on the main thread. source must
   * be the inflated root that contains every id looked up below.
   */
  @UiThread
  public SendGoodsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance is cast into the
    // field, stored and given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has the wrong type. A layout missing any of these ids therefore fails
    // here, and every field after the failing one stays unset.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.exportLoadTime = Utils.findRequiredViewAsType(source, R.id.export_load_time, "field 'exportLoadTime'", TextView.class);
    target.exportStopTime = Utils.findRequiredViewAsType(source, R.id.export_stop_time, "field 'exportStopTime'", TextView.class);
    target.exportReleaseTime = Utils.findRequiredViewAsType(source, R.id.export_release_time, "field 'exportReleaseTime'", TextView.class);
    target.exportBoxNum = Utils.findRequiredViewAsType(source, R.id.export_box_num, "field 'exportBoxNum'", TextView.class);
    target.exportBox = Utils.findRequiredViewAsType(source, R.id.export_box, "field 'exportBox'", TextView.class);
    target.exportWeight = Utils.findRequiredViewAsType(source, R.id.export_weight, "field 'exportWeight'", TextView.class);
    target.exportGood = Utils.findRequiredViewAsType(source, R.id.export_good, "field 'exportGood'", TextView.class);
    target.exportDeclare = Utils.findRequiredViewAsType(source, R.id.export_declare, "field 'exportDeclare'", TextView.class);
    // Clickable fields take two steps: an untyped lookup, then a cast. The untyped view is still
    // needed for the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.export_box_addr, "field 'exportBoxAddr' and method 'onClick'");
    target.exportBoxAddr = Utils.castView(view, R.id.export_box_addr, "field 'exportBoxAddr'", TextView.class);
    view2131755672 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same target.onClick(View), so that method must tell
        // them apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_port_addr, "field 'exportPortAddr' and method 'onClick'");
    target.exportPortAddr = Utils.castView(view, R.id.export_port_addr, "field 'exportPortAddr'", TextView.class);
    view2131755673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", TextView.class);
    target.exportRemark = Utils.findRequiredViewAsType(source, R.id.export_remark, "field 'exportRemark'", TextView.class);
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.importGetTime = Utils.findRequiredViewAsType(source, R.id.import_get_time, "field 'importGetTime'", TextView.class);
    target.importWeight = Utils.findRequiredViewAsType(source, R.id.import_weight, "field 'importWeight'", TextView.class);
    target.importBox = Utils.findRequiredViewAsType(source, R.id.import_box, "field 'importBox'", TextView.class);
    target.importGood = Utils.findRequiredViewAsType(source, R.id.import_good, "field 'importGood'", TextView.class);
    target.importDeclare = Utils.findRequiredViewAsType(source, R.id.import_declare, "field 'importDeclare'", TextView.class);
    target.importBoxNum = Utils.findRequiredViewAsType(source, R.id.import_box_num, "field 'importBoxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.import_get_addr, "field 'importGetAddr' and method 'onClick'");
    target.importGetAddr = Utils.castView(view, R.id.import_get_addr, "field 'importGetAddr'", TextView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_return_addr, "field 'importReturnAddr' and method 'onClick'");
    target.importReturnAddr = Utils.castView(view, R.id.import_return_addr, "field 'importReturnAddr'", TextView.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_check_addr, "field 'importCheckAddr' and method 'onClick'");
    target.importCheckAddr = Utils.castView(view, R.id.import_check_addr, "field 'importCheckAddr'", TextView.class);
    view2131755686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importDepoist = Utils.findRequiredViewAsType(source, R.id.import_depoist, "field 'importDepoist'", TextView.class);
    target.importRemark = Utils.findRequiredViewAsType(source, R.id.import_remark, "field 'importRemark'", TextView.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    target.generationBox = Utils.findRequiredViewAsType(source, R.id.generation_box, "field 'generationBox'", TextView.class);
    target.generationLoadTime = Utils.findRequiredViewAsType(source, R.id.generation_load_time, "field 'generationLoadTime'", TextView.class);
    target.generationWeight = Utils.findRequiredViewAsType(source, R.id.generation_weight, "field 'generationWeight'", TextView.class);
    target.generationVolue = Utils.findRequiredViewAsType(source, R.id.generation_volue, "field 'generationVolue'", TextView.class);
    target.generationGoodsNum = Utils.findRequiredViewAsType(source, R.id.generation_goods_num, "field 'generationGoodsNum'", TextView.class);
    target.generationGood = Utils.findRequiredViewAsType(source, R.id.generation_good, "field 'generationGood'", TextView.class);
    target.generationDepoist = Utils.findRequiredViewAsType(source, R.id.generation_depoist, "field 'generationDepoist'", TextView.class);
    target.generationRemark = Utils.findRequiredViewAsType(source, R.id.generation_remark, "field 'generationRemark'", TextView.class);
    target.llGerneration = Utils.findRequiredViewAsType(source, R.id.ll_gerneration, "field 'llGerneration'", LinearLayout.class);
    // The refresh and send-more views follow the same found, cast, stored and listened pattern and
    // reach the same handler.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131755886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_more, "field 'tvSendMore' and method 'onClick'");
    target.tvSendMore = Utils.castView(view, R.id.tv_send_more, "field 'tvSendMore'", TextView.class);
    view2131755887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups come after the clickable ones, but nothing depends on their order. Position
    // matters only when a lookup throws, because later fields then stay unset.
    target.exportBusiness = Utils.findRequiredViewAsType(source, R.id.export_business, "field 'exportBusiness'", TextView.class);
    target.exportLoadAddr = Utils.findRequiredViewAsType(source, R.id.export_load_addr, "field 'exportLoadAddr'", TextView.class);
    target.exportGetAddr = Utils.findRequiredViewAsType(source, R.id.export_get_addr, "field 'exportGetAddr'", TextView.class);
    target.importBussiness = Utils.findRequiredViewAsType(source, R.id.import_bussiness, "field 'importBussiness'", TextView.class);
    target.generationBusiness = Utils.findRequiredViewAsType(source, R.id.generation_business, "field 'generationBusiness'", TextView.class);
    target.gernerationStartAddr = Utils.findRequiredViewAsType(source, R.id.gerneration_start_addr, "field 'gernerationStartAddr'", TextView.class);
    target.gernerationEndAddr = Utils.findRequiredViewAsType(source, R.id.gerneration_end_addr, "field 'gernerationEndAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this line with target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // itself lives on.
    target.top = null;
    target.tvTime = null;
    target.tvStart = null;
    target.tvStop = null;
    target.exportLoadTime = null;
    target.exportStopTime = null;
    target.exportReleaseTime = null;
    target.exportBoxNum = null;
    target.exportBox = null;
    target.exportWeight = null;
    target.exportGood = null;
    target.exportDeclare = null;
    target.exportBoxAddr = null;
    target.exportPortAddr = null;
    target.exportDepoist = null;
    target.exportRemark = null;
    target.llExport = null;
    target.importGetTime = null;
    target.importWeight = null;
    target.importBox = null;
    target.importGood = null;
    target.importDeclare = null;
    target.importBoxNum = null;
    target.importGetAddr = null;
    target.importReturnAddr = null;
    target.importCheckAddr = null;
    target.importDepoist = null;
    target.importRemark = null;
    target.llImport = null;
    target.generationBox = null;
    target.generationLoadTime = null;
    target.generationWeight = null;
    target.generationVolue = null;
    target.generationGoodsNum = null;
    target.generationGood = null;
    target.generationDepoist = null;
    target.generationRemark = null;
    target.llGerneration = null;
    target.tvRefresh = null;
    target.tvSendMore = null;
    target.exportBusiness = null;
    target.exportLoadAddr = null;
    target.exportGetAddr = null;
    target.importBussiness = null;
    target.generationBusiness = null;
    target.gernerationStartAddr = null;
    target.gernerationEndAddr = null;

    // Listeners are removed through the binder's own references because target's fields are
    // already null here. Each anonymous listener captures target, so leaving them would keep the
    // fragment reachable from its views.
    view2131755672.setOnClickListener(null);
    view2131755672 = null;
    view2131755673.setOnClickListener(null);
    view2131755673 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
    view2131755686.setOnClickListener(null);
    view2131755686 = null;
    view2131755886.setOnClickListener(null);
    view2131755886 = null;
    view2131755887.setOnClickListener(null);
    view2131755887 = null;

    // Cleared last. This marks the binder as unbound for the check at the top.
    this.target = null;
  }
}
