/*
 * Binds the fragment's layout views to the fragment's fields and routes taps on selected views to
 * the fragment's single onClick method. The constructor looks up each view in the given root by
 * resource id and assigns it to the matching field on the target. For clickable views, it also
 * keeps its own reference to the view and installs a debouncing listener that forwards the tapped
 * view to target.onClick. unbind reverses this in a fixed order: it nulls every target field,
 * detaches every listener it installed, then drops the target so that a second call fails fast.
 */
package com.selsadex.container.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsadex.container.R;
import com.selsadex.container.ui.widget.ClearEditText;

/**
 * Holds the target fragment plus one private View reference for each view that received a click
 * listener, so unbind can detach exactly those listeners. An instance is single use: after unbind
 * it cannot be rebound and must be replaced by a new binding.
 */
public class ChooseNearCarDataTypeFragment_ViewBinding<T extends ChooseNearCarDataTypeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the "still bound" flag. It is
   * protected, so a subclass binding can read the same target.
   */
  protected T target;

  /**
   * These View fields mirror the clickable target fields, but they are owned by the binding.
   * unbind clears the target's fields first, so these are the only remaining handles for removing
   * the listeners afterward.
   */
  private View tvProtocolView;

  private View tvSendView;

  private View exportShipmentAreaView;

  private View exportShipmentDocklandsView;

  private View exportBoxTypeView;

  private View exportShipmentDateView;

  private View exportCloseDateView;

  private View exportBookDateView;

  private View exportGoodTypeView;

  private View importStartAreaView;

  private View importGoodAreaView;

  private View importBoxTypeView;

  private View importSuitcaseDateView;

  private View importGoodTypeView;

  private View generationStartAreaView;

  private View generationStopAreaView;

  private View generationBoxTypeView;

  private View gererationShipmentDateView;

  private View gererationGoodTypeView;

  /**
   * Must run on the main thread, because it calls setOnClickListener on live views. source is the
   * root to search, normally the fragment's inflated layout. Any id that is missing from source,
   * or a view of the wrong class, makes the Utils lookup throw. The quoted "field ..." text only
   * serves to label that error message.
   */
  @UiThread
  public ChooseNearCarDataTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Container and input views that need no click handling are looked up and cast in one step,
    // with nothing kept on the binding side. The three LinearLayout sections, export, import and
    // generation, give the fragment a way to switch which form group it shows.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    target.llGeneration = Utils.findRequiredViewAsType(source, R.id.ll_generation, "field 'llGeneration'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // Reused scratch variable for every clickable view. Each block reassigns it before the cast,
    // the saved reference and the listener, so the blocks are independent and can be reordered as
    // whole units.
    View view;
    // The two-step form, findRequiredView and then castView, is used whenever the same View is
    // also needed untyped. The untyped View is what gets stored and receives the listener, while
    // the typed cast goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // Saved before the listener is attached. unbind later calls setOnClickListener(null) on this
    // reference and would throw a NullPointerException if it had not been set.
    tvProtocolView = view;
    // DebouncingOnClickListener forwards a click only when no other debouncing click has just been
    // handled. A quick double tap therefore reaches onClick once. doClick receives the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same target.onClick, which has to tell the views apart
        // by the View it is passed, for example by its id. target is the final constructor
        // parameter, so each anonymous listener holds a strong reference to the fragment until the
        // listener is removed.
        target.onClick(p0);
      }
    });
    // Same pattern for the send action. The fragment's onClick sees this view alongside the
    // protocol link and all the picker fields.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Export form bindings start here. The clickable TextViews in this group open choices through
    // onClick, while the ClearEditText fields in between are typed inputs and are only looked up.
    view = Utils.findRequiredView(source, R.id.export_shipment_area, "field 'exportShipmentArea' and method 'onClick'");
    target.exportShipmentArea = Utils.castView(view, R.id.export_shipment_area, "field 'exportShipmentArea'", TextView.class);
    exportShipmentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_shipment_docklands, "field 'exportShipmentDocklands' and method 'onClick'");
    target.exportShipmentDocklands = Utils.castView(view, R.id.export_shipment_docklands, "field 'exportShipmentDocklands'", TextView.class);
    exportShipmentDocklandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_box_type, "field 'exportBoxType' and method 'onClick'");
    target.exportBoxType = Utils.castView(view, R.id.export_box_type, "field 'exportBoxType'", TextView.class);
    exportBoxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A ClearEditText is bound by type without a listener. Its value is read from the field
    // directly rather than reported through onClick.
    target.exportGoodWeight = Utils.findRequiredViewAsType(source, R.id.export_good_weight, "field 'exportGoodWeight'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.export_shipment_date, "field 'exportShipmentDate' and method 'onClick'");
    target.exportShipmentDate = Utils.castView(view, R.id.export_shipment_date, "field 'exportShipmentDate'", TextView.class);
    exportShipmentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_close_date, "field 'exportCloseDate' and method 'onClick'");
    target.exportCloseDate = Utils.castView(view, R.id.export_close_date, "field 'exportCloseDate'", TextView.class);
    exportCloseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_book_date, "field 'exportBookDate' and method 'onClick'");
    target.exportBookDate = Utils.castView(view, R.id.export_book_date, "field 'exportBookDate'", TextView.class);
    exportBookDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exportSuitcaseDocklands = Utils.findRequiredViewAsType(source, R.id.export_suitcase_docklands, "field 'exportSuitcaseDocklands'", ClearEditText.class);
    target.exportShipmentAddr = Utils.findRequiredViewAsType(source, R.id.export_shipment_addr, "field 'exportShipmentAddr'", ClearEditText.class);
    target.exportBoxinDocklands = Utils.findRequiredViewAsType(source, R.id.export_boxin_docklands, "field 'exportBoxinDocklands'", ClearEditText.class);
    // The two declare-type RadioButtons are bound as separate fields. Any grouping or mutual
    // exclusion between them comes from the layout or the fragment and is not set up here.
    target.exportDeclareType1 = Utils.findRequiredViewAsType(source, R.id.export_declare_type1, "field 'exportDeclareType1'", RadioButton.class);
    target.rexportDeclareType2 = Utils.findRequiredViewAsType(source, R.id.rexport_declare_type2, "field 'rexportDeclareType2'", RadioButton.class);
    // The goods-type picker is bound after the declare-type buttons, but its listener block is
    // self-contained, so its place in the sequence does not affect the result.
    view = Utils.findRequiredView(source, R.id.export_good_type, "field 'exportGoodType' and method 'onClick'");
    target.exportGoodType = Utils.castView(view, R.id.export_good_type, "field 'exportGoodType'", TextView.class);
    exportGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exportBoxGirderAddr = Utils.findRequiredViewAsType(source, R.id.export_box_girder_addr, "field 'exportBoxGirderAddr'", ClearEditText.class);
    target.exportBoxGirderCall = Utils.findRequiredViewAsType(source, R.id.export_box_girder_call, "field 'exportBoxGirderCall'", ClearEditText.class);
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", ClearEditText.class);
    // Import form bindings start here, following the same split: clickable pickers keep a saved
    // View and a listener, and text inputs are looked up by type.
    view = Utils.findRequiredView(source, R.id.import_start_area, "field 'importStartArea' and method 'onClick'");
    target.importStartArea = Utils.castView(view, R.id.import_start_area, "field 'importStartArea'", TextView.class);
    importStartAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_good_area, "field 'importGoodArea' and method 'onClick'");
    target.importGoodArea = Utils.castView(view, R.id.import_good_area, "field 'importGoodArea'", TextView.class);
    importGoodAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_box_type, "field 'importBoxType' and method 'onClick'");
    target.importBoxType = Utils.castView(view, R.id.import_box_type, "field 'importBoxType'", TextView.class);
    importBoxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importGoodWeight = Utils.findRequiredViewAsType(source, R.id.import_good_weight, "field 'importGoodWeight'", ClearEditText.class);
    // The suitcase date picker follows the same saved-view and listener pattern as the export date
    // pickers above.
    view = Utils.findRequiredView(source, R.id.import_suitcase_date, "field 'importSuitcaseDate' and method 'onClick'");
    target.importSuitcaseDate = Utils.castView(view, R.id.import_suitcase_date, "field 'importSuitcaseDate'", TextView.class);
    importSuitcaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importSuitcaseDocklands = Utils.findRequiredViewAsType(source, R.id.import_suitcase_docklands, "field 'importSuitcaseDocklands'", ClearEditText.class);
    target.importSendAddr = Utils.findRequiredViewAsType(source, R.id.import_send_addr, "field 'importSendAddr'", ClearEditText.class);
    target.importBoxOutDocklands = Utils.findRequiredViewAsType(source, R.id.import_box_out_docklands, "field 'importBoxOutDocklands'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.import_good_type, "field 'importGoodType' and method 'onClick'");
    target.importGoodType = Utils.castView(view, R.id.import_good_type, "field 'importGoodType'", TextView.class);
    importGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importDeclareType1 = Utils.findRequiredViewAsType(source, R.id.import_declare_type1, "field 'importDeclareType1'", RadioButton.class);
    target.importDeclareType2 = Utils.findRequiredViewAsType(source, R.id.import_declare_type2, "field 'importDeclareType2'", RadioButton.class);
    target.importBoxGirgerAddr = Utils.findRequiredViewAsType(source, R.id.import_box_girger_addr, "field 'importBoxGirgerAddr'", ClearEditText.class);
    target.importBoxGirgerCall = Utils.findRequiredViewAsType(source, R.id.import_box_girger_call, "field 'importBoxGirgerCall'", ClearEditText.class);
    // exportGetNum is looked up by its own id within the import section. Lookup order does not
    // matter because each call searches the whole source view.
    target.exportGetNum = Utils.findRequiredViewAsType(source, R.id.export_get_num, "field 'exportGetNum'", ClearEditText.class);
    target.importDeposit = Utils.findRequiredViewAsType(source, R.id.import_deposit, "field 'importDeposit'", ClearEditText.class);
    // importCheckYes and importCheckNo are bound as two independent RadioButtons, and the fragment
    // reads their checked state itself.
    target.importCheckYes = Utils.findRequiredViewAsType(source, R.id.import_check_yes, "field 'importCheckYes'", RadioButton.class);
    target.importCheckNo = Utils.findRequiredViewAsType(source, R.id.import_check_no, "field 'importCheckNo'", RadioButton.class);
    target.importCheckDocklands = Utils.findRequiredViewAsType(source, R.id.import_check_docklands, "field 'importCheckDocklands'", ClearEditText.class);
    // Generation form bindings start here. The names keep their spellings from the layout ids, and
    // those spellings must match the target's field names exactly or the assignments will not
    // compile.
    view = Utils.findRequiredView(source, R.id.generation_start_area, "field 'generationStartArea' and method 'onClick'");
    target.generationStartArea = Utils.castView(view, R.id.generation_start_area, "field 'generationStartArea'", TextView.class);
    generationStartAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generation_stop_area, "field 'generationStopArea' and method 'onClick'");
    target.generationStopArea = Utils.castView(view, R.id.generation_stop_area, "field 'generationStopArea'", TextView.class);
    generationStopAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.generationStartAddr = Utils.findRequiredViewAsType(source, R.id.generation_start_addr, "field 'generationStartAddr'", ClearEditText.class);
    target.generationStopAddr = Utils.findRequiredViewAsType(source, R.id.generation_stop_addr, "field 'generationStopAddr'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.generation_box_type, "field 'generationBoxType' and method 'onClick'");
    target.generationBoxType = Utils.castView(view, R.id.generation_box_type, "field 'generationBoxType'", TextView.class);
    generationBoxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Weight, volume and count inputs are plain ClearEditText lookups, and any numeric parsing or
    // validation of their contents happens in the fragment.
    target.gernerationGoodWeight = Utils.findRequiredViewAsType(source, R.id.gerneration_good_weight, "field 'gernerationGoodWeight'", ClearEditText.class);
    target.gererationGoodVolume = Utils.findRequiredViewAsType(source, R.id.gereration_good_volume, "field 'gererationGoodVolume'", ClearEditText.class);
    target.gererationGoodNum = Utils.findRequiredViewAsType(source, R.id.gereration_good_num, "field 'gererationGoodNum'", ClearEditText.class);
    // Shipment date and goods type are the last clickable views. Each one gets its own saved View
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.gereration_shipment_date, "field 'gererationShipmentDate' and method 'onClick'");
    target.gererationShipmentDate = Utils.castView(view, R.id.gereration_shipment_date, "field 'gererationShipmentDate'", TextView.class);
    gererationShipmentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gereration_good_type, "field 'gererationGoodType' and method 'onClick'");
    target.gererationGoodType = Utils.castView(view, R.id.gereration_good_type, "field 'gererationGoodType'", TextView.class);
    gererationGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gererationDepoist = Utils.findRequiredViewAsType(source, R.id.gereration_depoist, "field 'gererationDepoist'", ClearEditText.class);
    // The three money fields, one for each form section, are bound last. Like other typed lookups,
    // a missing id here throws after all earlier fields and listeners have already been set.
    target.exportMoney = Utils.findRequiredViewAsType(source, R.id.export_money, "field 'exportMoney'", ClearEditText.class);
    target.importMoney = Utils.findRequiredViewAsType(source, R.id.import_money, "field 'importMoney'", ClearEditText.class);
    target.gererationMoney = Utils.findRequiredViewAsType(source, R.id.gereration_money, "field 'gererationMoney'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because this.target is nulled only at the very end. The null check then
    // gives a clear error on a repeated call instead of a NullPointerException partway through.
    T target = this.target;
    // A second unbind call hits this check, because the last step of the first call sets
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the destroyed view hierarchy be garbage-collected
    // while the fragment itself lives on. Code in the fragment that touches these fields after
    // unbind will get null.
    target.llExport = null;
    target.llImport = null;
    target.llGeneration = null;
    target.etRemark = null;
    target.cbAgree = null;
    target.tvProtocol = null;
    target.tvSend = null;
    target.exportShipmentArea = null;
    target.exportShipmentDocklands = null;
    target.exportBoxType = null;
    target.exportGoodWeight = null;
    target.exportShipmentDate = null;
    target.exportCloseDate = null;
    target.exportBookDate = null;
    target.exportSuitcaseDocklands = null;
    target.exportShipmentAddr = null;
    target.exportBoxinDocklands = null;
    target.exportDeclareType1 = null;
    target.rexportDeclareType2 = null;
    target.exportGoodType = null;
    target.exportBoxGirderAddr = null;
    target.exportBoxGirderCall = null;
    target.exportDepoist = null;
    target.importStartArea = null;
    target.importGoodArea = null;
    target.importBoxType = null;
    target.importGoodWeight = null;
    target.importSuitcaseDate = null;
    target.importSuitcaseDocklands = null;
    target.importSendAddr = null;
    target.importBoxOutDocklands = null;
    target.importGoodType = null;
    target.importDeclareType1 = null;
    target.importDeclareType2 = null;
    target.importBoxGirgerAddr = null;
    target.importBoxGirgerCall = null;
    target.exportGetNum = null;
    target.importDeposit = null;
    target.importCheckYes = null;
    target.importCheckNo = null;
    target.importCheckDocklands = null;
    target.generationStartArea = null;
    target.generationStopArea = null;
    target.generationStartAddr = null;
    target.generationStopAddr = null;
    target.generationBoxType = null;
    target.gernerationGoodWeight = null;
    target.gererationGoodVolume = null;
    target.gererationGoodNum = null;
    target.gererationShipmentDate = null;
    target.gererationGoodType = null;
    target.gererationDepoist = null;
    target.exportMoney = null;
    target.importMoney = null;
    target.gererationMoney = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to target. The view field is then cleared so the binding holds nothing either. This must
    // happen before this.target is nulled only for ordering clarity, since the listeners captured
    // target directly.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    exportShipmentAreaView.setOnClickListener(null);
    exportShipmentAreaView = null;
    exportShipmentDocklandsView.setOnClickListener(null);
    exportShipmentDocklandsView = null;
    exportBoxTypeView.setOnClickListener(null);
    exportBoxTypeView = null;
    exportShipmentDateView.setOnClickListener(null);
    exportShipmentDateView = null;
    exportCloseDateView.setOnClickListener(null);
    exportCloseDateView = null;
    exportBookDateView.setOnClickListener(null);
    exportBookDateView = null;
    exportGoodTypeView.setOnClickListener(null);
    exportGoodTypeView = null;
    importStartAreaView.setOnClickListener(null);
    importStartAreaView = null;
    importGoodAreaView.setOnClickListener(null);
    importGoodAreaView = null;
    importBoxTypeView.setOnClickListener(null);
    importBoxTypeView = null;
    importSuitcaseDateView.setOnClickListener(null);
    importSuitcaseDateView = null;
    importGoodTypeView.setOnClickListener(null);
    importGoodTypeView = null;
    generationStartAreaView.setOnClickListener(null);
    generationStartAreaView = null;
    generationStopAreaView.setOnClickListener(null);
    generationStopAreaView = null;
    generationBoxTypeView.setOnClickListener(null);
    generationBoxTypeView = null;
    gererationShipmentDateView.setOnClickListener(null);
    gererationShipmentDateView = null;
    gererationGoodTypeView.setOnClickListener(null);
    gererationGoodTypeView = null;

    // Done last, so the guard above sees a non-null target for the whole first call and a null one
    // on every later call.
    this.target = null;
  }
}
