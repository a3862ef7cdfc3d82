/*
 * Shows the detail screen for one freight order and lets the signed-in user act on it. It reads
 * the user from Hawk storage and the order from the host activity's intent, then fetches the full
 * detail from the server. Once the detail arrives it builds a two-tab pager (state, then content)
 * and sets up to four action buttons. Which buttons show depends on three values: order type (1
 * export, 2 import, 3 nation-wide, per the code's own comments), whether the user is a driver or a
 * shipper, and order_status. onClick repeats the same three-way branching to pick each button's
 * action, which calls the API, opens a dialog first, or starts an activity for result whose result
 * is forwarded to both tabs.
 */
package com.selsadex.container.ui.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.selsadex.container.ui.CommentDriverActivity;
import com.selsadex.container.ui.PayMethodActivity;
import com.selsadex.container.ui.ViRecorderActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.fragment.OrderDetailContent1Fragment;
import com.selsadex.container.ui.fragment.OrderDetailContent2Fragment;
import com.selsadex.container.ui.fragment.OrderDetailContent3Fragment;
import com.selsadex.container.ui.order.activity.ReturnExportActivity;
import com.selsadex.container.ui.order.activity.ReturnImportActivity;
import com.selsadex.container.ui.order.activity.ReturnNationActivity;
import com.selsadex.container.ui.widget.mydialog.CustomDialog;
import com.selsadex.container.ui.widget.mydialog.EditInfoDialog;
import com.selsadex.container.ui.widget.mydialog.InputPayPwdDialog1;
import com.selsadex.container.ui.widget.mydialog.NormalDialog;
import com.selsadex.container.util.StringUtils;
import com.selsadex.container.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The two overrides below are this fragment's hooks into BaseFragment; mContext, showToast and
 * finishActivity, used throughout without being declared here, are inherited from it.
 */
public class OrderDetailNewFragment extends BaseFragment {

    /**
     * Header icons: iv_back hands control to finishActivity, and iv_right phones the other party
     * of the order, both routed in onClick.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Tab strip tied to mViewPager in initTabs; it takes its tab titles from the pager adapter,
     * not from the layout.
     */
    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Four reusable action slots. initBtns hides all of them and then shows and labels some.
     * onClick finds the action again from type, role and status, never from the label text, so the
     * two must change together.
     */
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.tv_btn4)
    TextView tvBtn4;

    /**
     * Read from Hawk once in initConfig and stays null when no "user" key is stored. isDriver is
     * tested before isShipper everywhere, so a user reporting both roles gets the driver buttons
     * and actions.
     */
    private User             user;
    /**
     * The list item passed in as intent extra "order". It supplies the id for the detail request
     * and is the object handed to the Return* and driver PayMethod activities, while API calls and
     * dialogs work on orderDetail.
     */
    private OrderBean        order;
    /**
     * Null until the detail request succeeds. initBtns, the tab fragments and every button branch
     * read it, and collect changes its is_collect flag in place.
     */
    private OrderDetailBean  orderDetail;
    /**
     * Titles and pages of the pager, filled together in initFragments; index 0 is the state tab
     * and index 1 the content tab.
     */
    private String[]         mTabTitles;
    private List<Fragment>   mTabContents;
    private FragmentPagerAdapter mAdapter;
    /**
     * Kept only so onActivityResult can pass results on to the two tab pages; both are created in
     * initFragments.
     */
    private android.support.v4.app.Fragment stateFragment;
    private android.support.v4.app.Fragment contentFragent;


    @Override
    public int initContentView() {
        return R.layout.fragment_order_detail_export;
    }

    @Override
    public void init(View view) {
        // initConfig must run first because the request built in orderDetail reads order.getId(),
        // and order is only assigned there.
        initConfig();
        orderDetail();
    }

    private void initConfig() {
        // Hawk keeps serialized values across launches; contains guards the read so a missing key
        // leaves user null instead of reading an absent entry.
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
        // The extra is read from the host activity's intent, not from fragment arguments, so
        // whichever activity hosts this fragment must be started with a Serializable OrderBean
        // under "order".
        order = (OrderBean) getActivity().getIntent().getSerializableExtra("order");
    }

    private void orderDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Only the order id is sent. The body is built from the map by
        // HttpUtils.genericRequestBody, the pattern every request in this class follows.
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // handleResult is applied with the bean type so onSuccess receives an OrderDetailBean, and
        // a failed call reaches onFail as a reason string.
        Api.getApiServiceWithToken().orderDetail(requestBody)
                .compose(RxHelper.<OrderDetailBean>handleResult())
                .subscribe(new RxSubscribe<OrderDetailBean>(getActivity()) {
                    @Override
                    protected void onSuccess(OrderDetailBean orderDetailBean) {
                        // A null detail is treated like a failure: a toast is shown and
                        // finishActivity is called, because neither tabs nor buttons can be built
                        // without it.
                        if (orderDetailBean != null) {
                            orderDetail = orderDetailBean;
                            // Tabs and buttons are built only here, after orderDetail is assigned,
                            // since both read it; on either failure path neither runs.
                            initTabs();
                            initBtns();
                        }else {
                            showToast("订单详细请求失败！");
                            finishActivity();
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // The server's reason is shown as-is before finishActivity, so the screen
                        // is never left without a detail.
                        showToast(reason);
                        finishActivity();
                    }
                });
    }


    /**
     * Picks visible buttons and labels by order type, then role, then order_status. A type outside
     * 1 to 3, a user with neither role, or a status with no branch leaves all four slots hidden,
     * because btnGone runs first.
     */
    private void initBtns() {
        btnGone();
        // Nation-wide orders step through statuses 1, 3, 5, 6 and 7. Import and export below use
        // 31, 32 and 22 for some middle and final steps, and onClick must test the same codes for
        // the same button.
        if (orderDetail.getType() == 3) { //全国
            // Driver side: status 1 offers remind-to-accept and cancel, 3 remind-to-ship, 5 upload
            // receipt and remind-to-receive, 6 upload receipt, favourite and delete, and 7 only
            // delete.
            if (user.isDriver()) { //司机
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("提醒接单");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("取消运单");
                } else if (orderDetail.getOrder_status() == 3) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("提醒发货");
                    // The pay-deposit button needs a non-zero deposit and a deposit_type other
                    // than 1. Deposit 300 with type 2 shows it; deposit 300 with type 1, or
                    // deposit 0, hides it.
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)) {
                        tvBtn2.setVisibility(View.VISIBLE);
                        tvBtn2.setText("支付定金");
                    }
                } else if (orderDetail.getOrder_status() == 5) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("上传回单");
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)) {
                        tvBtn2.setVisibility(View.VISIBLE);
                        tvBtn2.setText("支付定金");
                    }
                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("提醒收货");
                } else if (orderDetail.getOrder_status() == 6) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("上传回单");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("收藏运单");

                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("删除运单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            } else if (user.isShipper()) { //货主
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("立即选用");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  拒绝  ");
                } else if (orderDetail.getOrder_status() == 3) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认提货");
                    // The refund-deposit button needs all three: deposit above zero, deposit_type
                    // exactly 1, and is_refunds not 1. Deposit 300, type 1 and is_refunds 0 show
                    // it; is_refunds 1 hides it. Because the driver rule above needs type other
                    // than 1, one order never shows both pay and refund.
                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn2.setVisibility(View.VISIBLE);
                        tvBtn2.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 5) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认收货");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("查看回单");
                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn3.setVisibility(View.VISIBLE);
                        tvBtn3.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 6) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("  评价  ");
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  收藏  ");
                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("查看回单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            }
        } else if (orderDetail.getType() == 2) { //进口
            if (user.isDriver()) { //司机
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("提醒接单");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("取消运单");
                } else if (orderDetail.getOrder_status() == 5) {
                    // Here the pay-deposit button sits in btn1, not btn2 as in nation-wide orders,
                    // so onClick sends btn1 to PayMethodActivity and btn2 to the document upload
                    // for import statuses 5 and 31.
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)){
                        tvBtn1.setVisibility(View.VISIBLE);
                        tvBtn1.setText("支付定金");
                    }

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("上传单据");
                } else if (orderDetail.getOrder_status() == 31) {
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)) {
                        tvBtn1.setVisibility(View.VISIBLE);
                        tvBtn1.setText("支付定金");
                    }

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("上传单据");
                } else if (orderDetail.getOrder_status() == 32) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("上传单据");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("收藏运单");

                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("删除运单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            } else if (user.isShipper()) { //货主
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("立即选用");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  拒绝  ");
                } else if (orderDetail.getOrder_status() == 5) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认收货");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("查看单据");

                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn3.setVisibility(View.VISIBLE);
                        tvBtn3.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 31) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认还箱");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("查看单据");

                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn3.setVisibility(View.VISIBLE);
                        tvBtn3.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 32) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("  评价  ");
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  收藏  ");
                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("查看单据");
                    // btn4 is used in only two places, this shipper import status 32 and shipper
                    // export status 6; both are labelled delete and both reach deleteOrder in
                    // onClick.
                    tvBtn4.setVisibility(View.VISIBLE);
                    tvBtn4.setText("删除运单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            }
        } else if (orderDetail.getType() == 1) { //出口
            if (user.isDriver()) { //司机
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("提醒接单");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("取消运单");
                } else if (orderDetail.getOrder_status() == 22) {
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)) {
                        tvBtn1.setVisibility(View.VISIBLE);
                        tvBtn1.setText("支付定金");
                    }

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("提交箱门/铅封号");
                } else if (orderDetail.getOrder_status() == 5) {
                    if (!(orderDetail.getDeposit() == 0) && !(orderDetail.getDeposit_type() == 1)) {
                        tvBtn1.setVisibility(View.VISIBLE);
                        tvBtn1.setText("支付定金");
                    }
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("提交箱门/铅封号");
                } else if (orderDetail.getOrder_status() == 6) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("提交箱门/铅封号");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("收藏运单");

                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("删除运单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            } else if (user.isShipper()) { //货主
                // Export shipper: 22 offers confirm loading, 5 confirm port entry, 6 rate,
                // favourite, view door/seal numbers and delete, each with refund where the deposit
                // rule holds.
                if (orderDetail.getOrder_status() == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("立即选用");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  拒绝  ");
                } else if (orderDetail.getOrder_status() == 22) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认装货");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("查看箱门/铅封号");

                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn3.setVisibility(View.VISIBLE);
                        tvBtn3.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 5) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认进港");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("查看箱门/铅封号");

                    if (orderDetail.getDeposit() > 0 && orderDetail.getDeposit_type() == 1
                            && orderDetail.getIs_refunds() != 1) {
                        tvBtn3.setVisibility(View.VISIBLE);
                        tvBtn3.setText("退定金");
                    }
                } else if (orderDetail.getOrder_status() == 6) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("  评价  ");

                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("  收藏  ");


                    tvBtn3.setVisibility(View.VISIBLE);
                    tvBtn3.setText("查看箱门/铅封号");

                    tvBtn4.setVisibility(View.VISIBLE);
                    tvBtn4.setText("删除运单");
                } else if (orderDetail.getOrder_status() == 7) {
                    tvBtn2.setVisibility(View.VISIBLE);
                    tvBtn2.setText("删除运单");
                }
            }
        }
    }

    /**
     * GONE takes the views out of layout, so the remaining buttons close up. Running it first
     * means every initBtns call starts from all-hidden, whatever was shown before.
     */
    private void btnGone() {
        tvBtn1.setVisibility(View.GONE);
        tvBtn2.setVisibility(View.GONE);
        tvBtn3.setVisibility(View.GONE);
        tvBtn4.setVisibility(View.GONE);
    }

    /**
     * initFragments must fill mTabTitles and mTabContents first, because the adapter methods below
     * read those fields whenever the pager asks.
     */
    private void initTabs() {
        initFragments();

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than the activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // Returns the already-built instances, so the references kept in stateFragment and
                // contentFragent are the fragments the pager shows.
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed by page position, so the order_detail string array must hold
                // at least as many entries as mTabContents, which is two.
                return mTabTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Called after setAdapter because the tab strip builds its tabs from the adapter's page
        // count and titles.
        stlTab.setViewPager(mViewPager);
    }


    private void initFragments() {
        // The title array order has to match the add order below: state page first, content page
        // second.
        mTabTitles = getResources().getStringArray(R.array.order_detail);
        mTabContents = new ArrayList<>();
        stateFragment = stateFragent();
        contentFragent = contentFragent();
        mTabContents.add(stateFragment);
        mTabContents.add(contentFragent);
    }

    /**
     * The state page is chosen by the fetched detail's type: 3 gives the nation-wide page, 2
     * import and 1 export.
     */
    private android.support.v4.app.Fragment stateFragent() {
        android.support.v4.app.Fragment stateFragment = null;
        if (orderDetail.getType() == 3) {
            stateFragment = new OrderStateNationFragment();
        } else if (orderDetail.getType() == 2) {
            stateFragment = new OrderStateImportFragment();
        } else if (orderDetail.getType() == 1) {
            stateFragment = new OrderStateExportFragment();
        }

        // The whole detail goes in under key "orderDetail"; the content page below uses the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", orderDetail);
        stateFragment.setArguments(bundle);
        return stateFragment;
    }

    /**
     * Unlike the state page, this chooser reads the type of the OrderBean from the intent, not the
     * fetched detail. 1 gives content page 1, 2 page 2 and 3 page 3.
     */
    private android.support.v4.app.Fragment contentFragent() {
        android.support.v4.app.Fragment contentFragment = null;
        if (order.getType() == 1) {    //出口
            contentFragment = new OrderDetailContent1Fragment();
        } else if (order.getType() == 2) { //进口
            contentFragment = new OrderDetailContent2Fragment();
        } else if (order.getType() == 3) { //全国
            contentFragment = new OrderDetailContent3Fragment();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", orderDetail);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * One handler for six views. Each button case re-derives its action from role, type and status
     * using the same codes as initBtns, so changing a label or status there needs the matching
     * branch here.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.tv_btn4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // An empty Intent is handed to finishActivity; the same call ends every action
                // below that closes the screen.
                finishActivity(new Intent());
                break;
            case R.id.iv_right:
                // The detail arrives asynchronously after init, so a tap on the call icon before
                // it loads does nothing.
                if (orderDetail == null) break;
                // Each role dials the other side: a shipper calls driver_mobile, a driver calls
                // shipper_mobile.
                if (user.isShipper()) {
                    doCall(orderDetail.getDriver_mobile());
                } else if (user.isDriver()) {
                    doCall(orderDetail.getShipper_mobile());
                }
                break;
            // Only the shipper import status 32 and shipper export status 6 branches do anything
            // here, both through deleteOrder; these are exactly the states where initBtns shows
            // btn4.
            case R.id.tv_btn4: //删除运单
                if (user.isDriver()) { //司机
                    if (orderDetail.getType() == 3) {
                    } else if (orderDetail.getType() == 2) {
                    } else if (orderDetail.getType() == 1) {
                    }
                } else if (user.isShipper()) { //货主
                    if (orderDetail.getType() == 3) {
                    } else if (orderDetail.getType() == 2) {
                        if (orderDetail.getOrder_status() == 32) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 1) {
                        if (orderDetail.getOrder_status() == 6) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    }
                }
                break;
            // Driver: nation-wide 5 reminds the shipper to receive, and nation-wide 6, import 32
            // and export 6 delete. Shipper: the states showing refund open showReundDialog, and
            // the final states open the matching Return* activity.
            case R.id.tv_btn3:
                if (user.isDriver()) { //司机
                    if (orderDetail.getType() == 3) {
                        if (orderDetail.getOrder_status() == 5) {
                            remindOrder(orderDetail); //提醒收货
                        } else if (orderDetail.getOrder_status() == 6) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 2) {
                        if (orderDetail.getOrder_status() == 32) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 1) {
                        if (orderDetail.getOrder_status() == 6) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    }
                } else if (user.isShipper()) {
                    if (orderDetail.getType() == 3) { //全国
                        if (orderDetail.getOrder_status() == 5) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 6) {
                            // Request code 106 is shared by the Return*, PayMethod and comment
                            // screens started here; onActivityResult passes it on to the tabs.
                            Intent intent = new Intent(getActivity(), ReturnNationActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }

                    } else if (orderDetail.getType() == 2) { //进口
                        if (orderDetail.getOrder_status() == 5) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 31) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 32) {
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }
                    } else if (orderDetail.getType() == 1) { //出口
                        if (orderDetail.getOrder_status() == 22) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 6) {
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }
                    }
                }
                break;
            // Driver: status 1 cancels, deposit states open PayMethodActivity, nation-wide 5 pays
            // the deposit, the document states open the matching Return* activity, the final state
            // toggles the favourite, and 7 deletes.
            case R.id.tv_btn2:
                if (user.isDriver()) { //司机
                    if (orderDetail.getType() == 3) {
                        if (orderDetail.getOrder_status() == 1) {  //取消运单
                            cancelOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 3) {  //支付定金
                            // The driver pays the deposit with payItem 1 and the intent's own
                            // OrderBean; the shipper's payFirst sends payItem 2 with a trimmed
                            // copy.
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 5) { //支付定金
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) { //收藏运单
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) {  //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 2) {
                        if (orderDetail.getOrder_status() == 1) { //取消运单
                            cancelOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) { //上传单据
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 31) { //上传单据
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 32) { //收藏运单
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) {  //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 1) {
                        if (orderDetail.getOrder_status() == 1) {  //取消运单
                            cancelOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 22) {
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 5) { //提交铅封号
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) { //收藏运单
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) {  //删除运单
                            deleteOrder(orderDetail);
                        }
                    }
                } else if (user.isShipper()) { //货主
                    // Shipper nation-wide: 1 refuses, 3 opens the refund dialog, 5 opens
                    // ReturnNationActivity to view the receipt, 6 toggles the favourite and 7
                    // deletes.
                    if (orderDetail.getType() == 3) { //全国
                        if (orderDetail.getOrder_status() == 1) {
                            refuseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 3) {
                            showReundDialog(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) {
                            Intent intent = new Intent(getActivity(), ReturnNationActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) {
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) {  //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 2) { //进口
                        if (orderDetail.getOrder_status() == 1) {
                            refuseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) {
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 31) {
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 32) {
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) { //删除运单
                            deleteOrder(orderDetail);
                        }
                    } else if (orderDetail.getType() == 1) { //出口
                        if (orderDetail.getOrder_status() == 1) {
                            refuseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 22) {
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 5) {
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) {
                            collect(orderDetail);
                        } else if (orderDetail.getOrder_status() == 7) {  //删除运单
                            deleteOrder(orderDetail);
                        }
                    }
                }
                break;
            // Driver: status 1 sends a reminder for every type, and nation-wide 3 reminds to ship.
            // Payment states open PayMethodActivity, and the remaining states open the matching
            // Return* activity to upload receipts, documents or seal numbers.
            case R.id.tv_btn1:
                if (user.isDriver()) { //司机
                    if (orderDetail.getType() == 3) {
                        if (orderDetail.getOrder_status() == 1) {
                            remindOrder(orderDetail);  //提醒接单
                        } else if (orderDetail.getOrder_status() == 3) {
                            remindOrder(orderDetail); //提醒发货
                        } else if (orderDetail.getOrder_status() == 5) {
                            Intent intent = new Intent(getActivity(), ReturnNationActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) {
                            Intent intent = new Intent(getActivity(), ReturnNationActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }
                    } else if (orderDetail.getType() == 2) {
                        if (orderDetail.getOrder_status() == 1) {
                            remindOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) {
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 31) {
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 32) {
                            Intent intent = new Intent(getActivity(), ReturnImportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }
                    } else if (orderDetail.getType() == 1) {
                        if (orderDetail.getOrder_status() == 1) {
                            remindOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 22) {
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 5) { //支付定金
                            Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                            intent.putExtra("payItem", 1);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        } else if (orderDetail.getOrder_status() == 6) {
                            Intent intent = new Intent(getActivity(), ReturnExportActivity.class);
                            intent.putExtra("order", order);
                            startActivityForResult(intent, 106);
                        }
                    }
                } else if (user.isShipper()) { //货主
                    // Shipper btn1 follows one pattern per type: status 1 selects the driver, the
                    // second state runs payFirst (nation-wide 3, import 5, export 22), the third
                    // runs paySecond (nation-wide 5, import 31, export 5), and the final state
                    // opens evaluate.
                    if (orderDetail.getType() == 3) { //全国
                        if (orderDetail.getOrder_status() == 1) { //选用
                            chooseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 3) {
                            payFirst(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) { //确认收获
                            paySecond(orderDetail);
                        } else if (orderDetail.getOrder_status() == 6) { //评价
                            evaluate(orderDetail);
                        }
                    } else if (orderDetail.getType() == 2) { //进口
                        if (orderDetail.getOrder_status() == 1) { //选用
                            chooseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) {
                            payFirst(orderDetail);
                        } else if (orderDetail.getOrder_status() == 31) {//确认收获
                            paySecond(orderDetail);
                        } else if (orderDetail.getOrder_status() == 32) { //评价
                            evaluate(orderDetail);
                        }
                    } else if (orderDetail.getType() == 1) { //出口
                        if (orderDetail.getOrder_status() == 1) { //选用
                            chooseOrder(orderDetail);
                        } else if (orderDetail.getOrder_status() == 22) {
                            payFirst(orderDetail);
                        } else if (orderDetail.getOrder_status() == 5) { //确认收获
                            paySecond(orderDetail);
                        } else if (orderDetail.getOrder_status() == 6) {
                            evaluate(orderDetail);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_CALL dials at once but throws SecurityException when the CALL_PHONE permission is not
     * granted.
     */
    private void doCall(String mobile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // The same tel: intent is reused with ACTION_DIAL, which only opens the dialer with
            // the number filled in and needs no permission.
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pages exist only after a successful detail load, so a result arriving earlier
        // reaches neither of them.
        if (stateFragment != null) {
            stateFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (contentFragent != null) {
            contentFragent.onActivityResult(requestCode, resultCode, data);
        }
    }

    //提醒接单
    private void remindOrder(OrderBean order) {
        // Serves the remind-to-accept, remind-to-ship and remind-to-receive buttons with one
        // request carrying only the id. Success shows a toast and leaves the screen and buttons as
        // they are.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderRemind(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("提醒消息发送成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }

    //取消订单
    private void cancelOrder(OrderBean order) {
        // The driver's cancel for status 1. Success shows a toast and calls finishActivity;
        // failure only shows the reason.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(order.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderCancel(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        showToast("取消订单成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }


    //删除订单
    private void deleteOrder(OrderBean order) {
        // Asks for confirmation before any request. Serves every delete button, from status 7 and
        // the final states of both roles.
        new NormalDialog(getActivity())
                .setContentText("确定要删除该订单吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        // The confirmation closes before the request starts. A failed delete only
                        // shows the reason, so the order and screen remain.
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(order.getId()));
                        RequestBody requestBody = HttpUtils.genericRequestBody(map);
                        Api.getApiServiceWithToken().orderDelete(requestBody)
                                .compose(RxHelper.<Object>handleResult())
                                .subscribe(new RxSubscribe<Object>(getActivity()) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        showToast("订单已删除");
                                        finishActivity(new Intent());
                                    }

                                    @Override
                                    protected void onFail(String reason) {
                                        ToastUtils.showToast(getActivity(), reason);
                                    }
                                });
                    }
                })
                .show();
    }

    //确认接单
    private void chooseOrder(OrderBean order) { // 货主选用
        // The shipper selects the driver by entering a freight amount, labelled as excluding the
        // deposit; the amount and id go to orderComfirm.
        EditInfoDialog.Builder builder = new EditInfoDialog.Builder(mContext);
        builder.setTitle("填写运费");
        builder.setMessage("请输入运费金额（不含定金）");
        builder.setPositiveButton("确定", new EditInfoDialog.Builder.EditActionListener() {
            @Override
            public void editActionClick(String edit_info) {
                // An empty entry shows a toast and sends nothing.
                if (StringUtils.isEmpty(edit_info)) {
                    ToastUtils.showToast(getActivity(), "请输入运费金额");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(order.getId()));
                    // The amount is sent exactly as typed, without parsing, so "1500" goes out as
                    // "1500"; any checking of the figure happens on the server.
                    map.put("money", edit_info);
                    RequestBody requestBody = HttpUtils.genericRequestBody(map);
                    Api.getApiServiceWithToken().orderComfirm(requestBody)
                            .compose(RxHelper.<Object>handleResult())
                            .subscribe(new RxSubscribe<Object>(getActivity()) {
                                @Override
                                protected void onSuccess(Object o) {
                                    ToastUtils.showToast(getActivity(), "接单成功");
                                    finishActivity(new Intent());
                                }

                                @Override
                                protected void onFail(String reason) {
                                    ToastUtils.showToast(getActivity(), reason);
                                }
                            });
                }
            }
        });

        // A null listener on the cancel button adds no action beyond what EditInfoDialog does by
        // default.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //拒绝接单
    private void refuseOrder(OrderBean order) {
        // The shipper's refusal at status 1, confirmed first, then sent through the same
        // orderCancel endpoint as the driver's cancelOrder.
        new NormalDialog(getActivity())
                .setContentText("确定要拒绝该订单吗")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new NormalDialog.OnNormalDialogClickListener() {
                    @Override
                    public void onClick(NormalDialog normalDialog) {
                        normalDialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(order.getId()));
                        RequestBody requestBody = HttpUtils.genericRequestBody(map);
                        // The subscriber and toasts use mContext here, where the other requests
                        // use getActivity().
                        Api.getApiServiceWithToken().orderCancel(requestBody)
                                .compose(RxHelper.<Object>handleResult())
                                .subscribe(new RxSubscribe<Object>(mContext) {
                                    @Override
                                    protected void onSuccess(Object o) {
                                        ToastUtils.showToast(mContext, "取消订单成功");
                                        finishActivity(new Intent());
                                    }

                                    @Override
                                    protected void onFail(String reason) {
                                        ToastUtils.showToast(mContext, reason);
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Builds the deposit refund dialog from layout_refund_deposit_dialog. The prompt embeds
     * order.getDeposit() by string concatenation, so the user sees the amount being refunded.
     */
    private void showReundDialog(OrderBean order) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refund_deposit_dialog, null);
        TextView tv = view.findViewById(R.id.tv_warm);
        tv.setText("退款金额为" + order.getDeposit() + "元,请选择退款原因(必选)");
        final RadioButton rb1 = view.findViewById(R.id.rb_1);
        final RadioButton rb2 = view.findViewById(R.id.rb_2);
        final RadioButton rb3 = view.findViewById(R.id.rb_3);
        final RadioButton rb4 = view.findViewById(R.id.rb_4);
        final RadioButton rb5 = view.findViewById(R.id.rb_5);
        final EditText et = view.findViewById(R.id.et_reason);
        final CheckBox cb = view.findViewById(R.id.cb_is_cancel);

        // The cancel checkbox is hidden, so the user cannot tick it from this screen.
        cb.setVisibility(View.GONE);

        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("选择退款原因");
        builder.setContentView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Defaults apply before validation: reasonId 0 means nothing chosen yet, and
                // isCancel 0 is sent unless the checkbox is checked.
                float reasonId = 0;
                int isCancel = 0;

                // With no radio button checked a toast asks for a reason and no request is sent.
                if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked()) {
                    showToast("请输选择至少一种原因");
                } else {
                    // Buttons map to reason ids rb1 to 2, rb2 to 3, rb3 to 4, rb4 to 5 and rb5 to
                    // 1; checks run in that order, so the first checked one wins.
                    if (rb1.isChecked()) {
                        reasonId = 2f;
                    } else if (rb2.isChecked()) {
                        reasonId = 3f;
                    } else if (rb3.isChecked()) {
                        reasonId = 4f;
                    } else if (rb4.isChecked()) {
                        reasonId = 5f;
                    } else if (rb5.isChecked()) {
                        reasonId = 1f;
                    }

                    // Only reason 1 (rb5) requires text. rb5 with "   " trims to "" and is
                    // rejected, while rb1 with empty text is sent with an empty remark.
                    if (reasonId == 1 && et.getText().toString().trim().equals("")) {
                        showToast("请输入退款原因");
                    } else {

                        if (cb.isChecked()) {
                            isCancel = 1;
                        }

                        String reason = et.getText().toString().trim();
                        // dismiss is called only after the refund request has been issued; neither
                        // validation branch above calls it.
                        refundDeposit(order.getId(), reasonId, reason, isCancel, 2);
                        dialog.dismiss();
                    }
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Sends the refund for one order. On success it calls finishActivity with no toast, and a
     * failure shows the server's reason.
     */
    private void refundDeposit(long id, float reasonId, String reason, int isCancel, int source) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        // String.valueOf on a float keeps the decimal, so reason id 2f is sent as "2.0".
        param.put("refunds_id", String.valueOf(reasonId));
        param.put("refunds_remark", reason);

        // The cancel field is added only for source 1; showReundDialog passes 2, so requests from
        // this screen leave it out.
        if (source == 1) {
            param.put("cancel", String.valueOf(isCancel));
        }

        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().refund(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    //付款
    private void payFirst(OrderBean order) {
        // Opens the payment screen for the shipper, with request code 113.
        Intent it = new Intent(getActivity(), PayMethodActivity.class);
        // A fresh OrderBean carries only id, deposit and money, so PayMethodActivity gets none of
        // the detail's other fields.
        OrderBean orderBean = new OrderBean();
        orderBean.setId(order.getId());
        orderBean.setDeposit(order.getDeposit());
        orderBean.setMoney(order.getMoney());
        it.putExtra("order", orderBean);
        it.putExtra("payItem", 2);
        startActivityForResult(it, 113);
    }


    //确认收货
    private void paySecond(OrderBean order) {
        // Voice confirmation is used only when both flags on the cached user equal 1. voicep 1
        // with pay_voicep 0 falls through to the password dialog. The flags come from the Hawk
        // snapshot read in initConfig.
        if (user.getVoicep() == 1 && user.getPay_voicep() == 1) {
            // Extras for the voice screen: ids as strings, orderType as an int, isReg 1 and
            // loginOrPay 3, with request code 125 forwarded later to the tabs.
            Intent intentVoice = new Intent(getActivity(), ViRecorderActivity.class);
            intentVoice.putExtra("isReg", 1);
            intentVoice.putExtra("loginOrPay", 3);
            intentVoice.putExtra("userId", String.valueOf(user.getUser_id()));
            intentVoice.putExtra("orderId", String.valueOf(order.getId()));
            intentVoice.putExtra("orderType", order.getType());
            startActivityForResult(intentVoice, 125);
        } else {
            //输入支付密码 并确认收货
            passDialog(String.valueOf(order.getId()));
        }
    }

    //输入支付密码
    private void passDialog(final String orderId) {
        // The dialog returns the six-grid password and an isCollect choice; both go to
        // checkPayPass together with the order id.
        new InputPayPwdDialog1.Builder(getActivity(), true).setTitle("提示").setMessage("请输入支付密码")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new InputPayPwdDialog1.Builder.GridPasswordListener() {
                    @Override
                    public void password(String password, int isCollect) {
                        // The order id was turned into a string by paySecond, which is the form
                        // orderReceive sends.
                        checkPayPass(orderId, password, isCollect);
                    }
                }).create().show();
    }

    //校验密码
    private void checkPayPass(final String orderId, String pass, final int isCollect) {
        // Checks the payment password on the server before anything else; only the password is
        // sent.
        HashMap<String, String> param = new HashMap<>();
        param.put("pay_password", pass);
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().checkPayPass(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    // Receipt is confirmed only from this success callback, so a wrong password
                    // shows the reason and leaves the order unconfirmed.
                    @Override
                    protected void onSuccess(Object o) {
                        //确认收货
                        orderReceive(orderId, isCollect);
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Final step of the password path: it confirms receipt for the order and, on success, shows a
     * toast and calls finishActivity.
     */
    private void orderReceive(String orderId, int isCollect) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        // The isCollect value chosen in the password dialog is sent as user_cars, so 1 goes out as
        // "1".
        map.put("user_cars", String.valueOf(isCollect));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().orderReceive(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showToast(getActivity(), "确认成功");
                        finishActivity(new Intent());
                    }

                    @Override
                    protected void onFail(String reason) {
                        ToastUtils.showToast(getActivity(), reason);
                    }
                });
    }


    //评价
    private void evaluate(OrderBean orderBean) {
        // Opens the rating screen with the fetched detail under "order", using request code 106.
        Intent it = new Intent(getActivity(), CommentDriverActivity.class);
        it.putExtra("order", orderBean);
        startActivityForResult(it, 106);
    }


    //收藏和取消收藏运单
    private void collect(OrderBean orderBean) {
        // The flag comes from the detail loaded when the screen opens, and each answer updates it.
        if (orderBean.isCollect()) {
            // is_collect 1 routes to cancelCollect, and anything else to collectOrder.
            cancelCollect(orderBean);
        } else {
            collectOrder(orderBean);
        }
    }

    /**
     * Sends only the id. After success the in-place flag makes the next tap on the same button
     * call cancelCollect instead.
     */
    private void collectOrder(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().collectOrder(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The screen stays open and the buttons are not rebuilt; only the flag changes.
                        orderBean.setIs_collect(1);
                        ToastUtils.showToast(getActivity(), "收藏成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Mirror of collectOrder against the cancelCollect endpoint; success resets the flag so the
     * next tap collects again.
     */
    private void cancelCollect(OrderBean orderBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderBean.getId()));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().cancelCollect(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Uncollecting, like collecting, leaves the screen open and sets the flag.
                        orderBean.setIs_collect(0);
                        ToastUtils.showToast(getActivity(), "取消收藏成功");
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

}
