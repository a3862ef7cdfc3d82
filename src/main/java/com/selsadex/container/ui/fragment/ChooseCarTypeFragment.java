/*
 * Drives a container-transport order form in one of two modes, export or import, chosen once from
 * the fragment arguments and kept in selectBoxType. Clicks open protocol, date, box and goods
 * dialogs. Each dialog writes its pick into fields or one-slot arrays and echoes it into a
 * TextView. Submitting checks the agreement box, validates the visible form's fields in a fixed
 * order, builds a string map for the order request and posts it through the token-bearing API. On
 * success the fragment toasts and finishes its activity. The map posted holds the dialog picks
 * plus text read from the edit fields at submit time.
 */
package com.selsadex.container.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.AddOrderBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;
import com.selsadex.container.ui.adapter.GoodTypeAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.BoxBottomDialog;
import com.selsadex.container.ui.widget.mydialog.GoodBottomDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 选择车型Fragment
 */
public class ChooseCarTypeFragment extends BaseFragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and stay null until
     * then; the export group lives under llExport and the import group under llImport.
     */
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.export_box_type)
    TextView exportBoxType;
    @BindView(R.id.export_shipment_date)
    TextView exportShipmentDate;
    @BindView(R.id.export_close_date)
    TextView exportCloseDate;
    @BindView(R.id.export_book_date)
    TextView exportBookDate;
    @BindView(R.id.export_good_type)
    TextView exportGoodType;
    @BindView(R.id.export_shipment_addr)
    ClearEditText exportShipmentAddr;
    @BindView(R.id.export_boxin_docklands)
    ClearEditText exportBoxinDocklands;
    @BindView(R.id.export_box_girder_addr)
    ClearEditText exportBoxGirderAddr;
    @BindView(R.id.export_box_girder_call)
    ClearEditText exportBoxGirderCall;
    @BindView(R.id.export_good_weight)
    ClearEditText exportGoodWeight;
    @BindView(R.id.export_suitcase_docklands)
    ClearEditText exportSuitcaseDocklands;
    @BindView(R.id.export_get_num)
    ClearEditText exportGetNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.export_depoist)
    ClearEditText exportDepoist;
    @BindView(R.id.export_money)
    ClearEditText exportMoney;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.export_declare_type1)
    RadioButton exportDeclareType1;
    @BindView(R.id.rexport_declare_type2)
    RadioButton rexportDeclareType2;
    @BindView(R.id.import_box_type)
    TextView importBoxType;
    @BindView(R.id.import_suitcase_date)
    TextView importSuitcaseDate;
    @BindView(R.id.import_good_weight)
    ClearEditText importGoodWeight;
    @BindView(R.id.import_send_addr)
    ClearEditText importSendAddr;
    @BindView(R.id.import_good_type)
    TextView importGoodType;
    @BindView(R.id.import_check_yes)
    RadioButton importCheckYes;
    @BindView(R.id.import_check_no)
    RadioButton importCheckNo;
    @BindView(R.id.import_suitcase_docklands)
    ClearEditText importSuitcaseDocklands;
    @BindView(R.id.import_box_out_docklands)
    ClearEditText importBoxOutDocklands;
    @BindView(R.id.import_check_docklands)
    ClearEditText importCheckDocklands;
    @BindView(R.id.import_box_girger_addr)
    ClearEditText importBoxGirgerAddr;
    @BindView(R.id.import_box_girger_call)
    ClearEditText importBoxGirgerCall;
    @BindView(R.id.import_deposit)
    ClearEditText importDeposit;
    @BindView(R.id.import_money)
    ClearEditText importMoney;
    @BindView(R.id.import_declare_type1)
    RadioButton importDeclareType1;
    @BindView(R.id.import_declare_type2)
    RadioButton importDeclareType2;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private int dateType;//时间段 0为提柜 1为装货 2为截关 3为预约

    /**
     * Dates the server receives, built by showDateDialog as a year followed by a two-digit month
     * and a two-digit day; each is null until its picker is confirmed, which the submit checks
     * rely on.
     */
    private String dateSuitcaseImport;
    private String dateShipmentExport;
    private String dateCloseExport;
    private String dateBookExport;

    private int startCityIdImport;//起始城市id
    private int stopCityIdImport;//目标城市id

    private int startCityIdExport;//起始城市id
    private int stopCityIdExport;//目标城市id

    /**
     * Loaded from the send_goods_title resource; initConfig compares the incoming label against
     * index 0 for export and index 1 for import.
     */
    private String[] goodTypeArr;

    private String goodtype;//物品类型

    /**
     * Only slot 0 of these arrays is read or written; a final array lets the anonymous dialog
     * listeners store a pick that the submit methods later read. Picks survive across dialog
     * openings because the arrays belong to the fragment.
     */
    final String[] boxCategoryExport = new String[12];
    final String[] boxTypeExport = new String[12];
    final String[] goodTypeExport = new String[12];

    final String[] boxCategoryImport = new String[12];
    final String[] boxTypeImport = new String[12];
    final String[] goodTypeImport = new String[12];


    private String startCityImport;
    private String stopCityImport;
    private String startCityExport;
    private String stopCityExport;

    private int selectCityType;//城市类型
    /**
     * 1 selects the export form and 2 the import form; if the argument label matches neither entry
     * it stays 0, no layout visibility is changed, and submitting sends nothing.
     */
    private int selectBoxType;//1为出口 2为进口
    /**
     * Read from the arguments and sent as car_id with either order type.
     */
    private long carId;

    @Override
    public int initContentView() {
        return R.layout.fragment_choose_car_type;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    /**
     * Reads sendGoodType and carId from the arguments, then shows one form and hides the other so
     * that only one group of inputs is visible.
     */
    private void initConfig() {
        Bundle bundle = getArguments();
        goodtype = bundle.getString("sendGoodType");
        carId = bundle.getLong("carId");

        goodTypeArr = getResources().getStringArray(R.array.send_goods_title);
        if (goodtype.equals(goodTypeArr[0])) {//出口
            llExport.setVisibility(View.VISIBLE);
            llImport.setVisibility(View.GONE);
            selectBoxType = 1;
        } else if(goodtype.equals(goodTypeArr[1])){
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.VISIBLE);
            selectBoxType = 2;
        }
    }

    /**
     * One handler for every clickable control; ButterKnife wires these IDs to it when onCreateView
     * binds the view.
     */
    @OnClick({R.id.tv_send, R.id.export_box_type, R.id.export_shipment_date, R.id.export_close_date,
            R.id.export_book_date, R.id.export_good_type, R.id.import_box_type,
            R.id.import_suitcase_date, R.id.import_good_type,R.id.tv_protocol})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_protocol:
                // The value 2 under the protocol extra is passed to ProtocolActivity as is.
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol",2);
                startActivity(intentProtocol);
                break;
            case R.id.export_box_type:
                // The export and import box and goods buttons all pass selectBoxType, so the
                // dialog routes its result by the current mode, not by which button was pressed.
                showBoxDialog(selectBoxType);//显示集装箱类型弹窗
                break;
            case R.id.export_shipment_date://出口 装货日期
                // The first argument picks the target field: 1 shipment, 2 close, 3 booking, 0
                // import suitcase; in import mode only the suitcase date is written, whatever the
                // first argument.
                showDateDialog(1, selectBoxType);
                break;
            case R.id.export_close_date://出口 截关日期
                showDateDialog(2, selectBoxType);
                break;
            case R.id.export_book_date://出口 预约日期
                showDateDialog(3, selectBoxType);
                break;
            case R.id.export_good_type:
                showGoodDialog(selectBoxType);
                break;
            case R.id.import_box_type:
                showBoxDialog(selectBoxType);
                break;
            case R.id.import_suitcase_date://进口 提箱日期
                showDateDialog(0, selectBoxType);
                break;
            case R.id.import_good_type:
                showGoodDialog(selectBoxType);
                break;
            case R.id.tv_send:
                // Validation and sending happen only after the agreement box is checked.
                checkGoodType();
                break;
        }
    }

    /**
     * Opens a picker preset to today; on confirm it stores a compact date string in a field and
     * shows a readable form in the matching TextView, choosing by mode and then by dateType.
     */
    private void showDateDialog(final int dateType,final int goodType){
        Calendar date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so the stored month is month + 1.
                if (goodType == 1) {
                    if (dateType == 1) {//装货日期
                        // Months 0 to 8 become 1 to 9 and get a leading zero, while 9 to 11 become
                        // 10 to 12 and need none. For example, month index 2 with day 5 appends
                        // "0305" to the year, and month index 10 with day 12 appends "1112"; days
                        // below 10 are padded the same way.
                        if (month >= 0 && month < 9) {
                            dateShipmentExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            // The displayed text uses the year, month and day characters with
                            // unpadded numbers, such as 3月5日 for the first example.
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateShipmentExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 2) {//截关日期
                        if (month >= 0 && month < 9) {
                            dateCloseExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateCloseExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 3) {//预约日期
                        if (month >= 0 && month < 9) {
                            dateBookExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateBookExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    }
                } else if (goodType == 2) {
                    // Import mode has one date field, so dateType is not consulted here.
                    if (month >= 0 && month < 9) {
                        dateSuitcaseImport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateSuitcaseImport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }
            }
        },date.get(Calendar.YEAR),date.get(Calendar.MONTH),date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Shows a bottom sheet of goods types from the good_type resource; a tap only highlights and
     * records the choice, and confirm copies it into the mode's slot and its TextView.
     */
    private void showGoodDialog(final int selectBoxType) {
        final String goodTypes[] = getActivity().getResources().getStringArray(R.array.good_type);

        final GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final GoodBottomDialog dialog = new GoodBottomDialog(mContext, goodTypeAdapter);
        // One-element holder the tap listener writes into and the confirm listener reads; null
        // means nothing was tapped in this opening.
        final String[] pickedGoodType = new String[1];
        dialog.setGoodTypeAdapterOnClickListener(new GoodBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View view, int position, GoodTypeAdapter goodTypeAdapter) {
                goodTypeAdapter.setSelectPosition(position);
                goodTypeAdapter.notifyDataSetChanged();
                // Held until confirm, which updates only the slot of the form that opened the
                // dialog, so export and import picks stay separate.
                if (selectBoxType == 1) {
                    pickedGoodType[0] = goodTypes[position];
                } else if (selectBoxType == 2) {
                    pickedGoodType[0] = goodTypes[position];
                }
            }
        });
        dialog.setmComfirmClickListener(new GoodBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                dialog.dismiss();//消失
                if (selectBoxType == 1) {
                    // With no tap this time, the previous confirmed value is kept and shown again;
                    // if there never was one, setText receives null and goods_style is later sent
                    // as null.
                    if (pickedGoodType[0] != null) goodTypeExport[0] = pickedGoodType[0];
                    exportGoodType.setText(goodTypeExport[0]);
                } else if (selectBoxType == 2) {
                    if (pickedGoodType[0] != null) goodTypeImport[0] = pickedGoodType[0];
                    importGoodType.setText(goodTypeImport[0]);
                }
            }
        });
        dialog.show();
    }

    //显示车箱弹窗
    private void showBoxDialog(final int selectBoxType) {
        //箱型箱类数组数据
        final String[] boxTypes = getActivity().getResources().getStringArray(R.array.box_type);
        final String[] boxCategorys = getActivity().getResources().getStringArray(R.array.box_category);

        //创建适配器
        final BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(mContext, boxTypes);
        // New adapters are made on every opening, while the selections already stored in the field
        // arrays remain from earlier openings.
        BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(mContext, boxCategorys);

        //创建dialog
        final BoxBottomDialog dialog = new BoxBottomDialog(mContext, boxTypeAdapter, boxCategoryAdapter);

        dialog.setBoxTypeAdapterOnClickListener(new BoxBottomDialog.BoxTypeAdapterOnClickListener() {
            @Override
            public void onBoxTypeClick(View view, int position, BoxTypeAdapter boxTypeAdapter) {
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    // Written on tap, before confirm, so a tap followed by closing the sheet
                    // another way still changes what is submitted.
                    boxTypeExport[0] = boxTypes[position];
                } else if (selectBoxType == 2) {
                    boxTypeImport[0] = boxTypes[position];
                }
            }
        });

        dialog.setBoxCategoryClickListener(new BoxBottomDialog.BoxCategoryClickListener() {
            @Override
            public void onBoxCategoryClick(View view, int position, BoxCategoryAdapter boxCategoryAdapter) {
                boxCategoryAdapter.setSelectPosition(position);
                boxCategoryAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    boxCategoryExport[0] = boxCategorys[position];
                } else if (selectBoxType == 2) {
                    boxCategoryImport[0] = boxCategorys[position];
                }
            }
        });

        dialog.setmComfirmClickListener(new BoxBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                if (selectBoxType == 1) {
                    // Returning before dismiss leaves the sheet open with a toast; the category
                    // check runs only once a type exists.
                    if (StringUtils.isEmpty(boxTypeExport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryExport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    // Shown as type, an apostrophe, then category; the two parts are sent
                    // separately as conta_size and conta_type.
                    exportBoxType.setText(boxTypeExport[0] + "'" + boxCategoryExport[0]);
                } else if (selectBoxType == 2) {
                    if (StringUtils.isEmpty(boxTypeImport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryImport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    importBoxType.setText(boxTypeImport[0] + "'" + boxCategoryImport[0]);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the remark once and hands it to the submit method for the current mode; with
     * selectBoxType 0 neither runs.
     */
    private void checkGoodType(){
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
        } else {
            //批注
            String remark = ETUtils.getValue(etRemark);
            if (selectBoxType == 1) {
                sendExportGoods(remark);
            } else if (selectBoxType == 2) {
                sendImportGoods(remark);
            }
        }
    }

    //发布进口货物
    private void sendImportGoods(String remark) {
        // All inputs are read at submit time, so edits made after a dialog closed are included.
        String weight = ETUtils.getValue(importGoodWeight);//重量
        String suitcaseAddr = ETUtils.getValue(importSuitcaseDocklands);//出箱港
        String sendAddr = ETUtils.getValue(importSendAddr);//送货地址
        String boxOutDocklands = ETUtils.getValue(importBoxOutDocklands);//提箱地址
        String isDeclare = null;
        // Declaration mode is "1" or "2" and stays null if neither radio is checked, which the
        // validation below reports.
        if (importDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (importDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        String boxGirgerAddr = ETUtils.getValue(importBoxGirgerAddr);//货单领取地址
        String boxGirgerCall = ETUtils.getValue(importBoxGirgerCall);//取单联系人
        String depoist = ETUtils.getValue(importDeposit);//押金
        String money = ETUtils.getValue(importMoney);//运费
        String isCheck = null;
        // Inspection flag is "1" for yes and "0" for no; null when neither is checked.
        if (importCheckYes.isChecked()) {
            isCheck = "1";
        } else if (importCheckNo.isChecked()) {
            isCheck = "0";
        }
        String checkAddr = ETUtils.getValue(importCheckDocklands);//查验地点

        // Checks run in order and stop at the first failure with one toast, so only one problem is
        // reported per tap. The weight check rejects an empty value and the exact text "0", but
        // "0.0" passes. Port, pickup-address, inspection-address and deposit inputs are not
        // checked and may be sent empty.
        if (StringUtils.isEmpty(boxTypeImport[0]) || StringUtils.isEmpty(boxCategoryImport[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(weight) || weight.equals("0")) {
            showToast("请填写货物重量");
        } else if (StringUtils.isEmpty(dateSuitcaseImport)) {
            showToast("请选择提箱日期");
        } else if (StringUtils.isEmpty(sendAddr)) {
            showToast("请填写送货地址");
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
        } else if (StringUtils.isEmpty(boxGirgerAddr)) {
            showToast("请填写货单领取地址");
        } else if (StringUtils.isEmpty(boxGirgerCall)) {
            showToast("请填写取单联系人");
        } else if (StringUtils.isEmpty(isCheck)) {
            showToast("请选择是否查验");
        } else if (StringUtils.isEmpty(money)) {
            showToast("运费不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The type value tells the server which form produced the order; the import form sends
            // delivery_time but no loading, close or booking dates.
            map.put("type", "2");//货物种类2为进口，1为出口
            map.put("money", money); //  运费
            map.put("car_id", String.valueOf(carId)); //  车辆id
            map.put("conta_size", boxTypeImport[0]); //  箱型
            map.put("conta_type", boxCategoryImport[0]);
            map.put("goods_weight", weight); //   货物重量
            map.put("delivery_time", dateSuitcaseImport); //   提货日期
            map.put("start_address", suitcaseAddr); //  出箱港
            map.put("end_address", sendAddr); //    送货地址
            map.put("suitcases_address", boxOutDocklands); //   提柜地址   集装箱提出的地址
            map.put("declare_type", isDeclare); //  报关运作模式
            // Null when no goods type was ever confirmed, since the goods dialog is not part of
            // validation.
            map.put("goods_style", goodTypeImport[0]); //      货物种类
            map.put("get_address", boxGirgerAddr); //       提货单领取位置
            map.put("get_contacts", boxGirgerCall); //        领取货单联系人
            map.put("is_check", isCheck); //是否查验 0为否1为是
            map.put("check_address", checkAddr); //  查验地址

            // Map coordinate keys are always sent as empty strings by both forms.
            map.put("start_map_j", "");
            map.put("start_map_w", "");
            map.put("end_map_j", "");
            map.put("end_map_w", "");
            map.put("remark", remark);
            map.put("deposit", depoist);
            // The whole map, including any null values, goes to HttpUtils.genericRequestBody for
            // encoding.
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }
    }

    //发布出口货物
    private void sendExportGoods(String remark) {
        String weight = ETUtils.getValue(exportGoodWeight);//重量
        String suitcaseDocklands = ETUtils.getValue(exportSuitcaseDocklands);//提箱堆场
        String shipmentAddr = ETUtils.getValue(exportShipmentAddr);//装货地址
        String boxinDocklands = ETUtils.getValue(exportBoxinDocklands);//进箱港区
        String isDeclare = null;
        // The second declaration radio uses the rexport-prefixed binding; the values match the
        // import form, "1" or "2".
        if (exportDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (rexportDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        String boxGirderAddr = ETUtils.getValue(exportBoxGirderAddr);//箱单领取地址
        String boxGirderCall = ETUtils.getValue(exportBoxGirderCall);//取单联系人
        String depoist = ETUtils.getValue(exportDepoist);//押金
        String money = ETUtils.getValue(exportMoney);//运费

        // Same first-failure order as the import form, with export-only checks for both dates,
        // yard, port and the bill number. The booking date is not validated, so put_time may be
        // null.
        if (StringUtils.isEmpty(boxTypeExport[0]) || StringUtils.isEmpty(boxCategoryExport[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(weight) || weight.equals("0")) {
            showToast("请填写货物重量");
        } else if (StringUtils.isEmpty(dateShipmentExport)) {
            showToast("请选择装货日期");
        } else if (StringUtils.isEmpty(dateCloseExport)) {
            showToast("请选择截关日期");
        } else if (StringUtils.isEmpty(suitcaseDocklands)) {
            showToast("请填写提箱堆场");
        } else if (StringUtils.isEmpty(shipmentAddr)) {
            showToast("请填写装货地址");
        } else if (StringUtils.isEmpty(boxinDocklands)) {
            showToast("请填进箱港区");
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
        } else if (StringUtils.isEmpty(boxGirderAddr)) {
            showToast("请填写箱单领取地址");
        } else if (StringUtils.isEmpty(boxGirderCall)) {
            showToast("请填写取单联系人");
        } else if (StringUtils.isEmpty(ETUtils.getValue(exportGetNum))) {
            showToast("请填提单号");
        } else if (StringUtils.isEmpty(money)) {
            showToast("运费不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Export orders carry loading_time, stop_time and put_time instead of delivery_time,
            // and add suitcase_number.
            map.put("type", "1");//货物种类1为出口2为进口
            map.put("money", money); //  运费
            map.put("car_id", String.valueOf(carId)); //  车辆id
            map.put("conta_size", boxTypeExport[0]); //  箱型
            map.put("conta_type", boxCategoryExport[0]);
            map.put("goods_weight", weight); //   货物重量
            map.put("loading_time", dateShipmentExport); //    装货日期
            map.put("stop_time", dateCloseExport); //   截关日期
            map.put("put_time", dateBookExport);//预约时间
            map.put("suitcases_address", suitcaseDocklands); //   提柜地址   集装箱提出的地址
            map.put("start_address", shipmentAddr); //  装货地址
            map.put("end_address", boxinDocklands); //    进箱港区
            map.put("declare_type", isDeclare); //  报关运作模式
            map.put("goods_style", goodTypeExport[0]); //      货物种类
            map.put("get_address", boxGirderAddr); //       提货单领取位置
            map.put("get_contacts", boxGirderCall); //        领取货单联系人
            map.put("suitcase_number", ETUtils.getValue(exportGetNum)); //   提单号
            map.put("start_map_j", "");
            map.put("start_map_w", "");
            map.put("end_map_j", "");
            map.put("end_map_w", "");
            map.put("remark", remark);
            map.put("deposit", depoist);
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }
    }

    /**
     * Sends the order with the token-bearing API service. RxHelper.handleResult turns the response
     * into either an AddOrderBean or a failure reason, and RxSubscribe receives mContext.
     */
    private void requestSendGoods(RequestBody requestBody) {
        Api.getApiServiceWithToken().addOder(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<AddOrderBean>(mContext) {
                    @Override
                    protected void onSuccess(AddOrderBean o) {
                        // On success the fragment toasts and then finishes its activity with an
                        // empty Intent as the result data.
                        ChooseCarTypeFragment.this.showToast("提交订单成功！");
                        ChooseCarTypeFragment.this.finishActivity(new Intent());//结束当前页面
                    }

                    @Override
                    protected void onFail(String reason) {
                        // The server or network reason is shown unchanged, and the form stays
                        // filled so the user can retry.
                        ChooseCarTypeFragment.this.showToast(reason);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding this root fills every @BindView field and
        // attaches the @OnClick handler before the view is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
