/*
 * Connects ChooseCarTypeFragment to its layout. The constructor looks up each view by id and
 * stores it in the fragment's matching field. For ten of these views it also installs a click
 * listener that forwards to the fragment's single onClick. Those ten views are kept in private
 * fields here, because unbind must both null the fragment's fields and detach the listeners from
 * the views themselves. unbind may run once after construction, and a second call throws.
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

public class ChooseCarTypeFragment_ViewBinding<T extends ChooseCarTypeFragment> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * These hold the clickable views so that unbind can remove their listeners; the fragment's own
   * fields are nulled first and so could not be used for that.
   */
  private View tvProtocolView;
  private View tvSendView;
  private View exportBoxTypeView;
  private View exportShipmentDateView;
  private View exportCloseDateView;
  private View exportBookDateView;
  private View exportGoodTypeView;
  private View importBoxTypeView;
  private View importSuitcaseDateView;
  private View importGoodTypeView;

  @UiThread
  public ChooseCarTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: findRequiredView returns the raw view, castView then checks
    // its type under the field's name, and that same view receives the listener.
    View view;
    // Views that are not clickable use the one-step findRequiredViewAsType; a missing id or a
    // wrong class throws IllegalStateException, and the quoted text names the field.
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.llImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'llImport'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    // DebouncingOnClickListener passes one click through and drops any further debounced clicks
    // until a reset posted to the main thread has run, so a quick double tap on tv_protocol
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners pass the clicked view along, so the fragment's onClick tells them
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The export box type and the three export dates below are click targets, unlike the typed
    // weight field that follows them.
    view = Utils.findRequiredView(source, R.id.export_box_type, "field 'exportBoxType' and method 'onClick'");
    target.exportBoxType = Utils.castView(view, R.id.export_box_type, "field 'exportBoxType'", TextView.class);
    exportBoxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed fields like this one are only bound; they get no listener and so need no stored view
    // here.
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
    // The two declare-type radio buttons are bound as separate fields; nothing here groups them or
    // listens to their checked state.
    target.exportDeclareType1 = Utils.findRequiredViewAsType(source, R.id.export_declare_type1, "field 'exportDeclareType1'", RadioButton.class);
    target.rexportDeclareType2 = Utils.findRequiredViewAsType(source, R.id.rexport_declare_type2, "field 'rexportDeclareType2'", RadioButton.class);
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
    target.exportGetNum = Utils.findRequiredViewAsType(source, R.id.export_get_num, "field 'exportGetNum'", ClearEditText.class);
    target.exportDepoist = Utils.findRequiredViewAsType(source, R.id.export_depoist, "field 'exportDepoist'", ClearEditText.class);
    // Although importMoney sits among the export lookups, the order does not matter, because each
    // lookup works on its own by id.
    target.importMoney = Utils.findRequiredViewAsType(source, R.id.import_money, "field 'importMoney'", ClearEditText.class);
    // The import box type, suitcase date and good type are the last three of the ten views that
    // get listeners.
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
    target.importDeposit = Utils.findRequiredViewAsType(source, R.id.import_deposit, "field 'importDeposit'", ClearEditText.class);
    // The yes/no radio buttons are bound as plain fields without listeners.
    target.importCheckYes = Utils.findRequiredViewAsType(source, R.id.import_check_yes, "field 'importCheckYes'", RadioButton.class);
    target.importCheckNo = Utils.findRequiredViewAsType(source, R.id.import_check_no, "field 'importCheckNo'", RadioButton.class);
    target.importCheckDocklands = Utils.findRequiredViewAsType(source, R.id.import_check_docklands, "field 'importCheckDocklands'", ClearEditText.class);
    // exportMoney is bound last; each field cleared in unbind matches one assignment in this
    // constructor.
    target.exportMoney = Utils.findRequiredViewAsType(source, R.id.export_money, "field 'exportMoney'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local means the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    // This guards against a double unbind: after the first call target is null, so a repeat call
    // fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the fragment's hold on views of a layout that may be torn
    // down, so those views can be collected while the fragment object itself lives on.
    target.llExport = null;
    target.llImport = null;
    target.etRemark = null;
    target.cbAgree = null;
    target.tvProtocol = null;
    target.tvSend = null;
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
    target.importMoney = null;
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
    target.importCheckYes = null;
    target.importCheckNo = null;
    target.importCheckDocklands = null;
    target.exportMoney = null;

    // Listeners are detached through the stored views, because the fragment fields are already
    // null; this breaks the link from each view back to target through its listener.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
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
    importBoxTypeView.setOnClickListener(null);
    importBoxTypeView = null;
    importSuitcaseDateView.setOnClickListener(null);
    importSuitcaseDateView = null;
    importGoodTypeView.setOnClickListener(null);
    importGoodTypeView = null;

    // Cleared last, so any later unbind call throws at the check above.
    this.target = null;
  }
}
