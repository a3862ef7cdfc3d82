/*
 * Lets the user edit and resubmit an existing goods listing, using one of three forms: export,
 * import or generation. initConfig reads the form choice and the GoodsBean from the fragment
 * arguments, shows one form and sets selectBoxType. initView then fills that form from the bean.
 * After that, every dialog, date picker, city-picker result and the final submission use
 * selectBoxType (and selectCityType for cities) to decide which field group receives a value.
 * Submission checks the required fields in a fixed order, stops at the first failure with a toast,
 * then sends a string map through addGoods and offers to leave on success.
 */
package com.selsadex.container.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.selsadex.container.bean.GoodsBean;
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
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DateUtils;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

public class ReSendGoodsTypeFragment extends BaseFragment {

    @BindView(R.id.export_shipment_area)
    TextView exportShipmentArea;
    @BindView(R.id.export_shipment_docklands)
    TextView exportShipmentDocklands;
    @BindView(R.id.export_box_type)
    TextView exportBoxType;
    @BindView(R.id.export_box_num)
    ClearEditText exportBoxNum;
    @BindView(R.id.export_good_weight)
    ClearEditText exportGoodWeight;
    @BindView(R.id.export_shipment_date)
    TextView exportShipmentDate;
    @BindView(R.id.export_close_date)
    TextView exportCloseDate;
    @BindView(R.id.export_book_date)
    TextView exportBookDate;
    @BindView(R.id.export_suitcase_docklands)
    ClearEditText exportSuitcaseDocklands;
    @BindView(R.id.ll_export_optional)
    LinearLayout llExportOptional;

    @BindView(R.id.export_shipment_addr)
    ClearEditText exportShipmentAddr;
    @BindView(R.id.export_boxin_docklands)
    ClearEditText exportBoxinDocklands;
    @BindView(R.id.export_good_type)
    TextView exportGoodType;
    @BindView(R.id.export_box_girder_addr)
    ClearEditText exportBoxGirderAddr;
    @BindView(R.id.export_box_girder_call)
    ClearEditText exportBoxGirderCall;
    @BindView(R.id.export_get_num)
    ClearEditText exportGetNum;
    @BindView(R.id.export_depoist)
    ClearEditText exportDepoist;
    @BindView(R.id.export_declare_type1)
    RadioButton exportDeclareType1;
    @BindView(R.id.rexport_declare_type2)
    RadioButton rexportDeclareType2;

    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.ll_generation)
    LinearLayout llGeneration;
    @BindView(R.id.import_start_area)
    TextView importStartArea;
    @BindView(R.id.import_good_area)
    TextView importGoodArea;
    @BindView(R.id.import_box_type)
    TextView importBoxType;
    @BindView(R.id.import_box_num)
    ClearEditText importBoxNum;
    @BindView(R.id.import_good_weight)
    ClearEditText importGoodWeight;
    @BindView(R.id.import_suitcase_date)
    TextView importSuitcaseDate;
    @BindView(R.id.import_suitcase_docklands)
    ClearEditText importSuitcaseDocklands;

    @BindView(R.id.ll_import_optional)
    LinearLayout llImportOptional;
    @BindView(R.id.import_send_addr)
    ClearEditText importSendAddr;
    @BindView(R.id.import_good_type)
    TextView importGoodType;
    @BindView(R.id.import_box_girger_addr)
    ClearEditText importBoxGirgerAddr;
    @BindView(R.id.import_box_girger_call)
    ClearEditText importBoxGirgerCall;
    @BindView(R.id.import_deposit)
    ClearEditText importDeposit;

    @BindView(R.id.import_box_out_docklands)
    ClearEditText importBoxOutDocklands;
    @BindView(R.id.import_declare_type1)
    RadioButton importDeclareType1;
    @BindView(R.id.import_declare_type2)
    RadioButton importDeclareType2;
    @BindView(R.id.import_check_docklands)
    ClearEditText importCheckDocklands;
    @BindView(R.id.import_check_yes)
    RadioButton importCheckYes;
    @BindView(R.id.import_check_no)
    RadioButton importCheckNo;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_export_expand)
    TextView tvExportExpand;
    @BindView(R.id.tv_import_expand)
    TextView tvImportExpand;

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
    @BindView(R.id.generation_start_area)
    TextView generationStartArea;


    @BindView(R.id.gerneration_good_weight)
    ClearEditText gernerationGoodWeight;

    @BindView(R.id.gereration_good_volume)
    ClearEditText gererationGoodVolume;

    @BindView(R.id.gereration_shipment_date)
    TextView gererationShipmentDate;


    @BindView(R.id.gereration_often_route)
    CheckBox gererationOftenRoute;

    @BindView(R.id.gereration_good_num)
    ClearEditText  gererationGoodNum;

    @BindView(R.id.gereration_depoist)
    ClearEditText gererationDepoist;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.export_ofen_route)
    CheckBox exportOfenRoute;
    @BindView(R.id.import_often_route)
    CheckBox importOftenRoute;



    /**
     * Titles from R.array.send_goods_title; the first three entries select the export, import and
     * generation forms.
     */
    private String[] goodTypeArr;
    /**
     * Form title taken from the arguments; initConfig compares it by value with goodTypeArr.
     */
    private String goodtype;
    /**
     * Whether the export optional section is open. It starts closed, which matches initConfig
     * hiding llExportOptional, and exportExpand flips it on each tap.
     */
    private boolean  isExportExpand=false;
    /**
     * Same open/closed flag for the import optional section, flipped by importExpand.
     */
    private boolean  isImportExpand=false;
    /**
     * Listing being resubmitted. Besides prefilling the form, it is read again at submission for
     * every map coordinate in the export and import requests, so it must stay non-null for the
     * fragment's lifetime.
     */
    private GoodsBean  goods;
    private  int dateType;

    /**
     * Generation city names and ids. They are filled by initView from the listing and replaced by
     * picker results for selectCityType 5 and 6; an id of 0 means no valid city.
     */
    private String startCityGeneration;
    private String stopCityGeneration;
    /**
     * Generation loading date in the hyphen-free form that sendGernerationGoods sends as
     * loading_time.
     */
    private String dateShipmentGereration;
    private int startCityIdgeneration;
    private int  stopCityIdGeneration;


   @Override
    public int initContentView() {
        return R.layout.fragment_send_goods_type;
    }

    @Override
    public void init(View view) {
        // initConfig must run first, because initView branches on selectBoxType and reads goods,
        // and both are set only in initConfig.
        initConfig();
        initView();
    }

    private void initView() {
        // selectBoxType 1, 2 and 3 are export, import and generation. Any other value leaves every
        // form empty.
        if (selectBoxType==1){
            // The id goes through String.valueOf before parsing, so this works whatever type the
            // getter returns; a non-numeric id throws NumberFormatException and stops the prefill.
            startCityIdExport=Integer.parseInt(String.valueOf(goods.getGoods_start_id()));
            stopCityIdExport=Integer.parseInt(String.valueOf(goods.getGoods_end_id()));
            // Seeding slot 0 of the box arrays lets a resubmission pass the box-type check without
            // reopening the box dialog.
            boxTypeExport[0]=goods.getConta_size();
            boxCategoryExport[0]=goods.getConta_type();
            // Every hyphen is removed from the formatted day so the stored value has the same
            // compact shape that the date-picker callback builds.
            dateShipmentExport=DateUtils.formatDateDay(Long.parseLong(goods.getLoading_time())).replaceAll("-","");
            dateCloseExport=DateUtils.formatDateDay(Long.parseLong(goods.getStop_time())).replaceAll("-","");
            dateBookExport=DateUtils.formatDateDay(Long.parseLong(goods.getPut_time())).replaceAll("-","");

            exportShipmentArea.setText(goods.getGoods_start());
            exportShipmentDocklands.setText(goods.getGoods_stop());
            // The label joins size and type with an apostrophe, the same format the box dialog's
            // confirm handler writes.
            exportBoxType.setText(goods.getConta_size()+"'"+goods.getConta_type());
            exportBoxNum.setText(goods.getCase_number());
            exportGoodWeight.setText(String.valueOf(goods.getGoods_weight()));
            exportShipmentAddr.setText(goods.getStart_address());
            exportBoxinDocklands.setText(goods.getEnd_address());
            exportGoodType.setText(goods.getGoods_style());
            exportBoxGirderAddr.setText(goods.getGet_address());
            exportBoxGirderCall.setText(goods.getGet_contacts());
            exportGetNum.setText(goods.getSuitcase_number());
            exportDepoist.setText(String.valueOf(goods.getDeposit()));
            etRemark.setText(goods.getRemark());
            // The visible dates keep DateUtils' formatted text; only the stored submission strings
            // lose their hyphens.
            exportShipmentDate.setText(DateUtils.formatDateDay(Long.parseLong(goods.getLoading_time())));
            exportCloseDate.setText(DateUtils.formatDateDay(Long.parseLong(goods.getStop_time())));
            exportBookDate.setText(DateUtils.formatDateDay(Long.parseLong(goods.getPut_time())));
            // declare_type 1 or 2 checks the matching radio button. Any other value leaves both
            // unchecked, and sendExportGoods then sends a null declare_type.
            if (goods.getDeclare_type()==1){
                exportDeclareType1.setChecked(true);
            }else  if (goods.getDeclare_type()==2){
                rexportDeclareType2.setChecked(true);
            }
            exportSuitcaseDocklands.setText(goods.getSuitcases_address());
        }else  if (selectBoxType==2){
            // The import form keeps a single date, the suitcase (delivery) date. Its stored form
            // is derived the same way as the export dates.
            startCityIdImport=Integer.parseInt(String.valueOf(goods.getGoods_start_id()));
            stopCityIdImport=Integer.parseInt(String.valueOf(goods.getGoods_end_id()));
            boxTypeImport[0]=goods.getConta_size();
            boxCategoryImport[0]=goods.getConta_type();
            dateSuitcaseImport=DateUtils.formatDateDay(Long.parseLong(String.valueOf(goods.getDelivery_time()))).replaceAll("-","");

            importStartArea.setText(goods.getGoods_start());
            importGoodArea.setText(goods.getGoods_stop());
            importBoxType.setText(goods.getConta_size()+"'"+goods.getConta_type());
            importBoxNum.setText(goods.getCase_number());
            importGoodWeight.setText(String.valueOf(goods.getGoods_weight()));
            importSuitcaseDate.setText(DateUtils.formatDateDay(Long.parseLong(String.valueOf(goods.getDelivery_time()))));
            // The import form maps start_address to the suitcase docklands field, end_address to
            // the send address and suitcases_address to the box-out docklands field.
            // sendImportGoods writes them back under the same keys.
            importSuitcaseDocklands.setText(goods.getStart_address());
            importSendAddr.setText(goods.getEnd_address());
            importGoodType.setText(goods.getGoods_style());
            importBoxGirgerAddr.setText(goods.getGet_address());
            importBoxGirgerCall.setText(goods.getGet_contacts());
            importDeposit.setText(String.valueOf(goods.getDeposit()));
            etRemark.setText(goods.getRemark());
            importBoxOutDocklands.setText(goods.getSuitcases_address());
            if (goods.getDeclare_type()==1){
                importDeclareType1.setChecked(true);
            }else  if (goods.getDeclare_type()==2){
                importDeclareType2.setChecked(true);
            }
            importCheckDocklands.setText(goods.getCheck_address());
            // is_check 1 selects yes and 2 selects no. Any other value leaves both unchecked, so
            // sendImportGoods refuses to submit until the user picks one.
            if (goods.getIs_check()==1){
                importCheckYes.setChecked(true);
            }else if (goods.getIs_check()==2){
                importCheckNo.setChecked(true);
            }
        }else if (selectBoxType==3){
            // The generation form has no box count or declare fields; it restores route, box,
            // weight, volume, loading date, style, deposit and piece count.
            startCityIdgeneration=Integer.parseInt(String.valueOf(goods.getGoods_start_id()));
            stopCityIdGeneration=Integer.parseInt(String.valueOf(goods.getGoods_end_id()));
            boxTypeGeneration[0]=goods.getConta_size();
            boxCategoryGeneration[0]=goods.getConta_type();
            dateShipmentGereration=DateUtils.formatDateDay(Long.parseLong(goods.getLoading_time())).replaceAll("-","");

            generationStartArea.setText(goods.getGoods_start());
            generationStopArea.setText(goods.getGoods_stop());
            generationStartAddr.setText(goods.getStart_address());
            generationStopAddr.setText(goods.getEnd_address());
            generationBoxType.setText(goods.getConta_size()+"'"+goods.getConta_type());
            gernerationGoodWeight.setText(String.valueOf(goods.getGoods_weight()));
            gererationGoodVolume.setText(String.valueOf(goods.getGoods_volume()));
            gererationShipmentDate.setText(DateUtils.formatDateDay(Long.parseLong(goods.getLoading_time())));
            gererationGoodType.setText(goods.getGoods_style());
            gererationDepoist.setText(String.valueOf(goods.getDeposit()));
            etRemark.setText(goods.getRemark());
            gererationGoodNum.setText(String.valueOf(goods.getNumber()));
        }
    }

    /**
     * 根据货物类型显示对应的表单
     */
    private void initConfig() {
        // The arguments must carry a non-null sendGoodType string and a serialized GoodsBean under
        // goods; a missing bundle or title throws here.
        Bundle bundle = getArguments();
        goodtype = bundle.getString("sendGoodType");
        goods= (GoodsBean) bundle.getSerializable("goods");
        goodTypeArr = getResources().getStringArray(R.array.send_goods_title);
        // Comparison is by string value against the resource array. If no entry matches,
        // selectBoxType stays 0, no visibility changes, and the send button does nothing.
        if (goodtype.equals(goodTypeArr[0])) {
            llExport.setVisibility(View.VISIBLE);
            // The optional export block starts hidden so that it matches isExportExpand being
            // false.
            llExportOptional.setVisibility(View.GONE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.GONE);
            // From here on, every dialog and submission path uses this value to choose which field
            // group to read or write.
            selectBoxType=1;
        } else if (goodtype.equals(goodTypeArr[1])) {
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.VISIBLE);
            llImportOptional.setVisibility(View.GONE);
            llGeneration.setVisibility(View.GONE);
            selectBoxType=2;
        }  else if (goodtype.equals(goodTypeArr[2])) {
            llExport.setVisibility(View.GONE);
            llImport.setVisibility(View.GONE);
            llGeneration.setVisibility(View.VISIBLE);
            selectBoxType=3;
        }
    }


    //货物类型：1代表出口 2代表进口 3代表代发，决定弹窗选择结果写入哪一组
    private int  selectBoxType;
    /**
     * One-element holders for the chosen export box category and size and the goods type; only
     * slot 0 is read or written anywhere here. The import and generation arrays below follow the
     * same pattern.
     */
    final String[] boxCategoryExport = new String[12];
    final String[] boxTypeExport = new String[12];

    final String[] goodTypeExport = new String[12];

    final String[] boxCategoryImport = new String[12];
    final String[] boxTypeImport = new String[12];

    final String[] goodTypeImport = new String[12];

    final String[] boxCategoryGeneration = new String[12];
    final String[] boxTypeGeneration = new String[12];

    final String[] goodTypeGeneration = new String[12];

    /**
     * Clicks on the registered views arrive in the switch below. Every dialog case passes
     * selectBoxType rather than a value tied to the tapped view, so results always go to the group
     * chosen in initConfig.
     */
    @OnClick({2131755464, 2131755528, 2131755541, 2131755542, 2131755499, 2131755494, 2131755496, 2131755497,
            2131755498, 2131755504, 2131755543, 2131755544, 2131755511, 2131755513, 2131755517, 2131755546, 2131755547,
            2131755550, 2131755554, 2131755555, 2131755903, 2131755900})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // The protocol screen is opened with the integer extra protocol set to 2.
                Intent intentProtocol=new Intent(mContext,ProtocolActivity.class);
                intentProtocol.putExtra("protocol",2);
                startActivity(intentProtocol);
                break;
            case R.id.export_box_type://出口箱型号选择
                showBoxDialog(selectBoxType);
                break;
            case R.id.export_shipment_date://装货日期
                // dateType 1, 2 and 3 pick the export shipment, close and book dates inside
                // showDateDialog.
                showDateDialog(1,selectBoxType);
                break;
            case R.id.export_close_date://截止日期
                showDateDialog(2,selectBoxType);
                break;
            case R.id.export_book_date://订舱日期
                showDateDialog(3,selectBoxType);
                break;
            case R.id.export_good_type://出口货物类型
                showGoodDialog(selectBoxType);
                break;
            case R.id.import_box_type://进口箱型
                showBoxDialog(selectBoxType);
                break;
            case R.id.import_suitcase_date://提箱日期
                // dateType 0 is passed here, but for import and generation showDateDialog does not
                // read dateType; it writes the only date those forms have.
                showDateDialog(0,selectBoxType);
                break;
            case R.id.import_good_type://进口货物类型
                showGoodDialog(selectBoxType);
                break;
            case R.id.tv_send://发货
                // Submission is gated first by the agreement checkbox, then by the per-form
                // checks.
                checkGoodType();
                break;

            case R.id.export_shipment_area://出口，选择装货地
                // selectCityType records which of the six city fields the picker result belongs
                // to. onActivityResult reads it because all six launches share request code 101.
                selectCityType = 1;
                Intent intentExportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStart, 101);
                break;
            case R.id.export_shipment_docklands://出口，选择装货港区
                selectCityType = 2;
                Intent intentExportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentExportStop, 101);
                break;
            case R.id.import_start_area://进口，选择出发地
                selectCityType = 3;
                Intent intentImportStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStart, 101);
                break;
            case R.id.import_good_area://进口，选择送达地
                selectCityType = 4;
                Intent intentImportStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentImportStop, 101);
                break;

            case R.id.generation_start_area://代发的出发地
                selectCityType = 5;
                Intent intentGenerationStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStart, 101);
                break;
            case R.id.generation_stop_area://代发的目的地
                selectCityType = 6;
                Intent intentGenerationStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentGenerationStop, 101);
                break;

            case R.id.generation_box_type:
                showBoxDialog(selectBoxType);
                break;

            case R.id.gereration_shipment_date:
                showDateDialog(0,selectBoxType);
                break;

            case R.id.gereration_good_type:
                showGoodDialog(selectBoxType);
                break;

            case  R.id.tv_export_expand:
                    // Only the export and import forms have a collapsible optional section; the
                    // generation form shows all its fields.
                    exportExpand();
                break;
            case  R.id.tv_import_expand:
                importExpand();
                break;

            default:
                break;
        }
    }

    private void importExpand() {
        // Flips the flag and then renders the matching state: visible block with the up icon, or
        // hidden block with the down icon.
        if (!isImportExpand){
            isImportExpand=true;
        }else {
            isImportExpand=false;
        }
        if (isImportExpand) {
            llImportOptional.setVisibility(View.VISIBLE);
            tvImportExpand.setText("收起选填信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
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

    private void exportExpand() {
        if (!isExportExpand){
            isExportExpand=true;
        }else {
            isExportExpand=false;
        }
        if (isExportExpand) {
            llExportOptional.setVisibility(View.VISIBLE);
            tvExportExpand.setText("收起选填信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.up);
            // Bounds are required here for the same reason as in importExpand before the arrow
            // icon is attached.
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

    private void showDateDialog(final int dateType,final int goodType) {
        // The picker opens on the current date, not on the date already stored for the field.
        Calendar date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // goodType selects the form; dateType is consulted only for export, where 1, 2 and
                // 3 choose shipment, close or book.
                if (goodType==1) {
                    if (dateType == 1) {
                        // DatePicker months are zero-based, so indexes 0 to 8 (the first nine
                        // months) need a leading zero to keep two digits.
                        if (month >= 0 && month < 9) {
                            // For month index 2 and day 5, the stored value is the year followed
                            // by 0305; the day is also padded below 10.
                            dateShipmentExport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                            // The displayed text uses the one-based month and unpadded numbers,
                            // for example 3月5日, while the stored string keeps the padded form.
                            exportShipmentDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                        } else {
                            // For month index 10 and day 12, month + 1 is already two digits, so
                            // the value is the year followed by 1112.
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
                }else if (goodType==2){
                    // Import has a single date, so this branch always writes the suitcase date,
                    // whatever dateType was passed.
                    if (month >= 0 && month < 9) {
                        dateSuitcaseImport = String.valueOf(year) + "0" + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    } else {
                        dateSuitcaseImport = String.valueOf(year) + String.valueOf(month + 1) + (day < 10 ? "0" + day : String.valueOf(day));
                        importSuitcaseDate.setText(year + "年" + (month + 1) + "月" + day + "日");

                    }
                }else if (goodType==3){
                    // The generation loading date follows the same padding rules and feeds
                    // loading_time in sendGernerationGoods.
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
        dialog.show();

    }

    /**
     * 选择货物类型
     */
    private void showGoodDialog(final int selectBoxType) {
        // The goods types come from R.array.good_type and are shown in a bottom sheet; the item
        // tapped is remembered in pickedGoodType.
        final String[] goodTypes = getActivity().getResources().getStringArray(R.array.good_type);
        GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final GoodBottomDialog dialog = new GoodBottomDialog(mContext, goodTypeAdapter);
        // One-element array so the two anonymous listeners below can share the pending pick. It
        // starts null until an item is tapped.
        final String[] pickedGoodType = new String[1];
        dialog.setGoodTypeAdapterOnClickListener(new GoodBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View view, int position, GoodTypeAdapter goodTypeAdapter) {
                // Held until confirm, so closing the dialog without confirming keeps the earlier
                // choice.
                goodTypeAdapter.setSelectPosition(position);
                goodTypeAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    pickedGoodType[0] = goodTypes[position];
                }else  if(selectBoxType==2){
                    pickedGoodType[0] = goodTypes[position];
                }else  if (selectBoxType==3){
                    pickedGoodType[0] = goodTypes[position];
                }
            }
        });
        dialog.setmComfirmClickListener(new GoodBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                // The dialog closes before the label is updated; confirm never refuses, unlike the
                // box dialog.
                dialog.dismiss();
                if (selectBoxType == 1) {
                    // A confirm without any tap leaves the earlier goods type, which may still be
                    // null, and the label is then set to that value.
                    if (pickedGoodType[0] != null) goodTypeExport[0] = pickedGoodType[0];
                    exportGoodType.setText(goodTypeExport[0]);
                }else if(selectBoxType==2){
                    if (pickedGoodType[0] != null) goodTypeImport[0] = pickedGoodType[0];
                    importGoodType.setText(goodTypeImport[0]);
                }else  if (selectBoxType==3){
                    if (pickedGoodType[0] != null) goodTypeGeneration[0] = pickedGoodType[0];
                    gererationGoodType.setText(goodTypeGeneration[0]);
                }
            }
        });

        dialog.show();
    }

    /**
     * 选择箱子类型
     */
    private void showBoxDialog(final int selectBoxType) {
        // Box sizes and categories come from two resource arrays, each with its own adapter in the
        // same bottom sheet.
        final String[] boxTypes = getActivity().getResources().getStringArray(R.array.box_type);
        final String[] boxCategorys = getActivity().getResources().getStringArray(R.array.box_category);
        BoxTypeAdapter boxTypeAdapter = new BoxTypeAdapter(mContext, boxTypes);
        BoxCategoryAdapter boxCategoryAdapter = new BoxCategoryAdapter(mContext, boxCategorys);
        final BoxBottomDialog dialog = new BoxBottomDialog(mContext, boxTypeAdapter, boxCategoryAdapter);
        dialog.setBoxTypeAdapterOnClickListener(new BoxBottomDialog.BoxTypeAdapterOnClickListener() {
            @Override
            public void onBoxTypeClick(View view, int position, BoxTypeAdapter boxTypeAdapter) {
                // Unlike the goods-type dialog, each tap here writes straight into the shared
                // arrays, so the choice reaches submission even if confirm is never pressed.
                boxTypeAdapter.setSelectPosition(position);
                boxTypeAdapter.notifyDataSetChanged();
                if (selectBoxType == 1) {
                    boxTypeExport[0] = boxTypes[position];
                }else  if(selectBoxType==2){
                    boxTypeImport[0] = boxTypes[position];
                }else  if (selectBoxType==3){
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
                    boxCategoryExport[0] = boxCategorys[position];
                }else  if(selectBoxType==2){
                    boxCategoryImport[0] = boxCategorys[position];
                }else  if (selectBoxType==3){
                    boxCategoryGeneration[0] = boxCategorys[position];
                }
            }
        });


        dialog.setmComfirmClickListener(new BoxBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                // Confirm returns early with a toast while the size or category is still empty,
                // leaving the dialog open; it closes only after the label has been written.
                if (selectBoxType == 1) {
                    // Because initView seeds these arrays from the listing, confirming without a
                    // new tap passes and re-applies the existing box.
                    if (StringUtils.isEmpty(boxTypeExport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryExport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    // Writes the size, an apostrophe, then the category, matching the label format
                    // used in initView.
                    exportBoxType.setText(boxTypeExport[0] + "'" + boxCategoryExport[0]);
                }else  if (selectBoxType==2){
                    if (StringUtils.isEmpty(boxTypeImport[0])) {
                        showToast("请选择箱型");
                        return;
                    }
                    if (StringUtils.isEmpty(boxCategoryImport[0])) {
                        showToast("请选择箱类");
                        return;
                    }
                    importBoxType.setText(boxTypeImport[0] + "'" + boxCategoryImport[0]);
                }else  if (selectBoxType==3){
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

                dialog.dismiss();
            }
        });
        dialog.show();


    }

    private void checkGoodType() {
        // Nothing is validated or sent until the agreement checkbox is ticked.
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
        } else
            {

            // The remark is shared by all three forms, so it is read once and passed on.
            String remark = ETUtils.getValue(etRemark);

            // With selectBoxType 0 (no title matched) no branch runs and the tap does nothing.
            if (selectBoxType == 1) {
                sendExportGoods(remark);
            }else  if (selectBoxType==2){
                sendImportGoods(remark);
            }else  if (selectBoxType==3){
                sendGernerationGoods(remark);
            }

        }
    }

    private void sendGernerationGoods(String remark) {

        String startAddr=ETUtils.getValue(generationStartAddr);
        String stopAddr=ETUtils.getValue(generationStopAddr);
        String weight = ETUtils.getValue(gernerationGoodWeight);
        String volume=ETUtils.getValue(gererationGoodVolume);
        String num=ETUtils.getValue(gererationGoodNum);
        String deposit=ETUtils.getValue(gererationDepoist);

        // is_collect is sent as 1 when the often-used-route box is ticked and 0 otherwise.
        String isOfen="0";
        if (gererationOftenRoute.isChecked()){
            isOfen="1";
        }


        // Checks run in order and only the first failure is reported; a city id of 0 means no
        // valid pick, whether the listing had none or the picker returned no id.
        if (startCityIdgeneration == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdGeneration == 0) {
            showToast("送货地不能为空");
        } else if (StringUtils.isEmpty(startAddr)) {
            showToast("请填写发货地");
        } else if (StringUtils.isEmpty(stopAddr)) {
            showToast("请填写收货地址");
        } else if (StringUtils.isEmpty(boxTypeGeneration[0])||StringUtils.isEmpty(boxCategoryGeneration[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(weight)||weight.equals("0")) {
            showToast("请填写货物重量");
        }else if (StringUtils.isEmpty(volume)) {
            showToast("请填写货物体积");
        }else if (StringUtils.isEmpty(num)) {
            showToast("请填写货物件数");
        } else if (StringUtils.isEmpty(dateShipmentGereration)) {
            showToast("请选择装货日期");
        } else {

            // All values are strings; type 3 marks a generation listing. Deposit and goods type
            // are not validated and go out as they stand.
            HashMap<String, String> map = new HashMap<>();
            map.put("type","3");
            map.put("goods_start", String.valueOf(startCityIdgeneration));
            map.put("goods_end",String.valueOf(stopCityIdGeneration));
            map.put("start_address",startAddr);
            map.put("end_address",stopAddr);
            map.put("conta_size", boxTypeGeneration[0]);
            map.put("conta_type", boxCategoryGeneration[0]);
            map.put("goods_weight", weight);
            map.put("goods_volume",volume);
            map.put("number",num);
            map.put("loading_time", dateShipmentGereration);
            map.put("goods_style",goodTypeGeneration[0]);
            // The generation request sends empty coordinates, unlike the export and import
            // requests, which copy theirs from the listing.
            map.put("start_map_j", "");
            map.put("start_map_w", "");
            map.put("end_map_j", "");
            map.put("end_map_w", "");
            map.put("remark", remark);
            map.put("deposit", deposit);
            map.put("is_collect", isOfen);
            // HttpUtils.genericRequestBody turns the map into the request body that
            // requestSendGoods posts.
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }
    }

    /**
     * 发布进口货物
     */
    private void sendImportGoods(String remark) {


        // Weight, box-out docklands, handover details and deposit are read but not validated; they
        // are sent even when empty.
        String weight =  ETUtils.getValue(importGoodWeight);//货物里重量
        String suitcaseAddr=ETUtils.getValue(importSuitcaseDocklands);//提箱区
        String sendAddr=ETUtils.getValue(importSendAddr);//送货地址
        String boxOutDocklands=ETUtils.getValue(importBoxOutDocklands);
        String boxNum=ETUtils.getValue(importBoxNum);
        //报关类型
        String isDeclare=null;
        if (importDeclareType1.isChecked()){
            isDeclare="1";
        }else  if (importDeclareType2.isChecked()){
            isDeclare="2";
        }
        String boxGirgerAddr=ETUtils.getValue(importBoxGirgerAddr);//电放地址
        String boxGirgerCall=ETUtils.getValue(importBoxGirgerCall);//电放电话
        String depoist=ETUtils.getValue(importDeposit);
        //查验
        String isCheck=null;
        if (importCheckYes.isChecked()){
            isCheck="1";
        }else  if (importCheckNo.isChecked()){
            isCheck="2";
        }
        String checkAddr=ETUtils.getValue(importCheckDocklands);
        //是否常用路线 1:是 0：否
        String isOfen="0";
        if (importOftenRoute.isChecked()){
            isOfen="1";
        }








        // Required import fields in reporting order: origin, destination, box, box count, suitcase
        // date, suitcase docklands, send address, then the inspection choice.
        if (startCityIdImport == 0) {
            showToast("出发地不能为空");
        } else if (stopCityIdImport == 0) {
            showToast("送货地不能为空");
        }  else if (StringUtils.isEmpty(boxTypeImport[0])||StringUtils.isEmpty(boxCategoryImport[0])) {
            showToast("请选择箱型");
        }else if (StringUtils.isEmpty(boxNum)) {
            showToast("请填写箱量");
        }

        else if (StringUtils.isEmpty(dateSuitcaseImport)) {
            showToast("请选择提箱日期");
        } else if (StringUtils.isEmpty(suitcaseAddr)) {
            showToast("请选择提箱港区");
        } else if (StringUtils.isEmpty(sendAddr)) {
            showToast("请填写送货地址");
        } else if (StringUtils.isEmpty(isCheck)) {
            showToast("请选择是否查验");
        } else {

            HashMap<String, String> map = new HashMap<>();
            // type 2 marks an import listing.
            map.put("type","2");
            map.put("goods_start", String.valueOf(startCityIdImport));
            map.put("goods_end",String.valueOf(stopCityIdImport));
            map.put("conta_size", boxTypeImport[0]);
            map.put("conta_type", boxCategoryImport[0]);
            map.put("case_number",boxNum);
            map.put("goods_weight", weight);
            map.put("delivery_time", dateSuitcaseImport);
            map.put("start_address",suitcaseAddr);
            // Every coordinate pair is copied from the loaded listing, not derived from the
            // address text, so editing an address leaves its coordinates unchanged.
            map.put("start_map_j", String.valueOf(goods.getStart_map_j()));
            map.put("start_map_w", String.valueOf(goods.getStart_map_w()));
            map.put("end_address",sendAddr);
            map.put("end_map_j",String.valueOf(goods.getEnd_map_j()));
            map.put("end_map_w", String.valueOf(goods.getEnd_map_w()));
            map.put("suitcases_address",boxOutDocklands);
            map.put("suitcases_map_j", String.valueOf(goods.getSuitcases_map_j()));
            map.put("suitcases_map_w", String.valueOf(goods.getSuitcases_map_w()));
            // May be null when no declare option is selected.
            map.put("declare_type",isDeclare);
            map.put("goods_style",goodTypeImport[0]);
            map.put("get_address",boxGirgerAddr);
            map.put("take_map_j",String.valueOf(goods.getTake_map_j()));
            map.put("take_map_w", String.valueOf(goods.getTake_map_w()));
            map.put("get_contacts",boxGirgerCall);
            map.put("is_check", isCheck);
            map.put("check_address",checkAddr);
            map.put("check_map_j", String.valueOf(goods.getCheck_map_j()));
            map.put("check_map_w", String.valueOf(goods.getCheck_map_w()));
            map.put("is_collect", isOfen);
            map.put("remark", remark);
            map.put("deposit", depoist);

            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            requestSendGoods(requestBody);
        }
    }


    /**
     * 发布出口货物
     */
    private void sendExportGoods(String remark) {

        // The supplement fields (declare, handover address and contact, deposit, often-used route)
        // are collected here but only the bill number among the optional section's fields is
        // required below.
        String weight = ETUtils.getValue(exportGoodWeight);//货物里重量
        String suitcaseDocklands=ETUtils.getValue(exportSuitcaseDocklands);//提箱区
        String shipmentAddr=ETUtils.getValue(exportShipmentAddr);//装货地址
        String boxinDocklands=ETUtils.getValue(exportBoxinDocklands);
        String boxNum=ETUtils.getValue(exportBoxNum);
        //报关类型
        String isDeclare=null;
        if (exportDeclareType1.isChecked()){
            isDeclare="1";
        }else  if (rexportDeclareType2.isChecked()){
            isDeclare="2";
        }

        String boxGirderAddr=ETUtils.getValue(exportBoxGirderAddr);//电放地址
        String boxGirderCall=ETUtils.getValue(exportBoxGirderCall);//电放电话
        String depoist=ETUtils.getValue(exportDepoist);
        //是否常用路线 1:是 0：否
        String isOfen="0";
        if (exportOfenRoute.isChecked()){
            isOfen="1";
        }


        // Required export fields in reporting order: loading area, port, box, box count, shipment
        // date, shipment address, box-in docklands, then the bill number from exportGetNum.
        if (startCityIdExport == 0) {
            showToast("装货地不能为空");
        } else if (stopCityIdExport == 0) {
            showToast("装船港区不能为空");
        }  else if (StringUtils.isEmpty(boxTypeExport[0])||StringUtils.isEmpty(boxCategoryExport[0])) {
            showToast("请选择箱型");
        } else if (StringUtils.isEmpty(boxNum)) {
            showToast("请填写箱量");
        }else if (StringUtils.isEmpty(dateShipmentExport)) {
            showToast("请选择装货日期");
        } else if (StringUtils.isEmpty(shipmentAddr)) {
            showToast("请填写装货地址");
        } else if (StringUtils.isEmpty(boxinDocklands)) {
            showToast("请填进箱港区");
        }    else if (StringUtils.isEmpty(ETUtils.getValue(exportGetNum))) {
            showToast("请填写提单号");
        }else {
            HashMap<String, String> map = new HashMap<>();
            // type 1 marks an export listing.
            map.put("type","1");
            map.put("goods_start", String.valueOf(startCityIdExport));
            map.put("goods_end",String.valueOf(stopCityIdExport));
            map.put("conta_size", boxTypeExport[0]);
            map.put("conta_type", boxCategoryExport[0]);
            map.put("case_number",boxNum);
            map.put("goods_weight", weight);
            map.put("loading_time",dateShipmentExport);
            // The close and book dates are not validated; they hold whatever initView or the date
            // picker last stored.
            map.put("stop_time", dateCloseExport);
            map.put("put_time", dateBookExport);
            map.put("suitcases_address",suitcaseDocklands);
            // As in the import request, every coordinate pair comes from the loaded listing.
            map.put("suitcases_map_j", String.valueOf(goods.getSuitcases_map_j()));
            map.put("suitcases_map_w", String.valueOf(goods.getSuitcases_map_w()));
            map.put("start_address",shipmentAddr);
            map.put("start_map_j", String.valueOf(goods.getStart_map_j()));
            map.put("start_map_w", String.valueOf(goods.getStart_map_w()));
            map.put("end_address",boxinDocklands);
            map.put("end_map_j",String.valueOf(goods.getEnd_map_j()));
            map.put("end_map_w", String.valueOf(goods.getEnd_map_w()));
            map.put("declare_type",isDeclare);
            map.put("goods_style",goodTypeExport[0]);
            map.put("get_address",boxGirderAddr);
            map.put("take_map_j",String.valueOf(goods.getTake_map_j()));
            map.put("take_map_w", String.valueOf(goods.getTake_map_w()));
            map.put("get_contacts",boxGirderCall);
            map.put("is_collect", isOfen);
            map.put("remark", remark);
            map.put("deposit", depoist);
            // The bill number is read again from the field rather than cached, so it is exactly
            // the text that passed the check above.
            map.put("suitcase_number",ETUtils.getValue(exportGetNum));
            RequestBody requestBody = HttpUtils.genericRequestBody(map);

            requestSendGoods(requestBody);
        }

    }

    private void requestSendGoods(RequestBody requestBody) {
        // Posts with the token-bearing API service. RxHelper.handleResult turns the response into
        // either onSuccess or onFail on the subscriber.
        Api.getApiServiceWithToken().addGoods(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {

                        // Success shows a dialog whose confirm button leaves the screen; only the
                        // confirm button gets a listener here.
                        final NormalDialog dialog = new NormalDialog(ReSendGoodsTypeFragment.this.mContext)
                                .setContentText("发布成功!")
                                .setCancelText("继续发布")
                                .setConfirmText("返回主页");

                        dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                dialog.dismiss();
                                // Dismisses first, then finishes the host through
                                // BaseFragment.finishActivity with an empty Intent.
                                finishActivity(new Intent());
                            }
                        });
                        dialog.show();
                    }
                    @Override
                    protected void onFail(String reason) {
                        // The failure reason from the result handling is shown to the user as is.
                        showToast(reason);
                    }
                });

    }

    /**
     * Which city field the next picker result belongs to: 1 and 2 are export origin and port, 3
     * and 4 import origin and destination, 5 and 6 generation origin and destination.
     */
    private int  selectCityType;
    //选中的城市
    private String startCityExport;
    private String stopCityExport;
    private String startCityImport;
    private String stopCityImport;

    //选中的市的ID
    private int  startCityIdExport;
    /**
     * City ids from the picker or the listing; 0 means no valid city and blocks submission.
     */
    private int stopCityIdExport;
    private int  startCityIdImport;
    private int stopCityIdImport;

    //选择的时间
    private String dateSuitcaseImport;
    /**
     * Dates stored in the compact padded form built by showDateDialog or by initView's hyphen
     * stripping.
     */
    private String dateShipmentExport;
    private String dateCloseExport;
    private String dateBookExport;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, for example when the picker is closed without choosing, is
        // ignored; resultCode is not checked.
        if (data != null) {

            // All six city launches use request code 101; selectCityType tells them apart.
            if (requestCode == 101) {
                if (selectCityType == 1) {//出口出发地
                    startCityExport = data.getStringExtra("city");
                    // A missing cityId extra defaults to 0; the id field is overwritten anyway, so
                    // the old valid id is lost and submission is blocked until a new pick.
                    startCityIdExport = data.getIntExtra("cityId", 0);
                    // On a zero id the label keeps its previous text while the stored id is
                    // already 0.
                    if (startCityIdExport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        exportShipmentArea.setText(startCityExport);
                    }
                } else if (selectCityType == 2) {//出口目的地
                    stopCityExport = data.getStringExtra("city");
                    stopCityIdExport= data.getIntExtra("cityId", 0);
                    if (stopCityIdExport == 0) {
                        showToast("目的地城市选择有误，请重新选择");
                    } else {
                        exportShipmentDocklands.setText(stopCityExport);
                    }
                } else if (selectCityType == 3) {//进口出发地
                    startCityImport = data.getStringExtra("city");
                    startCityIdImport = data.getIntExtra("cityId", 0);
                    if (startCityIdImport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        importStartArea.setText(startCityImport);
                    }
                } else if (selectCityType == 4) {//进口的目的地
                    stopCityImport = data.getStringExtra("city");
                    stopCityIdImport = data.getIntExtra("cityId", 0);
                    if (stopCityIdImport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        importGoodArea.setText(stopCityImport);
                    }
                }else if (selectCityType == 5) {//代发的出发地
                    startCityGeneration = data.getStringExtra("city");
                    startCityIdgeneration = data.getIntExtra("cityId", 0);
                    if (startCityIdgeneration == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        generationStartArea.setText(startCityGeneration);
                    }
                }  else if (selectCityType == 6) {
                    stopCityGeneration = data.getStringExtra("city");
                    stopCityIdGeneration = data.getIntExtra("cityId", 0);
                    if (stopCityIdGeneration == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        generationStopArea.setText(stopCityGeneration);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment builds the root view, and ButterKnife.bind then fills every @BindView field
        // from it; the fields stay null until this call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
