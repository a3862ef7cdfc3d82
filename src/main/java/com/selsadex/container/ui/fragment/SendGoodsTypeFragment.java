/*
 * Collects and submits a container freight posting in one of three modes: export, import, or a
 * third mode the code calls generation. Only the form for the mode named by the "sendGoodType"
 * argument is shown. initConfig turns that argument into selectBoxType 1, 2 or 3, and the box,
 * goods-type and date dialogs and the submit path all branch on that number to decide which fields
 * they write or read. Cities and map addresses are picked in other activities. Before each launch
 * the click handler records which field is being filled (selectCityType for request 101,
 * locationType for request 121), and onActivityResult uses that record to route the returned
 * extras. On send, checkGoodType requires the terms checkbox, then the mode's send method checks
 * the fields in a fixed order, builds a string map and posts it through requestSendGoods.
 */
package com.selsadex.container.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.lbs.LBSManager;
import com.selsadex.container.ui.PickAddressActivity;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.adapter.BoxCategoryAdapter;
import com.selsadex.container.ui.adapter.BoxTypeAdapter;
import com.selsadex.container.ui.adapter.GoodTypeAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.BoxBottomDialog;
import com.selsadex.container.ui.widget.mydialog.GoodBottomDialog;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 * Bound views come in three groups, one per mode, plus the shared agreement checkbox, remark box
 * and send button. The fields after them hold the picks that the views alone cannot carry: city
 * ids, coordinates, dates in request format, and box and goods choices.
 */
public class SendGoodsTypeFragment extends BaseFragment {
    /**
     * These three containers are the per-mode forms. initConfig makes exactly one of them visible
     * when the argument matches a title.
     */
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.ll_generation)
    LinearLayout llGeneration;
    @BindView(R.id.export_shipment_area)
    TextView exportShipmentArea;
    @BindView(R.id.export_shipment_docklands)
    TextView exportShipmentDocklands;
    @BindView(R.id.tv_export_expand)
    TextView tvExportExpand;
    /**
     * The optional export block starts hidden in export mode and is shown or hidden only by
     * exportExpand. The import block at ll_import_optional works the same way through
     * importExpand.
     */
    @BindView(R.id.ll_export_optional)
    LinearLayout llExportOptional;
    @BindView(R.id.import_start_area)
    TextView importStartArea;
    @BindView(R.id.import_good_area)
    TextView importGoodArea;
    @BindView(R.id.tv_import_expand)
    TextView tvImportExpand;
    @BindView(R.id.ll_import_optional)
    LinearLayout llImportOptional;
    @BindView(R.id.generation_start_area)
    TextView generationStartArea;
    @BindView(R.id.generation_stop_area)
    TextView generationStopArea;
    @BindView(R.id.export_box_type)
    TextView exportBoxType;
    @BindView(R.id.export_shipment_date)
    TextView exportShipmentDate;
    @BindView(R.id.export_close_date)
    TextView exportCloseDate;
    @BindView(R.id.export_book_date)
    TextView exportBookDate;
    @BindView(R.id.export_suitcase_docklands)
    ClearEditText exportSuitcaseDocklands;
    @BindView(R.id.export_shipment_addr)
    ClearEditText exportShipmentAddr;
    @BindView(R.id.export_boxin_docklands)
    ClearEditText exportBoxinDocklands;
    @BindView(R.id.export_get_num)
    ClearEditText exportGetNum;
    @BindView(R.id.export_good_type)
    TextView exportGoodType;
    @BindView(R.id.export_box_girder_addr)
    ClearEditText exportBoxGirderAddr;
    @BindView(R.id.export_box_girder_call)
    ClearEditText exportBoxGirderCall;
    @BindView(R.id.export_ofen_route)
    CheckBox exportOfenRoute;
    @BindView(R.id.export_depoist)
    ClearEditText exportDepoist;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.import_suitcase_docklands)
    ClearEditText importSuitcaseDocklands;
    @BindView(R.id.import_suitcase_date)
    TextView importSuitcaseDate;
    @BindView(R.id.import_send_addr)
    ClearEditText importSendAddr;
    @BindView(R.id.import_good_weight)
    ClearEditText importGoodWeight;
    @BindView(R.id.import_good_type)
    TextView importGoodType;
    @BindView(R.id.import_box_out_docklands)
    ClearEditText importBoxOutDocklands;
    @BindView(R.id.import_box_type)
    TextView importBoxType;
    @BindView(R.id.import_declare_type1)
    RadioButton importDeclareType1;
    @BindView(R.id.import_declare_type2)
    RadioButton importDeclareType2;
    @BindView(R.id.import_box_girger_addr)
    ClearEditText importBoxGirgerAddr;
    @BindView(R.id.import_box_girger_call)
    ClearEditText importBoxGirgerCall;
    @BindView(R.id.import_check_yes)
    RadioButton importCheckYes;
    @BindView(R.id.import_check_no)
    RadioButton importCheckNo;
    @BindView(R.id.import_check_docklands)
    ClearEditText importCheckDocklands;
    @BindView(R.id.import_deposit)
    ClearEditText importDeposit;
    @BindView(R.id.import_often_route)
    CheckBox importOftenRoute;
    @BindView(R.id.generation_start_addr)
    ClearEditText generationStartAddr;
    @BindView(R.id.generation_stop_addr)
    ClearEditText generationStopAddr;
    @BindView(R.id.gerneration_good_weight)
    ClearEditText gernerationGoodWeight;
    @BindView(R.id.generation_box_type)
    TextView generationBoxType;
    @BindView(R.id.gereration_good_volume)
    ClearEditText gererationGoodVolume;
    @BindView(R.id.gereration_good_num)
    ClearEditText gererationGoodNum;
    @BindView(R.id.gereration_shipment_date)
    TextView gererationShipmentDate;
    @BindView(R.id.gereration_depoist)
    ClearEditText gererationDepoist;
    @BindView(R.id.gereration_good_type)
    TextView gererationGoodType;
    @BindView(R.id.gereration_often_route)
    CheckBox gererationOftenRoute;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.export_box_num)
    ClearEditText exportBoxNum;
    @BindView(R.id.import_box_num)
    ClearEditText importBoxNum;
    @BindView(R.id.rexport_declare_type2)
    RadioButton rexportDeclareType2;
    @BindView(R.id.export_declare_type1)
    RadioButton exportDeclareType1;
    @BindView(R.id.export_good_weight)
    ClearEditText exportGoodWeight;

    private int dateType;
    /**
     * goodtype is the raw "sendGoodType" argument. goodTypeArr is the send_goods_title array it is
     * compared against, where index 0 means export, 1 import and 2 generation.
     */
    private String goodtype;
    private String[] goodTypeArr;
    /**
     * Expand flags start false to match the hidden optional blocks. Each click on the matching
     * expand label flips its flag.
     */
    private boolean isExportExpand = false;
    private boolean isImportExpand = false;

    /**
     * City ids from SelectAreaActivity. Zero means not chosen: the int default, and also what
     * onActivityResult stores when the result has no usable "cityId". Each send method refuses to
     * submit while its start or stop id is 0.
     */
    private int startCityIdExport;
    private int stopCityIdExport;
    private int startCityIdImport;
    private int stopCityIdImport;
    private int startCityIdgeneration;
    private int stopCityIdGeneration;
    /**
     * Display names of the chosen cities. They are only copied into the area labels and are not
     * part of any request.
     */
    private String startCityExport;
    private String stopCityExport;
    private String startCityImport;
    private String stopCityImport;
    private String startCityGeneration;
    private String stopCityGeneration;

    /**
     * Only slot 0 of these arrays is read or written. It holds the current choice so the anonymous
     * dialog listeners can update it through a final reference. A null or empty slot 0 for type or
     * category blocks submission.
     */
    final String[] boxCategoryExport = new String[12];//箱类
    final String[] boxTypeExport = new String[12];//箱型
    final String[] goodTypeExport = new String[12];//货物类型
    /**
     * Dates are kept as yyyyMMdd strings for the request. The shipment date gets tomorrow in
     * initConfig. The close and book dates stay "" unless picked and are sent as "" in that case.
     */
    private String dateShipmentExport = "";
    private String dateCloseExport = "";
    private String dateBookExport = "";

    final String[] boxCategoryImport = new String[12];//箱类
    final String[] boxTypeImport = new String[12];//箱型
    final String[] goodTypeImport = new String[12];//货物类型
    /**
     * Import pick-up date, also defaulted to tomorrow in initConfig, so its required check passes
     * without a pick.
     */
    private String dateSuitcaseImport = "";

    final String[] boxCategoryGeneration = new String[12];//箱类
    final String[] boxTypeGeneration = new String[12];//箱型
    final String[] goodTypeGeneration = new String[12];//货物类型
    /**
     * Generation shipment date gets no default, so sendGernerationGoods stops at "请选择装货日期" until
     * the user picks one.
     */
    private String dateShipmentGereration = "";
    /**
     * Latest non-null fix delivered by the LBSManager listener set up in initLocation.
     */
    private AMapLocation mLocation;

    /**
     * Created in initLocation during init and stopped in onDestroyView, so init must have run
     * before the view is destroyed.
     */
    private LBSManager manager;

    /**
     * Which address field the pending PickAddressActivity result belongs to: 1 to 4 are export
     * fields and 5 to 9 are import fields. It is set just before each launch and read in
     * onActivityResult for request 121.
     */
    private int locationType;
    //出口
    private String selectAddress;//已选择地址
    /**
     * Export coordinates by suffix. The unsuffixed pair comes from locationType 1 and is sent as
     * suitcases_map. Suffix 1 (type 2) is sent as start_map, 2 (type 3) as end_map, and 3 (type 4)
     * as take_map. Unpicked pairs stay 0.0 and are sent as "0.0".
     */
    private double selectLatitude;//选择点纬度
    private double selectLongitude;//选择点经度

    private double selectLatitude1;//选择点纬度
    private double selectLongitude1;//选择点经度

    private double selectLatitude2;//选择点纬度
    private double selectLongitude2;//选择点经度

    private double selectLatitude3;//选择点纬度
    private double selectLongitude3;//选择点经度

    //进口
    private double i_selectLatitude;//选择点纬度
    private double i_selectLongitude;//选择点经度

    /**
     * Import coordinates. The unsuffixed i_ pair comes from locationType 5 and is sent as
     * start_map. Pairs 1, 2, 3 and 4 come from types 6, 7, 8 and 9 and are sent as end_map,
     * suitcases_map, check_map and take_map. Note that type 9 fills pair 4 and type 8 fills pair
     * 3.
     */
    private double i_selectLatitude1;//选择点纬度
    private double i_selectLongitude1;//选择点经度

    private double i_selectLatitude2;//选择点纬度
    private double i_selectLongitude2;//选择点经度

    private double i_selectLatitude3;//选择点纬度
    private double i_selectLongitude3;//选择点经度

    private double i_selectLatitude4;//选择点纬度
    private double i_selectLongitude4;//选择点经度

    /**
     * Which city field the pending SelectAreaActivity result fills. 1 and 2 are export start and
     * stop, 3 and 4 import, 5 and 6 generation.
     */
    private int selectCityType;
    /**
     * Despite its name, this is the mode number, 1 export, 2 import, 3 generation, set once in
     * initConfig. If the argument matches none of the three titles it stays 0, and then no dialog
     * handler or send method does anything.
     */
    private int selectBoxType;//选择的货物类型

    @Override
    public int initContentView() {
        return R.layout.fragment_send_goods_type;
    }

    /**
     * Starts location tracking first, then configures the form. Neither step depends on the
     * other's result.
     */
    @Override
    public void init(View view) {
        initLocation();
        initConfig();
    }

    /**
     * Picks the visible form from the argument and pre-fills the two dates that default to
     * tomorrow.
     */
    private void initConfig() {
        // getString may return null if the argument is absent. The equals call below is made on
        // goodtype, so a missing argument would throw here rather than fall through.
        goodtype = getArguments().getString("sendGoodType");
        goodTypeArr = getResources().getStringArray(R.array.send_goods_title);
        if (goodtype.equals(goodTypeArr[0])) {
            llExport.setVisibility(View.VISIBLE);
            llExportOptional.setVisibility(View.GONE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.GONE);
            // Export hides its optional block explicitly here so that the first exportExpand click
            // shows it. Generation has no optional block.
            selectBoxType = 1;
        } else if (goodtype.equals(goodTypeArr[1])) {
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.VISIBLE);
            llImportOptional.setVisibility(View.GONE);
            llGeneration.setVisibility(View.GONE);
            selectBoxType = 2;
        } else if (goodtype.equals(goodTypeArr[2])) {
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.VISIBLE);
            selectBoxType = 3;
        }

        //明天日期
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat shownFormat = new SimpleDateFormat("yyyy年M月d日");
        // Calendar.add with DATE rolls over month and year ends. For example, from Dec 31 it gives
        // Jan 1 of the next year, and sf formats that as the following yyyy0101.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        String dayAfter = sf.format(c.getTime());
        // The stored value uses the same yyyyMMdd shape the date dialogs produce. The label uses
        // the unpadded year-month-day form the dialogs also show.
        dateSuitcaseImport = dayAfter;
        importSuitcaseDate.setText(shownFormat.format(c.getTime()));
        dateShipmentExport = dayAfter;
        exportShipmentDate.setText(shownFormat.format(c.getTime()));
    }


    /**
     * One handler for every clickable field. Address and city clicks record a routing code before
     * launching the picker, because onActivityResult gets back only the request code (121 or 101)
     * and cannot tell the fields apart without it.
     */
    @OnClick({R.id.tv_protocol, R.id.export_box_type, R.id.export_shipment_date,
            R.id.export_close_date, R.id.export_book_date, R.id.export_suitcase_docklands,
            R.id.export_shipment_addr, R.id.export_boxin_docklands, R.id.export_good_type,
            R.id.export_box_girder_addr, R.id.import_box_type, R.id.import_suitcase_date,
            R.id.import_suitcase_docklands, R.id.import_send_addr, R.id.import_box_out_docklands,
            R.id.import_good_type, R.id.import_box_girger_addr, R.id.import_check_docklands, R.id.tv_send,
            R.id.export_shipment_area, R.id.export_shipment_docklands, R.id.import_start_area, R.id.import_good_area, R.id.generation_start_area, R.id.generation_stop_area, R.id.generation_box_type, R.id.gereration_shipment_date, R.id.gereration_good_type,
            R.id.tv_export_expand, R.id.tv_import_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol: //条款
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                // The integer extra "protocol" = 2 is passed to ProtocolActivity as is. Its
                // meaning is decided there.
                intentProtocol.putExtra("protocol", 2);
                startActivity(intentProtocol);
                break;
            case R.id.export_box_type: //出口选择箱型
                // The three box-type clicks (export, import, generation) all open the same dialog.
                // The mode in selectBoxType, not the clicked view, decides which arrays and label
                // are written.
                showBoxDialog(selectBoxType);
                break;
            case R.id.export_shipment_date: //出口选择装箱日期-明天
                // dateType 1 is the shipment date within export (goodType 1). The close and book
                // dates below use 2 and 3.
                showDateTomorrowDialog(1, selectBoxType);
                break;
            case R.id.export_close_date: //出口选择停柜日期
                showDateDialog(2, selectBoxType);
                break;
            case R.id.export_book_date: //出口选择预定日期
                showDateDialog(3, selectBoxType);
                break;
            case R.id.export_suitcase_docklands: //出口选择提箱港区
                // locationType must be set before startActivityForResult. A later pick of a
                // different field overwrites it, so only the most recently launched picker is
                // routed correctly.
                locationType = 1;
                Intent openSend = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(openSend, 121);

                break;
            case R.id.export_shipment_addr: //出口选择装货地
                locationType = 2;
                Intent intent = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent, 121);
                break;
            case R.id.export_boxin_docklands://出口选择进箱港区
                locationType = 3;
                Intent intent1 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent1, 121);
                break;
            case R.id.export_good_type://出口 货物类型
                showGoodDialog(selectBoxType);
                break;
            case R.id.export_box_girder_addr://出口提单递送地点
                locationType = 4;
                Intent intent2 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent2, 121);
                break;
            case R.id.import_box_type: //进口 选择箱型
                showBoxDialog(selectBoxType);
                break;
            case R.id.import_suitcase_date: //进口 提箱日期可选择今天
                // dateType 0 is passed, but the import branch of the date listener ignores
                // dateType and always writes the pick-up date.
                showDateTomorrowDialog(0, selectBoxType);
                break;
            case R.id.import_suitcase_docklands://进口 提箱港区
                locationType = 5;
                Intent intent3 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent3, 121);
                break;
            case R.id.import_send_addr://进口 收货地详细地址
                locationType = 6;
                Intent intent4 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent4, 121);
                break;
            case R.id.import_box_out_docklands: //进口 出箱港区
                locationType = 7;
                Intent intent5 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent5, 121);
                break;
            case R.id.import_good_type: //货物类型
                showGoodDialog(selectBoxType);
                break;
            case R.id.import_box_girger_addr://进口 提单递送地点
                locationType = 9;
                Intent intent7 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent7, 121);
                break;
            case R.id.import_check_docklands://进口 查验港区
                locationType = 8;
                Intent intent6 = new Intent(getActivity(), PickAddressActivity.class);
                startActivityForResult(intent6, 121);
                break;
            case R.id.tv_send://发布
                // Sending goes through checkGoodType, which gates on the agreement checkbox before
                // any mode-specific checks.
                checkGoodType();
                break;
            case R.id.export_shipment_area://出发地：出口
                // selectCityType codes run 1 to 6 in start/stop pairs per mode. onActivityResult
                // uses the same codes to choose which id, name and label to set.
                selectCityType = 1;
                Intent intentExportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStart, 101);
                break;
            case R.id.export_shipment_docklands://目的地：出口
                selectCityType = 2;
                Intent intentExportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStop, 101);
                break;
            case R.id.import_start_area://出发地:进口
                selectCityType = 3;
                Intent intentImportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStart, 101);
                break;
            case R.id.import_good_area://目的地：进口
                selectCityType = 4;
                Intent intentImportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStop, 101);
                break;
            case R.id.generation_start_area://出发地：代运
                selectCityType = 5;
                Intent intentGenerationStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStart, 101);
                break;
            case R.id.generation_stop_area://目的地：代运
                selectCityType = 6;
                Intent intentGenerationStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStop, 101);
                break;
            case R.id.generation_box_type: //代运 选择箱类型
                showBoxDialog(selectBoxType);
                break;
            case R.id.gereration_shipment_date: //代运 装货日期
                // Uses showDateDialog with dateType 0. The generation branch ignores dateType and
                // writes dateShipmentGereration.
                showDateDialog(0, selectBoxType);
                break;
            case R.id.gereration_good_type: //代运 货物类别
                showGoodDialog(selectBoxType);
                break;
            case R.id.tv_export_expand://其他选填信息：出口
                exportExpand();
                break;
            case R.id.tv_import_expand://进口
                importExpand();
                break;
        }
    }

    /**
     * Flips isImportExpand and then redraws from the new value: true shows the optional block with
     * the collapse text and up arrow, false hides it with the expand text and down arrow.
     */
    private void importExpand() {
        if (!isImportExpand) {
            isImportExpand = true;
        } else {
            isImportExpand = false;
        }
        if (isImportExpand) {
            llImportOptional.setVisibility(View.VISIBLE);
            tvImportExpand.setText("收起选填信息");
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvImportExpand.setCompoundDrawables(null, null, drawable, null);

        } else {
            llImportOptional.setVisibility(View.GONE);
            tvImportExpand.setText("其他选填信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvImportExpand.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Same toggle as importExpand, applied to the export optional block and its label.
     */
    private void exportExpand() {
        if (!isExportExpand) {
            isExportExpand = true;
        } else {
            isExportExpand = false;
        }
        if (isExportExpand) {
            llExportOptional.setVisibility(View.VISIBLE);
            tvExportExpand.setText("收起选填信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvExportExpand.setCompoundDrawables(null, null, drawable, null);

        } else {
            llExportOptional.setVisibility(View.GONE);
            tvExportExpand.setText("其他选填信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvExportExpand.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Opens a date picker starting at today. When a date is set, it writes a yyyyMMdd value and a
     * readable label into the fields chosen by goodType (the mode) and, for export only, by
     * dateType.
     */
    private void showDateDialog(final int dateType, final int goodType) {
        // Provides the dialog's initial year, month and day. The month from Calendar is 0-based,
        // which is what DatePickerDialog expects.
        Calendar date = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The listener's month is 0-based, so every branch adds 1 before formatting.
                if (goodType == 1) {
                    if (dateType == 1) {
                        // Zero-pads months 1 to 9. For example, year 2024, month 2, day 5 gives
                        // "2024" + "0" + "3" + "05" = "20240305", shown as 2024年3月5日. The day is
                        // padded separately with the day < 10 test.
                        if (month >= 0 && month < 9) {
                            dateShipmentExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            // Months 10 to 12 already have two digits. For example, month 10, day
                            // 7 gives "2024" + "11" + "07" = "20241107".
                            dateShipmentExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 2) {
                        if (month >= 0 && month < 9) {
                            dateCloseExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateCloseExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 3) {
                        if (month >= 0 && month < 9) {
                            dateBookExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateBookExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    }
                } else if (goodType == 2) {
                    // The import and generation branches do not look at dateType, because each
                    // mode has only one date that this dialog can set.
                    if (month >= 0 && month < 9) {
                        dateSuitcaseImport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateSuitcaseImport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                } else if (goodType == 3) {
                    if (month >= 0 && month < 9) {
                        dateShipmentGereration = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateShipmentGereration = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }

            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        //设置日期DatePicker最小时间为当前日期以后
        datePicker.setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Same listener logic as showDateDialog. The only differences are the initial day and the
     * minimum date passed to the picker.
     */
    private void showDateTomorrowDialog(final int dateType, final int goodType) {
        Calendar date = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (goodType == 1) {
                    if (dateType == 1) {
                        if (month >= 0 && month < 9) {
                            dateShipmentExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateShipmentExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 2) {
                        if (month >= 0 && month < 9) {
                            dateCloseExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateCloseExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportCloseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    } else if (dateType == 3) {
                        if (month >= 0 && month < 9) {
                            dateBookExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            dateBookExport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            exportBookDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        }
                    }
                } else if (goodType == 2) {
                    if (month >= 0 && month < 9) {
                        dateSuitcaseImport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateSuitcaseImport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                } else if (goodType == 3) {
                    if (month >= 0 && month < 9) {
                        dateShipmentGereration = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateShipmentGereration = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        gererationShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }
                }

            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) + 1);
        // The initial day is today's day of month plus one, while the minimum is now plus one
        // millisecond. So the first shown day is advanced by one, but the earliest selectable day
        // is still today.
        DatePicker datePicker = dialog.getDatePicker();
        //设置日期DatePicker最小时间为当前日期以后
        datePicker.setMinDate(System.currentTimeMillis() + 1);
        dialog.show();
    }

    /**
     * Shows the goods-type bottom sheet. A tap highlights the row and records a pending choice,
     * and confirm copies that choice into the mode's goodType array and label.
     */
    private void showGoodDialog(final int selectBoxType) {
        // Loaded on each open, and indexed by the adapter position passed back on tap, so adapter
        // rows and this array must stay in the same order.
        final String[] goodTypes = getActivity().getResources().getStringArray(R.array.good_type);
        GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final GoodBottomDialog dialog = new GoodBottomDialog(mContext, goodTypeAdapter);
        // A one-slot array lets the anonymous listeners share a mutable value while the local
        // reference stays final. It is created fresh per dialog, so a pick from an earlier dialog
        // never carries over.
        final String[] pickedGoodType = new String[1];
        dialog.setGoodTypeAdapterOnClickListener(new GoodBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View view, int position, GoodTypeAdapter goodTypeAdapter) {
                // The adapter only tracks the highlighted row; notifyDataSetChanged redraws the
                // list so the new highlight shows.
                goodTypeAdapter.setSelectPosition(position);
                goodTypeAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    // Held until confirm, so closing the dialog without confirming keeps the
                    // earlier choice.
                    pickedGoodType[0] = goodTypes[position];
                } else if (selectBoxType == 2) {
                    pickedGoodType[0] = goodTypes[position];
                } else if (selectBoxType == 3) {
                    pickedGoodType[0] = goodTypes[position];
                }
            }
        });
        dialog.setmComfirmClickListener(new GoodBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                // Confirm always closes the dialog, even with nothing tapped. In that case the
                // stored goods type is left as it was and the label is rewritten with it.
                dialog.dismiss();
                if (selectBoxType == 1) {
                    // The goods type is not checked by any send method, so goods_style can be sent
                    // as null when none was ever confirmed.
                    if (pickedGoodType[0] != null) goodTypeExport[0] = pickedGoodType[0];
                    exportGoodType.setText(goodTypeExport[0]);
                } else if (selectBoxType == 2) {
                    if (pickedGoodType[0] != null) goodTypeImport[0] = pickedGoodType[0];
                    importGoodType.setText(goodTypeImport[0]);
                } else if (selectBoxType == 3) {
                    if (pickedGoodType[0] != null) goodTypeGeneration[0] = pickedGoodType[0];
                    gererationGoodType.setText(goodTypeGeneration[0]);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a two-list bottom sheet for box type and box category. Both choices are written to the
     * mode's arrays as soon as a row is tapped. Confirm only checks that both are set and updates
     * the label.
     */
    private void showBoxDialog(final int selectBoxType) {
        final String[] boxTypes = getActivity().getResources().getStringArray(R.array.box_type);
        final String[] boxCategorys = getActivity().getResources().getStringArray(R.array.box_category);
        BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(mContext, boxTypes);
        BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(mContext, boxCategorys);
        // Both string arrays are reloaded per open, and adapter positions index them directly, so
        // their order must match the adapters'.
        final BoxBottomDialog dialog = new BoxBottomDialog(mContext, boxTypeAdapter, boxCategoryAdapter);
        dialog.setBoxTypeAdapterOnClickListener(new BoxBottomDialog.BoxTypeAdapterOnClickListener() {

            @Override
            public void onBoxTypeClick(View view, int position, BoxTypeAdapter boxTypeAdapter) {
                // The highlight is redrawn before the mode's boxType slot is overwritten.
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    // Stored on tap, before confirm.
                    boxTypeExport[0] = boxTypes[position];
                } else if (selectBoxType == 2) {
                    boxTypeImport[0] = boxTypes[position];
                } else if (selectBoxType == 3) {
                    boxTypeGeneration[0] = boxTypes[position];
                }
            }
        });

        dialog.setBoxCategoryClickListener(new BoxBottomDialog.BoxCategoryClickListener() {
            @Override
            public void onBoxCategoryClick(View view, int position, BoxCategoryAdapter boxCategoryAdapter) {
                boxCategoryAdapter.setSelectPosition(position);
                boxCategoryAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    // Category taps mirror type taps. The send methods read these slots, not the
                    // label text.
                    boxCategoryExport[0] = boxCategorys[position];
                } else if (selectBoxType == 2) {
                    boxCategoryImport[0] = boxCategorys[position];
                } else if (selectBoxType == 3) {
                    boxCategoryGeneration[0] = boxCategorys[position];
                }
            }
        });

        // Confirm validates type before category and returns early with a toast, leaving the
        // dialog open, when either slot is null or empty.
        dialog.setmComfirmClickListener(new BoxBottomDialog.ComfirmClickListener() {

            @Override
            public void onComfirmClick(View view) {
                if (selectBoxType == 1) {
                    if (StringUtils.isEmpty(boxTypeExport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryExport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    // The label joins type and category with an apostrophe. For example, type T
                    // and category C show as "T'C". The request sends the two values separately as
                    // conta_size and conta_type.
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
                } else if (selectBoxType == 3) {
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
                // Dismissal happens only after the mode branch passes. With mode 0 no branch runs
                // and the dialog closes without any change.
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Checks the terms agreement first, reads the shared remark once, and hands it to the current
     * mode's send method.
     */
    private void checkGoodType() {
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
            return;
        }
        // The remark is optional in every mode and is sent as read.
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
     * Checks the generation form in display order and shows the first failing message. Only when
     * all checks pass does it build and post a type "3" request.
     */
    private void sendGernerationGoods(String remark) {
        String startAddr = ETUtils.getValue(generationStartAddr);
        String stopAddr = ETUtils.getValue(generationStopAddr);
        String weight = ETUtils.getValue(gernerationGoodWeight);
        String volume = ETUtils.getValue(gererationGoodVolume);
        String num = ETUtils.getValue(gererationGoodNum);
        String deposit = ETUtils.getValue(gererationDepoist);
        // The route-collect flag is sent as "1" when the box is checked and "0" otherwise.
        String isOfen = "0";//收藏路线
        if (gererationOftenRoute.isChecked()) {
            isOfen = "1";
        }
        // The city ids, not the area labels, are checked. A failed city pick leaves the id at 0
        // and stops submission here.
        if (startCityIdgeneration == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdGeneration == 0) {
            showToast("送货地不能为空");
        } else if (StringUtils.isEmpty(startAddr)) {
            showToast("请填写发货地");
        } else if (StringUtils.isEmpty(stopAddr)) {
            showToast("请填写收货地址");
        } else if (StringUtils.isEmpty(boxTypeGeneration[0]) || StringUtils.isEmpty(boxCategoryGeneration[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(weight) || weight.equals("0")) {
            showToast("请填写货物重量");
        } else if (StringUtils.isEmpty(volume)) {
            showToast("请填写货物体积");
        } else if (StringUtils.isEmpty(num)) {
            showToast("请填写货物件数");
        } else if (StringUtils.isEmpty(dateShipmentGereration)) {
            showToast("请选择装货日期");
        } else {
            // All values are strings. The ids are turned into strings with String.valueOf, for
            // example 0 would become "0", but the checks above guarantee they are non-zero.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "3");//代办
            map.put("goods_start", String.valueOf(startCityIdgeneration));
            map.put("goods_end", String.valueOf(stopCityIdGeneration));
            map.put("start_address", startAddr);
            map.put("end_address", stopAddr);
            map.put("conta_size", boxTypeGeneration[0]);
            map.put("conta_type", boxCategoryGeneration[0]);
            map.put("goods_weight", weight);
            map.put("goods_volume", volume);
            map.put("number", num);
            map.put("loading_time", dateShipmentGereration);
            map.put("goods_style", goodTypeGeneration[0]);
            // The generation form has no map picks, so the four coordinate keys are sent as empty
            // strings.
            map.put("start_map_j", "");
            map.put("start_map_w", "");
            map.put("end_map_j", "");
            map.put("end_map_w", "");
            map.put("deposit", deposit);//保证金
            map.put("remark", remark);
            map.put("is_collect", isOfen);

            // HttpUtils.genericRequestBody converts the map into the request body;
            // requestSendGoods then posts it.
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }

    }

    /**
     * Checks the import form and posts a type "2" request. Addresses come from the edit texts, and
     * coordinates come from the i_ fields filled by the address picker.
     */
    private void sendImportGoods(String remark) {
        String weight = ETUtils.getValue(importGoodWeight);
        String suitcaseAddr = ETUtils.getValue(importSuitcaseDocklands);
        String sendAddr = ETUtils.getValue(importSendAddr);
        String boxOutDocklands = ETUtils.getValue(importBoxOutDocklands);
        String boxNum = ETUtils.getValue(importBoxNum);
        // Stays null when neither declare radio is checked. The declaration is not required, so a
        // null declare_type can reach the map.
        String isDeclare = null;//全部申报
        if (importDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (importDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        String boxGirgerAddr = ETUtils.getValue(importBoxGirgerAddr);
        String boxGirgerCall = ETUtils.getValue(importBoxGirgerCall);
        String depoist = ETUtils.getValue(importDeposit);
        // Set to "1" or "2" by the yes and no radios. Unlike the declaration, it is required
        // below.
        String isCheck = null;//需要查验
        if (importCheckYes.isChecked()) {
            isCheck = "1";
        } else if (importCheckNo.isChecked()) {
            isCheck = "2";
        }
        String checkAddr = ETUtils.getValue(importCheckDocklands);
        String isOfen = "0";//收藏路线
        if (importOftenRoute.isChecked()) {
            isOfen = "1";
        }
        // Check order: start city id, stop city id, box type and category, box count, pick-up
        // date, pick-up port address, delivery address, then the inspection choice. The pick-up
        // date always passes unless cleared, since initConfig set it to tomorrow.
        if (startCityIdImport == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdImport == 0) {
            showToast("送货地不能为空");
        } else if (StringUtils.isEmpty(boxTypeImport[0]) || StringUtils.isEmpty(boxCategoryImport[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(boxNum)) {
            showToast("请填写箱量");
        } else if (StringUtils.isEmpty(dateSuitcaseImport)) {
            showToast("请选择提箱日期");
        } else if (StringUtils.isEmpty(suitcaseAddr)) {
            showToast("请选择提箱港区");
        } else if (StringUtils.isEmpty(sendAddr)) {
            showToast("请填写送货地址");
        } else if (StringUtils.isEmpty(isCheck)) {
            showToast("请选择是否查验");
        } else {
            // Weight, goods type, check address, bill address, bill contact and deposit are
            // optional here and are sent as read, which may be empty or null.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");//发布进口运输货物
            map.put("goods_start", String.valueOf(startCityIdImport));
            map.put("goods_end", String.valueOf(stopCityIdImport));
            map.put("conta_size", boxTypeImport[0]);
            map.put("conta_type", boxCategoryImport[0]);
            map.put("case_number", boxNum);
            map.put("goods_weight", weight);
            map.put("delivery_time", dateSuitcaseImport);
            map.put("start_address", suitcaseAddr);//提箱港区
            // Coordinates that were never picked are 0.0 and become "0.0". Each address text is
            // sent alongside whichever coordinates the picker last stored for that field.
            map.put("start_map_j", String.valueOf(i_selectLongitude));
            map.put("start_map_w", String.valueOf(i_selectLatitude));
            map.put("end_address", sendAddr);//收货地详细地址
            map.put("end_map_j", String.valueOf(i_selectLongitude1));
            map.put("end_map_w", String.valueOf(i_selectLatitude1));
            map.put("suitcases_address", boxOutDocklands);//出箱港区及还箱地
            map.put("suitcases_map_j", String.valueOf(i_selectLongitude2));
            map.put("suitcases_map_w", String.valueOf(i_selectLatitude2));
            map.put("declare_type", isDeclare);//是否全部申报
            map.put("goods_style", goodTypeImport[0]);
            map.put("get_address", boxGirgerAddr);//提单递送地点
            map.put("take_map_j", String.valueOf(i_selectLongitude4));
            map.put("take_map_w", String.valueOf(i_selectLatitude4));
            map.put("get_contacts", boxGirgerCall);//提单委托人
            map.put("is_check", isCheck);//是否查验
            map.put("check_address", checkAddr);
            map.put("check_map_j", String.valueOf(i_selectLongitude3));
            map.put("check_map_w", String.valueOf(i_selectLatitude3));
            map.put("is_collect", isOfen);//收藏路线
            map.put("remark", remark);//备注
            map.put("deposit", depoist);//查验费保证金

            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }

    }

    /**
     * Checks the export form and posts a type "1" request.
     */
    private void sendExportGoods(String remark) {
        String weight = ETUtils.getValue(exportGoodWeight);
        String suitcaseDocklands = ETUtils.getValue(exportSuitcaseDocklands);
        String shipmentAddr = ETUtils.getValue(exportShipmentAddr);
        String boxinDocklands = ETUtils.getValue(exportBoxinDocklands);
        String boxNum = ETUtils.getValue(exportBoxNum);
        String isDeclare = null;//全部申报
        if (exportDeclareType1.isChecked()) {
            isDeclare = "1";
        } else if (rexportDeclareType2.isChecked()) {
            isDeclare = "2";
        }
        String boxGirderAddr = ETUtils.getValue(exportBoxGirderAddr);
        String boxGirderCall = ETUtils.getValue(exportBoxGirderCall);
        String depoist = ETUtils.getValue(exportDepoist);
        String isOfen = "0";//收藏路线
        if (exportOfenRoute.isChecked()) {
            isOfen = "1";
        }
        // Check order: start city, stop city, box type and category, box count, shipment date,
        // loading address, entry port address, then the bill number. Each failure shows its own
        // toast and nothing is sent.
        if (startCityIdExport == 0) {
            showToast("装货地不能为空");
        } else if (stopCityIdExport == 0) {
            showToast("装船港区不能为空");
        } else if (StringUtils.isEmpty(boxTypeExport[0]) || StringUtils.isEmpty(boxCategoryExport[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(boxNum)) {
            showToast("请填写箱量");
        } else if (StringUtils.isEmpty(dateShipmentExport)) {
            showToast("请选择装货日期");
        } else if (StringUtils.isEmpty(shipmentAddr)) {
            showToast("请填写装货地址");
        } else if (StringUtils.isEmpty(boxinDocklands)) {
            showToast("请填进箱港区");
        } else if (StringUtils.isEmpty(ETUtils.getValue(exportGetNum))) {
            showToast("请填写提单号");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");//发布出口运输货物
            map.put("goods_start", String.valueOf(startCityIdExport));
            map.put("goods_end", String.valueOf(stopCityIdExport));
            map.put("conta_size", boxTypeExport[0]);
            map.put("conta_type", boxCategoryExport[0]);
            map.put("case_number", boxNum);
            map.put("goods_weight", weight);
            map.put("loading_time", dateShipmentExport);
            // Close and book dates are optional and are sent as "" unless picked.
            map.put("stop_time", dateCloseExport);
            map.put("put_time", dateBookExport);
            map.put("suitcases_address", suitcaseDocklands);
            // The export coordinate pairs are mapped as the field notes above describe: the
            // unsuffixed pair goes to suitcases, suffix 1 to start, 2 to end, and 3 to take.
            map.put("suitcases_map_j", String.valueOf(selectLongitude));
            map.put("suitcases_map_w", String.valueOf(selectLatitude));
            map.put("start_address", shipmentAddr);
            map.put("start_map_j", String.valueOf(selectLongitude1));
            map.put("start_map_w", String.valueOf(selectLatitude1));
            map.put("end_address", boxinDocklands);
            map.put("end_map_j", String.valueOf(selectLongitude2));
            map.put("end_map_w", String.valueOf(selectLatitude2));
            map.put("declare_type", isDeclare);//是否全部申报
            map.put("goods_style", goodTypeExport[0]);
            map.put("get_address", boxGirderAddr);
            map.put("take_map_j", String.valueOf(selectLongitude3));
            map.put("take_map_w", String.valueOf(selectLatitude3));
            map.put("get_contacts", boxGirderCall);
            map.put("is_collect", isOfen);
            map.put("remark", remark);
            map.put("deposit", depoist);
            map.put("suitcase_number", ETUtils.getValue(exportGetNum));
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }
    }

    /**
     * Posts the built body with the Api service's addGoods call. RxHelper.handleResult shapes the
     * response before RxSubscribe hands it to onSuccess or onFail.
     */
    private void requestSendGoods(RequestBody requestBody) {
        Api.getApiServiceWithToken().addGoods(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success, a dialog offers to continue posting (cancel) or return
                        // (confirm). Only the confirm button gets a listener here, and nothing in
                        // this class clears the form afterward.
                        final NormalDialog dialog = new NormalDialog(mContext)
                                .setContentText("发布成功!")
                                .setCancelText("继续发布")
                                .setConfirmText("返回主页");
                        dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                dialog.dismiss();
                                // finishActivity comes from BaseFragment and is given an empty
                                // Intent, so no extras travel back.
                                finishActivity(new Intent());
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void onFail(String reason) {
                        // The failure reason from RxSubscribe is shown as a toast and the form is
                        // kept as is for another attempt.
                        showToast(reason);
                    }
                });

    }


    /**
     * Routes results from the two pickers: request 101 fills a city selected by selectCityType,
     * and request 121 fills an address and coordinates selected by locationType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked. A result with a null Intent is skipped, while any non-null
        // Intent is processed.
        if (data == null) return;

        // Each city branch overwrites both the name and the id before checking. A result with no
        // "cityId" therefore resets the id to 0, which shows an error and also blocks submission
        // until a new pick is made.
        if (requestCode == 101) {
            if (selectCityType == 1) {
                startCityExport = data.getStringExtra("city");
                startCityIdExport = data.getIntExtra("cityId", 0);
                if (startCityIdExport == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    exportShipmentArea.setText(startCityExport);
                }
            } else if (selectCityType == 2) {
                stopCityExport = data.getStringExtra("city");
                stopCityIdExport = data.getIntExtra("cityId", 0);
                if (stopCityIdExport == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    exportShipmentDocklands.setText(stopCityExport);
                }
            } else if (selectCityType == 3) {
                startCityImport = data.getStringExtra("city");
                startCityIdImport = data.getIntExtra("cityId", 0);
                if (startCityIdImport == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    importStartArea.setText(startCityImport);
                }
            } else if (selectCityType == 4) {
                stopCityImport = data.getStringExtra("city");
                stopCityIdImport = data.getIntExtra("cityId", 0);
                if (stopCityIdImport == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    importGoodArea.setText(stopCityImport);
                }
            } else if (selectCityType == 5) {
                startCityGeneration = data.getStringExtra("city");
                startCityIdgeneration = data.getIntExtra("cityId", 0);
                if (startCityIdgeneration == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    generationStartArea.setText(startCityGeneration);
                }
            } else if (selectCityType == 6) {
                stopCityGeneration = data.getStringExtra("city");
                stopCityIdGeneration = data.getIntExtra("cityId", 0);
                if (stopCityIdGeneration == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    generationStopArea.setText(stopCityGeneration);
                }
            }
        } else if (requestCode == 121) {
            // Address branches store latitude, longitude and address for the field chosen by
            // locationType. Codes 8 and 9 fill the check port and bill address through pairs 3 and
            // 4.
            if (locationType == 1) {
                // Missing latitude or longitude extras fall back to 0, which is then sent as
                // "0.0".
                selectLatitude = data.getDoubleExtra("latitude", 0);
                selectLongitude = data.getDoubleExtra("longitude", 0);
                // selectAddress is shared by all nine fields and only keeps the most recent
                // address. Each field's own text is kept in its view.
                selectAddress = data.getStringExtra("address");
                exportSuitcaseDocklands.setText(selectAddress);
            } else if (locationType == 2) {
                selectLatitude1 = data.getDoubleExtra("latitude", 0);
                selectLongitude1 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                exportShipmentAddr.setText(selectAddress);
            } else if (locationType == 3) {
                selectLatitude2 = data.getDoubleExtra("latitude", 0);
                selectLongitude2 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                exportBoxinDocklands.setText(selectAddress);
            } else if (locationType == 4) {
                selectLatitude3 = data.getDoubleExtra("latitude", 0);
                selectLongitude3 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                exportBoxGirderAddr.setText(selectAddress);
            } else if (locationType == 5) {
                i_selectLatitude = data.getDoubleExtra("latitude", 0);
                i_selectLongitude = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                importSuitcaseDocklands.setText(selectAddress);
            } else if (locationType == 6) {
                i_selectLatitude1 = data.getDoubleExtra("latitude", 0);
                i_selectLongitude1 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                importSendAddr.setText(selectAddress);
            } else if (locationType == 7) {
                i_selectLatitude2 = data.getDoubleExtra("latitude", 0);
                i_selectLongitude2 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                importBoxOutDocklands.setText(selectAddress);
            } else if (locationType == 8) {
                i_selectLatitude3 = data.getDoubleExtra("latitude", 0);
                i_selectLongitude3 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                importCheckDocklands.setText(selectAddress);
            } else if (locationType == 9) {
                i_selectLatitude4 = data.getDoubleExtra("latitude", 0);
                i_selectLongitude4 = data.getDoubleExtra("longitude", 0);
                selectAddress = data.getStringExtra("address");
                importBoxGirgerAddr.setText(selectAddress);
            }
            // The log always prints the type-1 export coordinates together with the latest
            // address, whichever field was just filled.
            Logger.getLogger().e("" + selectLatitude + selectLongitude + selectAddress);
        }

    }

    /**
     * Creates the location manager and registers a listener that keeps the latest fix.
     */
    private void initLocation() {
        manager = new LBSManager(getActivity());
        manager.setLocationListener(new LBSManager.LocationListener() {
            @Override
            public void getLocation(AMapLocation location) {
                // Null fixes are ignored, so mLocation keeps the last non-null value.
                if (location != null) {
                    mLocation = location;
                }
            }
        });
    }

    /**
     * Stops location updates when the view goes away; this depends on initLocation having created
     * the manager during init.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        manager.stopLocation();
    }

}
