/*
 * Lets a driver republish a car route: the start and end cities and the business-type boxes are
 * prefilled from a DriverTrade passed in the host activity's intent. Either city can be re-picked
 * through SelectAreaActivity, and the result comes back in onActivityResult under request code
 * 101. carSelectType records which field started that pick. send checks the shared startId,
 * stopId, type flags and agreement box, then posts through addCar, whose success dialog can close
 * the activity.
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
import com.selsadex.container.bean.DriverTrade;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ProtocolActivity;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 重新发布车源
 */
public class ReSendCarResFragment extends BaseFragment {
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.cb_import)
    CheckBox cbImport;
    @BindView(R.id.cb_export)
    CheckBox cbExport;
    @BindView(R.id.cb_generation)
    CheckBox cbGeneration;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Set to 1 before picking the start city and to 2 before picking the end city;
     * onActivityResult reads it because both picks share request code 101.
     */
    private int carSelectType;

    // 进出口业务类型
    private int isImport;
    /**
     * Like isImport, isExport (2) and isGeneration (3) hold their code when their box is checked
     * and 0 otherwise; they are set only in send and used there for the all-zero check.
     */
    private int isExport;
    private int isGeneration;
    /**
     * City names from the picker, used only to fill the text views.
     */
    private String startCity;
    private String stopCity;

    private DriverTrade driverTrade;
    /**
     * A value of 0 means no valid city, and send will not post while startId or stopId is 0.
     */
    private int startId;
    private int stopId;

    @Override
    public int initContentView() {
        return R.layout.fragment_re_send_car_res;
    }

    @Override
    public void init(View view) {
        // With no "car" extra, both ids stay 0 and no box is checked, so every field must be
        // chosen by hand.
        driverTrade = (DriverTrade) getActivity().getIntent().getSerializableExtra("car");

        if (driverTrade != null) {
            // Going through String.valueOf lets the getter return any type whose text is an
            // integer; text that is not an integer makes parseInt throw NumberFormatException.
            startId = Integer.parseInt(String.valueOf(driverTrade.getCar_start_id()));
            stopId = Integer.parseInt(String.valueOf(driverTrade.getCar_end_id()));
            tvStart.setText(driverTrade.getCar_start_province() +
                    driverTrade.getCar_start_city());
            tvStop.setText(driverTrade.getCar_end_province() +
                    driverTrade.getCar_end_city());

            // Codes "1", "2" and "3" check the import, export and generation boxes respectively;
            // the array is wrapped as a List only so contains can be used.
            String[] imOrEx = driverTrade.getIm_or_ex();
            List<String> list = Arrays.asList(imOrEx);
            if (list.contains("1")) {
                cbImport.setChecked(true);
            }
            if (list.contains("2")) {
                cbExport.setChecked(true);
            }
            if (list.contains("3")) {
                cbGeneration.setChecked(true);
            }

        }
    }

    /**
     * Both city fields open the same picker with request 101, and carSelectType is set just before
     * each launch so the result fills the right field.
     */
    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_protocol, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                send();
                break;
            case R.id.tv_start:// 发车找货城市选择
                carSelectType = 1;
                Intent start = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(start, 101);
                break;
            case R.id.tv_stop:
                carSelectType = 2;
                Intent stop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(stop, 101);
                break;
            case R.id.tv_protocol:
                Intent intentProtocol = new Intent(mContext, ProtocolActivity.class);
                intentProtocol.putExtra("protocol", 2);
                startActivity(intentProtocol);
                break;
        }
    }

    private void send() {
        // 进出口多选
        ArrayList<String> list = new ArrayList<String>();
        // The flags are reset on every press, so a box unchecked since the last press is no longer
        // counted.
        isImport = 0;
        isExport = 0;
        isGeneration = 0;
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
        // The array keeps check order; for example, import and generation checked gives ["1","3"].
        String[] strings = new String[list.size()];
        for (int i = 0, j = list.size(); i < j; i++) {
            strings[i] = list.get(i);
        }
        Logger.getLogger().e(strings.toString() + strings.length);
        // 出发城市为0
        if (startId == 0) {
            showToast("请先选择出发地");
        } else if (stopId == 0) {
            showToast("请先选择目的地");
        } else if (isImport == 0 && isExport == 0 && isGeneration == 0) {
            showToast("请至少选择一个业务类型");
        } else if (!cbAgree.isChecked()) {
            showToast("尚未同意速配货运输条款");
        } else {
            // Values mix Strings and a String[] for im_or_ex, so an Object map and
            // genericRequestBody1 are used.
            HashMap<String, Object> map = new HashMap<>();
            map.put("car_start", String.valueOf(startId));
            map.put("car_end", String.valueOf(stopId));
            map.put("remark", ETUtils.getValue(etRemark));
            map.put("im_or_ex", strings);
            RequestBody requestBody = HttpUtils.genericRequestBody1(map);
            addCar(requestBody);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, or any other request code, leaves the previous city and id
        // untouched.
        if (data != null && requestCode == 101) {
            if (carSelectType == 1) {
                startCity = data.getStringExtra("city");
                // A missing cityId reads as 0: the toast is shown, the old text stays in the view,
                // and the id is now 0, which blocks send until a new pick.
                startId = data.getIntExtra("cityId", 0);
                if (startId == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    tvStart.setText(startCity);
                }
            } else if (carSelectType == 2) {
                stopCity = data.getStringExtra("city");
                stopId = data.getIntExtra("cityId", 0);
                if (stopId == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    tvStop.setText(stopCity);
                }
            }
        }
    }

    private void addCar(RequestBody requestBody) {
        Api.getApiServiceWithToken().addCar(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Only the confirm button gets a listener here; it dismisses the dialog
                        // and calls finishActivity with an empty Intent.
                        NormalDialog dialog = new NormalDialog(mContext).setContentText("发布成功!")
                                .setCancelText("继续发布")
                                .setConfirmText("返回主页");
                        dialog.setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {

                            @Override
                            public void onClick(NormalDialog normalDialog) {
                                dialog.dismiss();
                                finishActivity(new Intent());
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void onFail(String reason) {
                        // The failure reason from RxSubscribe is shown as-is, and the form keeps
                        // its values for another attempt.
                        showToast(reason);
                    }
                });
    }
}
