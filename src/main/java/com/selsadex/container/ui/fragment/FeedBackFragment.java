/*
 * Sends the text typed into the feedback box to the server when the submit view is tapped.
 * feedBack rejects empty input with a toast; otherwise it posts the text as "content". On success
 * it shows a thank-you dialog whose confirm button dismisses the dialog and closes the host
 * activity; on failure it shows the server's reason.
 */
package com.selsadex.container.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.Violation;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;

import java.util.HashMap;

import okhttp3.RequestBody;

public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.et_option)
    EditText etOption;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    public FeedBackFragment() {
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void init(View view) {

    }

    /**
     * Bound to tv_submit; every tap runs the whole check-and-send sequence again.
     */
    @OnClick(R.id.tv_submit)
    public void onClick() {
        feedBack();
    }

    private void feedBack() {
        // TextUtils.isEmpty does not trim, so input made only of spaces passes this check and is
        // sent.
        if (TextUtils.isEmpty(etOption.getText().toString())) {
            showToast("请输入意见或建议");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", etOption.getText().toString());
            RequestBody requestBody = HttpUtils.genericRequestBody(map);
            // The reply is typed as Violation, but onSuccess uses only the fact that the call
            // succeeded, not the returned object.
            Api.getApiServiceWithToken().feedBack(requestBody).compose(RxHelper.handleResult()).subscribe(new RxSubscribe<Violation>(mContext) {
                @Override
                protected void onSuccess(Violation violation) {
                    new NormalDialog(getActivity()).setContentText("我们会认真考虑并采纳你的意见的，非常感谢你的建议！").setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                        @Override
                        public void onClick(NormalDialog normalDialog) {
                            normalDialog.dismiss();
                            // Closing the activity after confirm ends the feedback screen; the
                            // dialog is dismissed first.
                            getActivity().finish();
                        }
                    }).show();
                }

                @Override
                protected void onFail(String reason) {
                    showToast(reason);
                }
            });
        }
    }
}
