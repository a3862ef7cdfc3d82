/*
 * Lets a driver view and edit their vehicle profile. init loads the cached User from Hawk, fills
 * the form from it and then fetches the driver's transport routes into the list. onClick sends
 * taps on the year, add-route, colour and lookup views to a date picker, a route editor started
 * for a result, a colour bottom sheet, or a plate lookup that can fill the transport number and
 * owner fields. The top bar's right button runs submit, which checks the fields, asks for
 * confirmation and posts the form. On success it writes the same values back into the cached User
 * and closes. colorId is the state shared by the colour dialog, the lookup and submit.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.Route;
import com.selsadex.container.bean.TruckTransport;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ConfigRouteActivity;
import com.selsadex.container.ui.adapter.DriverDistributionAdapter;
import com.selsadex.container.ui.adapter.GoodTypeAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.ColorBottomDialog;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.recycler.DividerItemDecoration;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 司机的个人资料
 */
public class DriverPersonalDataFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView             top;
    @BindView(R.id.et_car_num)
    ClearEditText       etCarNum;
    @BindView(R.id.et_axial_length)
    ClearEditText       etAxialLength;
    @BindView(R.id.et_car_weight)
    ClearEditText       etCarWeight;
    @BindView(R.id.rb_export_yes)
    RadioButton         rbExportYes;
    @BindView(R.id.rb_export_no)
    RadioButton         rbExportNo;
    @BindView(R.id.rb_yes)
    RadioButton         rbYes;
    @BindView(R.id.rb_no)
    RadioButton         rbNo;
    @BindView(R.id.tv_year)
    TextView            tvYear;
    @BindView(R.id.rv_route)
    RecyclerView        rvRoute;
    @BindView(R.id.tv_add)
    TextView            tvAdd;
    @BindView(R.id.iv_head)
    RoundImageView      ivHead;
    @BindView(R.id.tv_color)
    TextView            tvColor;
    @BindView(R.id.tv_get)
    TextView            tvGet;
    @BindView(R.id.et_transport_no)
    ClearEditText       etTransportNo;
    @BindView(R.id.et_woner)
    ClearEditText       etWoner;
    /**
     * 1-based index into R.array.color_type, so position 0 in the picker is stored as 1. It starts
     * as the stored colour; 0 means none yet, and searchInfo and the colour dialog both test for
     * that.
     */
    private int         colorId = 0;//车牌颜色
    /**
     * These fields hold what submit read from the form; its success callback reads them again to
     * update the cached user.
     */
    private String     mCarNum;         //车牌号码
    private String     mAxialLength;     //轴数
    private String     mCarWeight;       //车辆核定载重
    private String     mYear;            //车龄
    /**
     * Starts at 0, outside the accepted 1 and 2, so submit refuses it unless one of the two export
     * radio buttons sets it.
     */
    private int        mImEx;               //1出口或进口 2国内道路运输
    /**
     * Set from rbYes or rbNo in submit: 1 for yes, 0 for no.
     */
    private int        mIsWhite;          //是否白卡 1是 0否
    /**
     * Cached profile loaded by initConfig; initViews, requestRoute and submit's success callback
     * all read from it.
     */
    private User        user;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver_personal_data;
    }

    /**
     * The order matters: initConfig must load user before initViews and requestRoute read from it.
     */
    @Override
    public void init(View view) {
        initConfig();
        initViews();
        requestRoute();
    }

    private void initViews() {
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View v) {
                finishActivity();
            }

            @Override
            public void onRightClick(View v) {
                //提交资料
                submit();
            }
        });
        // The head picture path from the user is appended to a fixed host; if loading fails the
        // default head icon is shown instead.
        Glide.with(getActivity()).load("http://www.logistics.example" + user.getHead_pic()).error(R.mipmap.icon_head_default).into(ivHead);
        etCarNum.setText(user.getPlate_number());
        etAxialLength.setText(user.getAxis_number());
        etCarWeight.setText(user.getWeight());
        // Transport number, owner and year are set only when non-empty, so otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(user.getRoad_transport())) {
            etTransportNo.setText(user.getRoad_transport() + "");
        }
        if (!TextUtils.isEmpty(user.getVehicle_owner())) {
            etWoner.setText(user.getVehicle_owner() + "");
        }
        if (!TextUtils.isEmpty(user.getYear())) {
            tvYear.setText(user.getYear());
        }
        rvRoute.addItemDecoration(new DividerItemDecoration(mContext, 0));
        // Stored color_id is 1-based with 0 meaning none. For example, color_id 2 shows
        // color_type[1]. It is kept, so a save without re-picking the colour sends it back.
        colorId = user.getColor_id();
        if (user.getColor_id() != 0) {
            tvColor.setText(getActivity().getResources().getStringArray(R.array.color_type)[user.getColor_id() - 1]);
        }
        // Any im_or_ex other than 1, including 0, checks the domestic option, so the form opens
        // with one export choice already checked.
        if (user.getIm_or_ex() == 1) {
            rbExportYes.setChecked(true);
        } else {
            rbExportNo.setChecked(true);
        }
        if (user.getIs_white() == 1) {
            rbYes.setChecked(true);
        } else {
            rbNo.setChecked(true);
        }
    }

    /**
     * Leaves user null when nothing is cached under the "user" key.
     */
    private void initConfig() {
        if (Hawk.contains("user"))
            user = (User) Hawk.get("user");
    }

    /**
     * Receives clicks on the four views through the binding class's debounced listeners.
     */
    @OnClick({R.id.tv_year, R.id.tv_add, R.id.tv_color, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_year://选择车龄
                showDateDialog();
                break;
            case R.id.tv_add://添加运输路线
                // Request code 102 is matched in onActivityResult, which reloads the routes when
                // the editor returns RESULT_OK with data.
                Intent intent = new Intent(mContext, ConfigRouteActivity.class);
                intent.putExtra("routeType", "1");
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_color:
                showColorDialog();
                break;
            case R.id.tv_get://获取道路运输证号和企业名称
                searchInfo();
                break;
        }
    }

    //根据车牌号获取道路运输证号和车主信息
    private void searchInfo() {
        // The checks run in order, so an empty plate is reported before a missing colour.
        if (TextUtils.isEmpty(ETUtils.getValue(etCarNum))) {
            showToast("请先输入车牌号");
        } else if (colorId == 0) {
            showToast("请先选择车牌颜色");
        } else {
            // This map holds Object values, so colorId goes in as an int rather than the string
            // used in submit, and it is built with genericRequestBody1.
            HashMap<String, Object> map = new HashMap<>();
            map.put("plate_number", ETUtils.getValue(etCarNum));
            map.put("car_color", colorId);
            RequestBody requestBody = HttpUtils.genericRequestBody1(map);
            Api.getApiServiceWithToken()
                    .truckInfo(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<TruckTransport>(mContext) {
                        @Override
                        protected void onSuccess(final TruckTransport t) {
                            // A null result shows a not-found notice; otherwise the found values
                            // fill the two fields only after the user confirms the dialog.
                            if (t != null) {
                                new NormalDialog(mContext).setTitleText("确认信息")
                                        .setContentText("道路运输证号:" + t.getRoadTransport() + "\n经营范围:" + t.getOwerName())
                                        .setConfirmText("确定")
                                        .setCancelText("取消")
                                        .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                            @Override
                                            public void onClick(NormalDialog normalDialog) {
                                                etTransportNo.setText(t.getRoadTransport());
                                                etWoner.setText(t.getOwerName());
                                                normalDialog.dismiss();
                                            }
                                        }).show();
                            } else {
                                new NormalDialog(mContext).setContentText("未获取到车辆信息,请检查车牌号和车牌颜色有无错误,如无错误,可自行填写车辆信息,谢谢。").setConfirmText("取消").show();
                            }
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    /**
     * 选择车龄
     */
    private void showDateDialog() {
        // The picker opens on today's date. onDateSet keeps only the chosen year and drops month
        // and day, so any day picked in a year shows just that year's number.
        Calendar date = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tvYear.setText(year + "");
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 选择车牌颜色
     */
    private void showColorDialog() {
        // The order of R.array.color_type defines colorId as position + 1, and both the dialog and
        // initViews index this same array.
        final String[] goodTypes = getActivity().getResources().getStringArray(R.array.color_type);
        GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final ColorBottomDialog dialog = new ColorBottomDialog(mContext, goodTypeAdapter);
        // A one-element array holds the pending choice so the anonymous listeners can change it.
        // It starts at the current colorId, so confirming without a tap keeps the current colour,
        // or shows a toast if there is none.
        final int[] picked = {colorId};
        dialog.setGoodTypeAdapterOnClickListener(new ColorBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View view, int position, GoodTypeAdapter adapter) {
                // The tapped colour is held until the confirm button is pressed.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                // For example, tapping the third entry (position 2) stores 3.
                picked[0] = position + 1;
            }
        });
        dialog.setmComfirmClickListener(new ColorBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                // The dialog is closed in both branches, even when nothing was picked.
                dialog.dismiss();
                if (picked[0] == 0) {
                    showToast("还未选择");
                } else {
                    colorId = picked[0];
                    tvColor.setText(goodTypes[colorId - 1]);
                }
            }
        });
        dialog.show();
    }

    /**
     * 提交资料信息
     */
    private void submit() {
        // Values are read from the views when submit runs, not kept in step while the user edits.
        mCarNum = ETUtils.getValue(etCarNum); //车牌号码
        mAxialLength = ETUtils.getValue(etAxialLength);//轴长
        mCarWeight = ETUtils.getValue(etCarWeight);  //车辆核定载重
        mYear = tvYear.getText().toString();           //年份

        if (rbExportYes.isChecked()) {
            //出口或进口
            mImEx = 1;
        } else if (rbExportNo.isChecked()) {
            //国内道路运输
            mImEx = 2;
        }
        if (rbYes.isChecked()) {
            //是白卡
            mIsWhite = 1;
        } else if (rbNo.isChecked()) {
            //否
            mIsWhite = 0;
        }
        //校验参数
        if (StringUtils.isEmpty(mCarNum)) {
            // Only the first failed check is shown, and nothing is sent unless all of them pass.
            showToast("车牌号码不能为空");
        } else if (StringUtils.isEmpty(mAxialLength)) {
            showToast("车轴数不能为空");
        } else if (StringUtils.isEmpty(mCarWeight)) {
            showToast("车辆自重不能为空");
        } else if (mImEx != 1 && mImEx != 2) {//指定是否为运输栏目  1 及2
            showToast("请选择擅长业务");
        } else if (mIsWhite != 0 && mIsWhite != 1) {//是否白卡
            showToast("请选择是否白卡");
        } else {
            // Nothing is sent until the user confirms this dialog.
            final NormalDialog dialog = new NormalDialog(mContext);
            dialog.setContentText("您确定要提交资料吗?").setCancelText("取消").setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                @Override
                public void onClick(NormalDialog normalDialog) {
                    dialog.dismiss();
                    // Every value is sent as a string; if no colour was chosen, car_color is sent
                    // as "0".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("plate_number", mCarNum);
                    map.put("weight", mCarWeight);
                    map.put("axis_number", mAxialLength);
                    map.put("im_or_ex", mImEx + "");
                    map.put("is_white", mIsWhite + "");
                    map.put("year", mYear);
                    map.put("car_color", colorId + "");
                    // Transport number and owner are read from the views when the user confirms,
                    // unlike the other fields, which were read before the dialog opened.
                    map.put("road_transport", ETUtils.getValue(etTransportNo));
                    map.put("vehicle_owner", ETUtils.getValue(etWoner));
                    RequestBody requestBody = HttpUtils.genericRequestBody(map);
                    Api.getApiServiceWithToken()
                            .submit(requestBody)
                            .compose(RxHelper.handleResult())
                            .subscribe(new RxSubscribe<Object>(mContext) {
                                @Override
                                protected void onSuccess(Object o) {
                                    //把信息备份到本地
                                    user.setPlate_number(mCarNum);
                                    user.setWeight(mCarWeight);
                                    user.setAxis_number(mAxialLength);
                                    user.setIm_or_ex(mImEx);
                                    user.setIs_white(mIsWhite);
                                    user.setYear(mYear);
                                    user.setColor_id(colorId);
                                    user.setRoad_transport(ETUtils.getValue(etTransportNo));
                                    user.setVehicle_owner(ETUtils.getValue(etWoner));
                                    // Saving the updated user under "user" means a later
                                    // initConfig or any other reader of that key sees the
                                    // submitted values.
                                    Hawk.put("user", user);
                                    // Closes the screen and passes back an Intent with no extras.
                                    finishActivity(new Intent());
                                }

                                @Override
                                protected void onFail(String reason) {
                                    showToast(reason);
                                }
                            });
                }
            }).show();
        }
    }

    //获取运输路线
    private void requestRoute() {
        HashMap<String, String> map = new HashMap<>();
        // Route type "1" is the same value passed as routeType when opening the route editor.
        map.put("type", String.valueOf("1"));
        map.put("user_id", String.valueOf(user.getUser_id()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .lineList(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<Route>>(mContext) {
                    @Override
                    protected void onSuccess(List<Route> routes) {
                        // A null or empty list leaves the recycler as it was, so a reload that
                        // returns nothing does not clear routes already shown.
                        if (routes != null && routes.size() > 0) {
                            // With five or more routes the add button is hidden. Nothing here
                            // shows it again, even if a later reload returns fewer routes.
                            if (routes.size() > 4) {
                                tvAdd.setVisibility(View.GONE);
                            }
                            // Each successful load builds a new layout manager and adapter instead
                            // of updating the old ones.
                            initRecycler(routes);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void initRecycler(List<Route> list) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoute.setLayoutManager(manager);
        DriverDistributionAdapter adapter = new DriverDistributionAdapter(mContext, R.layout.layout_driver_distribution_item, list, false);
        rvRoute.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with a non-null Intent for request code 102 triggers a reload; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 102) {
                    //路线数据刷新
                    requestRoute();
                }
            }
        }
    }
}
