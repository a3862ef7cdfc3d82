/*
 * Looks up a driver by the mobile number typed into etPhone and shows the result in a driver
 * panel. From there the user can open the driver's location, chat with them, call, or pick them
 * for dispatch. Each text change runs searchDriver, which sends a request only when the text is
 * exactly 11 characters long. A successful response is kept in truckSearch and fills the panel.
 * The location, chat and select handlers read truckSearch, so they act on the driver from the
 * latest successful search, and driverId turns its user id into a number for chat and dispatch.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.TruckSearch;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.DispatchGoodResActivity;
import com.selsadex.container.ui.LocationActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.ClearEditText;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 查询资源
 */

public class SearchTruckFragment extends BaseFragment {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_plate_num)
    TextView tvPlateNum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_call1)
    ImageView ivCall1;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    /**
     * Last non-null driver returned by searchDriver, replaced on each successful lookup and read
     * by the location, chat and select handlers.
     */
    private TruckSearch truckSearch;
    private User user;

    @Override
    public int initContentView() {

        return R.layout.fragment_search_truck;
    }

    @Override
    public void init(View view) {
        // Searching from onTextChanged fires on every edit, but searchDriver ignores any text that
        // is not 11 characters long, so typing an 11-digit number sends a request when the last
        // digit lands.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchDriver(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both panels start hidden, and the first search response decides which one appears.
        llDriver.setVisibility(View.GONE);
        llState.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_location, R.id.iv_chat, R.id.iv_call, R.id.tv_select, R.id.iv_call1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                Intent it = new Intent(getActivity(), LocationActivity.class);
                // The driver's map_w and map_j values are passed as the Latitude and Longitude
                // extras.
                it.putExtra("Latitude", truckSearch.getMap_w());
                it.putExtra("Longitude", truckSearch.getMap_j());
                startActivity(it);
                break;
            case R.id.iv_chat:
                // An empty user id is rejected here before any parsing, and a non-numeric id is
                // then caught by driverId, which shows the same message.
                if (TextUtils.isEmpty(truckSearch.getUserid())) {
                    Toast.makeText(mContext, "无法与该司机聊天", Toast.LENGTH_LONG).show();
                    return;
                }
                Long chatId = driverId("无法与该司机聊天");
                if (chatId == null) {
                    return;
                }
                user = Hawk.get("user");
                Intent intent1 = new Intent(mContext,
                        EMChatActivity.class);
                intent1.putExtra("userId", chatId.longValue());
                intent1.putExtra("toPic", truckSearch.getHead_pic());
                intent1.putExtra("toName", truckSearch.getName());
                mContext.startActivity(intent1);
                break;
            case R.id.iv_call1:
            case R.id.iv_call:
                // Both call icons share this path: CALL_PHONE is requested at runtime and, when
                // granted, ACTION_CALL dials the text currently in etPhone rather than a number
                // taken from truckSearch.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + etPhone.getText().toString()));
                                    startActivity(intent);
                                } else {
                                    showToast("未授权,暂时无法使用该功能");
                                }
                            }
                        });
                break;
            case R.id.tv_select:
                Long driverId = driverId("无法选择该司机");
                // A null from driverId means its toast has already been shown, so nothing is
                // started.
                if (driverId == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DispatchGoodResActivity.class);
                intent.putExtra("driver_id", driverId.longValue());
                startActivityForResult(intent, 103);
                break;
            default:
                break;
        }
    }

    private void searchDriver(String phone) {
        // Only exactly 11 characters are searched: 10 digits send nothing, and a 12th character
        // also sends nothing, which leaves the previous result on screen.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("mobile", phone);
            RequestBody body = HttpUtils.genericRequestBody(map1);
            Api.getApiServiceWithToken().searchDriver(body)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<TruckSearch>(getActivity()) {
                        @Override
                        protected void onSuccess(TruckSearch response) {
                            // A null response counts as no driver found, so the driver panel hides
                            // and llState shows, while truckSearch still holds the previous
                            // driver.
                            if (response != null) {
                                truckSearch = response;
                                llDriver.setVisibility(View.VISIBLE);
                                llState.setVisibility(View.GONE);
                                tvName.setText(response.getName());
                                tvDis.setText(response.getDis());
                                tvNum.setText("轴数:" + response.getAxis_number() + "个");
                                tvWeight.setText("自重:" + response.getWeight() + "吨");
                                // An is_white of 0 picks the first label, and any other value
                                // picks the second.
                                tvWhite.setText(response.getIs_white() == 0 ? "非白卡" : "白卡");
                                // The head picture path from the response is appended to a fixed
                                // host, and icon_head_default is shown if loading fails.
                                Glide.with(mContext).load("http://www.freightapp.example" + response.getHead_pic())
                                        .error(R.mipmap.icon_head_default).into(ivHead);
                            } else {
                                llDriver.setVisibility(View.GONE);
                                llState.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }

    /** The found driver's user id as a number, or null after showing failText when it is none. */
    private Long driverId(String failText) {
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric text such
            // as "12a", so each of those ends in the toast and a null return.
            return Long.parseLong(truckSearch.getUserid());
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, failText, Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
