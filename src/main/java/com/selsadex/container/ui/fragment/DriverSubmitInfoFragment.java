/*
 * Collects a driver's vehicle details in a form, checks them and submits them to the server, then
 * updates the user cached in Hawk. On init it reads the cached user and the launching intent's
 * isFirst extra, then loads the driver's route list into the RecyclerView. A return from the
 * route-config screen with request code 102 reloads that list. Clicks on the bound text views go
 * through onClick to submit, route adding, year picking, color picking, or a lookup that fills the
 * transport number and owner fields. colorId is shared by the color dialog, the lookup and the
 * submit request, so the lookup needs a color chosen first.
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
import com.selsadex.container.ui.Main2Activity;
import com.selsadex.container.ui.adapter.DriverDistributionAdapter;
import com.selsadex.container.ui.adapter.GoodTypeAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.ui.widget.mydialog.ColorBottomDialog;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.ui.widget.recycler.DividerItemDecoration;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class DriverSubmitInfoFragment extends BaseFragment {


    @BindView(R.id.et_car_num)
    ClearEditText etCarNum;

    @BindView(R.id.et_axial_length)
    ClearEditText etAxialLength;

    @BindView(R.id.et_car_weight)
    ClearEditText etCarWeight;

    @BindView(R.id.rb_export_yes)
    RadioButton rbExportYes;

    @BindView(R.id.rb_export_no)
    RadioButton rbExportNo;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_route)
    RecyclerView rvRoute;

    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.et_transport_no)
    ClearEditText etTransportNo;
    @BindView(R.id.et_woner)
    ClearEditText etWoner;

    /**
     * Taken from the intent extra, defaulting to 0 when absent. After a successful submit, 0 opens
     * Main2Activity before finishing; any other value only finishes.
     */
    private int isFirst;

    private String mCarNum;
    private String mAxialLength;
    private String mCarWeight;
    /**
     * 1 when rbExportYes is checked, 2 when rbExportNo is; it stays 0 until either is checked, and
     * submit rejects 0.
     */
    private int mImEx;
    /**
     * -1 means not chosen. rbYes sets 1 and rbNo sets 0, the only two values submit accepts.
     */
    private int mIsWhite = -1;
    private String mYear;
    private User user;
    // 1-based index into R.array.color_type; 0 means no color chosen yet
    private int colorId = 0;

    @Override
    public int initContentView() {
        return R.layout.fragment_driver_submit_info;
    }

    @Override
    public void init(View rootView) {
        if (Hawk.contains("user")) {

            user = Hawk.get("user");
        }
        // getIntExtra returns 0 when the launching intent has no "isFirst" extra.
        isFirst = getActivity().getIntent().getIntExtra("isFirst", 0);
        // requestRoute reads user.getUser_id(), so it runs only after user has been loaded above.
        requestRoute();
    }


    @OnClick({R.id.tv_submit, R.id.tv_add, R.id.tv_year, R.id.tv_color, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_add:
                // Request code 102 must match the check in onActivityResult, which reloads the
                // routes when this screen returns OK.
                Intent intent = new Intent(mContext, ConfigRouteActivity.class);
                intent.putExtra("routeType", "1");
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_year:
                showDateDialog();

                break;
            case R.id.tv_color:
                showColorDialog();

                break;
            case R.id.tv_get:
                searchInfo();

                break;

        }
    }

    /**
     * Needs both a plate number and a color (colorId above 0) before it calls truckInfo. A
     * non-null result is shown for confirmation, and the transport number and owner fields are
     * filled only when the user confirms. A null result opens a dialog that suggests entering the
     * details by hand.
     */
    private void searchInfo() {
        if (TextUtils.isEmpty(ETUtils.getValue(etCarNum))) {
            showToast("请先输入车牌号");
        } else if (colorId == 0) {
            showToast("请先选择车牌颜色");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("plate_number", ETUtils.getValue(etCarNum));
            params.put("car_color", colorId);
            // genericRequestBody1 takes an Object map, so car_color goes as an Integer here;
            // requestRoute uses genericRequestBody with a String map.
            RequestBody body = HttpUtils.genericRequestBody1(params);
            Api.getApiServiceWithToken().truckInfo(body).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<TruckTransport>(mContext) {
                @Override
                protected void onSuccess(final TruckTransport t) {
                    if (t != null) {
                        new NormalDialog(mContext)
                                .setTitleText("确认信息")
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
                        new NormalDialog(mContext)
                                .setContentText("未获取到车辆信息,请检查车牌号和车牌颜色有无错误,如无错误,可自行填写车辆信息,谢谢。")
                                .setConfirmText("取消")
                                .show();
                    }
                }

                @Override
                protected void onFail(String reason) {
                    showToast(reason);


                }
            });
        }
    }

    private void showColorDialog() {
        // The dialog rows come from the same array that the confirm handler indexes, so list order
        // and color ids stay aligned.
        final String[] goodTypes = getActivity().getResources().getStringArray(R.array.color_type);
        GoodTypeAdapter goodTypeAdapter = new GoodTypeAdapter(mContext, goodTypes);
        final ColorBottomDialog dialog = new ColorBottomDialog(mContext, goodTypeAdapter);
        // A one-element array lets both anonymous listeners change the pending choice. It starts
        // at the current colorId, so confirming without tapping keeps the earlier color: colorId 2
        // stays 2, while 0 stays 0 and shows the not-chosen toast.
        final int[] pendingColorId = {colorId};
        dialog.setGoodTypeAdapterOnClickListener(new ColorBottomDialog.GoodTypeAdapterOnClickListener() {
            @Override
            public void onGoodTypeClick(View v, int position, GoodTypeAdapter goodTypeAdapter) {
                // Adapter positions start at 0 and the stored id adds one, so the first row
                // becomes 1 and 0 is kept for "none".
                goodTypeAdapter.setSelectPosition(position);
                goodTypeAdapter.notifyDataSetChanged();

                // The tapped row is held until confirm. colorId and tvColor are updated only in
                // the confirm handler.
                pendingColorId[0] = position + 1;
            }
        });

        dialog.setmComfirmClickListener(new ColorBottomDialog.ComfirmClickListener() {
            @Override
            public void onComfirmClick(View view) {
                dialog.dismiss();
                // colorId changes only on confirm; closing the dialog any other way leaves it and
                // tvColor untouched.
                colorId = pendingColorId[0];
                if (colorId == 0) {
                    showToast("还未选择");
                } else {
                    // Subtracting one turns the id back into an array index: colorId 3 shows
                    // goodTypes[2].
                    tvColor.setText(goodTypes[colorId - 1]);
                }
            }
        });
        dialog.show();
    }


    /**
     * The picker opens on today's date, but only the year is kept; month and day are dropped.
     * submit reads the year back from tvYear's text.
     */
    private void showDateDialog() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvYear.setText(year + "");

                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Reads every input into the m-fields first, then validates plate, axle count, weight,
     * business type and white-card choice in that order, showing a toast for the first that fails.
     * Year, color, transport number and owner are sent as they are, without checks. The request
     * goes out only after the user confirms in a dialog.
     */
    private void submit() {
        mCarNum = ETUtils.getValue(etCarNum);
        mAxialLength = ETUtils.getValue(etAxialLength);
        mCarWeight = ETUtils.getValue(etCarWeight);
        mYear = tvYear.getText().toString();
        if (rbExportYes.isChecked()) {
            mImEx = 1;
        } else if (rbExportNo.isChecked()) {
            mImEx = 2;
        }
        if (rbYes.isChecked()) {
            mIsWhite = 1;
        } else if (rbNo.isChecked()) {
            mIsWhite = 0;
        }
        if (StringUtils.isEmpty(mCarNum)) {
            showToast("车牌号码不能为空");
        } else if (StringUtils.isEmpty(mAxialLength)) {
            showToast("车轴数不能为空");
        } else if (StringUtils.isEmpty(mCarWeight)) {
            showToast("车辆自重不能为空");
        } else if (!(mImEx == 1 || mImEx == 2)) {
            showToast("请选择擅长业务");
        } else if (!(mIsWhite == 0 || mIsWhite == 1)) {
            showToast("请选择是否白卡");
        } else {
            final NormalDialog dialog = new NormalDialog(mContext);
            dialog.setContentText("您确定要提交资料吗?")
                    .setCancelText("取消")
                    .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                        @Override
                        public void onClick(NormalDialog normalDialog) {
                            // The confirm dialog is dismissed before the request starts, so the
                            // confirm handler runs only once per shown dialog.
                            dialog.dismiss();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("plate_number", mCarNum);
                            params.put("weight", mCarWeight);
                            params.put("axis_number", mAxialLength);
                            // im_or_ex and is_white are sent as strings, while car_color stays an
                            // int.
                            params.put("im_or_ex", mImEx+"");
                            params.put("is_white", mIsWhite+"");
                            params.put("year", mYear);
                            params.put("car_color", colorId );
                            params.put("road_transport", ETUtils.getValue(etTransportNo));
                            params.put("vehicle_owner", ETUtils.getValue(etWoner));
                            RequestBody body = HttpUtils.genericRequestBody1(params);
                            Api.getApiServiceWithToken().submit(body).compose(RxHelper.<Object>handleResult()).subscribe(new RxSubscribe<Object>(mContext) {
                                @Override
                                protected void onSuccess(Object o) {
                                    // Copies the submitted values into the cached user and writes
                                    // it back under the same "user" key that init reads, so later
                                    // screens see the new details.
                                    user.setPlate_number(mCarNum);
                                    user.setWeight(mCarWeight);
                                    user.setAxis_number(mAxialLength);
                                    user.setIm_or_ex(mImEx);
                                    user.setIs_white(mIsWhite);
                                    user.setYear(mYear);
                                    user.setRoad_transport(ETUtils.getValue(etTransportNo));
                                    user.setVehicle_owner(ETUtils.getValue(etWoner));

                                    Hawk.put("user", user);
                                    if (isFirst == 0) {
                                        startActivity(new Intent(mContext, Main2Activity.class));
                                        finishActivity();
                                    } else {
                                        finishActivity();
                                    }
                                }

                                @Override
                                protected void onFail(String reason) {
                                    showToast(reason);
                                }
                            });

                        }
                    })
                    .show();
        }
    }

    /**
     * Posts type "1" with the user's id to lineList. A non-empty list fills the recycler; a null
     * or empty list leaves it as it was. More than four routes hides the add button: with 5 routes
     * tvAdd becomes GONE.
     */
    private void requestRoute() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf("1"));
        params.put("user_id", String.valueOf(user.getUser_id()));
        RequestBody body = HttpUtils.genericRequestBody(params);
        Api.getApiServiceWithToken().lineList(body).compose(RxHelper.<List<Route>>handleResult()).subscribe(new RxSubscribe<List<Route>>(mContext) {

            @Override
            protected void onSuccess(List<Route> account) {
                if (account != null && account.size() > 0) {
                    if (account.size() > 4) {
                        tvAdd.setVisibility(View.GONE);
                    }
                    initRecycler(account);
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
        // The layout manager is null only before the first setup, so the divider is added once;
        // without this check each reload after 102 would stack another divider.
        if (rvRoute.getLayoutManager() == null) {
            rvRoute.addItemDecoration(new DividerItemDecoration(mContext, 0));
        }
        // A new layout manager and adapter replace the old ones on every reload, so the list shows
        // only the latest response.
        rvRoute.setLayoutManager(manager);
        DriverDistributionAdapter adapter = new DriverDistributionAdapter(mContext, R.layout.layout_driver_distribution_item, list, false);
        rvRoute.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return or a null Intent leaves the current route list as it is.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 102) {

                requestRoute();
            }

        }
    }
}
