/*
 * Shows a bundled HTML agreement page in a WebView. The "protocol" intent extra picks the page: 1
 * loads the user agreement and 2 the transport terms, each with a matching title. Any other value
 * loads nothing and leaves the title unchanged.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

//协议
public class ProtocolFragment extends BaseFragment {
    private static final String DEFAULT_URL = "file:///android_asset/%s";
    @BindView(R.id.wv_protocol)
    WebView wvProtocol;
    @BindView(R.id.top)
    TopView top;
    private int protocolType;

    @Override
    public int initContentView() {
        return R.layout.fragment_protocol;
    }

    @Override
    public void init(View view) {
        // The default of 0 matches neither branch in initWebView, so without the extra the WebView
        // stays blank.
        protocolType = mContext.getIntent().getIntExtra("protocol", 0);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = wvProtocol.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (protocolType == 1) {
            top.setMid("用户协议");
            //本地资源文件路径
            wvProtocol.loadUrl(String.format(DEFAULT_URL, "regist_protocol.html"));
        } else if (protocolType == 2) {
            top.setMid("运输条款");
            wvProtocol.loadUrl(String.format(DEFAULT_URL, "transportation_protocol.html"));
        }
    }
}
