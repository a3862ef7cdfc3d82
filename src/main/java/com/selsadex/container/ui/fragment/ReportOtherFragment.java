/*
 * Free-text report screen. It reads the reported userId from the activity intent, and a submit tap
 * sends that id, a fixed reason code and the typed content to the token API. On success it shows a
 * toast and closes the activity. The top bar's left action closes the screen, and the right one
 * opens a bottom phone dialog.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.mydialog.PhoneBottomDialog;
import com.selsadex.container.util.ETUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReportOtherFragment extends BaseFragment {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.top)
    TopView top;
    /**
     * Id of the user being reported; 0 when the intent carries no "userId" extra.
     */
    private int userId;

    @Override
    public int initContentView() {
        return R.layout.fragment_report_other;
    }

    @Override
    public void init(View view) {
        initConfig();
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {
                PhoneBottomDialog dialog1 = new PhoneBottomDialog(getActivity());
                dialog1.show();
            }
        });
    }


    private void initConfig() {
        userId = getActivity().getIntent().getIntExtra("userId",0);

    }

    @OnClick({R.id.tv_submit})
    public void onClick() {
        // The typed content is sent as read, with no empty check here.
        report(userId,ETUtils.getValue(etContent));
    }
    private void report(int userId ,String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("report_id", String.valueOf(userId));
        // Always reason "7", a fixed code used in place of a list position as in ReportFragment.
        map.put("reason", "7");
        map.put("content",content);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // Failure only shows the reason text, leaving the screen open so the user can retry.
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
