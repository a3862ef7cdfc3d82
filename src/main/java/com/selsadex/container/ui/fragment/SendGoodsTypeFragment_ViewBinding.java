/*
 * Connects a SendGoodsTypeFragment's widget fields to the views inside a given layout tree, and
 * sends clicks from 30 of those views to the fragment's single onClick method; unbind later undoes
 * all of it. The constructor looks up each id under source, casts it to the widget type the field
 * declares, and stores it on the target. For each clickable view it also keeps the view in one of
 * this class's own view fields, so that unbind can detach the listener again. The widgets form
 * export, import and generation groups, plus a shared remark, agreement checkbox, protocol link
 * and send button. Bind once with a tree that holds every id, and call unbind at most once.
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
 * The bound type is generic over T extends SendGoodsTypeFragment, so the same binding also fills
 * the fields of a subclass of the fragment, because it only touches fields declared on the
 * fragment.
 */
public class SendGoodsTypeFragment_ViewBinding<T extends SendGoodsTypeFragment> implements Unbinder {
  /**
   * This field is both the object whose fields get filled and the "still bound" marker. unbind
   * sets it to null at the end, and its null check turns a second unbind into an
   * IllegalStateException.
   */
  protected T target;

  /**
   * Each view field here holds one clickable view from the constructor, paired by order with a
   * setOnClickListener call. Nothing reads them except unbind, which uses them to remove the
   * listener and then drops the reference. Adding a new clickable binding needs a new field here
   * plus matching lines in both the constructor and unbind.
   */
  private View view2131755464;

  private View view2131755528;

  private View view2131755541;

  private View view2131755542;

  private View view2131755494;

  private View view2131755496;

  private View view2131755497;

  private View view2131755498;

  private View view2131755499;

  private View view2131755500;

  private View view2131755501;

  private View view2131755504;

  private View view2131755505;

  private View view2131755900;

  private View view2131755543;

  private View view2131755544;

  private View view2131755511;

  private View view2131755513;

  private View view2131755514;

  private View view2131755515;

  private View view2131755516;

  private View view2131755517;

  private View view2131755520;

  private View view2131755526;

  private View view2131755903;

  private View view2131755546;

  private View view2131755547;

  private View view2131755550;

  private View view2131755554;

  private View view2131755555;

  /**
   * The constructor must run on the main thread because it attaches listeners to live views. If
   * any required id is missing under source, or has the wrong type, it throws before finishing, so
   * a partly bound object never reaches the caller.
   */
  @UiThread
  public SendGoodsTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This single scratch variable is reused for every clickable view. It holds the untyped lookup
    // result long enough to cast it, save it and attach the listener.
    View view;
    // The three section containers and the shared remark and agreement widgets are looked up and
    // cast in one step, because they get no listener. findRequiredViewAsType throws an
    // IllegalStateException when the id is absent or the view is not that class. The quoted
    // description string goes into the error message.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    target.llGeneration = Utils.findRequiredViewAsType(source, R.id.ll_generation, "field 'llGeneration'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // The reference is saved before the listener is attached. unbind reaches this exact view
    // through view2131755464 to clear its listener.
    view2131755464 = view;
    // Every listener forwards the clicked view p0 to the same target.onClick. That one method
    // therefore has to tell all 30 sources apart from the View it receives.
    // DebouncingOnClickListener in ButterKnife drops a click that arrives before clicks are
    // re-enabled on the main thread, so a fast double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The send button follows the same pattern as the protocol link. Both share onClick with every
    // form field that opens a picker.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The export group starts here. Area, docklands, box type and the three dates are TextViews
    // that only react to clicks, while box count and weight below are free-text inputs.
    view = Utils.findRequiredView(source, R.id.export_shipment_area, "field 'exportShipmentArea' and method 'onClick'");
    target.exportShipmentArea = Utils.castView(view, R.id.export_shipment_area, "field 'exportShipmentArea'", TextView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_shipment_docklands, "field 'exportShipmentDocklands' and method 'onClick'");
    target.exportShipmentDocklands = Utils.castView(view, R.id.export_shipment_docklands, "field 'exportShipmentDocklands'", TextView.class);
    view2131755542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_box_type, "field 'exportBoxType' and method 'onClick'");
    target.exportBoxType = Utils.castView(view, R.id.export_box_type, "field 'exportBoxType'", TextView.class);
    view2131755494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The export box count and weight are plain ClearEditText inputs with no listener. Whatever
    // they hold is read straight from the fragment fields.
    target.exportBoxNum = Utils.findRequiredViewAsType(source, R.id.export_box_num, "field 'exportBoxNum'", ClearEditText.class);
    target.exportGoodWeight = Utils.findRequiredViewAsType(source, R.id.export_good_weight, "field 'exportGoodWeight'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.export_shipment_date, "field 'exportShipmentDate' and method 'onClick'");
    target.exportShipmentDate = Utils.castView(view, R.id.export_shipment_date, "field 'exportShipmentDate'", TextView.class);
    view2131755496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_close_date, "field 'exportCloseDate' and method 'onClick'");
    target.exportCloseDate = Utils.castView(view, R.id.export_close_date, "field 'exportCloseDate'", TextView.class);
    view2131755497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_book_date, "field 'exportBookDate' and method 'onClick'");
    target.exportBookDate = Utils.castView(view, R.id.export_book_date, "field 'exportBookDate'", TextView.class);
    view2131755498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ClearEditText fields are still bound with a click listener. Tapping one both focuses
    // it for typing and calls target.onClick, so onClick must tolerate clicks coming from editable
    // fields.
    view = Utils.findRequiredView(source, R.id.export_suitcase_docklands, "field 'exportSuitcaseDocklands' and method 'onClick'");
    target.exportSuitcaseDocklands = Utils.castView(view, R.id.export_suitcase_docklands, "field 'exportSuitcaseDocklands'", ClearEditText.class);
    view2131755499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_shipment_addr, "field 'exportShipmentAddr' and method 'onClick'");
    target.exportShipmentAddr = Utils.castView(view, R.id.export_shipment_addr, "field 'exportShipmentAddr'", ClearEditText.class);
    view2131755500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_boxin_docklands, "field 'exportBoxinDocklands' and method 'onClick'");
    target.exportBoxinDocklands = Utils.castView(view, R.id.export_boxin_docklands, "field 'exportBoxinDocklands'", ClearEditText.class);
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two export declare-type radio buttons get no listener here. Which one is checked has to
    // be read from the fields. The field name rexportDeclareType2 has to match the fragment's
    // field and the layout id exactly as written.
    target.exportDeclareType1 = Utils.findRequiredViewAsType(source, R.id.export_declare_type1, "field 'exportDeclareType1'", RadioButton.class);
    target.rexportDeclareType2 = Utils.findRequiredViewAsType(source, R.id.rexport_declare_type2, "field 'rexportDeclareType2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.export_good_type, "field 'exportGoodType' and method 'onClick'");
    target.exportGoodType = Utils.castView(view, R.id.export_good_type, "field 'exportGoodType'", TextView.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_box_girder_addr, "field 'exportBoxGirderAddr' and method 'onClick'");
    target.exportBoxGirderAddr = Utils.castView(view, R.id.export_box_girder_addr, "field 'exportBoxGirderAddr'", ClearEditText.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining export inputs, the route checkbox and the count field are bound only as
    // fields. They raise no onClick.
    target.exportBoxGirderCall = Utils.findRequiredViewAsType(source, R.id.export_box_girder_call, "field 'exportBoxGirderCall'", ClearEditText.class);
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", ClearEditText.class);
    target.exportOfenRoute = Utils.findRequiredViewAsType(source, R.id.export_ofen_route, "field 'exportOfenRoute'", CheckBox.class);
    target.exportGetNum = Utils.findRequiredViewAsType(source, R.id.export_get_num, "field 'exportGetNum'", ClearEditText.class);
    // The export expand toggle is clickable. Right after it, llExportOptional is bound, which is
    // the container the fragment can show or hide when this toggle reaches onClick.
    view = Utils.findRequiredView(source, R.id.tv_export_expand, "field 'tvExportExpand' and method 'onClick'");
    target.tvExportExpand = Utils.castView(view, R.id.tv_export_expand, "field 'tvExportExpand'", TextView.class);
    view2131755900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llExportOptional = Utils.findRequiredViewAsType(source, R.id.ll_export_optional, "field 'llExportOptional'", LinearLayout.class);
    // The import group begins. Its shape mirrors the export group: picker TextViews and
    // ClearEditTexts with listeners, and plain inputs without them.
    view = Utils.findRequiredView(source, R.id.import_start_area, "field 'importStartArea' and method 'onClick'");
    target.importStartArea = Utils.castView(view, R.id.import_start_area, "field 'importStartArea'", TextView.class);
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_good_area, "field 'importGoodArea' and method 'onClick'");
    target.importGoodArea = Utils.castView(view, R.id.import_good_area, "field 'importGoodArea'", TextView.class);
    view2131755544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_box_type, "field 'importBoxType' and method 'onClick'");
    target.importBoxType = Utils.castView(view, R.id.import_box_type, "field 'importBoxType'", TextView.class);
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The import box count and weight are bound as plain inputs with no listener, just like their
    // export counterparts.
    target.importBoxNum = Utils.findRequiredViewAsType(source, R.id.import_box_num, "field 'importBoxNum'", ClearEditText.class);
    target.importGoodWeight = Utils.findRequiredViewAsType(source, R.id.import_good_weight, "field 'importGoodWeight'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.import_suitcase_date, "field 'importSuitcaseDate' and method 'onClick'");
    target.importSuitcaseDate = Utils.castView(view, R.id.import_suitcase_date, "field 'importSuitcaseDate'", TextView.class);
    view2131755513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_suitcase_docklands, "field 'importSuitcaseDocklands' and method 'onClick'");
    target.importSuitcaseDocklands = Utils.castView(view, R.id.import_suitcase_docklands, "field 'importSuitcaseDocklands'", ClearEditText.class);
    view2131755514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_send_addr, "field 'importSendAddr' and method 'onClick'");
    target.importSendAddr = Utils.castView(view, R.id.import_send_addr, "field 'importSendAddr'", ClearEditText.class);
    view2131755515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_box_out_docklands, "field 'importBoxOutDocklands' and method 'onClick'");
    target.importBoxOutDocklands = Utils.castView(view, R.id.import_box_out_docklands, "field 'importBoxOutDocklands'", ClearEditText.class);
    view2131755516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_good_type, "field 'importGoodType' and method 'onClick'");
    target.importGoodType = Utils.castView(view, R.id.import_good_type, "field 'importGoodType'", TextView.class);
    view2131755517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The import declare-type radio buttons, and below them the yes/no check radio buttons, are
    // field-only bindings. Their checked state has to be read from the fragment.
    target.importDeclareType1 = Utils.findRequiredViewAsType(source, R.id.import_declare_type1, "field 'importDeclareType1'", RadioButton.class);
    target.importDeclareType2 = Utils.findRequiredViewAsType(source, R.id.import_declare_type2, "field 'importDeclareType2'", RadioButton.class);
    // The ids and field names here, such as importBoxGirgerAddr, must stay exactly as spelled in
    // the layout and the fragment. A lookup under a different id fails at bind time with an
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.import_box_girger_addr, "field 'importBoxGirgerAddr' and method 'onClick'");
    target.importBoxGirgerAddr = Utils.castView(view, R.id.import_box_girger_addr, "field 'importBoxGirgerAddr'", ClearEditText.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importBoxGirgerCall = Utils.findRequiredViewAsType(source, R.id.import_box_girger_call, "field 'importBoxGirgerCall'", ClearEditText.class);
    target.importDeposit = Utils.findRequiredViewAsType(source, R.id.import_deposit, "field 'importDeposit'", ClearEditText.class);
    target.importCheckYes = Utils.findRequiredViewAsType(source, R.id.import_check_yes, "field 'importCheckYes'", RadioButton.class);
    target.importCheckNo = Utils.findRequiredViewAsType(source, R.id.import_check_no, "field 'importCheckNo'", RadioButton.class);
    // The check docklands input is clickable even though it sits next to the import check radio
    // buttons, which are not. The handler gets its clicks no matter which radio button is checked.
    view = Utils.findRequiredView(source, R.id.import_check_docklands, "field 'importCheckDocklands' and method 'onClick'");
    target.importCheckDocklands = Utils.castView(view, R.id.import_check_docklands, "field 'importCheckDocklands'", ClearEditText.class);
    view2131755526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importOftenRoute = Utils.findRequiredViewAsType(source, R.id.import_often_route, "field 'importOftenRoute'", CheckBox.class);
    // The import expand toggle pairs with llImportOptional, bound on the next lookup, in the same
    // way the export toggle pairs with llExportOptional.
    view = Utils.findRequiredView(source, R.id.tv_import_expand, "field 'tvImportExpand' and method 'onClick'");
    target.tvImportExpand = Utils.castView(view, R.id.tv_import_expand, "field 'tvImportExpand'", TextView.class);
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llImportOptional = Utils.findRequiredViewAsType(source, R.id.ll_import_optional, "field 'llImportOptional'", LinearLayout.class);
    // The generation group begins. Only start area, stop area, box type, shipment date and goods
    // type are clickable, while the addresses, weight, volume, count and deposit are input-only.
    view = Utils.findRequiredView(source, R.id.generation_start_area, "field 'generationStartArea' and method 'onClick'");
    target.generationStartArea = Utils.castView(view, R.id.generation_start_area, "field 'generationStartArea'", TextView.class);
    view2131755546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generation_stop_area, "field 'generationStopArea' and method 'onClick'");
    target.generationStopArea = Utils.castView(view, R.id.generation_stop_area, "field 'generationStopArea'", TextView.class);
    view2131755547 = view;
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
    view2131755550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field names in this group use the spellings gerneration and gereration as they stand.
    // Each one must match the fragment's field name and its layout id character for character.
    target.gernerationGoodWeight = Utils.findRequiredViewAsType(source, R.id.gerneration_good_weight, "field 'gernerationGoodWeight'", ClearEditText.class);
    target.gererationGoodVolume = Utils.findRequiredViewAsType(source, R.id.gereration_good_volume, "field 'gererationGoodVolume'", ClearEditText.class);
    target.gererationGoodNum = Utils.findRequiredViewAsType(source, R.id.gereration_good_num, "field 'gererationGoodNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.gereration_shipment_date, "field 'gererationShipmentDate' and method 'onClick'");
    target.gererationShipmentDate = Utils.castView(view, R.id.gereration_shipment_date, "field 'gererationShipmentDate'", TextView.class);
    view2131755554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gereration_good_type, "field 'gererationGoodType' and method 'onClick'");
    target.gererationGoodType = Utils.castView(view, R.id.gereration_good_type, "field 'gererationGoodType'", TextView.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gererationDepoist = Utils.findRequiredViewAsType(source, R.id.gereration_depoist, "field 'gererationDepoist'", ClearEditText.class);
    // This is the last binding, and it has no listener. Once it returns, all 30 view fields are
    // non-null, which unbind relies on because it dereferences them without checks.
    target.gererationOftenRoute = Utils.findRequiredViewAsType(source, R.id.gereration_often_route, "field 'gererationOftenRoute'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the null check and all the field clearing work on
    // one reference, even though this.target is only cleared at the very end.
    T target = this.target;
    // A second unbind, or one after the fields were already released, stops here instead of
    // hitting a NullPointerException later in the method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the fragment is set to null so it stops holding views after they are
    // torn down. Fragment code that touches one of these fields after unbind gets a
    // NullPointerException and needs its own null check.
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
    target.exportBoxNum = null;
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
    target.exportOfenRoute = null;
    target.exportGetNum = null;
    target.tvExportExpand = null;
    target.llExportOptional = null;
    target.importStartArea = null;
    target.importGoodArea = null;
    target.importBoxType = null;
    target.importBoxNum = null;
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
    target.importCheckYes = null;
    target.importCheckNo = null;
    target.importCheckDocklands = null;
    target.importOftenRoute = null;
    target.tvImportExpand = null;
    target.llImportOptional = null;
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
    target.gererationOftenRoute = null;

    // Each saved view first loses its listener and is then dropped. The anonymous listeners
    // capture target, so leaving them attached would keep the fragment reachable from any view
    // that outlives this binding.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755494.setOnClickListener(null);
    view2131755494 = null;
    view2131755496.setOnClickListener(null);
    view2131755496 = null;
    view2131755497.setOnClickListener(null);
    view2131755497 = null;
    view2131755498.setOnClickListener(null);
    view2131755498 = null;
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755500.setOnClickListener(null);
    view2131755500 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755544.setOnClickListener(null);
    view2131755544 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
    view2131755516.setOnClickListener(null);
    view2131755516 = null;
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;
    view2131755526.setOnClickListener(null);
    view2131755526 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
    view2131755546.setOnClickListener(null);
    view2131755546 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
    view2131755554.setOnClickListener(null);
    view2131755554 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;

    // Clearing target last marks the binding as spent. Because of the check at the top, this
    // object can never be bound again or unbound a second time.
    this.target = null;
  }
}
