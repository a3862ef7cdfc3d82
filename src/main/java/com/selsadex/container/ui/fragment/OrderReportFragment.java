/*
 * Lets the user submit a complaint text about one order. The order id comes from the activity's
 * "orderId" long extra, and the submit button sends it with the typed content. Success shows a
 * toast and closes the host activity, while failure shows the reason and keeps the form open for
 * another try.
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
import com.selsadex.container.util.StringUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OrderReportFragment extends BaseFragment {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private long orderId;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_report;
    }

    @Override
    public void init(View view) {
        // Defaults to 0 when the extra is missing.
        orderId=getActivity().getIntent().getLongExtra("orderId",0);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        report(etContent.getText().toString());

    }

    private void report(String content){
        // Empty input only shows a prompt toast; no request is sent.
        if (StringUtils.isEmpty(content)) showToast("请输入投诉内容");
        else {
            HashMap<String ,String > map=new HashMap<>();
            map.put("id",String.valueOf(orderId));
            map.put("content",content);
            RequestBody requestBody=HttpUtils.genericRequestBody(map);
            // handleResult is used without a type argument, so the payload arrives as an Object
            // and is ignored; only success or failure matters.
            Api.getApiServiceWithToken().orderReport(requestBody).compose(RxHelper.handleResult())
                    .subscribe(new RxSubscribe<Object>(getActivity()) {
                        @Override
                        protected void onSuccess(Object result) {
                            showToast("投诉成功啦");
                            finishActivity();
                        }

                        @Override
                        protected void onFail(String reason) {
                            showToast(reason);
                        }
                    });
        }
    }
}
