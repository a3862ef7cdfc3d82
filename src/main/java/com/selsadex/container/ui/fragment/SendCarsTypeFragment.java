/*
 * Lets the user post a container-truck run between two chosen cities, in one of two modes picked
 * from the "sendCarType" argument. initConfig matches that argument against the first two entries
 * of the send_cars_title array and sets carSelectType to 1 or 2, which relabels the two location
 * fields. Tapping a location field records in startType which field is being filled and opens
 * SelectAreaActivity with request code 101; onActivityResult then stores the returned city name
 * and id in the export or import slot chosen by carSelectType and startType. Sending checks the
 * agreement box and both ids, then posts them with the remark and the mode.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.Logger;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SendCarsTypeFragment extends BaseFragment {

    /**
     * City names and ids are kept separately for each mode, so a choice made in one mode never
     * fills the other mode's request; an id of 0 means "not chosen", which addCar rejects.
     */
    private String startExport;
    private String startImport;
    private String stopExport;
    private String stopImport;
    private int startIdExport;
    private int stopIdExport;
    private int startIdImport;
    private int stopIdImport;
    private int startType;//判断是出发地还是到达地

    @BindView(R.id.tv_start_tip)
    TextView tvStartTip;
    @BindView(R.id.tv_stop_tip)
    TextView tvStopTip;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Raw mode string from the arguments; carSelectType is its numeric form (1 for the first array
     * entry, 2 for the second) and is also sent as "im_or_ex".
     */
    private String type;
    private String[] carTypeArr;
    private int carSelectType;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_cars_type;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    /**
     * Must run before any click is handled, because carSelectType stays 0 otherwise and the
     * location clicks then open nothing.
     */
    private void initConfig() {
        type = getArguments().getString("sendCarType");
        Logger.getLogger().d("--" + type);
        carTypeArr = getResources().getStringArray(R.array.send_cars_title);
        if (type.equals(carTypeArr[0])) {
            tvStartTip.setText("提箱地");
            tvStopTip.setText("装货地");
            tvStart.setText("请选择提箱地");
            tvStop.setText("请选择装货地");
            carSelectType = 1;
        } else if (type.equals(carTypeArr[1])) {
            tvStartTip.setText("送货地");
            tvStopTip.setText("还箱地");
            tvStart.setText("请选择送货地");
            tvStop.setText("请选择还箱地");
            carSelectType = 2;
        }

    }

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_send, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 2);
                startActivity(intentProtocol);
                break;
            case R.id.tv_start:
                // Both modes open the same picker; only startType differs between the tv_start and
                // tv_stop cases, and onActivityResult reads it to decide which field the result
                // belongs to.
                if (carSelectType == 1) {
                    startType = 1;
                    Intent startExport = new Intent(mContext, SelectAreaActivity.class);
                    startActivityForResult(startExport, 101);
                } else if (carSelectType == 2) {
                    startType = 1;
                    Intent startImport = new Intent(mContext, SelectAreaActivity.class);
                    startActivityForResult(startImport, 101);
                }
                break;
            case R.id.tv_stop:
                if (carSelectType == 1) {
                    startType = 2;
                    Intent startExport = new Intent(mContext, SelectAreaActivity.class);
                    startActivityForResult(startExport, 101);
                } else if (carSelectType == 2) {
                    startType = 2;
                    Intent startImport = new Intent(mContext, SelectAreaActivity.class);
                    startActivityForResult(startImport, 101);
                }
                break;
            case R.id.tv_send:
                addCar(carSelectType);
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failed check with a toast, in this order: agreement box, start id, then
     * stop id, so only one message shows per tap.
     */
    private void addCar(final int selectType) {
        String remark = ETUtils.getValue(etRemark);
        if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
        } else {
            HashMap<String, String> map = new HashMap<>();
            if (selectType == 1) {
                if (startIdExport == 0) {
                    showToast("提箱地不能为空");
                    return;
                }
                if (stopIdExport == 0) {
                    showToast("装货地不能为空");
                    return;
                }
                // The ids go out as decimal strings, e.g. a start id of 12 and a stop id of 34 in
                // mode 1 give car_start "12", car_end "34", im_or_ex "1".
                map.put("car_start", String.valueOf(startIdExport));
                map.put("car_end", String.valueOf(stopIdExport));
                map.put("im_or_ex", String.valueOf(selectType));
                map.put("remark", remark);
            } else if (selectType == 2) {
                if (startIdImport == 0) {
                    showToast("送货地不能为空");
                    return;
                }
                if (stopIdImport == 0) {
                    showToast("还箱地不能为空");
                    return;
                }
                map.put("car_start", String.valueOf(startIdImport));
                map.put("car_end", String.valueOf(stopIdImport));
                map.put("im_or_ex", String.valueOf(selectType));
                map.put("remark", remark);
            }
            // The map becomes the request body and goes to addCar on the service returned by
            // getApiServiceWithToken; handleResult is applied before the subscriber's onSuccess or
            // onFail is called.
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            Api.getApiServiceWithToken().addCar(requestBody)
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscribe<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object result) {
                            // On success a dialog offers to keep posting or go back; only the
                            // confirm button gets a listener here, and it closes the dialog and
                            // finishes the host activity.
                            final NormalDialog dialog = new NormalDialog(mContext)
                                    .setContentText("发布成功!")
                                    .setCancelText("继续发布")
                                    .setConfirmText("返回主页");
                            dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                @Override
                                public void onClick(NormalDialog normalDialog) {
                                    dialog.dismiss();
                                    mContext.finish();
                                }
                            });
                            dialog.show();
                        }

                        @Override
                        protected void onFail(String reason) {
                            // The failure text is shown as delivered to onFail, with no extra
                            // wording.
                            showToast(reason);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker closes without setting a result, leaves every
        // stored city untouched; resultCode is not checked, so any returned Intent with request
        // code 101 is used.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            if (carSelectType == 1) {
                // Example: in mode 1 after tapping tv_stop, startType is 2, so the city fills
                // stopExport and stopIdExport and tvStop shows the name.
                if (startType == 1) {
                    startExport = data.getStringExtra("city");
                    // getIntExtra returns 0 when "cityId" is absent; the 0 is still stored, so a
                    // previously valid choice for this field is cleared and addCar will reject the
                    // send until the user picks again, while the label keeps showing the old city.
                    startIdExport = data.getIntExtra("cityId", 0);
                    if (startIdExport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        tvStart.setText(startExport);
                    }
                } else if (startType == 2) {
                    stopExport = data.getStringExtra("city");
                    stopIdExport = data.getIntExtra("cityId", 0);
                    if (stopIdExport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        tvStop.setText(stopExport);
                    }
                }
            } else if (carSelectType == 2) {
                // Mode 2 mirrors mode 1 but writes to the import fields, so switching the
                // fragment's argument never mixes ids between the two request types.
                if (startType == 1) {
                    startImport = data.getStringExtra("city");
                    startIdImport = data.getIntExtra("cityId", 0);
                    if (startIdImport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        tvStart.setText(startImport);
                    }
                } else if (startType == 2) {
                    stopImport = data.getStringExtra("city");
                    stopIdImport = data.getIntExtra("cityId", 0);
                    if (stopIdImport == 0) {
                        showToast("出发地城市选择有误，请重新选择");
                    } else {
                        tvStop.setText(stopImport);
                    }
                }
            }
        }
    }
}
