/*
 * Computes a trip fare from two places picked on a search screen. Each pick button opens
 * PoiSearchActivity for a result, and onActivityResult stores the returned LocationInfo as the
 * start or the end. The submit button checks that a fee and both places are set, then result()
 * multiplies the fee by calDistance() and shows both in a dialog.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.ui.PoiSearchActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.CalcuDistanceDialog;

/**
 * 里程计算
 */

public class MileageCalculationFragment extends BaseFragment {


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Filled only by onActivityResult; it is null until a place is picked, which result() checks
     * before use.
     */
    private LocationInfo startLocationInfo;
    private LocationInfo endLocationInfo;


    @Override
    public int initContentView() {
        return R.layout.fragment_mileage_calculation;
    }

    @Override
    public void init(View view) {

    }

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Request code 116 marks the start pick and 117 the end pick; onActivityResult
                // uses the same numbers to decide which field and label to update.
                Intent it = new Intent(getActivity(), PoiSearchActivity.class);
                startActivityForResult(it, 116);
                break;
            case R.id.tv_stop:
                Intent it2 = new Intent(getActivity(), PoiSearchActivity.class);
                startActivityForResult(it2, 117);
                break;
            case R.id.tv_submit:
                result();
                break;
        }
    }


    /**
     * 计算结果
     */
    private void result() {
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            showToast("请输入每公里费用");
            return;
        }

        if (startLocationInfo == null || endLocationInfo == null) {
            showToast("请选择起点和终点");
            return;
        }

        // Reached only after both checks above, so the fee text is non-empty and both locations
        // are set.
        float money = Float.parseFloat(etMoney.getText().toString());
        float distance = calDistance();

        CalcuDistanceDialog.Builder builder = new CalcuDistanceDialog.Builder(getActivity());
        builder.setTitle("计算结果");
        builder.setDistance(String.valueOf(distance));
        builder.setStartAddress(startLocationInfo.getAddress());
        builder.setEndaddress(endLocationInfo.getAddress());
        builder.setPositiveButton("知道了", null);
        // The fare is the per-kilometre fee times the rounded distance, e.g. fee 2.5 and 12.3 km
        // give 30.75.
        builder.setPayMoney(String.valueOf(money * distance));
        builder.create().show();
    }

    /**
     * 计算距离（公里，保留一位小数）
     */
    private float calDistance() {
        LatLng ll1 = new LatLng(startLocationInfo.getLatitude(), startLocationInfo.getLongitude());
        LatLng ll2 = new LatLng(endLocationInfo.getLatitude(), endLocationInfo.getLongitude());
        // AMap returns the straight-line distance in metres between the two coordinates, not a
        // road distance.
        float distance = AMapUtils.calculateLineDistance(ll1, ll2);

        // Converts metres to kilometres with one decimal: 12345 m / 100 = 123.45, Math.round gives
        // 123, and / 10f gives 12.3.
        return Math.round(distance / 100f) / 10f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored, so an earlier selection stays in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The search screen must put the chosen place under the "location_info" key as a
            // Serializable LocationInfo.
            LocationInfo locationInfo = (LocationInfo) data.getExtras().getSerializable("location_info");
            if (requestCode == 116) {
                startLocationInfo = locationInfo;
                tvStart.setText(locationInfo.getAddress());
            } else if (requestCode == 117) {
                endLocationInfo = locationInfo;
                tvStop.setText(locationInfo.getAddress());
            }
        }
    }
}
