/*
 * Shows a goods record passed in the hosting activity's intent as a dispatch form for one of three
 * kinds, chosen by its type: 1 export, 2 import, 3 general delivery. It then resubmits that record
 * as a new order. init calls initConfig, which fills one layout section and saves that kind's city
 * ids and box size and type into fields. A click on send runs checkGoodType, which checks the
 * agreement box and calls the matching send method. That method validates, builds a flat string
 * map and hands it to requestSendGoods, which posts the order only after the user confirms a
 * dialog. The optional driver_id and car_id extras decide which target id and conta_ordertype are
 * added to every request.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.AddOrderBean;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 货物详情
 */

public class DispatchGoodsInfoFragment extends BaseFragment {


    //出口
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    /**
     * Export (type 1) section. Most of these views are display only, and on submit their values
     * are taken again from goodsBean rather than from the screen. Only the declare radio buttons,
     * exportDepoist, exportMoney and the shared etRemark are read back.
     */
    @BindView(R.id.export_shipment_area)
    TextView exportShipmentArea;
    @BindView(R.id.export_shipment_docklands)
    TextView exportShipmentDocklands;
    @BindView(R.id.export_box_type)
    TextView exportBoxType;
    @BindView(R.id.export_good_weight)
    TextView exportGoodWeight;
    @BindView(R.id.export_shipment_date)
    TextView exportShipmentDate;
    @BindView(R.id.export_close_date)
    TextView exportCloseDate;
    @BindView(R.id.export_book_date)
    TextView exportBookDate;
    @BindView(R.id.export_suitcase_docklands)
    TextView exportSuitcaseDocklands;
    @BindView(R.id.export_shipment_addr)
    TextView exportShipmentAddr;
    @BindView(R.id.export_boxin_docklands)
    TextView exportBoxinDocklands;
    @BindView(R.id.export_declare_type1)
    RadioButton exportDeclareType1;
    @BindView(R.id.rexport_declare_type2)
    RadioButton rexportDeclareType2;
    @BindView(R.id.export_good_type)
    TextView exportGoodType;
    @BindView(R.id.export_box_girder_addr)
    TextView exportBoxGirderAddr;
    @BindView(R.id.export_box_girder_call)
    TextView exportBoxGirderCall;
    @BindView(R.id.export_get_num)
    TextView exportGetNum;
    /**
     * Prefilled from goodsBean's deposit and sent as deposit. It is not validated, so an empty
     * value is sent as it stands.
     */
    @BindView(R.id.export_depoist)
    ClearEditText exportDepoist;
    /**
     * Never prefilled, so the user must type the freight before an export submit passes
     * validation.
     */
    @BindView(R.id.export_money)
    ClearEditText exportMoney;
    /**
     * Shared by all three kinds. initConfig fills it with goodsBean's remark, and checkGoodType
     * reads it once and passes it to whichever send method runs.
     */
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.export_bussiness_type)
    TextView exportBussinessType;


    //进口
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    /**
     * Import (type 2) section. At submit only the weight, the declare and check radio buttons, the
     * check dockland, the deposit and the money are read from these views. The remaining values
     * come from goodsBean.
     */
    @BindView(R.id.import_start_area)
    TextView importStartArea;
    @BindView(R.id.import_good_area)
    TextView importGoodArea;
    @BindView(R.id.import_box_type)
    TextView importBoxType;
    @BindView(R.id.import_good_weight)
    ClearEditText importGoodWeight;
    @BindView(R.id.import_suitcase_date)
    TextView importSuitcaseDate;
    @BindView(R.id.import_suitcase_docklands)
    TextView importSuitcaseDocklands;
    @BindView(R.id.import_send_addr)
    TextView importSendAddr;
    @BindView(R.id.import_box_out_docklands)
    TextView importBoxOutDocklands;
    @BindView(R.id.import_good_type)
    TextView importGoodType;
    @BindView(R.id.import_declare_type1)
    RadioButton importDeclareType1;
    @BindView(R.id.import_declare_type2)
    RadioButton importDeclareType2;
    @BindView(R.id.import_box_girger_addr)
    TextView importBoxGirgerAddr;
    @BindView(R.id.import_box_girger_call)
    TextView importBoxGirgerCall;
    @BindView(R.id.import_check_yes)
    RadioButton importCheckYes;
    @BindView(R.id.import_check_no)
    RadioButton importCheckNo;
    @BindView(R.id.import_check_docklands)
    ClearEditText importCheckDocklands;
    /**
     * Never prefilled and required: an empty value stops the import submit with a freight toast.
     */
    @BindView(R.id.import_money)
    ClearEditText importMoney;
    /**
     * Filled twice in initConfig with the same deposit value, and read back as deposit on submit.
     */
    @BindView(R.id.import_deposit)
    ClearEditText importDeposit;
    @BindView(R.id.import_bussiness_type)
    TextView importBussinessType;


    //发货
    @BindView(R.id.ll_generation)
    LinearLayout llGeneration;
    /**
     * General delivery (type 3) section. The start and stop addresses, weight, volume, count,
     * deposit and money are read back from these views. Both area texts and the box type are
     * display only.
     */
    @BindView(R.id.generation_start_area)
    TextView generationStartArea;
    @BindView(R.id.generation_stop_area)
    TextView generationStopArea;
    @BindView(R.id.generation_start_addr)
    ClearEditText generationStartAddr;
    @BindView(R.id.generation_stop_addr)
    ClearEditText generationStopAddr;
    @BindView(R.id.generation_box_type)
    TextView generationBoxType;
    @BindView(R.id.gerneration_good_weight)
    ClearEditText gernerationGoodWeight;
    @BindView(R.id.gereration_shipment_date)
    TextView gererationShipmentDate;
    @BindView(R.id.gereration_good_type)
    TextView gererationGoodType;
    @BindView(R.id.gereration_good_volume)
    ClearEditText gererationGoodVolume;
    @BindView(R.id.gereration_good_num)
    ClearEditText gererationGoodNum;
    /**
     * Never prefilled and checked last in validation, so a missing freight is reported only after
     * every other field passes.
     */
    @BindView(R.id.gereration_money)
    ClearEditText gererationMoney;
    @BindView(R.id.gereration_depoist)
    ClearEditText gererationDepoist;

    /**
     * Opens the protocol screen; see onClick.
     */
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Must be checked before any of the three send paths is reached; checkGoodType returns early
     * otherwise.
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * City ids per kind, copied from goodsBean only in the branch that matches its type; the other
     * kinds keep 0. A value of 0 means unset and blocks that kind's submit.
     */
    private long startCityIdExport, startCityIdImport, startCityIdgeneration;
    private long stopCityIdExport, stopCityIdImport, stopCityIdGeneration;
    /**
     * Box size and type codes per kind. An empty value blocks submit with the box type toast, and
     * both are sent unchanged as conta_size and conta_type.
     */
    private String sizeExport, typeExport;
    private String sizeImport, typeImport;
    private String sizeGeneration, typeGeneration;
    /**
     * Read from the intent extra "goods_bean". initConfig calls getType on it with no null check,
     * so the extra must be present.
     */
    GoodsBean goodsBean;
    /**
     * From the intent, defaulting to 0. A nonzero value adds driver_id and conta_ordertype "2" to
     * the request.
     */
    private long driver_id;
    /**
     * From the intent, defaulting to 0. A nonzero value adds car_id and conta_ordertype "1". It is
     * applied after driver_id, so when both are set conta_ordertype ends as "1".
     */
    private long car_id;

    @Override
    public int initContentView() {
        return R.layout.fragment_dispatch_goods_info;
    }

    @Override
    public void init(View view) {
        // All setup happens in initConfig, which needs the bound views and the activity's intent.
        initConfig();
    }


    /**
     * Reads the three intent extras, then fills only the section for goodsBean's type and makes it
     * visible. A type other than 1, 2 or 3 leaves every id at 0 and fills nothing. Every time
     * field is a string holding a whole number; Long.parseLong throws NumberFormatException on
     * anything else, including null.
     */
    private void initConfig() {
        goodsBean = (GoodsBean) getActivity().getIntent().getSerializableExtra("goods_bean");
        driver_id = getActivity().getIntent().getLongExtra("driver_id", 0);
        car_id = getActivity().getIntent().getLongExtra("car_id", 0);


        // Export: goods_start is shown as the shipment area and goods_stop as the shipment
        // dockland.
        if (goodsBean.getType() == 1) {
            startCityIdExport = goodsBean.getGoods_start_id();
            stopCityIdExport = goodsBean.getGoods_end_id();
            sizeExport = goodsBean.getConta_size();
            typeExport = goodsBean.getConta_type();
            llExport.setVisibility(View.VISIBLE);
            exportShipmentArea.setText(goodsBean.getGoods_start());
            exportShipmentDocklands.setText(goodsBean.getGoods_stop());

            exportBoxType.setText(goodsBean.getSize_type());
            exportGoodWeight.setText(String.valueOf(goodsBean.getGoods_weight()));
            // Loading, closing and booking times are each parsed to a long and shown as a day
            // through DateUtils.formatDateDay.
            exportShipmentDate.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));
            exportCloseDate.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getStop_time())));
            exportBookDate.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getPut_time())));

            exportSuitcaseDocklands.setText(goodsBean.getSuitcases_address());
            exportShipmentAddr.setText(goodsBean.getStart_address());
            exportBoxinDocklands.setText(goodsBean.getEnd_address());
            // A declare_type of 1 checks the first button and any other value checks the second.
            // This way one button is always checked here, and sendExportGoods can derive isDeclare
            // from it.
            if (goodsBean.getDeclare_type() == 1) {
                exportDeclareType1.setChecked(true);
            } else {
                rexportDeclareType2.setChecked(true);
            }
            exportGoodType.setText(goodsBean.getGoods_style());

            exportBoxGirderAddr.setText(goodsBean.getGet_address());
            exportBoxGirderCall.setText(goodsBean.getGet_contacts());
            // Pickup number is shown as text and later resent from goodsBean, not from this view.
            exportGetNum.setText(goodsBean.getSuitcase_number());
            exportDepoist.setText(String.valueOf(goodsBean.getDeposit()));
            etRemark.setText(goodsBean.getRemark());


        } else if (goodsBean.getType() == 2) {
            // Import: the order of the address fields differs from export, as the next lines show.
            startCityIdImport = goodsBean.getGoods_start_id();
            stopCityIdImport = goodsBean.getGoods_end_id();
            sizeImport = goodsBean.getConta_size();
            typeImport = goodsBean.getConta_type();
            llImport.setVisibility(View.VISIBLE);


            importStartArea.setText(goodsBean.getGoods_start());
            importGoodArea.setText(goodsBean.getGoods_stop());

            importBoxType.setText(goodsBean.getSize_type());
            importGoodWeight.setText(String.valueOf(goodsBean.getGoods_weight()));
            // delivery_time goes through String.valueOf before Long.parseLong, so it must print as
            // a whole number.
            importSuitcaseDate.setText(DateUtils.formatDateDay(Long.parseLong(String.valueOf(goodsBean.getDelivery_time()))));

            // start_address fills the suitcase dockland, end_address the send address and
            // suitcases_address the box-out dockland. sendImportGoods sends them back under their
            // own keys, so this layout choice does not change the request.
            importSuitcaseDocklands.setText(goodsBean.getStart_address());
            importSendAddr.setText(goodsBean.getEnd_address());
            importBoxOutDocklands.setText(goodsBean.getSuitcases_address());
            importGoodType.setText(goodsBean.getGoods_style());
            if (goodsBean.getDeclare_type() == 1) {
                importDeclareType1.setChecked(true);
            } else {
                importDeclareType2.setChecked(true);
            }


            importBoxGirgerAddr.setText(goodsBean.getGet_address());
            importBoxGirgerCall.setText(goodsBean.getGet_contacts());

            importDeposit.setText(String.valueOf(goodsBean.getDeposit()));
            // An is_check of 1 selects yes and any other value selects no, so one check button is
            // always set.
            if (goodsBean.getIs_check() == 1) {
                importCheckYes.setChecked(true);
            } else {
                importCheckNo.setChecked(true);
            }

            importCheckDocklands.setText(goodsBean.getCheck_address());
            importDeposit.setText(String.valueOf(goodsBean.getDeposit()));
            etRemark.setText(goodsBean.getRemark());

        } else if (goodsBean.getType() == 3) {
            // General delivery: the addresses, weight, volume and count go into editable fields
            // that sendGernerationGoods reads back.
            startCityIdgeneration = goodsBean.getGoods_start_id();
            stopCityIdGeneration = goodsBean.getGoods_end_id();
            sizeGeneration = goodsBean.getConta_size();
            typeGeneration = goodsBean.getConta_type();
            llGeneration.setVisibility(View.VISIBLE);


            generationStartArea.setText(goodsBean.getGoods_start());
            generationStopArea.setText(goodsBean.getGoods_stop());
            generationStartAddr.setText(goodsBean.getStart_address());
            generationStopAddr.setText(goodsBean.getEnd_address());
            generationBoxType.setText(goodsBean.getSize_type());
            gernerationGoodWeight.setText(String.valueOf(goodsBean.getGoods_weight()));
            // Volume and count are numbers turned into text, so a missing value shows as its
            // default, for example "0", rather than as empty.
            gererationGoodVolume.setText(String.valueOf(goodsBean.getGoods_volume()));
            gererationGoodNum.setText(String.valueOf(goodsBean.getNumber()));
            gererationShipmentDate.setText(DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())));
            gererationGoodType.setText(goodsBean.getGoods_style());

            gererationDepoist.setText(String.valueOf(goodsBean.getDeposit()));
            etRemark.setText(goodsBean.getRemark());

        }
    }

    /**
     * Stops with a toast unless the agreement box is checked, then reads the remark once and
     * dispatches on goodsBean's type. An unknown type does nothing once past the agreement check.
     */
    private void checkGoodType() {
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
            return;
        }
        String remark = ETUtils.getValue(etRemark);
        if (goodsBean.getType() == 1) {

            sendExportGoods(remark);

        } else if (goodsBean.getType() == 2) {
            sendImportGoods(remark);

        } else if (goodsBean.getType() == 3) {
            sendGernerationGoods(remark);
        }
    }

    /**
     * The protocol link starts ProtocolActivity with the extra protocol = 2. Send runs the
     * agreement check and the matching send method.
     */
    @OnClick({R.id.tv_protocol, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 2);
                startActivity(intentProtocol);
                break;
            case R.id.tv_send:

                checkGoodType();
                break;
        }
    }

    /**
     * Validates in a fixed order, and the first failing rule shows its toast and sends nothing.
     * Weight rejects only empty text or exactly "0", so "0.0" passes. Volume and count are checked
     * only for being non-empty.
     */
    private void sendGernerationGoods(String remark) {
        String startAddr = ETUtils.getValue(generationStartAddr);
        String stopAddr = ETUtils.getValue(generationStopAddr);
        String weight = ETUtils.getValue(gernerationGoodWeight);
        String volume = ETUtils.getValue(gererationGoodVolume);
        String num = ETUtils.getValue(gererationGoodNum);
        String depoist = ETUtils.getValue(gererationDepoist);
        // City ids come from goodsBean, not from user input, so a 0 here means the record itself
        // had none.
        if (startCityIdgeneration == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdGeneration == 0) {
            showToast("送货地不能为空");
        } else if (StringUtils.isEmpty(startAddr)) {
            showToast("请填写发货地");
        } else if (StringUtils.isEmpty(stopAddr)) {
            showToast("请填写收货地址");
        } else if (StringUtils.isEmpty(sizeGeneration) || StringUtils.isEmpty(typeGeneration)) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(weight) || weight.equals("0")) {
            showToast("请填写货物重量");
        } else if (StringUtils.isEmpty(volume)) {
            showToast("请填写货物体积");
        } else if (StringUtils.isEmpty(num)) {
            showToast("请填写货物件数");
        }else if (StringUtils.isEmpty(ETUtils.getValue(gererationMoney))) {
            showToast("请填写运费");
        } else {

            // Only this kind's request carries no suitcase, take or check fields, and its date is
            // loading_time alone.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "3");
            params.put("goods_start", String.valueOf(startCityIdgeneration));
            params.put("goods_end", String.valueOf(stopCityIdGeneration));
            //start_address
            params.put("start_address", startAddr);
            //end_address
            params.put("end_address", stopAddr);
            params.put("conta_size", sizeGeneration);
            params.put("conta_type", typeGeneration);
            params.put("goods_weight", weight);
            //goods_volume
            params.put("goods_volume", volume);
            //number
            params.put("number", num);
            //loading_time
            params.put("loading_time", DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())).replace("-", ""));
            //goods_style
            params.put("goods_style", goodsBean.getGoods_style());

            //start_map_j
            params.put("start_map_j", "");
            //start_map_w
            params.put("start_map_w", "");
            //end_map_j
            params.put("end_map_j", "");
            //end_map_w
            params.put("end_map_w", "");
            // Read again from the view; it holds the same text as the local depoist.
            params.put("deposit", ETUtils.getValue(gererationDepoist));//保证金
            params.put("money", ETUtils.getValue(gererationMoney));
            params.put("remark", remark);
            //goods_id
            params.put("goods_id", String.valueOf(goodsBean.getId()));

            // For driver_id 5 and car_id 0 the map gets driver_id "5" and conta_ordertype "2".
            // With both ids nonzero, both ids are sent and the later put leaves conta_ordertype
            // "1". With both at 0, neither key is sent.
            if (driver_id != 0) {
                params.put("driver_id", String.valueOf(driver_id));
                params.put("conta_ordertype", "2");
            }

            if (car_id != 0) {
                params.put("car_id", String.valueOf(car_id));
                params.put("conta_ordertype", "1");
            }
            // The body is only built here; nothing is posted until the user confirms in
            // requestSendGoods.
            RequestBody requestBody = HttpUtils.genericRequestBody(params);
            requestSendGoods(requestBody);


        }
    }

    /**
     * isDeclare and isCheck stay null when neither radio button of a pair is checked. Validation
     * then stops with the matching toast, so the map never gets a null for those keys.
     */
    private void sendImportGoods(String remark) {
        String isDeclare = null;
        if (importDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (importDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        String isCheck = null;
        if (importCheckYes.isChecked()) {
            isCheck = "1";
        } else if (importCheckNo.isChecked()) {
            isCheck = "2";
        }
        // Read from the editable field rather than goodsBean, so an edited check address is sent.
        // It is not validated, even when "yes" is chosen.
        String checkAddr = ETUtils.getValue(importCheckDocklands);
        // This kind's only required typed field is the freight; the weight and deposit may be
        // empty.
        if (startCityIdImport == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdImport == 0) {
            showToast("送货地不能为空");
        } else if (StringUtils.isEmpty(sizeImport) || StringUtils.isEmpty(typeImport)) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
        } else if (StringUtils.isEmpty(isCheck)) {
            showToast("请选择是否查验");
        } else if (StringUtils.isEmpty(ETUtils.getValue(importMoney))) {
            showToast("请填写运费");
        } else {

            // Most of these values come from goodsBean as loaded, not from the views.
            // goods_weight, declare_type, is_check, check_address, remark, deposit and money are
            // the ones that reflect the current screen.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            params.put("goods_start", String.valueOf(startCityIdImport));
            params.put("goods_end", String.valueOf(stopCityIdImport));
            params.put("conta_size", sizeImport);
            params.put("conta_type", typeImport);

            //goods_weight
            params.put("goods_weight", ETUtils.getValue(importGoodWeight));
            //delivery_time
            params.put("delivery_time", DateUtils.formatDateDay(Long.parseLong(String.valueOf(goodsBean.getDelivery_time()))).replace("-", ""));
            //start_address
            params.put("start_address", goodsBean.getStart_address());
            //start_map_j
            params.put("start_map_j", String.valueOf(goodsBean.getStart_map_j()));
            //start_map_w
            params.put("start_map_w", String.valueOf(goodsBean.getStart_map_w()));
            //end_address
            params.put("end_address", goodsBean.getEnd_address());
            //end_map_j
            params.put("end_map_j", String.valueOf(goodsBean.getEnd_map_j()));
            //end_map_w
            params.put("end_map_w", String.valueOf(goodsBean.getEnd_map_w()));

            //suitcases_address
            params.put("suitcases_address", goodsBean.getSuitcases_address());
            // Coordinates go through String.valueOf, so a null object would be sent as the text
            // "null".
            params.put("suitcases_map_j", String.valueOf(goodsBean.getSuitcases_map_j()));
            params.put("suitcases_map_w", String.valueOf(goodsBean.getSuitcases_map_w()));
            //declare_type
            params.put("declare_type", isDeclare);
            //goods_style
            params.put("goods_style", goodsBean.getGoods_style());
            //get_address
            params.put("get_address", goodsBean.getGet_address());
            params.put("take_map_j", String.valueOf(goodsBean.getTake_map_j()));
            params.put("take_map_w", String.valueOf(goodsBean.getTake_map_w()));
            //get_contacts
            params.put("get_contacts", goodsBean.getGet_contacts());
            //is_check
            params.put("is_check", isCheck);
            //check_address
            params.put("check_address", checkAddr);
            params.put("check_map_j", String.valueOf(goodsBean.getCheck_map_j()));
            params.put("check_map_w", String.valueOf(goodsBean.getCheck_map_w()));
            params.put("remark", remark);
            params.put("deposit", ETUtils.getValue(importDeposit));//保证金
            params.put("money", ETUtils.getValue(importMoney));//运费

            //goods_id
            params.put("goods_id", String.valueOf(goodsBean.getId()));

            if (driver_id != 0) {
                params.put("driver_id", String.valueOf(driver_id));
                params.put("conta_ordertype", "2");
            }

            if (car_id != 0) {
                params.put("car_id", String.valueOf(car_id));
                params.put("conta_ordertype", "1");
            }


            RequestBody requestBody = HttpUtils.genericRequestBody(params);
            requestSendGoods(requestBody);
        }
    }

    /**
     * Weight is taken from goodsBean here, not from a view, because the export weight view is a
     * plain TextView that cannot be edited.
     */
    private void sendExportGoods(String remark) {
        String isDeclare = null;
        if (exportDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (rexportDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        // The same two city checks as the other kinds, with export wording: loading place and
        // shipping port area.
        if (startCityIdExport == 0) {
            showToast("装货地不能为空");
        } else if (stopCityIdExport == 0) {
            showToast("装船港区不能为空");
        } else if (StringUtils.isEmpty(sizeExport) || StringUtils.isEmpty(typeExport)) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
        } else if (StringUtils.isEmpty(ETUtils.getValue(exportMoney))) {
            showToast("请填写运费");
        } else {

            // This request carries the three export dates and suitcase_number in addition to the
            // shared address and coordinate fields.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            //goods_start
            params.put("goods_start", String.valueOf(startCityIdExport));
            //goods_end
            params.put("goods_end", String.valueOf(stopCityIdExport));
            params.put("conta_size", sizeExport);
            params.put("conta_type", typeExport);
            //goods_weight
            params.put("goods_weight", String.valueOf(goodsBean.getGoods_weight()));
            //loading_time
            params.put("loading_time", DateUtils.formatDateDay(Long.parseLong(goodsBean.getLoading_time())).replace("-", ""));
            //stop_time
            params.put("stop_time", DateUtils.formatDateDay(Long.parseLong(goodsBean.getStop_time())).replace("-", ""));
            //put_time
            params.put("put_time", DateUtils.formatDateDay(Long.parseLong(goodsBean.getPut_time())).replace("-", ""));
            //suitcases_address
            params.put("suitcases_address", goodsBean.getSuitcases_address());
            //suitcases_map_j
            params.put("suitcases_map_j", String.valueOf(goodsBean.getSuitcases_map_j()));
            //suitcases_map_w
            params.put("suitcases_map_w", String.valueOf(goodsBean.getSuitcases_map_w()));
            //start_address
            params.put("start_address", goodsBean.getStart_address());
            //start_map_j
            params.put("start_map_j", String.valueOf(goodsBean.getStart_map_j()));
            //start_map_w
            params.put("start_map_w", String.valueOf(goodsBean.getStart_map_w()));
            //end_address
            params.put("end_address", goodsBean.getEnd_address());
            //end_map_j
            params.put("end_map_j", String.valueOf(goodsBean.getEnd_map_j()));
            //end_map_w
            params.put("end_map_w", String.valueOf(goodsBean.getEnd_map_w()));
            //declare_type
            params.put("declare_type", isDeclare);
            //goods_style
            params.put("goods_style", goodsBean.getGoods_style());
            //get_address
            params.put("get_address", goodsBean.getGet_address());
            //take_map_j
            params.put("take_map_j", String.valueOf(goodsBean.getTake_map_j()));
            //take_map_w
            params.put("take_map_w", String.valueOf(goodsBean.getTake_map_w()));
            //get_contacts
            params.put("get_contacts", goodsBean.getGet_contacts());
            //remark
            params.put("remark", remark);
            // The deposit comes from the editable field, so a cleared field is sent as empty text.
            params.put("deposit", ETUtils.getValue(exportDepoist));//保证金
            //money 运费
            params.put("money", ETUtils.getValue(exportMoney));
            //suitcase_number
            params.put("suitcase_number", goodsBean.getSuitcase_number());
            //goods_id
            params.put("goods_id", String.valueOf(goodsBean.getId()));

            // The same driver and car rule as in the other send methods: car_id, applied last,
            // decides conta_ordertype when both are set.
            if (driver_id != 0) {
                params.put("driver_id", String.valueOf(driver_id));
                params.put("conta_ordertype", "2");
            }

            if (car_id != 0) {
                params.put("car_id", String.valueOf(car_id));
                params.put("conta_ordertype", "1");
            }
            RequestBody requestBody = HttpUtils.genericRequestBody(params);
            requestSendGoods(requestBody);
        }

    }


    /**
     * Shows a confirmation dialog and does nothing else until confirm is pressed. On confirm it
     * dismisses the dialog and posts the body through the token API's addOder, with
     * RxHelper.handleResult applied. The dialog is a local variable that the listener captures.
     */
    private void requestSendGoods(RequestBody requestBody) {
        NormalDialog dialog = new NormalDialog(mContext).setContentText("确定提交该订单吗？")
                .setCancelText("取消").setConfirmText("确定");
        dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
            @Override
            public void onClick(NormalDialog normalDialog) {
                dialog.dismiss();
                Api.getApiServiceWithToken().addOder(requestBody)
                        .compose(RxHelper.handleResult())
                        .subscribe(new RxSubscribe<AddOrderBean>(mContext) {
                            @Override
                            protected void onSuccess(AddOrderBean o) {
                                // On success the host activity is closed through finishActivity
                                // with an empty Intent, so no result data is returned. The
                                // DispatchGoodsInfoFragment.this prefix selects the fragment's
                                // method and not a member of the anonymous subscriber.
                                DispatchGoodsInfoFragment.this.finishActivity(new Intent());
                            }

                            @Override
                            protected void onFail(String reason) {
                                // The failure reason is shown as a toast and the form stays open,
                                // so the user can submit again.
                                DispatchGoodsInfoFragment.this.showToast(reason);
                            }
                        });
            }
        });
        // The request is sent only from the confirm listener, so dismissing the dialog any other
        // way sends nothing.
        dialog.show();


    }

}
