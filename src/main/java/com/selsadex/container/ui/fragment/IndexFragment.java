/*
 * Home tab. On init it loads province data from a cache or the server, reads the cached user and
 * labels the title and three tiles by role. It also disables pull-to-refresh, resets the app-wide
 * location info, sets up the banner, checks for a newer version and starts the location upload
 * service. Each tile opens its own activity with extra 1 for a driver and 2 for a shipper. The
 * user field is shared by all role checks and is reloaded when request code 105 returns.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.bean.Province;
import com.selsadex.container.bean.User;
import com.selsadex.container.bean.VersionBean;
import com.selsadex.container.config.SphApplication;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.manager.UpdateManager;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.IndexFirstActivity;
import com.selsadex.container.ui.IndexSecondActivity;
import com.selsadex.container.ui.IndexThirdActivity;
import com.selsadex.container.ui.NewbieGuideActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.service.LocationService;
import com.selsadex.container.ui.widget.BannerLayout;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.ui.widget.pullrefreshview.JRefreshLayout;
import com.selsadex.container.util.AppUtils;
import com.selsadex.container.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.mBannerLayout)
    BannerLayout mBannerLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_right_top)
    ImageView ivRightTop;
    @BindView(R.id.tv_right_top)
    TextView tvRightTop;
    @BindView(R.id.ll_right_top)
    LinearLayout llRightTop;
    @BindView(R.id.iv_right_bottom)
    ImageView ivRightBottom;
    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.ll_right_bottom)
    LinearLayout llRightBottom;
    @BindView(R.id.top)
    TopView top;
    /**
     * Set from Hawk key "user" in initConfig and again in onActivityResult; every tile click reads
     * it.
     */
    private User user;
    /**
     * Filled from the cache or, asynchronously, by requestProvinces; it stays null until the
     * server reply arrives.
     */
    private Province[] provinces;
    private List imgUrls;
    private ArrayList<Integer> imgId;

    @BindView(R.id.jrl_index)
    JRefreshLayout jrlIndex;

    public IndexFragment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_index;
    }

    @Override
    public void init(View view) {
        // initConfig runs first because it loads user, which the role labels and click handlers
        // depend on.
        initConfig();
        initBannerLayout();
        //版本更新
        checkVersion();

        //定位上传
        pushLocation();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // 处理逻辑：1.先从缓存加载省市区；2.如果缓存中没有则从服务器请求解析省市区并缓存3.缓存转数组使用

        if (ProvinceCacheProcessor.getInstance().getItemCacheList() != null) {
            // The cached map is fetched a second time after the null check and turned into an
            // array.
            Map<String, Province> provinceMap = ProvinceCacheProcessor.getInstance().getItemCacheList();
            //1.省市区
            provinces = AppUtils.convertMapToArray(provinceMap);

            // A cache that exists but gives a null or empty array also triggers a server fetch.
            if (provinces == null || provinces.length <= 0) {
                requestProvinces();
            }
        } else {
            requestProvinces();
        }

        if (Hawk.contains("user")) {
            user = (User) Hawk.get("user");
            Logger.getLogger().e(user.toString());
        }
        // The driver check comes first, so a user who is both driver and shipper gets driver
        // labels. A user who is neither keeps the layout's default text and icons.
        if (user.isDriver()) {
            top.setMid("\u901f\u914d\u8d27");
            tvLeft.setText("\u4e00\u952e\u914d\u8d27");
            ivLeft.setImageResource(R.mipmap.icon_distribution);

            tvRightTop.setText("\u53d1\u5e03\u8f66\u6e90");
            ivRightTop.setImageResource(R.mipmap.icon_send_cars);

            tvRightBottom.setText("\u7cbe\u51c6\u627e\u8d27");
            ivRightBottom.setImageResource(R.mipmap.icon_find_goods);
        } else if (user.isShipper()) {
            top.setMid("\u901f\u914d\u8f66");
            tvLeft.setText("\u5feb\u901f\u53d1\u8d27");
            ivLeft.setImageResource(R.mipmap.icon_send_goods);

            tvRightTop.setText("\u8d27\u6e90\u5e02\u573a");
            ivRightTop.setImageResource(R.mipmap.icon_goods);

            tvRightBottom.setText("\u7cbe\u51c6\u627e\u8f66");
            ivRightBottom.setImageResource(R.mipmap.icon_cars);
        }
        // The JRefreshLayout is kept only as a container; pull-to-refresh is switched off.
        jrlIndex.setEnableRefresh(false);

        //定位配置
        initLocation();
    }


    @OnClick({R.id.ll_left, R.id.ll_right_top, R.id.ll_right_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                leftCheckRole();
                break;
            case R.id.ll_right_top:
                rightTopCheckRole();
                break;
            case R.id.ll_right_bottom:
                rightBottomCheckRole();
                break;
            default:
                break;
        }
    }

    /**
     * 第一个按钮：检查用户角色
     */
    private void leftCheckRole() {
        // An activity is started only for a driver (extra 1) or a shipper (extra 2); for any other
        // user the tap does nothing.
        Intent intent = new Intent(mContext, IndexFirstActivity.class);
        if (user.isDriver()) {//司机端
            intent.putExtra("indexFirst", 1);
            startActivity(intent);
        } else if (user.isShipper()) {//货主端
            intent.putExtra("indexFirst", 2);
            startActivity(intent);
        }
    }

    /**
     * 第二个按钮：检查用户角色
     */
    private void rightTopCheckRole() {
        Intent intent = new Intent(mContext, IndexSecondActivity.class);
        if (user.isDriver()) {//司机端
            intent.putExtra("indexSecond", 1);
            startActivity(intent);
        } else if (user.isShipper()) {//货主端
            intent.putExtra("indexSecond", 2);
            startActivity(intent);
        }
    }

    /**
     * 第三个按钮：检查用户角色
     */
    private void rightBottomCheckRole() {
        // Unlike the other two tiles, this one starts IndexThirdActivity for any role. A user who
        // is neither driver nor shipper gets no indexThird extra.
        Intent intent = new Intent(mContext, IndexThirdActivity.class);
        if (user.isDriver()) {//司机端
            intent.putExtra("indexThird", 1);
        } else if (user.isShipper()) {//货主端
            intent.putExtra("indexThird", 2);
        }
        startActivity(intent);
    }

    /**
     * 初始化Banner及其跳转
     */
    private void initBannerLayout() {

        // The banner shows two fixed remote image addresses, in list order.
        imgUrls = new ArrayList<>();
        imgUrls.add("http://www.freight.example/Public/Conta/images/index/banner_one_detail.png");
        imgUrls.add("http://www.freight.example/Public/Conta/images/index/banner_detail.png");
        mBannerLayout.setViewUrls(imgUrls);

        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position is sent plus one, so position 0 arrives as 1.
                Intent intent = new Intent(getActivity(), NewbieGuideActivity.class);
                intent.putExtra("position", position + 1);
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化定位信息
     */
    private void initLocation() {
        // Replaces the app-wide LocationInfo with a fresh empty one each time this fragment
        // initializes, before pushLocation starts the service.
        SphApplication.getInstance().setLocationInfo(new LocationInfo());
    }

    /**
     * 请求省市信息
     */
    private void requestProvinces() {
        // On success the array is stored and written back to the cache as a map, so the next init
        // reads it from the cache instead of the server.
        Api.getApiServiceWithToken().citys().compose(RxHelper.<Province[]>handleResult())
                .subscribe(new RxSubscribe<Province[]>(mContext) {
                    @Override
                    protected void onSuccess(Province[] ps) {
                        provinces = ps;
                        ProvinceCacheProcessor.getInstance().putToCache(AppUtils.convertArrayToMap(provinces));//更新本地缓存
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Fields for the version check: platform "android" and type "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("type", "2");
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().checkVersion(requestBody).compose(RxHelper.<VersionBean>handleResult())
                .subscribe(new RxSubscribe<VersionBean>(getActivity()) {
                    @Override
                    protected void onSuccess(VersionBean versionBean) {
                        Logger.getLogger().d(versionBean.toString());
                        // An update is offered only when the server id is strictly greater than
                        // the installed version code. For example, server 12 against local 11
                        // updates; 11 against 11 does nothing.
                        int verCode = AppUtils.getVerCode(getActivity());
                        if (versionBean != null && versionBean.getId() > verCode) {
                            // UpdateManager gets the download URL and a fixed apk file name.
                            // startUpdate is passed the same condition already checked above, so
                            // the value is true here.
                            UpdateManager updateManager = new UpdateManager(versionBean.getUrl(), "Freight_container.apk", getActivity());
                            updateManager.startUpdate((versionBean != null && versionBean.getId() > verCode));
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * 上传地理坐标
     */
    private void pushLocation() {
        // Starts LocationService on every init of this fragment; GuideFagment also starts it for
        // cached users.
        Intent it = new Intent(getActivity(), LocationService.class);
        getActivity().startService(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 105 returns, the user is reloaded from Hawk, so later tile clicks see
        // updated role data. The labels set in initConfig are not refreshed here.
        if (requestCode == 105) {
            user = (User) Hawk.get("user");
        }
    }
}
