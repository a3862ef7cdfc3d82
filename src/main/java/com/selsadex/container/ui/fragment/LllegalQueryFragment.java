/*
 * Lets the user pick a city and enter a vehicle's plate, engine and frame numbers, then passes
 * them to TrafficViolationActivity for a violation query. init starts a fetch of the province and
 * city list, and the area picker works only once that list has arrived. The city code the picker
 * stores is the first thing submit checks. submit validates the fields in a fixed order and sends
 * all four values as intent extras.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.JuheProvince;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.TrafficViolationActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.Wheel.WheelDialog.ChooseJuheCityWheelDialog;

/**
 * 占位符     %s
 * 整数类型(十进制)      %d
 * 整数类型(十六进制)  %x
 * 整数类型(八进制)      %o
 * 字符类型        %c
 * 布尔类型        %b
 * 百分比类型  %%
 * 浮点类型        %f
 */
public class LllegalQueryFragment extends BaseFragment {
    /**
     * Joins province and city for the area label; for example, province "广东" and city "深圳" give
     * "广东-深圳".
     */
    private static final String FORMAT_AREA = "%s-%s";
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.et_carriage_num)
    EditText etCarriageNum;
    @BindView(R.id.et_engine_num)
    EditText etEngineNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Set only by the area picker, so it stays null until a city is chosen, and submit refuses to
     * continue while it is null.
     */
    private String cityCode;
    /**
     * Null until the city request succeeds; a failed request leaves it null and only shows the
     * reason.
     */
    private JuheProvince[] provinces;

    @Override
    public int initContentView() {
        return R.layout.fragment_lllegal_query;
    }

    @Override
    public void init(View view) {
        city();
    }

    private void city() {
        Api.getApiServiceWithToken().juheCity()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<JuheProvince[]>(getActivity()) {

                    @Override
                    protected void onSuccess(JuheProvince[] juheProvinces) {
                        // Kept for the picker; nothing is shown to the user until they tap the
                        // area field.
                        provinces = juheProvinces;
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @OnClick({R.id.tv_submit, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_area:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // A tap before the list has loaded does nothing and shows no message.
        if (provinces != null) {
            new ChooseJuheCityWheelDialog<JuheProvince>().showSheet(getActivity(), provinces, new ChooseJuheCityWheelDialog.OnChooseJuheCityClickListener<JuheProvince>() {
                @Override
                public void submitOnClick(JuheProvince object, int provinceItem, int cityItem) {
                    // The wheel's city index is looked up in the chosen province's own city array,
                    // so the wheel must list cities in that array's order.
                    String cityName = object.getCitys()[cityItem].getCity_name();
                    tvArea.setText(String.format(FORMAT_AREA, object.getProvince(), cityName));
                    cityCode = object.getCitys()[cityItem].getCity_code();
                }
            }).show();
        }
    }

    private void submit() {
        String carNum = etCarNum.getText().toString();
        String engineNum = etEngineNum.getText().toString();
        String carriageNum = etCarriageNum.getText().toString();
        // Checks stop at the first gap, so each tap shows only one toast; TextUtils.isEmpty treats
        // both null and "" as missing.
        if (TextUtils.isEmpty(cityCode)) {
            showToast("请选择所在城市");
        } else if (TextUtils.isEmpty(carNum)) {
            showToast("请输入车牌号！");
        } else if (TextUtils.isEmpty(engineNum)) {
            showToast("请输入发动机号！");
        } else if (TextUtils.isEmpty(carriageNum)) {
            showToast("请输入车架号！");
        } else {
            Intent intent = new Intent(getActivity(), TrafficViolationActivity.class);
            // The receiving activity gets the values under these four keys.
            intent.putExtra("city_code", cityCode);
            intent.putExtra("plate_num", carNum);
            intent.putExtra("engine_no", engineNum);
            intent.putExtra("class_no", carriageNum);
            startActivity(intent);
        }
    }

}
