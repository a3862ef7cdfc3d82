/*
 * Lists the users the logged-in user has collected, with a layout that depends on that user's
 * role. init reads the cached user from Hawk and requests collectUserList with a token. A
 * non-empty result is shown as drivers for a shipper and as shippers for a driver. A null or empty
 * result hides the list and shows the empty view. Only shipper rows respond to taps, opening
 * UserInfoActivity.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.bean.UserCollectBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.UserInfoActivity;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.adapter.recycler.ViewHolder;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.List;

public class CollectFragment extends BaseFragment {
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Cached logged-in user read at init. Its isShipper and isDriver flags decide which list
     * builder runs.
     */
    private User userCache;

    @Override
    public int initContentView() {
        return R.layout.fragment_collect;
    }

    @Override
    public void init(View view) {
        initConfig();
    }

    private void initConfig() {
        if (Hawk.contains("user")) {
            userCache = Hawk.get("user");
        }
        requestCollect();
    }

    private void requestCollect() {
        Api.getApiServiceWithToken().collectUserList()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<UserCollectBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<UserCollectBean> driverCollectBeen) {
                        // A non-empty list whose owner is neither shipper nor driver changes no
                        // view, so neither the list nor the empty view is switched.
                        if (driverCollectBeen != null && driverCollectBeen.size() > 0) {
                            if (userCache.isShipper()) {
                                //货主用户
                                initDriver(driverCollectBeen);
                            } else if (userCache.isDriver()){
                                initShipper(driverCollectBeen);
                            }
                        }else {
                            rvCollect.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Builds a vertical list of shippers showing picture, name, company name and company address,
     * and opens the shipper's profile when a row is tapped.
     */
    private void initShipper(List<UserCollectBean> driverCollectBeen) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(layoutManager);

        CommonAdapter<UserCollectBean> adapter = new CommonAdapter<UserCollectBean>(getActivity(), R.layout.layout_shipper_collect_item, driverCollectBeen) {
            @Override
            public void convert(ViewHolder viewHolder, UserCollectBean item, int position) {
                // head_pic is joined to a fixed host prefix, as on the driver profile screen.
                Glide.with(mContext).load("http://www.container-app.example" + item.getHead_pic()).into((ImageView) viewHolder.getView(R.id.iv_head));
                viewHolder.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_company_name, "公司名称:" + item.getCampany())
                        .setText(R.id.tv_company_addr, "公司地址:" + item.getAddress_detail());
            }
        };
        rvCollect.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<UserCollectBean>() {
            @Override
            public void onItemClick(View view, UserCollectBean item, int position) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                // userType 2 is the same code that ChooseRoleFragment sends for the shipper role.
                intent.putExtra("userType", 2);
                intent.putExtra("userId", item.getUserid());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a vertical list of drivers showing picture, name, plate, axle count, weight and card
     * type; no click listener is set, so these rows do not respond to taps.
     */
    private void initDriver(List<UserCollectBean> driverCollectBeen) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(layoutManager);

        CommonAdapter<UserCollectBean> adapter = new CommonAdapter<UserCollectBean>(getActivity(), R.layout.layout_driver_collect_item, driverCollectBeen) {
            @Override
            public void convert(ViewHolder viewHolder, UserCollectBean item, int position) {
                Glide.with(mContext).load("http://www.container-app.example" + item.getHead_pic()).into((ImageView) viewHolder.getView(R.id.iv_head));
                viewHolder.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_car_num, "车牌号码:" + item.getPlate_number())
                        .setText(R.id.tv_axis_num, "轴数" + item.getAxis_number() + "个")
                        .setText(R.id.tv_weight, "自重" + item.getWeight() + "吨")
                        .setText(R.id.tv_business, item.getIs_white() == 0 ? "非白卡" : "白卡");
            }
        };
        rvCollect.setAdapter(adapter);
    }

}
