/*
 * Shows the details of one empty vehicle offer passed in the host activity's intent under "car".
 * These are route, plate, axles, weight, age, carrier, business types, white card, masked phone
 * and remark. Three actions are offered. Submit opens the dispatch screen and finishes on its
 * result. Chat shows a popup to add the carrier as a friend on the server or open a chat. Call
 * dials the carrier. The logged-in user is read from Hawk so chatting with oneself is refused.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.CarSource;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.DispatchGoodResActivity;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.PopupWindowHelper;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.DateUtils;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

public class EmptyCarDetailFragment extends BaseFragment {

    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_axis_num)
    TextView tvAxisNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_car_age)
    TextView tvCarAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.ll_import)
    LinearLayout llImport;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_warm)
    TextView tvWarm;
    /**
     * Set once in init from the intent and read by every later handler and callback.
     */
    CarSource car;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    public int initContentView() {
        return R.layout.fragment_empty_car_detail;
    }

    /**
     * The stored logged-in user, which stays null when Hawk holds no "user" entry.
     */
    User userCache;

    @Override
    public void init(View view) {
        // The host activity's intent must carry a CarSource under "car"; initViews and every click
        // handler rely on it.
        car = (CarSource) getActivity().getIntent().getSerializableExtra("car");

        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        Log.d("车源", car.toString());
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                //点击跳转到个人资料页面
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("userType", 1);
                // The long user id goes through a string into an int, so an id beyond the int
                // range throws NumberFormatException.
                intent.putExtra("userId", Integer.parseInt(String.valueOf(car.getUser_id())));
                Log.e("司机id", car.getUser_id() + "");
                startActivity(intent);
            }
        });
        initViews();
    }

    private void initViews() {
        tvTime.setText("发布时间：" + DateUtils.formatDateTime(car.getAdd_time()));

        tvStart.setText(car.getCar_start());
        tvStop.setText(car.getCar_end());
        tvCarNum.setText("车牌号：" + car.getPlate_number());

        tvCarType.setText("车型：" + "集装箱");
        tvAxisNum.setText("轴数：" + car.getAxis_number() + "个");
        tvWeight.setText("自重：" + car.getWeight() + "吨");

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        // The year "0" means unknown. Otherwise the first four characters are parsed as a year and
        // counted inclusively, so a year four below the current one shows 5 years.
        if (!car.getYear().equals("0")) {

            tvCarAge.setText("车龄：" + (mYear - Integer.parseInt(car.getYear().substring(0, 4)) + 1) + "年");
        } else {
            tvCarAge.setText("车龄：未知");
        }

        tvName.setText("承运人：" + car.getName());
        String jiao_yi = "";
        String chu_kou = "";
        String dai_huo = "";
        // Codes "1", "2" and "3" switch on the import, export and carry-goods labels. Missing
        // codes leave empty segments, e.g. ["1", "3"] gives import//carry-goods. An empty array
        // leaves the layout's text unchanged.
        if (car.getIm_or_ex().length > 0) {
            String[] jyc = car.getIm_or_ex();
            for (int i = 0; i < jyc.length; i++) {
                if (jyc[i].equals("1")) {
                    jiao_yi = "进口";
                }
                if (jyc[i].equals("2")) {
                    chu_kou = "出口";
                }
                if (jyc[i].equals("3")) {
                    dai_huo = "带货";
                }
            }
            tvBusiness.setText("擅长业务:" + jiao_yi + "/" + chu_kou + "/" + dai_huo);
        }
        // Only 1 counts as a white card; any other value shows no.
        if (car.getIs_white() == 1) {
            tvWhite.setText("是否白卡：是");
        } else {
            tvWhite.setText("是否白卡：否");
        }
        // The first run of 3+4+4 digits keeps its first three and last four digits and hides the
        // middle, e.g. 12345678901 becomes 123****8901. A number without such a run is shown
        // unchanged.
        tvCall.setText("联系电话：" + car.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        tvRemark.setText("备注：" + car.getRemark());

    }


    /**
     * One handler serves all three views and picks the action by view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_chat, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Intent intent = new Intent(getActivity(), DispatchGoodResActivity.class);
                intent.putExtra("carId", car.getId());
                // Request code 114 is what onActivityResult matches to end this screen.
                startActivityForResult(intent, 114);
                break;

            case R.id.tv_chat:
                chat(view);
                break;

            case R.id.tv_call:
                Intent in = new Intent();
                in.setAction(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:" + car.getMobile()));
                // A direct call needs the call permission. When that throws SecurityException, the
                // same number is opened in the dialer instead.
                try {
                    startActivity(in);
                } catch (SecurityException e) {
                    in.setAction(Intent.ACTION_DIAL);
                    startActivity(in);
                }

                break;
        }
    }

    /**
     * Inflates a small popup anchored to the tapped view, whose two entries dismiss it before
     * acting.
     */
    private void chat(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_arrow, null);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        TextView tvChat = view.findViewById(R.id.tv_chat);

        final PopupWindowHelper popupWindowHelper = new PopupWindowHelper(view,getActivity());
        popupWindowHelper.showAsPopUp(v);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                addFriend(car.getUser_id());
            }
        });

        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // A carrier id of 0 has no chat account, and the logged-in user's own id is
                // refused. Otherwise the chat opens with the carrier's id, picture and name.
                if (car.getUser_id() == 0) {
                    showToast("无法与该司机聊天");
                } else if (car.getUser_id() == userCache.getUser_id()) {
                    showToast("无法与本人聊天");

                } else {
                    Intent intent = new Intent(getActivity(), EMChatActivity.class);
                    intent.putExtra("userId", car.getUser_id());
                    intent.putExtra("toPic", car.getHead_pic());
                    intent.putExtra("toName", car.getName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the carrier's id as the string field "fid". Success offers a dialog whose confirm
     * button opens the same chat the chat entry would, and failure shows the server's reason.
     */
    private void addFriend(long user_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("fid", String.valueOf(user_id));
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().emAddFriend(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        final NormalDialog dialog = new NormalDialog(getActivity());
                        dialog.setContentText("您已成功添加" + car.getName() + "为好友！")
                                .setConfirmText("发消息")
                                .setCancelText("取消")
                                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                                    @Override
                                    public void onClick(NormalDialog normalDialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getActivity(), EMChatActivity.class);
                                        intent.putExtra("userId", car.getUser_id());
                                        intent.putExtra("toPic", car.getHead_pic());
                                        intent.putExtra("toName", car.getName());
                                        startActivity(intent);
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 114 passes data to finishActivity, whatever the result code; data
        // may be null if the dispatch screen set none.
        if (requestCode == 114) {
            finishActivity(data);
        }
    }
}
