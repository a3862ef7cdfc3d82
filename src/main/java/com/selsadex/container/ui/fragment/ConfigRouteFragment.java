/*
 * Lets the user pick a start city and an end city and saves them as a route of the type given by
 * the hosting activity. Both city views open the same selection screen with request code 101.
 * selectType records which of the two is waiting, so onActivityResult knows where the returned
 * city goes. The add view posts both city ids and the route type, then returns result 102 to the
 * caller and finishes on success.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.SelectAreaActivity;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ConfigRouteFragment extends BaseFragment {
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * 1 while the start city is being chosen, 2 while the end city is being chosen, and 0 before
     * any selection.
     */
    private int selectType;
    /**
     * Read from the intent extra "routeType"; only "1" and "2" lead to a request, and any other
     * value makes the add button do nothing.
     */
    private String routeType;

    @Override
    public int initContentView() {
        return R.layout.fragment_config_route;
    }

    @Override
    public void init(View view) {
        routeType = mContext.getIntent().getStringExtra("routeType");
    }

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                selectType = 1;
                Intent intentStart = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentStart, 101);
                break;
            case R.id.tv_stop:
                selectType = 2;
                Intent intentStop = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intentStop, 101);
                break;
            case R.id.tv_add:
                if (routeType.equals("1")) {
                    // The ids come from the fields set in onActivityResult and stay 0 until a
                    // valid city comes back.
                    addCommonLine(mAddressStartId, mAddressStopId, "1");
                } else if (routeType.equals("2")) {
                    addCommonLine(mAddressStartId, mAddressStopId, "2");
                }
                break;
        }
    }

    private void addCommonLine(int mAddressStartId, int mAddressStopId,String type) {
        // 0 is the default when no city was chosen or the result carried no cityId, so if either
        // side is still 0 the request is stopped with a toast.
        if (mAddressStartId == 0 || mAddressStopId == 0) {
            showToast("请先选择路线城市");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_start", mAddressStartId+"");
        map.put("goods_end", mAddressStopId+"");
        map.put("type", type);
        RequestBody body = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().addLine(body).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("添加成功");
                        // Result code 102 with an empty intent tells the calling activity that a
                        // line was added; it is set before the activity finishes.
                        getActivity().setResult(102,new Intent());
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    /**
     * Names and ids of the chosen cities, filled in by onActivityResult; the add button reads only
     * the ids.
     */
    private String mAddressStart;
    private String mAddressStop;
    private int mAddressStartId;
    private int mAddressStopId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the selection screen returns without a result, for example when the
        // user backs out, and the earlier choice is then kept.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            if (selectType == 1) {
                mAddressStart = data.getStringExtra("city");
                // cityId defaults to 0 when it is missing, and the id field is still overwritten.
                // A bad result therefore clears an earlier valid id, while the label keeps the old
                // name until a valid city comes back.
                mAddressStartId = data.getIntExtra("cityId", 0);
                if (mAddressStartId == 0) {
                    showToast("出发地城市选择有误，请重新选择");
                } else {
                    tvStart.setText(mAddressStart);
                }
            } else if (selectType == 2) {
                mAddressStop = data.getStringExtra("city");
                mAddressStopId = data.getIntExtra("cityId", 0);
                if (mAddressStopId == 0) {
                    showToast("目的地城市选择有误，请重新选择");
                } else {
                    tvStop.setText(mAddressStop);
                }
            }
        }
    }
}
