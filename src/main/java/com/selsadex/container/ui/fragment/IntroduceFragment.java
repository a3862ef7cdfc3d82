/*
 * Shows either the driver or the shipper introduction section, chosen by the role of the user
 * cached in Hawk. initConfig must run before initViews, because initViews reads the uerCache field
 * it sets.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.base.BaseFragment;

public class IntroduceFragment extends BaseFragment {

    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.ll_shipper)
    LinearLayout llShipper;
    private User uerCache;

    public IntroduceFragment() {
        // Required empty public constructor
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_introduce;
    }

    @Override
    public void init(View view) {
        initConfig();
        initViews();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        if (Hawk.contains("user")) {
            uerCache = (User) Hawk.get("user");
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // The shipper check comes first, so a user with both roles sees the shipper section. A
        // user with neither role keeps the layout's default visibility.
        if (uerCache.isShipper()) {//如果是货主
            llDriver.setVisibility(View.GONE);
            llShipper.setVisibility(View.VISIBLE);
        } else if (uerCache.isDriver()) {
            llDriver.setVisibility(View.VISIBLE);
            llShipper.setVisibility(View.GONE);
        }
    }
}
