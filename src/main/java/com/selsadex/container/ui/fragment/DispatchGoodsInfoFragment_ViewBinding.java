/*
 * Connects DispatchGoodsInfoFragment's view fields to the views in its layout, and routes clicks
 * on the protocol and send views to the fragment's onClick. The constructor looks up every view by
 * id, assigns it to the matching field, and attaches listeners to the two clickable views. unbind
 * reverses this: it nulls every field and detaches both listeners. It can be called once per
 * binding, and both methods belong on the UI thread. The fields fall into export, import and
 * generation groups, each with its own LinearLayout field, plus a remark field, an agreement
 * checkbox and the two clickable views.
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
 * The type parameter lets a subclass of DispatchGoodsInfoFragment use the same binding with its
 * own type.
 */
public class DispatchGoodsInfoFragment_ViewBinding<T extends DispatchGoodsInfoFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the protocol view so unbind can remove its click listener after the fragment's own field
   * has been nulled.
   */
  private View view2131755464;

  /**
   * Holds the send view for the same reason as the protocol view.
   */
  private View view2131755528;

  /**
   * Each lookup searches source for the id and throws if the view is missing or of the wrong type;
   * the quoted field description becomes part of that error message, so a layout lacking any of
   * these ids fails here instead of leaving a null field.
   */
  @UiThread
  public DispatchGoodsInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The export fields are mostly TextViews. The deposit and money fields are ClearEditText, and
    // the two declare-type fields are RadioButtons.
    target.exportBussinessType = Utils.findRequiredViewAsType(source, R.id.export_bussiness_type, "field 'exportBussinessType'", TextView.class);
    target.exportShipmentArea = Utils.findRequiredViewAsType(source, R.id.export_shipment_area, "field 'exportShipmentArea'", TextView.class);
    target.exportShipmentDocklands = Utils.findRequiredViewAsType(source, R.id.export_shipment_docklands, "field 'exportShipmentDocklands'", TextView.class);
    target.exportBoxType = Utils.findRequiredViewAsType(source, R.id.export_box_type, "field 'exportBoxType'", TextView.class);
    target.exportGoodWeight = Utils.findRequiredViewAsType(source, R.id.export_good_weight, "field 'exportGoodWeight'", TextView.class);
    target.exportShipmentDate = Utils.findRequiredViewAsType(source, R.id.export_shipment_date, "field 'exportShipmentDate'", TextView.class);
    target.exportCloseDate = Utils.findRequiredViewAsType(source, R.id.export_close_date, "field 'exportCloseDate'", TextView.class);
    target.exportBookDate = Utils.findRequiredViewAsType(source, R.id.export_book_date, "field 'exportBookDate'", TextView.class);
    target.exportSuitcaseDocklands = Utils.findRequiredViewAsType(source, R.id.export_suitcase_docklands, "field 'exportSuitcaseDocklands'", TextView.class);
    target.exportShipmentAddr = Utils.findRequiredViewAsType(source, R.id.export_shipment_addr, "field 'exportShipmentAddr'", TextView.class);
    target.exportBoxinDocklands = Utils.findRequiredViewAsType(source, R.id.export_boxin_docklands, "field 'exportBoxinDocklands'", TextView.class);
    target.exportDeclareType1 = Utils.findRequiredViewAsType(source, R.id.export_declare_type1, "field 'exportDeclareType1'", RadioButton.class);
    target.rexportDeclareType2 = Utils.findRequiredViewAsType(source, R.id.rexport_declare_type2, "field 'rexportDeclareType2'", RadioButton.class);
    target.exportGoodType = Utils.findRequiredViewAsType(source, R.id.export_good_type, "field 'exportGoodType'", TextView.class);
    target.exportBoxGirderAddr = Utils.findRequiredViewAsType(source, R.id.export_box_girder_addr, "field 'exportBoxGirderAddr'", TextView.class);
    target.exportBoxGirderCall = Utils.findRequiredViewAsType(source, R.id.export_box_girder_call, "field 'exportBoxGirderCall'", TextView.class);
    target.exportGetNum = Utils.findRequiredViewAsType(source, R.id.export_get_num, "field 'exportGetNum'", TextView.class);
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", ClearEditText.class);
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.exportMoney = Utils.findRequiredViewAsType(source, R.id.export_money, "field 'exportMoney'", ClearEditText.class);
    // The import group differs from the export group: its weight, deposit, money and
    // check-docklands fields are ClearEditText, and it adds the check yes/no RadioButtons.
    target.importBussinessType = Utils.findRequiredViewAsType(source, R.id.import_bussiness_type, "field 'importBussinessType'", TextView.class);
    target.importStartArea = Utils.findRequiredViewAsType(source, R.id.import_start_area, "field 'importStartArea'", TextView.class);
    target.importGoodArea = Utils.findRequiredViewAsType(source, R.id.import_good_area, "field 'importGoodArea'", TextView.class);
    target.importBoxType = Utils.findRequiredViewAsType(source, R.id.import_box_type, "field 'importBoxType'", TextView.class);
    target.importGoodWeight = Utils.findRequiredViewAsType(source, R.id.import_good_weight, "field 'importGoodWeight'", ClearEditText.class);
    target.importSuitcaseDate = Utils.findRequiredViewAsType(source, R.id.import_suitcase_date, "field 'importSuitcaseDate'", TextView.class);
    target.importSuitcaseDocklands = Utils.findRequiredViewAsType(source, R.id.import_suitcase_docklands, "field 'importSuitcaseDocklands'", TextView.class);
    target.importSendAddr = Utils.findRequiredViewAsType(source, R.id.import_send_addr, "field 'importSendAddr'", TextView.class);
    target.importBoxOutDocklands = Utils.findRequiredViewAsType(source, R.id.import_box_out_docklands, "field 'importBoxOutDocklands'", TextView.class);
    target.importGoodType = Utils.findRequiredViewAsType(source, R.id.import_good_type, "field 'importGoodType'", TextView.class);
    target.importDeclareType1 = Utils.findRequiredViewAsType(source, R.id.import_declare_type1, "field 'importDeclareType1'", RadioButton.class);
    target.importDeclareType2 = Utils.findRequiredViewAsType(source, R.id.import_declare_type2, "field 'importDeclareType2'", RadioButton.class);
    target.importBoxGirgerAddr = Utils.findRequiredViewAsType(source, R.id.import_box_girger_addr, "field 'importBoxGirgerAddr'", TextView.class);
    target.importBoxGirgerCall = Utils.findRequiredViewAsType(source, R.id.import_box_girger_call, "field 'importBoxGirgerCall'", TextView.class);
    target.importDeposit = Utils.findRequiredViewAsType(source, R.id.import_deposit, "field 'importDeposit'", ClearEditText.class);
    target.importMoney = Utils.findRequiredViewAsType(source, R.id.import_money, "field 'importMoney'", ClearEditText.class);
    target.importCheckYes = Utils.findRequiredViewAsType(source, R.id.import_check_yes, "field 'importCheckYes'", RadioButton.class);
    target.importCheckNo = Utils.findRequiredViewAsType(source, R.id.import_check_no, "field 'importCheckNo'", RadioButton.class);
    target.importCheckDocklands = Utils.findRequiredViewAsType(source, R.id.import_check_docklands, "field 'importCheckDocklands'", ClearEditText.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    // The generation group takes typed input through ClearEditText for its addresses, weight,
    // volume, count, deposit and money, and uses TextViews for its areas, box type, shipment date
    // and goods type.
    target.generationStartArea = Utils.findRequiredViewAsType(source, R.id.generation_start_area, "field 'generationStartArea'", TextView.class);
    target.generationStopArea = Utils.findRequiredViewAsType(source, R.id.generation_stop_area, "field 'generationStopArea'", TextView.class);
    target.generationStartAddr = Utils.findRequiredViewAsType(source, R.id.generation_start_addr, "field 'generationStartAddr'", ClearEditText.class);
    target.generationStopAddr = Utils.findRequiredViewAsType(source, R.id.generation_stop_addr, "field 'generationStopAddr'", ClearEditText.class);
    target.generationBoxType = Utils.findRequiredViewAsType(source, R.id.generation_box_type, "field 'generationBoxType'", TextView.class);
    target.gernerationGoodWeight = Utils.findRequiredViewAsType(source, R.id.gerneration_good_weight, "field 'gernerationGoodWeight'", ClearEditText.class);
    target.gererationGoodVolume = Utils.findRequiredViewAsType(source, R.id.gereration_good_volume, "field 'gererationGoodVolume'", ClearEditText.class);
    target.gererationGoodNum = Utils.findRequiredViewAsType(source, R.id.gereration_good_num, "field 'gererationGoodNum'", ClearEditText.class);
    target.gererationShipmentDate = Utils.findRequiredViewAsType(source, R.id.gereration_shipment_date, "field 'gererationShipmentDate'", TextView.class);
    target.gererationGoodType = Utils.findRequiredViewAsType(source, R.id.gereration_good_type, "field 'gererationGoodType'", TextView.class);
    target.gererationDepoist = Utils.findRequiredViewAsType(source, R.id.gereration_depoist, "field 'gererationDepoist'", ClearEditText.class);
    target.gererationMoney = Utils.findRequiredViewAsType(source, R.id.gereration_money, "field 'gererationMoney'", ClearEditText.class);
    target.llGeneration = Utils.findRequiredViewAsType(source, R.id.ll_generation, "field 'llGeneration'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The clickable views are found once as a plain View, then cast for the field, so the same
    // reference can carry the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131755464 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on send reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick, so the fragment has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners above stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the owning fragment must call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to views of a layout that is being
    // destroyed.
    target.exportBussinessType = null;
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
    target.exportGetNum = null;
    target.exportDepoist = null;
    target.llExport = null;
    target.exportMoney = null;
    target.importBussinessType = null;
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
    target.importDeposit = null;
    target.importMoney = null;
    target.importCheckYes = null;
    target.importCheckNo = null;
    target.importCheckDocklands = null;
    target.llImport = null;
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
    target.gererationMoney = null;
    target.llGeneration = null;
    target.etRemark = null;
    target.cbAgree = null;
    target.tvProtocol = null;
    target.tvSend = null;

    // The listeners capture target, so they are detached from the kept views before those
    // references are dropped.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755528.setOnClickListener(null);
    view2131755528 = null;

    // Clearing target marks the binding as used up; any later unbind call fails at the check
    // above.
    this.target = null;
  }
}
