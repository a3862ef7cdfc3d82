/*
 * About screen. It shows the app name with its version name, checks the server for a newer version
 * and marks the update row when one exists. Taps are routed to update, help questions, sharing and
 * the introduction. checkVersion runs asynchronously from init and stores the reply in version,
 * which the update tap reads later; until the check succeeds, version is null.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.VersionBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.manager.UpdateManager;
import com.selsadex.container.thirdparty.QQShareManager;
import com.selsadex.container.thirdparty.WXShareManager;
import com.selsadex.container.ui.IntroduceActivity;
import com.selsadex.container.ui.QuestionActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ShareActionSheet;
import com.selsadex.container.util.AppUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_question)
    LinearLayout tvQuestion;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private VersionBean version;

    @Override
    public int initContentView() {
        return R.layout.fragment_about;
    }

    @Override
    public void init(View view) {
        checkVersion();
        //版本号
        try {
            // The name and version name are joined with no separator. If the package lookup fails,
            // only the name is shown.
            tvVersion.setText(getActivity().getResources().getString(R.string.app_name) + getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tvVersion.setText(getActivity().getResources().getString(R.string.app_name));
        }
    }

    @OnClick({R.id.tv_update, R.id.tv_question, R.id.tv_share, R.id.tv_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                //升级
                int verCode = AppUtils.getVerCode(getActivity());
                // With no version reply yet, the manager gets a null URL and startUpdate is passed
                // false.
                UpdateManager updateManager = new UpdateManager(version == null ? null : version.getUrl(), "App_container.apk", getActivity());
                // An update counts as available only when the server's version id is above the
                // local version code. For example, id 12 against code 11 gives true, and 11
                // against 11 gives false. The same test sets the badge in checkVersion.
                updateManager.startUpdate(version != null && version.getId() > verCode);
                break;
            case R.id.tv_question:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.tv_share:
                /*分享*/
                ShareActionSheet.getInstance().show(getActivity(), new ShareActionSheet.OnActionSheetSelected() {
                    @Override
                    public void onClick(int whichButton) {
                        // Buttons 1 and 2 share to WeChat, with false for a friend and true for
                        // Moments. Buttons 4 and 5 both call the same QQ share. Any other value
                        // does nothing.
                        switch (whichButton) {
                            case 1:
                                //微信好友
                                WXShareManager.getInstance().share(getActivity(), false);
                                break;
                            case 2:
                                //微信朋友圈
                                WXShareManager.getInstance().share(getActivity(), true);
                                break;
                            case 4:
                                //qq
                                QQShareManager.getInstance().share(getActivity());
                                break;
                            case 5:
                                //qq空间
                                QQShareManager.getInstance().share(getActivity());
                                break;
                        }
                    }
                }, null);
                break;
            case R.id.tv_info:
                startActivity(new Intent(getActivity(), IntroduceActivity.class));
                break;
        }
    }

    private void checkVersion() {
        //检查版本
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("type", "2");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // The request body is built from the platform and type fields. The reply passes through
        // RxHelper.handleResult before it reaches onSuccess or onFail.
        Api.getApiServiceWithToken().checkVersion(requestBody).compose(RxHelper.<VersionBean>handleResult())
                .subscribe(new RxSubscribe<VersionBean>(getActivity()) {
                    @Override
                    protected void onSuccess(VersionBean versionBean) {
                        version = versionBean;
                        int verCode = AppUtils.getVerCode(getActivity());
                        // When the server's id is higher, the new-version icon is shown on the
                        // right of the update row. Otherwise only the left update icon is set, so
                        // a later check can also clear the badge.
                        if (version != null && version.getId() > verCode) {
                            tvUpdate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_update, 0, R.mipmap.icon_new_version, 0);
                        } else {
                            tvUpdate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_update, 0, 0, 0);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // Failures only toast the reason, and version keeps its previous value.
                        showToast(reason);
                    }
                });
    }
}
