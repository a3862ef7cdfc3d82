/*
 * Shows one order's detail as two swipeable tabs after loading it from the server. init reads the
 * stored user from Hawk and the OrderBean from the activity intent, then posts the order id. Only
 * when a non-null OrderDetailBean arrives does initTabs build the pages, so every tab, the phone
 * button and result forwarding depend on that response. The first tab is a state page chosen by
 * order type, user role and status, and the second is a content page chosen by type alone. Both
 * receive the fetched detail under the "orderDetail" argument. A failed or empty response shows a
 * toast and closes the host activity.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class OrderDetailFragment extends BaseFragment{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Passed in by the host activity as the "order" Serializable extra; only its id, type and
     * status are read here, and the full record comes from the detail request.
     */
    private OrderBean order;
    /**
     * Left null when Hawk holds no "user" entry; its shipper or driver role decides the state page
     * and which party the phone button calls.
     */
    private User user;

    /**
     * Set only in the success callback, so it is null until the detail request returns; the tab
     * factories and onClick rely on that.
     */
    private OrderDetailBean orderDetail;
    private String[] mTabTitles;
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;
    /**
     * Kept as fields so onActivityResult can reach the two tab pages; both stay null until the
     * detail response has built the tabs.
     */
    private Fragment stateFragment1,contentFragent;

    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void init(View view) {
        // initConfig must run first because orderDetail reads order.getId() to build its request.
        initConfig();
        orderDetail();
    }

    private void initConfig() {
        if (Hawk.contains("user")){
            user= Hawk.get("user");
        }
        // The cast expects an OrderBean under "order", so this fragment depends on its host
        // activity being started with that extra.
        order= (OrderBean) getActivity().getIntent().getSerializableExtra("order");
    }

    private void initTabs() {
        initFragments();
        // getItem hands out the prebuilt instances from mTabContents, the same ones
        // onActivityResult forwards to.
        mAdapter=new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are read from R.array.order_detail by index, so that array needs at least
                // two entries to match the two pages.
                return mTabTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter is set so it can read the page count and
        // titles from it.
        stlTab.setViewPager(mViewPager);
    }

    private void initFragments() {
        mTabTitles=getResources().getStringArray(R.array.order_detail);
        mTabContents=new ArrayList<>();
        // Both factories put the current orderDetail into their arguments, which is why this runs
        // only after the detail response has been stored.
        stateFragment1=stateFragent();
        contentFragent=contentFragent();
        mTabContents.add(stateFragment1);
        mTabContents.add(contentFragent);
    }

    // Picks the state page by order type, user role and order status
    private Fragment stateFragent(){
        Fragment stateFragment = null;
        // Statuses 1, 2 and 7 map to the same pages for every type; the steps in between differ:
        // type 1 uses 3, 21, 22, 4, 5, 6, type 2 uses 3, 21, 4, 5, 6, 31, 32, and type 3 uses 3 to
        // 6. For example, type 2 with a driver at status 31 yields Driver2HuanxiangFinishFragment.
        // The shipper check comes before the driver check, so it wins if both are true.
        if (order.getType() == 1) {
            if (user.isShipper()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Shipper3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Shipper3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Shipper1TikongxiangFragment();
                } else if (order.getOrder_status() == 21) {
                    stateFragment = new Shipper1ZhuanghuozhongFragment();
                }else if (order.getOrder_status() == 22) {
                    stateFragment = new Shipper1ZhuanghuoFinishFragment();
                } else if (order.getOrder_status() == 4) {
                    stateFragment = new Shipper1JingangzhongFragment();
                } else if (order.getOrder_status() == 5) {
                    stateFragment = new Shipper1JingangFinishFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Driver1JingangEndFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            } else if (user.isDriver()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Driver3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Driver3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Driver1TikongxiangFragment();
                } else if (order.getOrder_status() == 21) {
                    stateFragment = new Driver1ZhuanghuozhongFragment();
                }else if (order.getOrder_status() == 22) {
                    stateFragment = new Driver1ZhuanghuoFinishFragment();
                } else if (order.getOrder_status() == 4) {
                    stateFragment = new Driver1JingangzhongFragment();
                } else if (order.getOrder_status() == 5) {
                    stateFragment = new Driver1JingangFinishFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Driver1JingangEndFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            }
        } else if (order.getType() == 2) {
            if (user.isShipper()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Shipper3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Shipper3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Shipper2TikongxiangFragment();
                } else if (order.getOrder_status() == 21) {
                    stateFragment = new Shipper2CheckingFragment();
                }else if (order.getOrder_status() == 4) {
                    stateFragment = new Shipper2SonghuozhongFragment();
                } else if (order.getOrder_status() == 5) {
                    stateFragment = new Shipper2SonghuoFinishFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Shipper2HuanxiangzhongFragment();
                } else if (order.getOrder_status() == 31) {
                    stateFragment = new Shipper2HuanxiangFinishFragment();
                } else if (order.getOrder_status() == 32) {
                    stateFragment = new Driver2HuanxiangEndFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            } else if (user.isDriver()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Driver3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Driver3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Driver2TikongxiangFragment();
                } else if (order.getOrder_status() == 21) {
                    stateFragment = new Driver2CheckingFragment();
                }else if (order.getOrder_status() == 4) {
                    stateFragment = new Driver2SonghuozhongFragment();
                } else if (order.getOrder_status() == 5) {
                    stateFragment = new Driver2SonghuoFinishFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Driver2HuanxiangzhongFragment();
                } else if (order.getOrder_status() == 31) {
                    stateFragment = new Driver2HuanxiangFinishFragment();
                } else if (order.getOrder_status() == 32) {
                    stateFragment = new Driver2HuanxiangEndFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            }
        } else if (order.getType() == 3) {
            if (user.isShipper()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Shipper3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Shipper3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Shipper3TihuozhongFragment();
                } else if (order.getOrder_status() == 4) {
                    stateFragment = new Shipper3SonghuozhongFagment();
                }else if (order.getOrder_status() == 5) {
                    stateFragment = new Shipper3DaishouhuoFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Shipper3YiqianshouFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            } else if (user.isDriver()) {
                if (order.getOrder_status() == 1) {
                    stateFragment = new Driver3DaiquerenFragment();
                } else if (order.getOrder_status() == 2) {
                    stateFragment = new Driver3DaizhifuFragment();
                } else if (order.getOrder_status() == 3) {
                    stateFragment = new Driver3TihuozhongFragment();
                } else if (order.getOrder_status() == 4) {
                    stateFragment = new Driver3ChengyunzhongFragment();
                }else if (order.getOrder_status() == 5) {
                    stateFragment = new Driver3DaishouhuoFragment();
                } else if (order.getOrder_status() == 6) {
                    stateFragment = new Driver3YiqianshouFragment();
                } else if (order.getOrder_status() == 7) {
                    stateFragment = new OrderCancelFragment();
                }
            }
        }
        // The state page gets the fetched OrderDetailBean, not the intent's OrderBean, under the
        // key "orderDetail".
        Bundle bundle=new Bundle();
        bundle.putSerializable("orderDetail",orderDetail);
        stateFragment.setArguments(bundle);
        return stateFragment;
    }
    private Fragment contentFragent(){
        Fragment contentFragment = null;
        // Types 1, 2 and 3 each have one content page, chosen regardless of user role or status.
        if (order.getType() == 1) {
            contentFragment = new OrderDetailContent1Fragment();
        } else if (order.getType() == 2) {
            contentFragment = new OrderDetailContent2Fragment();
        } else if (order.getType() == 3) {
            contentFragment = new OrderDetailContent3Fragment();
        }
        Bundle bundle=new Bundle();
        bundle.putSerializable("orderDetail",orderDetail);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to both tab pages; the null checks cover results that arrive
        // before the tabs exist.
        if (stateFragment1!=null) stateFragment1.onActivityResult(requestCode,resultCode,data);
        if (contentFragent!=null) contentFragent.onActivityResult(requestCode,resultCode,data);
    }

    private void orderDetail(){
        HashMap<String,String> map=new HashMap<>();
        // The request body carries only the order id, sent through the token-carrying API service.
        map.put("id",String.valueOf(order.getId()));
        RequestBody requestBody=HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderDetail(requestBody).compose(RxHelper.<OrderDetailBean>handleResult())
                .subscribe(new RxSubscribe<OrderDetailBean>(getActivity()) {
                    @Override
                    protected void onSuccess(OrderDetailBean orderDetailBean) {
                        // A null payload is treated like a failure: no tabs are built and the
                        // activity closes after a toast.
                        if (orderDetailBean!=null){
                            orderDetail=orderDetailBean;
                            initTabs();
                        }else {
                            showToast("订单详细请求失败！");
                            finishActivity();
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                        // Closing on failure means the screen is never left open without its tabs.
                        finishActivity();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon closes the whole host activity, not just this fragment.
                finishActivity();
                break;
            case R.id.iv_right:
                // Does nothing until the detail has loaded, since the phone numbers come from it.
                // A shipper calls the driver's number and a driver calls the shipper's; a user
                // with neither role gets no call.
                if (orderDetail == null) break;
                if (user.isShipper()) doCall(orderDetail.getDriver_mobile());
                else if (user.isDriver()){
                    doCall(orderDetail.getShipper_mobile());
                }
                break;
        }
    }

    private void doCall(String mobile) {
        Intent intent = new Intent();
        // The raw CALL action starts dialing directly instead of opening the dialer, which on
        // Android needs the CALL_PHONE permission; the number is wrapped as a tel: URI, so 12345
        // becomes tel:12345.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:"+mobile));
        startActivity(intent);
    }

}
