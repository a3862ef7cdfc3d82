/*
 * Shows one of three order forms (export, import or sea shipping), chosen by the "sendGoodType"
 * argument. It collects the box type and category, the goods type and dates through dialogs, and
 * the cities through a picker activity. It then validates the visible form and posts it to
 * addGoods as one request body. selectBoxType (1, 2 or 3) decides which form's fields every dialog
 * and the submit button read and write. selectCityType remembers which city field is waiting for
 * the picker's result. Views must be bound in onCreateView and the arguments read in init before
 * any click handler can work.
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
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.SelectAreaActivity;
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
 * mContext, showToast and finishActivity are not declared in this class and come from
 * BaseFragment; the layout it inflates is the one returned by initContentView.
 */
public class ChooseNearCarDataTypeFragment extends BaseFragment {


    /**
     * 汽车信息id
     */
    private long carId;


    //出口：进口：海运：
    @BindView(R.id.export_box_type)
    TextView exportBoxType;
    /**
     * The export_ views sit inside llExport. The three date TextViews only show the picked date in
     * readable form; the compact value that is sent lives in the dateShipmentExport,
     * dateCloseExport and dateBookExport fields.
     */
    @BindView(R.id.export_shipment_date)
    TextView exportShipmentDate;
    @BindView(R.id.export_close_date)
    TextView exportCloseDate;
    @BindView(R.id.export_book_date)
    TextView exportBookDate;
    @BindView(R.id.export_good_type)
    TextView exportGoodType;
    /**
     * The weight is read as text at submit time; empty text and the exact string "0" are rejected,
     * and there is no numeric parsing.
     */
    @BindView(R.id.export_good_weight)
    ClearEditText exportGoodWeight;
    @BindView(R.id.export_suitcase_docklands)
    ClearEditText exportSuitcaseDocklands;
    @BindView(R.id.export_shipment_docklands)
    TextView exportShipmentDocklands;
    @BindView(R.id.export_shipment_addr)
    ClearEditText exportShipmentAddr;
    @BindView(R.id.export_shipment_area)
    TextView exportShipmentArea;
    @BindView(R.id.export_boxin_docklands)
    ClearEditText exportBoxinDocklands;
    /**
     * Which of this button and rexportDeclareType2 is checked becomes declare_type "1" or "2".
     * With neither checked, isDeclare stays null and sendExportGoods stops with a toast.
     */
    @BindView(R.id.export_declare_type1)
    RadioButton exportDeclareType1;
    @BindView(R.id.rexport_declare_type2)
    RadioButton rexportDeclareType2;
    /**
     * Read twice in sendExportGoods: once for the emptiness check and again as the
     * "suitcase_number" value.
     */
    @BindView(R.id.export_get_num)
    ClearEditText exportGetNum;
    @BindView(R.id.export_box_girder_addr)
    ClearEditText exportBoxGirderAddr;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.export_depoist)
    ClearEditText exportDepoist;
    @BindView(R.id.export_money)
    ClearEditText exportMoney;
    @BindView(R.id.export_box_girder_call)
    ClearEditText exportBoxGirderCall;


    /**
     * The import_ views sit inside llImport and are read only by sendImportGoods and the import
     * branches of the dialogs and city picker.
     */
    @BindView(R.id.import_box_type)
    TextView importBoxType;
    @BindView(R.id.import_suitcase_date)
    TextView importSuitcaseDate;
    @BindView(R.id.import_good_type)
    TextView importGoodType;
    @BindView(R.id.import_good_weight)
    ClearEditText importGoodWeight;
    @BindView(R.id.import_suitcase_docklands)
    ClearEditText importSuitcaseDocklands;
    @BindView(R.id.import_start_area)
    TextView importStartArea;
    @BindView(R.id.import_send_addr)
    ClearEditText importSendAddr;
    @BindView(R.id.import_good_area)
    TextView importGoodArea;
    @BindView(R.id.import_box_out_docklands)
    ClearEditText importBoxOutDocklands;
    @BindView(R.id.import_declare_type1)
    RadioButton importDeclareType1;
    @BindView(R.id.import_declare_type2)
    RadioButton importDeclareType2;
    @BindView(R.id.import_box_girger_addr)
    ClearEditText importBoxGirgerAddr;
    @BindView(R.id.import_box_girger_call)
    ClearEditText importBoxGirgerCall;
    @BindView(R.id.import_deposit)
    ClearEditText importDeposit;
    @BindView(R.id.import_money)
    ClearEditText importMoney;
    /**
     * importCheckYes and importCheckNo map to is_check "1" and "0". importCheckDocklands is sent
     * as check_address whatever its content, since it is not validated.
     */
    @BindView(R.id.import_check_yes)
    RadioButton importCheckYes;
    @BindView(R.id.import_check_no)
    RadioButton importCheckNo;
    @BindView(R.id.import_check_docklands)
    ClearEditText importCheckDocklands;

    /**
     * The generation_/gereration_ views sit inside llGeneration and feed sendGernerationGoods;
     * both ids spellings are kept as they appear in the layout.
     */
    @BindView(R.id.generation_start_area)
    TextView generationStartArea;
    @BindView(R.id.generation_start_addr)
    ClearEditText generationStartAddr;
    @BindView(R.id.generation_stop_area)
    TextView generationStopArea;
    @BindView(R.id.generation_stop_addr)
    ClearEditText generationStopAddr;
    @BindView(R.id.generation_box_type)
    TextView generationBoxType;
    @BindView(R.id.gereration_good_type)
    TextView gererationGoodType;
    @BindView(R.id.gerneration_good_weight)
    ClearEditText gernerationGoodWeight;
    @BindView(R.id.gereration_good_volume)
    ClearEditText gererationGoodVolume;
    @BindView(R.id.gereration_good_num)
    ClearEditText gererationGoodNum;
    @BindView(R.id.gereration_shipment_date)
    TextView gererationShipmentDate;
    @BindView(R.id.gereration_depoist)
    ClearEditText gererationDepoist;
    @BindView(R.id.gereration_money)
    ClearEditText gererationMoney;
    /**
     * Submission is refused with a toast until this box is checked; it is tested first in
     * checkGoodType, before any form field.
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * initConfig makes exactly one of these three containers visible, matching selectBoxType, when
     * the argument matches a known title.
     */
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.ll_generation)
    LinearLayout llGeneration;
    /**
     * Opens ProtocolActivity with extra "protocol" set to 2.
     */
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;


    private int dateType;//0:进口提柜日期/海运装货日期，1：出口装货日期，2：出口截关日期，3：出口订舱日期
    /**
     * Only slot 0 of each of these 12-element arrays is ever written or read: it holds the pending
     * pick from a bottom dialog until confirm or submit uses it, and stays null until a pick is
     * made.
     */
    final String[] boxCategoryExport = new String[12];//出口箱类
    final String[] boxTypeExport = new String[12];//出口箱型
    /**
     * These hold yyyyMMdd strings built in showDateDialog; they stay null until picked, which the
     * submit checks detect through StringUtils.isEmpty.
     */
    private String dateShipmentExport, dateCloseExport, dateBookExport;//出口装货日期，截关日期，订舱日期
    final String[] goodTypeExport = new String[12];//出口货物类型


    final String[] boxCategoryImport = new String[12];//进口箱类
    final String[] boxTypeImport = new String[12];//进口箱型
    private String dateSuitcaseImport;//进口提柜日期
    final String[] goodTypeImport = new String[12];//进口货物类型


    final String[] boxCategoryGeneration = new String[12];//海运箱类
    final String[] boxTypeGeneration = new String[12];//海运箱型
    private String dateShipmentGereration;//装货日期
    final String[] goodTypeGeneration = new String[12];//海运货物类型


    /**
     * The city names are only shown in TextViews; the submit maps send the matching integer IDs
     * instead.
     */
    private String startCityImport, stopCityImport;//出发地城市，目的地
    private String startCityExport, stopCityExport;//出发地城市，目的地
    private String startCityGeneration, stopCityGeneration;//出发地城市，目的地
    /**
     * An ID of 0 means no valid city has been picked, either because none was chosen or because
     * the picker returned no "cityId"; each submit path rejects 0.
     */
    private int startCityIdImport, stopCityIdImport;//出发地城市id，目的地id
    private int startCityIdExport, stopCityIdExport;//出发地城市id，目的地id
    private int startCityIdgeneration, stopCityIdGeneration;//出发地城市id，目的地id


    /**
     * Values 1–6 mean export load area, export port area, import start, import destination, sea
     * start, sea destination. Set in onClick just before launching the picker and read back in
     * onActivityResult.
     */
    private int selectCityType;//选择城市类型


    private String[] goodTypeArr;
    private String goodtype;

    /**
     * Set to 1 (export), 2 (import) or 3 (sea) by initConfig and left at 0 if the argument matches
     * none; every dialog and checkGoodType branch on it.
     */
    private int selectBoxType;//选择货物类型

    /**
     * Layout resource for this fragment; the bound IDs below must exist in it, or ButterKnife
     * binding fails.
     */
    @Override
    public int initContentView() {
        return R.layout.fragment_choose_near_car_data_type;
    }

    /**
     * Runs the argument-driven setup; it touches bound views, so it relies on onCreateView's
     * binding having already happened.
     */
    @Override
    public void init(View view) {

        initConfig();

    }


    /**
     * Chooses the form by comparing the "sendGoodType" string to entries 0, 1 and 2 of
     * send_goods_title. For example, a value equal to entry 1 shows llImport and sets
     * selectBoxType to 2. A value equal to none leaves visibility as in the layout and
     * selectBoxType 0, so submit does nothing.
     */
    private void initConfig() {

        // The fragment must be created with arguments holding "carId" and "sendGoodType";
        // goodtype.equals is called directly, so a missing title string throws.
        Bundle bundle = getArguments();
        carId = bundle.getLong("carId");
        goodtype = bundle.getString("sendGoodType");
        goodTypeArr = getResources().getStringArray(R.array.send_goods_title);

        if (goodtype.equals(goodTypeArr[0])) {
            //出口
            llExport.setVisibility(View.VISIBLE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.GONE);
            //货物类型 1：出口，2进口，3海运
            selectBoxType = 1;
        } else if (goodtype.equals(goodTypeArr[1])) {
            //进口
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.VISIBLE);
            llGeneration.setVisibility(View.GONE);
            //货物类型 1：出口，2进口，3海运
            selectBoxType = 2;
        } else if (goodtype.equals(goodTypeArr[2])) {
            //海运
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.VISIBLE);
            //货物类型 1：出口，2进口，3海运
            selectBoxType = 3;
        }


    }

    /**
     * One handler serves every clickable view listed here. Views absent from this list, such as
     * other inputs, are plain edit fields read only at submit time.
     */
    @OnClick({R.id.tv_protocol, R.id.export_box_type, R.id.import_suitcase_date, R.id.tv_send, R.id.export_shipment_date, R.id.export_close_date, R.id.export_book_date, R.id.export_good_type, R.id.export_shipment_area, R.id.export_shipment_docklands, R.id.import_box_type, R.id.import_start_area, R.id.import_good_area, R.id.import_good_type
            , R.id.generation_start_area, R.id.generation_stop_area, R.id.generation_box_type, R.id.gereration_shipment_date, R.id.gereration_good_type
    })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_protocol:
                //前往协议界面
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 2);
                startActivity(intentProtocol);
                break;
            // The box, goods and date dialogs are driven by selectBoxType rather than by which
            // section's view was clicked. Only the matching section is visible, so the two agree.
            case R.id.export_box_type://出口箱型

                showBoxDialog(selectBoxType);

                break;
            // Date codes 1, 2 and 3 pick the export loading, customs-closing and booking fields
            // inside showDateDialog's goodType 1 branch.
            case R.id.export_shipment_date://出口装货日期
                showDateDialog(1, selectBoxType);
                break;
            case R.id.export_close_date://出口截关日期
                showDateDialog(2, selectBoxType);
                break;

            case R.id.export_book_date://出口订舱
                showDateDialog(3, selectBoxType);
                break;

            case R.id.export_good_type://出口货物类型
                showGoodDialog(selectBoxType);
                break;

            case R.id.import_box_type://进口箱型
                showBoxDialog(selectBoxType);
                break;
            case R.id.import_suitcase_date://进口提柜日期
                // Code 0 is passed here, but the goodType 2 branch in showDateDialog ignores
                // dateType and always fills dateSuitcaseImport.
                showDateDialog(0, selectBoxType);
                break;
            case R.id.import_good_type://进口货物类型
                showGoodDialog(selectBoxType);
                break;

            // Submission goes through checkGoodType, which checks the agreement box and then
            // validates only the form for selectBoxType.
            case R.id.tv_send://提交订单
                checkGoodType();
                break;
            // All six city cases launch SelectAreaActivity with the same request code 101.
            // onActivityResult can tell them apart only through selectCityType, so it must be set
            // before the launch.
            case R.id.export_shipment_area://出口--装货地区
                selectCityType = 1;
                Intent intentExportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStart, 101);
                break;
            case R.id.export_shipment_docklands://出口--目的地区
                //选择装船港口的类型
                selectCityType = 2;
                Intent intentExportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStop, 101);
                break;
            case R.id.import_start_area://进口--出发地
                selectCityType = 3;
                Intent intentImportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStart, 101);
                break;
            case R.id.import_good_area://进口--目的地
                selectCityType = 4;
                Intent intentImportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStop, 101);
                break;
            case R.id.generation_start_area://发货城市
                selectCityType = 5;
                Intent intentGenerationStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStart, 101);
                break;

            case R.id.generation_stop_area://收货城市
                selectCityType = 6;
                Intent intentGenerationStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStop, 101);
                break;

            case R.id.generation_box_type://海运箱型
                showBoxDialog(selectBoxType);
                break;
            case R.id.gereration_shipment_date://海运装货日期
                // As with the import date, 0 is passed, but the goodType 3 branch ignores dateType
                // and always fills dateShipmentGereration.
                showDateDialog(0, selectBoxType);
                break;
            case R.id.gereration_good_type://海运货物类型
                showGoodDialog(selectBoxType);
                break;


            default:
                break;
        }
    }

    /**
     * Opens a DatePickerDialog preset to today. When the user confirms, it stores a yyyyMMdd
     * string plus a display string for the field chosen by goodType, and for export also by
     * dateType. The dateType parameter shadows the field of the same name, so the listener reads
     * only the parameter.
     */
    private void showDateDialog(final int dateType, final int goodType) {
        Calendar date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // Export needs dateType 1, 2 or 3 to pick a target; any other code writes nothing.
                if (goodType == 1) {

                    if (dateType == 1) {
                        //1：出口装货日期
                        if (month >= 0 && month < 9) {//0-8
                            dateShipmentExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            // The display text is not zero-padded and uses the 年/月/日 markers, so
                            // it differs from the stored compact string.
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {//9-11
                            dateShipmentExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }

                    } else if (dateType == 2) {
                        //2：出口截关日期
                        if (month >= 0 && month < 9) {//0-8
                            dateCloseExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {//9-11
                            dateCloseExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 3) {
                        //3：出口订舱日期
                        if (month >= 0 && month < 9) {//0-8
                            dateBookExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {//9-11
                            dateBookExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }

                    }

                } else if (goodType == 2) {
                    //进口
                    if (month >= 0 && month < 9) {//0-8
                        dateSuitcaseImport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {//9-11
                        dateSuitcaseImport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }


                } else if (goodType == 3) {
                    //海运装货日期
                    if (month >= 0 && month < 9) {//0-8
                        dateShipmentGereration = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {//9-11
                        dateShipmentGereration = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" : "") + day;
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }

            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * Loads the good_type string array into a fresh adapter inside a GoodBottomDialog. Clicking an
     * item highlights it and stores its string in slot 0 of the current form's goods-type array.
     * Confirm closes the dialog and copies that slot into the form's TextView.
     */
    private void showGoodDialog(final int selectBoxType) {
        final String goodTypes[] = getActivity().getResources().getStringArray(R.array.good_type);
        final GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final GoodBottomDialog dialog = new GoodBottomDialog(mContext, goodTypeAdapter);
        dialog.setGoodTypeAdapterOnClickListener(new GoodBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View view, int position, GoodTypeAdapter goodTypeAdapter) {

                // Selection is redrawn by setting the position and notifying the adapter; the
                // adapter is created anew on each call.
                goodTypeAdapter.setSelectPosition(position);
                goodTypeAdapter.notifyDataSetChanged();

                if (selectBoxType == 1)
                    goodTypeExport[0] = goodTypes[position];
                else if (selectBoxType == 2)
                    goodTypeImport[0] = goodTypes[position];//进口
                else if (selectBoxType == 3) {
                    //海运
                    goodTypeGeneration[0] = goodTypes[position];

                }

            }
        });
        // Unlike the box dialog, confirm always dismisses without checking that an item was
        // picked, and the submit paths do not check the goods type either.
        dialog.setmComfirmClickListener(new GoodBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                dialog.dismiss();

                if (selectBoxType == 1)
                    exportGoodType.setText(goodTypeExport[0]);
                else if (selectBoxType == 2)
                    importGoodType.setText(goodTypeImport[0]);
                else if (selectBoxType == 3) {
                    //海运
                    gererationGoodType.setText(goodTypeGeneration[0]);
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds a BoxBottomDialog with two lists, box_type and box_category. Each list click stores
     * its string in slot 0 of the current form's type or category array. Confirm insists both are
     * set before writing them to the form.
     */
    private void showBoxDialog(final int selectBoxType) {


        //拿到数据源
        final String boxTypes[] = getActivity().getResources().getStringArray(R.array.box_type);
        final String boxCategorys[] = getActivity().getResources().getStringArray(R.array.box_category);


        final BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(mContext, boxTypes);
        final BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(mContext, boxCategorys);
        final BoxBottomDialog dialog = new BoxBottomDialog(mContext, boxTypeAdapter, boxCategoryAdapter);


        // Writes the clicked box type into boxTypeExport, boxTypeImport or boxTypeGeneration
        // depending on selectBoxType; a pick survives reopening the dialog because the arrays are
        // fields.
        dialog.setBoxTypeAdapterOnClickListener(new BoxBottomDialog.BoxTypeAdapterOnClickListener() {
            @Override
            public void onBoxTypeClick(View view, int position, BoxTypeAdapter boxTypeAdapter) {

                //刷新界面
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();

                //进口还是出口
                if (selectBoxType == 1)
                    boxTypeExport[0] = boxTypes[position];
                else if (selectBoxType == 2)
                    boxTypeImport[0] = boxTypes[position];
                else if (selectBoxType == 3) {
                    //海运
                    boxTypeGeneration[0] = boxTypes[position];
                }


            }
        });

        // Same pattern as the type list, but for box categories, stored in the matching
        // boxCategory array.
        dialog.setBoxCategoryClickListener(new BoxBottomDialog.BoxCategoryClickListener() {
            @Override
            public void onBoxCategoryClick(View view, int position, BoxCategoryAdapter boxCategoryAdapter) {
                boxCategoryAdapter.setSelectPosition(position);
                boxCategoryAdapter.notifyDataSetChanged();


                if (selectBoxType == 1)
                    boxCategoryExport[0] = boxCategorys[position];
                else if (selectBoxType == 2)
                    boxCategoryImport[0] = boxCategorys[position];
                else if (selectBoxType == 3) {
                    //海运
                    boxCategoryGeneration[0] = boxCategorys[position];
                }


            }
        });
        // Validates type first, then category. On a missing one it toasts and returns without
        // dismissing, so the user stays in the dialog. With both set, for example type "A" and
        // category "B", the form shows "A'B".
        dialog.setmComfirmClickListener(new BoxBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {


                if (selectBoxType == 1) {

                    //选择出口
                    if (StringUtils.isEmpty(boxTypeExport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryExport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    exportBoxType.setText(boxTypeExport[0] + "'" + boxCategoryExport[0]);


                } else if (selectBoxType == 2) {

                    //选择进口
                    if (StringUtils.isEmpty(boxTypeImport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryImport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    importBoxType.setText(boxTypeImport[0] + "'" + boxCategoryImport[0]);

                } else if (selectBoxType == 3) {
                    //海运
                    if (StringUtils.isEmpty(boxTypeGeneration[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryGeneration[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    generationBoxType.setText(boxTypeGeneration[0] + "'" + boxCategoryGeneration[0]);
                }


                // Reached only after both checks pass, or when selectBoxType is none of 1–3.
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * 检验货物信息
     */
    private void checkGoodType() {

        //判断是否勾选了协议
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
            return;
        }
        String remark = ETUtils.getValue(etRemark);
        if (selectBoxType == 1) {
            sendExportGoods(remark);
        } else if (selectBoxType == 2) {
            sendImportGoods(remark);
        } else if (selectBoxType == 3) {
            sendGernerationGoods(remark);
        }


    }

    /**
     * 检验海运货物信息
     */
    private void sendGernerationGoods(String remark) {
        //货物类型 1：出口，2进口，3海运
        String startAddr = ETUtils.getValue(generationStartAddr);
        String stopAddr = ETUtils.getValue(generationStopAddr);
        String weight = ETUtils.getValue(gernerationGoodWeight);
        String volume = ETUtils.getValue(gererationGoodVolume);
        String num = ETUtils.getValue(gererationGoodNum);
        String deposit = ETUtils.getValue(gererationDepoist);
        String money = ETUtils.getValue(gererationMoney);

        // City IDs are checked before any text field, so a missing city is reported even if the
        // addresses are also empty.
        if (startCityIdgeneration == 0) {
            showToast("出发地不能为空");
            return;
        } else if (stopCityIdGeneration == 0) {
            showToast("送货地不能为空");
            return;
        }


        if (StringUtils.isEmpty(startAddr)) {
            showToast("请填写发货地");
            return;
        } else if (StringUtils.isEmpty(stopAddr)) {
            showToast("请填写收货地址");
            return;
        } else if (StringUtils.isEmpty(boxTypeGeneration[0]) || StringUtils.isEmpty(boxCategoryGeneration[0])) {
            showToast("请选择箱型");
            return;
        } else if (StringUtils.isEmpty(weight)||weight.equals("0")) {
            showToast("请填写货物重量");
            return;
        } else if (StringUtils.isEmpty(volume)) {
            showToast("请填写货物体积");
            return;
        } else if (StringUtils.isEmpty(num)) {
            showToast("请填写货物件数");
            return;
        }else if (StringUtils.isEmpty(dateShipmentGereration)){
            showToast("请选择装货日期");
            return;
        } else if (StringUtils.isEmpty(money)) {
            showToast("运费不能为空");
            return;
        }


        // The deposit and goods type are not among the checked fields and go into the map as read;
        // the keys mirror those of the other two send methods where the meaning matches.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");//货物类型
        map.put("goods_start", String.valueOf(startCityIdgeneration));//出发城市id
        map.put("goods_end", String.valueOf(stopCityIdGeneration));//目的城市id
        map.put("start_address", startAddr);//发货地址
        map.put("end_address", stopAddr);//收货地址
        map.put("conta_size", boxTypeGeneration[0]);//箱型
        map.put("conta_type", boxCategoryGeneration[0]);//箱类
        map.put("goods_weight", weight);//货物重量
        map.put("goods_volume", volume);//体积
        map.put("number", num);//件数
        map.put("loading_time", dateShipmentGereration);//装货时间
        map.put("goods_style", goodTypeGeneration[0]);//货物类型
        map.put("start_map_j", "");//起点经度
        map.put("start_map_w", "");//起点纬度
        map.put("end_map_j", "");//终点经度
        map.put("end_map_w", "");//终点纬度

        map.put("remark", remark);//备注
        map.put("deposit", deposit);// 订金
        map.put("money", money);//运费
        map.put("car_id", String.valueOf(carId));// 车辆信息ID


        // The map is turned into an OkHttp RequestBody by HttpUtils.genericRequestBody and then
        // posted through the shared requestSendGoods.
        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        requestSendGoods(requestBody);

    }


    /**
     * 检验进口货物信息
     */
    private void sendImportGoods(String remark) {
        //货物类型 1：出口，2进口，3海运

        String weight = ETUtils.getValue(importGoodWeight);
        String suitcaseAddr = ETUtils.getValue(importSuitcaseDocklands);
        String sendAddr = ETUtils.getValue(importSendAddr);
        String boxOutDocklands = ETUtils.getValue(importBoxOutDocklands);

        // isDeclare stays null unless one of the two radio buttons is checked; the
        // StringUtils.isEmpty check below then blocks submission.
        String isDeclare = null;

        if (importDeclareType1.isChecked())
            isDeclare = "1";
        else if (importDeclareType2.isChecked())
            isDeclare = "2";


        String boxGirgerAddr = ETUtils.getValue(importBoxGirgerAddr);
        String boxGirgerCall = ETUtils.getValue(importBoxGirgerCall);
        String depoist = ETUtils.getValue(importDeposit);
        String money = ETUtils.getValue(importMoney);
        // isCheck becomes "1" or "0" from the yes/no buttons and stays null otherwise, which the
        // validation below rejects.
        String isCheck = null;

        if (importCheckYes.isChecked()) {
            isCheck = "1";
        } else if (importCheckNo.isChecked()) {
            isCheck = "0";
        }

        // The inspection place, the start yard (suitcaseAddr) and the box-out dock are sent
        // without validation.
        String checkAddr = ETUtils.getValue(importCheckDocklands);

        // The checks run in this order: cities, box, weight, pickup date, delivery address,
        // declare type, document address, contact, inspection choice and freight. Only the first
        // failing one is shown.
        if (startCityIdImport == 0) {
            showToast("出发地不能为空");
            return;
        } else if (stopCityIdImport == 0) {
            showToast("送货地不能为空");
            return;
        } else if (StringUtils.isEmpty(boxTypeImport[0]) || StringUtils.isEmpty(boxCategoryImport[0])) {
            showToast("请选择箱型");
            return;
        } else if (StringUtils.isEmpty(weight)||weight.equals("0")) {
            showToast("请填写货物重量");
            return;
        } else if (StringUtils.isEmpty(dateSuitcaseImport)) {
            showToast("请选择提箱日期");
            return;

        } else if (StringUtils.isEmpty(sendAddr)) {
            showToast("请填写送货地址");
            return;
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
            return;
        } else if (StringUtils.isEmpty(boxGirgerAddr)) {
            showToast("请填写货单领取地址");
            return;
        } else if (StringUtils.isEmpty(boxGirgerCall)) {
            showToast("请填写取单联系人");
            return;
        } else if (StringUtils.isEmpty(isCheck)) {
            showToast("请选择是否查验");
            return;
        } else if (StringUtils.isEmpty(money)) {
            showToast("运费不能为空");
            return;
        }


        // delivery_time carries the yyyyMMdd pickup date, and start_address carries the yard text
        // rather than a city.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");//货物类型
        map.put("goods_start", String.valueOf(startCityIdImport));//出发城市id
        map.put("goods_end", String.valueOf(stopCityIdImport));//目的城市id
        map.put("conta_size", boxTypeImport[0]);//箱型
        map.put("conta_type", boxCategoryImport[0]);//箱类
        map.put("goods_weight", weight);//货物重量
        map.put("delivery_time", dateSuitcaseImport);//提柜时间
        map.put("start_address", suitcaseAddr);//起运地堆场
        map.put("end_address", sendAddr);//送货地址
        map.put("suitcases_address", boxOutDocklands);//出箱码头
        map.put("declare_type", isDeclare);//报关类型：1或2
        map.put("goods_style", goodTypeImport[0]);//货物类型
        map.put("get_address", boxGirgerAddr);//货单领取地址
        map.put("get_contacts", boxGirgerCall);//取单人
        map.put("is_check", isCheck);//是否查验:0no,1yes
        map.put("check_address", checkAddr);//查验地点
        map.put("start_map_j", "");//起点经度
        map.put("start_map_w", "");//起点纬度
        map.put("end_map_j", "");//终点经度
        map.put("end_map_w", "");//终点纬度
        map.put("remark", remark);//备注
        map.put("deposit", depoist);// 订金
        map.put("money", money);//运费
        map.put("car_id", String.valueOf(carId));// 车辆信息ID

        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        requestSendGoods(requestBody);

    }

    /**
     * 检验出口货物信息
     */
    private void sendExportGoods(String remark) {

        //货物类型 1：出口，2进口，3海运
        String weight = ETUtils.getValue(exportGoodWeight);
        String suitcaseDocklands = ETUtils.getValue(exportSuitcaseDocklands);
        String shipmentAddr = ETUtils.getValue(exportShipmentAddr);
        String boxinDocklands = ETUtils.getValue(exportBoxinDocklands);

        // Set to "1" or "2" from exportDeclareType1 or rexportDeclareType2, and left null
        // otherwise so validation stops the submit.
        String isDeclare = null;

        if (exportDeclareType1.isChecked())
            isDeclare = "1";
        else if (rexportDeclareType2.isChecked())
            isDeclare = "2";

        String boxGirderAddr = ETUtils.getValue(exportBoxGirderAddr);
        String boxGirderCall = ETUtils.getValue(exportBoxGirderCall);
        String depoist = ETUtils.getValue(exportDepoist);
        String money = ETUtils.getValue(exportMoney);


        // stopCityIdExport is the port area picked through export_shipment_docklands
        // (selectCityType 2), hence the port-specific message.
        if (startCityIdExport == 0) {
            showToast("装货地不能为空");
            return;
        } else if (stopCityIdExport == 0) {
            showToast("装船港区不能为空");
            return;
        } else if (StringUtils.isEmpty(boxTypeExport[0]) || StringUtils.isEmpty(boxCategoryExport[0])) {
            showToast("请选择箱型");
            return;
        } else if (StringUtils.isEmpty(weight)||weight.equals("0")) {
            showToast("请填写货物重量");
            return;
        } else if (StringUtils.isEmpty(dateShipmentExport)) {
            showToast("请选择装货日期");
            return;
        } else if (StringUtils.isEmpty(dateCloseExport)) {
            showToast("请选择截关日期");
            return;

        } else if (StringUtils.isEmpty(suitcaseDocklands)) {
            showToast("请填写提箱堆场");
            return;
        } else if (StringUtils.isEmpty(shipmentAddr)) {
            showToast("请填写装货地址");
            return;
        } else if (StringUtils.isEmpty(boxinDocklands)) {
            showToast("请填进箱港区");
            return;
        } else if (StringUtils.isEmpty(isDeclare)) {
            showToast("请选择报关模式");
            return;
        } else if (StringUtils.isEmpty(boxGirderAddr)) {
            showToast("请填写箱单领取地址");
            return;
        } else if (StringUtils.isEmpty(boxGirderCall)) {
            showToast("请填写取单联系人");
            return;
        } else if (StringUtils.isEmpty(ETUtils.getValue(exportGetNum))) {
            showToast("请填写提单号");
            return;
        } else if (StringUtils.isEmpty(money)) {
            showToast("运费不能为空");
            return;
        }


        // put_time takes dateBookExport, which is not among the checked dates; loading and
        // customs-closing dates are required above.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");//货物类型
        map.put("goods_start", String.valueOf(startCityIdExport));//出发城市id
        map.put("goods_end", String.valueOf(stopCityIdExport));//目的城市id
        map.put("conta_size", boxTypeExport[0]);//箱型
        map.put("conta_type", boxCategoryExport[0]);//箱类
        map.put("goods_weight", weight);//货物重量
        map.put("loading_time", dateShipmentExport);//装货时间
        map.put("stop_time", dateCloseExport);//截关时间
        map.put("put_time", dateBookExport);//订舱时间
        map.put("suitcases_address", suitcaseDocklands);//提箱堆场
        map.put("start_address", shipmentAddr);//装货地址
        map.put("end_address", boxinDocklands);//进箱港区
        map.put("declare_type", isDeclare);//报关类型：1或2
        map.put("goods_style", goodTypeExport[0]);//货物类型


        map.put("get_address", boxGirderAddr);//箱单领取地址
        map.put("get_contacts", boxGirderCall);//取单人
        map.put("suitcase_number", ETUtils.getValue(exportGetNum));//提单号

        map.put("start_map_j", "");//起点经度
        map.put("start_map_w", "");//起点纬度
        map.put("end_map_j", "");//终点经度
        map.put("end_map_w", "");//终点纬度

        map.put("remark", remark);//备注
        map.put("deposit", depoist);// 订金
        map.put("money", money);//运费
        map.put("car_id", String.valueOf(carId));// 车辆信息ID


        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        requestSendGoods(requestBody);


    }

    /**
     * Shared by all three send methods: posts the body through the token-carrying API service, and
     * RxHelper.handleResult processes the response stream before it reaches this subscriber.
     */
    private void requestSendGoods(RequestBody requestBody) {

        Api.getApiServiceWithToken()
                .addGoods(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success, it shows a toast and then calls finishActivity with an empty
                        // Intent.
                        showToast("提交订单成功！");


                        finishActivity(new Intent());

                    }

                    @Override
                    protected void onFail(String reason) {
                        // On failure, the reason string supplied by RxSubscribe is shown to the
                        // user as is.
                        showToast(reason);
                    }
                });


    }

    /**
     * Handles only request code 101 with non-null data; resultCode is not inspected. If the picker
     * returns no Intent, every city field keeps its previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((data != null) && (requestCode == 101)) {

            // Each branch reads "city" and "cityId" and stores them in the slot named by
            // selectCityType.
            if (selectCityType == 1) {

                //出口--装货地区
                startCityExport = data.getStringExtra("city");
                // getIntExtra falls back to 0 when "cityId" is absent. The ID is still overwritten
                // with 0 and a toast shown while the TextView keeps its old text, so the submit
                // check then rejects the form.
                startCityIdExport = data.getIntExtra("cityId", 0);
                if (startCityIdExport == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    exportShipmentArea.setText(startCityExport);
                }

            } else if (selectCityType == 2) {

                //出口--目的港区
                stopCityExport = data.getStringExtra("city");
                stopCityIdExport = data.getIntExtra("cityId", 0);
                if (stopCityIdExport == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    exportShipmentDocklands.setText(stopCityExport);
                }

            } else if (selectCityType == 3) {


                //进口--出发地
                startCityImport = data.getStringExtra("city");
                startCityIdImport = data.getIntExtra("cityId", 0);
                if (startCityIdImport == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    importStartArea.setText(startCityImport);
                }

            } else if (selectCityType == 4) {

                //进口--目的地
                stopCityImport = data.getStringExtra("city");
                stopCityIdImport = data.getIntExtra("cityId", 0);
                if (stopCityIdImport == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    importGoodArea.setText(stopCityImport);
                }

            } else if (selectCityType == 5) {

                //海运--出发地
                startCityGeneration = data.getStringExtra("city");
                startCityIdgeneration = data.getIntExtra("cityId", 0);
                if (startCityIdgeneration == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    generationStartArea.setText(startCityGeneration);
                }

            } else if (selectCityType == 6) {

                //海运--目的地
                stopCityGeneration = data.getStringExtra("city");
                stopCityIdGeneration = data.getIntExtra("cityId", 0);
                if (stopCityIdGeneration == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    generationStopArea.setText(stopCityGeneration);
                }

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
