/*
 * Lets the user publish a vehicle route and then sends it to the `addCar` endpoint. The user picks
 * a start and a destination through `SelectAreaActivity` (request code 101), ticks one or more of
 * three business-type checkboxes and agrees to the terms. `carSelectType` records which end of the
 * route a pending area pick should fill, so `onClick` must set it before `onActivityResult`
 * receives the city. `send()` checks the inputs in a fixed order and posts the request. On success
 * it shows a dialog whose confirm button closes the host activity.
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
import com.selsadex.container.ui.SendCarsHistoryActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class SendCarResFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.cb_import)
    CheckBox cbImport;
    @BindView(R.id.cb_export)
    CheckBox cbExport;
    @BindView(R.id.cb_generation)
    CheckBox cbGeneration;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_remark)
    EditText etRemark;


    /**
     * `startCity` and `stopCity` are the city names shown in the start and destination labels.
     */
    private String startCity;
    private String stopCity;
    /**
     * `startId` and `stopId` stay 0 until a valid area pick arrives, and `send()` treats 0 as "not
     * chosen yet".
     */
    private int startId;
    private int stopId;

    private int carSelectType; //1:出发地 2:目的地
    /**
     * `isImport`, `isExport` and `isGeneration` hold the business-type codes 1, 2 and 3, or 0 when
     * the box is unchecked; `send()` recomputes all three on each call.
     */
    private int isImport;
    private int isExport;
    private int isGeneration;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_car_res;
    }

    @Override
    public void init(View view) {
        // The left top-bar button closes the host through `finishActivity` with an empty result
        // Intent, and the right button opens the publishing history.
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View v) {
                finishActivity(new Intent());
            }

            @Override
            public void onRightClick(View v) {
                startActivity( new Intent( mContext, SendCarsHistoryActivity.class));
            }
        });
    }

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_protocol, R.id.tv_send})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_start:
                // Both area buttons open the same picker with request code 101, so this flag is
                // the only thing that tells `onActivityResult` which label and id to fill.
                carSelectType = 1;
                intent = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_stop:
                carSelectType = 2;
                intent = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_protocol:
                intent = new Intent(mContext, ProtocolActivity.class);
                // The extra value 2 tells `ProtocolActivity` which terms text to show; it is read
                // there, not here.
                intent.putExtra("protocol", 2);
                startActivity(intent);
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }

    private void send() {

        // The flags are reset before each attempt so that a box unchecked since the last tap no
        // longer counts.
        isImport = 0;
        isExport = 0;
        isGeneration = 0;
        // Codes are collected in the fixed order import, export, generation. For example, ticking
        // import and generation gives ["1", "3"].
        ArrayList<String> list = new ArrayList<>();
        if (cbImport.isChecked()) {
            isImport = 1;
            list.add("1");
        }
        if (cbExport.isChecked()) {
            isExport = 2;
            list.add("2");
        }
        if (cbGeneration.isChecked()) {
            isGeneration = 3;
            list.add("3");
        }

        // The list is copied into a `String[]` because that array is what goes into the request
        // under "im_or_ex".
        String[] strings = new String[list.size()];
        for (int i = 0, j = list.size(); i < j; i++) {
            strings[i] = list.get(i);
        }
        Logger.getLogger().e(strings.toString() + strings.length);
        // Checks run in order and only the first failure shows its toast: start, destination, at
        // least one business type, then the agreement box. No request is sent until all four pass.
        if (startId == 0) {
            showToast("请先选择出发地");
        } else if (stopId == 0) {
            showToast("请先选择目的地");
        } else if (isImport == 0 && isExport == 0 && isGeneration == 0) {
            showToast("请至少选择一个业务类型");
        } else if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
        } else {
            // The map holds mixed value types, with strings for the ids and remark and an array
            // for the codes. That is why it goes through `genericRequestBody1` rather than the
            // string-only variant used elsewhere.
            HashMap<String, Object> map = new HashMap<>();
            map.put("car_start", String.valueOf(startId));
            map.put("car_end", String.valueOf(stopId));
            map.put("remark", ETUtils.getValue(etRemark));
            map.put("im_or_ex", strings);
            RequestBody requestBody = HttpUtils.genericRequestBody1(map);
            Api.getApiServiceWithToken()
                    .addCar(requestBody)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(mContext) {
                        @Override
                        protected void onSuccess(Object todo) {
                            NormalDialog dialog = new NormalDialog(mContext)
                                    .setContentText("发布成功!")
                                    .setCancelText("继续发布")
                                    .setConfirmText("返回主页");
                            // Only the confirm button gets a listener here: it dismisses the
                            // dialog and finishes the host activity.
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
                        protected void onFail(String message) {
                            showToast(message);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent, or with another request code, are ignored, and both
        // selections stay as they were.
        if (data != null && requestCode == 101) {
            if (carSelectType == 1) {
                startCity = data.getStringExtra("city");
                // A missing "cityId" extra reads as 0. That overwrites any earlier start id, so
                // `send()` blocks until a new pick succeeds.
                startId = data.getIntExtra("cityId", 0);
                if (startId == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    tvStart.setText(startCity);
                }
            } else if (carSelectType == 2) {
                stopCity = data.getStringExtra("city");
                // The destination is handled the same way as the start: the id is stored first,
                // and the label changes only for a non-zero id.
                stopId = data.getIntExtra("cityId", 0);
                if (stopId == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    tvStop.setText(stopCity);
                }
            }
        }
    }
}
