/*
 * Report screen for a user. Reasons come from a string-array resource and are shown in a list;
 * tapping a row stores its 1-based position. The top bar's right action sends that reason, the
 * userId from the activity intent and empty content to the token API, then closes on success. The
 * "other" link passes the same userId to a free-text report screen, and another link shows a
 * notice dialog.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.ReportOtherActivity;
import com.selsadex.container.ui.adapter.ReportAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReportFragment extends BaseFragment {
    @BindView(R.id.lv_reason)
    ListView lvReason;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_warm)
    TextView tvWarm;
    /**
     * reasonIndex 0 means nothing is picked; a tap stores position + 1, so the third row gives 3.
     * userId defaults to 0 when the intent has no extra.
     */
    private int reasonIndex,userId;
    private String[] arrs;

    @Override
    public int initContentView() {
        return R.layout.fragment_report;
    }

    @Override
    public void init(View view) {
        // initConfig must run first, because initViews builds the adapter from arrs.
        initConfig();
        initViews();

    }

    private void initViews() {
        final ReportAdapter reportAdapter =new ReportAdapter(arrs,getActivity());
        lvReason.setAdapter(reportAdapter);
        lvReason.setDividerHeight(1);
        //设置点击
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                reasonIndex=i + 1;
                // Marks the tapped row in the adapter, then notifies it so the list redraws the
                // selection.
                reportAdapter.setSelectPosition(i);
                reportAdapter.notifyDataSetChanged();
            }
        });
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                // Sending is blocked until a reason row has been tapped.
                if(reasonIndex==0){
                    showToast("请选择一项举报原因");
                }else{
                    report(userId,"");
                }
            }
        });
    }

    private void initConfig() {
        userId = getActivity().getIntent().getIntExtra("userId",0);
        arrs =getResources().getStringArray(R.array.report_reason);
    }

    @OnClick({R.id.tv_other, R.id.tv_warm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other:
                // Forwards userId so the free-text screen reports the same user.
                Intent it = new Intent(getActivity(), ReportOtherActivity.class);
                it.putExtra("userId",userId);
                startActivity(it);
                break;
            case R.id.tv_warm:
                showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        new NormalDialog(getActivity())
                .setTitleText("举报须知")
                .setContentText("你应保证你的举报行为基于善意、并代表你本人真实意思。速配货作为中立的服务者，收到举报后会尽快按照相关法律独立判断并进行处理，速配货将会采取合理的措施保护你的个人信息；除法律法规规定的情形外，未经用户许可，速配货不会向第三方公开、透漏你的个人信息。")
                .show();

    }
    /**
     * Builds the body from report_id, the stored reasonIndex as reason, and content. On success it
     * shows a toast and closes the activity; on failure it shows the reason text passed to onFail
     * and stays open.
     */
    private void report(int userId ,String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("report_id", String.valueOf(userId));
        map.put("reason", String.valueOf(reasonIndex));
        map.put("content",content);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().report(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("举报成功");
                        finishActivity();
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }
}
