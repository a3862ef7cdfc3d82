/*
 * Binds the views of GoodsResDetailFragment's layout to its fields and routes the taps of ten of
 * them to its single onClick(View) method. The constructor looks up every required view in the
 * inflated source and fails if any is missing or of the wrong type. It keeps each clickable view
 * in a private field so that unbind can later remove its listener. unbind clears the fragment's
 * view fields, removes those listeners and drops the target; it may run only once per binding.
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

public class GoodsResDetailFragment_ViewBinding<T extends GoodsResDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; set by the constructor and cleared at the end of unbind,
   * which marks the binding as used up.
   */
  protected T target;

  /**
   * This field and the nine below hold only the views that got click listeners, so unbind can
   * remove those listeners after the fragment's own fields are nulled.
   */
  private View exportCallView;

  private View exportBoxAddrView;

  private View exportPortAddrView;

  private View importCallView;

  private View importGetAddrView;

  private View importReturnAddrView;

  private View importCheckAddrView;

  private View generationCallView;

  private View tvSubmitView;

  private View tvChatView;

  /**
   * Must run with an inflated layout as source; each lookup searches that view tree by id.
   */
  @UiThread
  public GoodsResDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up first, then cast into the fragment field, then
    // stored and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TopView; the quoted
    // text names the field in that error.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.exportLoadTime = Utils.findRequiredViewAsType(source, R.id.export_load_time, "field 'exportLoadTime'", TextView.class);
    target.exportStopTime = Utils.findRequiredViewAsType(source, R.id.export_stop_time, "field 'exportStopTime'", TextView.class);
    target.exportReleaseTime = Utils.findRequiredViewAsType(source, R.id.export_release_time, "field 'exportReleaseTime'", TextView.class);
    target.exportName = Utils.findRequiredViewAsType(source, R.id.export_name, "field 'exportName'", TextView.class);
    // The lookup and the cast are separate here because the plain View is also kept for removing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.export_call, "field 'exportCall' and method 'onClick'");
    target.exportCall = Utils.castView(view, R.id.export_call, "field 'exportCall'", TextView.class);
    exportCallView = view;
    // DebouncingOnClickListener drops extra taps that come in before the first tap's handling is
    // reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same target.onClick with the tapped view, so the fragment has
        // to tell them apart by view id.
        target.onClick(clickedView);
      }
    });
    target.exportBox = Utils.findRequiredViewAsType(source, R.id.export_box, "field 'exportBox'", TextView.class);
    target.exportWeight = Utils.findRequiredViewAsType(source, R.id.export_weight, "field 'exportWeight'", TextView.class);
    target.exportGood = Utils.findRequiredViewAsType(source, R.id.export_good, "field 'exportGood'", TextView.class);
    target.exportDeclare = Utils.findRequiredViewAsType(source, R.id.export_declare, "field 'exportDeclare'", TextView.class);
    // Same pattern as the call button: typed field, kept raw view and a listener that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.export_box_addr, "field 'exportBoxAddr' and method 'onClick'");
    target.exportBoxAddr = Utils.castView(view, R.id.export_box_addr, "field 'exportBoxAddr'", TextView.class);
    exportBoxAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_port_addr, "field 'exportPortAddr' and method 'onClick'");
    target.exportPortAddr = Utils.castView(view, R.id.export_port_addr, "field 'exportPortAddr'", TextView.class);
    exportPortAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Field and id names are spelled as they appear in the layout and the fragment; a rename must
    // change all three together.
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", TextView.class);
    target.exportRemark = Utils.findRequiredViewAsType(source, R.id.export_remark, "field 'exportRemark'", TextView.class);
    // One of three LinearLayout sections, along with llImport and llGerneration; the rest of the
    // bindings are TextViews and the TopView.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.exportBoxNum = Utils.findRequiredViewAsType(source, R.id.export_box_num, "field 'exportBoxNum'", TextView.class);
    target.exportType = Utils.findRequiredViewAsType(source, R.id.export_type, "field 'exportType'", TextView.class);
    target.importGetTime = Utils.findRequiredViewAsType(source, R.id.import_get_time, "field 'importGetTime'", TextView.class);
    // The import section binds four clickable views (call, get, return and check address), all
    // sent to the same onClick.
    view = Utils.findRequiredView(source, R.id.import_call, "field 'importCall' and method 'onClick'");
    target.importCall = Utils.castView(view, R.id.import_call, "field 'importCall'", TextView.class);
    importCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.importName = Utils.findRequiredViewAsType(source, R.id.import_name, "field 'importName'", TextView.class);
    target.importWeight = Utils.findRequiredViewAsType(source, R.id.import_weight, "field 'importWeight'", TextView.class);
    target.importBox = Utils.findRequiredViewAsType(source, R.id.import_box, "field 'importBox'", TextView.class);
    target.importGood = Utils.findRequiredViewAsType(source, R.id.import_good, "field 'importGood'", TextView.class);
    target.importDeclare = Utils.findRequiredViewAsType(source, R.id.import_declare, "field 'importDeclare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.import_get_addr, "field 'importGetAddr' and method 'onClick'");
    target.importGetAddr = Utils.castView(view, R.id.import_get_addr, "field 'importGetAddr'", TextView.class);
    importGetAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_return_addr, "field 'importReturnAddr' and method 'onClick'");
    target.importReturnAddr = Utils.castView(view, R.id.import_return_addr, "field 'importReturnAddr'", TextView.class);
    importReturnAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_check_addr, "field 'importCheckAddr' and method 'onClick'");
    target.importCheckAddr = Utils.castView(view, R.id.import_check_addr, "field 'importCheckAddr'", TextView.class);
    importCheckAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.importDepoist = Utils.findRequiredViewAsType(source, R.id.import_depoist, "field 'importDepoist'", TextView.class);
    target.importRemark = Utils.findRequiredViewAsType(source, R.id.import_remark, "field 'importRemark'", TextView.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    target.importBoxNum = Utils.findRequiredViewAsType(source, R.id.import_box_num, "field 'importBoxNum'", TextView.class);
    target.importType = Utils.findRequiredViewAsType(source, R.id.import_type, "field 'importType'", TextView.class);
    target.generationName = Utils.findRequiredViewAsType(source, R.id.generation_name, "field 'generationName'", TextView.class);
    // The only clickable view in the generation section; the rest of that section is plain text
    // fields.
    view = Utils.findRequiredView(source, R.id.generation_call, "field 'generationCall' and method 'onClick'");
    target.generationCall = Utils.castView(view, R.id.generation_call, "field 'generationCall'", TextView.class);
    generationCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.generationBox = Utils.findRequiredViewAsType(source, R.id.generation_box, "field 'generationBox'", TextView.class);
    target.generationLoadTime = Utils.findRequiredViewAsType(source, R.id.generation_load_time, "field 'generationLoadTime'", TextView.class);
    target.generationWeight = Utils.findRequiredViewAsType(source, R.id.generation_weight, "field 'generationWeight'", TextView.class);
    target.generationVolue = Utils.findRequiredViewAsType(source, R.id.generation_volue, "field 'generationVolue'", TextView.class);
    target.generationGoodsNum = Utils.findRequiredViewAsType(source, R.id.generation_goods_num, "field 'generationGoodsNum'", TextView.class);
    target.generationGood = Utils.findRequiredViewAsType(source, R.id.generation_good, "field 'generationGood'", TextView.class);
    target.generationDepoist = Utils.findRequiredViewAsType(source, R.id.generation_depoist, "field 'generationDepoist'", TextView.class);
    target.generationRemark = Utils.findRequiredViewAsType(source, R.id.generation_remark, "field 'generationRemark'", TextView.class);
    target.llGerneration = Utils.findRequiredViewAsType(source, R.id.ll_gerneration, "field 'llGerneration'", LinearLayout.class);
    target.tvWarm = Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'tvWarm'", TextView.class);
    // The submit and chat buttons sit outside the three sections but are handled by the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNumWarm = Utils.findRequiredViewAsType(source, R.id.tv_num_warm, "field 'tvNumWarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the last step of a first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the views be garbage-collected while the fragment object
    // lives on.
    target.top = null;
    target.tvTime = null;
    target.tvStart = null;
    target.tvStop = null;
    target.exportLoadTime = null;
    target.exportStopTime = null;
    target.exportReleaseTime = null;
    target.exportName = null;
    target.exportCall = null;
    target.exportBox = null;
    target.exportWeight = null;
    target.exportGood = null;
    target.exportDeclare = null;
    target.exportBoxAddr = null;
    target.exportPortAddr = null;
    target.exportDepoist = null;
    target.exportRemark = null;
    target.llExport = null;
    target.exportBoxNum = null;
    target.exportType = null;
    target.importGetTime = null;
    target.importCall = null;
    target.importName = null;
    target.importWeight = null;
    target.importBox = null;
    target.importGood = null;
    target.importDeclare = null;
    target.importGetAddr = null;
    target.importReturnAddr = null;
    target.importCheckAddr = null;
    target.importDepoist = null;
    target.importRemark = null;
    target.llImport = null;
    target.importBoxNum = null;
    target.importType = null;
    target.generationName = null;
    target.generationCall = null;
    target.generationBox = null;
    target.generationLoadTime = null;
    target.generationWeight = null;
    target.generationVolue = null;
    target.generationGoodsNum = null;
    target.generationGood = null;
    target.generationDepoist = null;
    target.generationRemark = null;
    target.llGerneration = null;
    target.tvWarm = null;
    target.tvSubmit = null;
    target.tvNumWarm = null;
    target.tvChat = null;

    // Each listener holds the final target from the constructor, so removing it cuts that link
    // from the view back to the fragment.
    exportCallView.setOnClickListener(null);
    exportCallView = null;
    exportBoxAddrView.setOnClickListener(null);
    exportBoxAddrView = null;
    exportPortAddrView.setOnClickListener(null);
    exportPortAddrView = null;
    importCallView.setOnClickListener(null);
    importCallView = null;
    importGetAddrView.setOnClickListener(null);
    importGetAddrView = null;
    importReturnAddrView.setOnClickListener(null);
    importReturnAddrView = null;
    importCheckAddrView.setOnClickListener(null);
    importCheckAddrView = null;
    generationCallView.setOnClickListener(null);
    generationCallView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;

    // Cleared last, after all the work above, so the guard at the top only trips once unbinding
    // has finished.
    this.target = null;
  }
}
