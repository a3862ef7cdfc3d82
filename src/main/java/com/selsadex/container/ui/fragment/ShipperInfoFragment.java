/*
 * Shows another user's shipper profile, identified by the hosting activity's "userId" intent
 * extra, and lets the viewer call, report, browse that user's published goods, or collect and
 * uncollect them. init reads the id and the cached current user, then requests the profile.
 * bindViews runs only after a successful response: it fills the views, stores the profile in
 * userInfo and seeds isCollect from the is_friend flag. The click handlers depend on that state:
 * the call button does nothing until userInfo is set, and the collect toggle does nothing while
 * isCollect is still -1.
 */
package com.selsadex.container.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.OtherPublishActivity;
import com.selsadex.container.ui.ReportActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.RoundImageView;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.permission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShipperInfoFragment extends BaseFragment
{
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_addr)
    TextView tvCompanyAddr;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_check_goods)
    TextView tvCheckGoods;
    /**
     * A plain ImageView used as a toggle; its collected or uncollected look comes only from the
     * image resource swapped in bindViews, collect and cancelCollect.
     */
    @BindView(R.id.cb_collect)
    ImageView cbCollect;

    @Override
    public int initContentView()
    {
        return R.layout.fragment_shipper_info;
    }

    /**
     * Stays null until bindViews receives a profile, which is why the call handler checks it
     * first.
     */
    private User userInfo;
    private int userId;
    /**
     * Taken from the id card when one exists and passed to OtherPublishActivity; it stays null for
     * a profile without an id card.
     */
    private String name;

    /**
     * The logged-in user read from the Hawk key "user"; bindViews uses it to decide whether the
     * collect toggle is shown.
     */
    private User userCache;

    @Override
    public void init(View view)
    {
        // initCongfig must run first because it sets the userId that requestUser sends.
        initCongfig();
        requestUser(userId);
    }

    private void initCongfig()
    {
        // 0 is the default when the extra is absent, and the check below treats it as invalid.
        userId = getActivity().getIntent().getIntExtra("userId", 0);
        if (Hawk.contains("user"))
        {
            userCache = (User) Hawk.get("user");
        }
        // A missing id shows a toast and closes the host activity.
        if (userId == 0)
        {
            showToast("发货人信息错误");
            mContext.finish();
        }
    }

    private void requestUser(int userId)
    {
        HashMap<String, String> map = new HashMap<>();
        // The id goes to the server as the single string field user_id.
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .otherUser(requestBody)
                .compose(RxHelper.<User> handleResult())
                .subscribe(new RxSubscribe<User>(mContext)
                {
                    @Override
                    protected void onSuccess(User userInfo)
                    {
                        // A successful call that carries no user shows an error toast, and the
                        // views stay unfilled.
                        if (userInfo != null)
                        {
                            bindViews(userInfo);
                        } else
                        {
                            showToast("用户信息出错");
                        }
                    }

                    @Override
                    protected void onFail(String reason)
                    {
                        showToast(reason);
                    }
                });
    }

    private void bindViews(User userInfo)
    {
        if (userInfo == null)
        {
            finishActivity();
            return;
        }
        this.userInfo = userInfo;

        // The title bar listener is installed only here, so the report button has no effect until
        // the profile has loaded. The report screen receives the id as an int extra.
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener()
        {
            @Override
            public void onLeftClick(View view)
            {
                finishActivity();
            }

            @Override
            public void onRightClick(View view)
            {
                Intent it = new Intent(getActivity(), ReportActivity.class);
                it.putExtra("userId", userId);
                startActivity(it);
            }
        });
        // The title uses the id-card name, or the placeholder "暂无" when the user has no id card.
        top.setMid(userInfo.getId_card() != null ? userInfo.getId_card().getName() : "暂无");
        Glide.with(mContext).load("http://www.container-app.example" + userInfo.getHead_pic()).into(ivHead);
        if (userInfo.getId_card() != null)
        {
            name = userInfo.getId_card().getName();
        }
        tvName.setText(userInfo.getId_card() != null ? "姓名：" + userInfo.getId_card().getName() : "姓名：暂无");
        if (userInfo.getId_card() != null)
        {
            String idNum = userInfo.getId_card().getId_card_num();
            // Keeps the first and last four characters and puts exactly ten asterisks between
            // them, whatever the length; for example "123456789012345678" becomes
            // "1234**********5678".
            tvIdCard.setText(
                    "身份证号：" + idNum.substring(0, 4) + "**********" + idNum.substring(idNum.length() - 4));
        }
        // Html.fromHtml renders the two counts in red inside grey surrounding text.
        tvGoodsNum.setText(Html.fromHtml("<font color='#333333'>该货主总计发货数为</font><font color='#ff0000'>" +
                userInfo.getGoods_num() + "</font><font color='#333333'>次，累积交易</font><font color='#ff0000'>" +
                userInfo.getOrder_num() + "</font><font color='#333333'>单</font>"));
        tvCompanyName.setText("公司名称：" + userInfo.getCampany());
        tvCompanyAddr.setText("公司地址：" + userInfo.getAddress_detail());
        // When the viewer is also a shipper, the collect toggle is hidden.
        if (userCache.isShipper())
        {
            cbCollect.setVisibility(View.GONE);
        }
        // is_friend 1 shows the filled icon and 0 leaves the default one. Any other value leaves
        // isCollect matching neither branch in onClick, so the toggle does nothing.
        isCollect = userInfo.getIs_friend();
        if (userInfo.getIs_friend() == 1)
        {
            cbCollect.setImageResource(R.mipmap.icon_collect_yes);
        }
    }

    /**
     * -1 means not yet loaded, 0 means not collected, 1 means collected.
     */
    private int isCollect = -1;

    @OnClick({ R.id.tv_call, R.id.cb_collect, R.id.tv_check_goods })
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.tv_call:
            if (userInfo == null)
            {
                break;
            }
            // CALL_PHONE is requested on every tap. The call starts only once it is granted, and a
            // denial shows a toast instead.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>()
            {
                @Override
                public void accept(Boolean aBoolean) throws Exception
                {
                    if (aBoolean)
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI places the call directly instead of opening
                        // the dialer.
                        intent.setData(Uri.parse("tel:" + userInfo.getMobile()));
                        startActivity(intent);
                    } else
                    {
                        showToast("未授权,暂时无法使用该功能");
                    }
                }
            });
            break;
        case R.id.cb_collect:
            // The value of isCollect chooses the request. The state and icon change only in that
            // request's success callback, so a failed request leaves the toggle as it was.
            if (isCollect == 0)
            {
                collect(userId);
            } else if (isCollect == 1)
            {
                cancelCollect(userId);
            }
            break;
        case R.id.tv_check_goods:
            Intent intent = new Intent(getActivity(), OtherPublishActivity.class);
            // Here the id is sent as a String extra, while ReportActivity receives it as an int.
            intent.putExtra("userId", String.valueOf(userId));
            intent.putExtra("name", name);
            startActivity(intent);
            break;
        }
    }

    /**
     * On success, marks the user as collected by setting isCollect to 1 and showing the filled
     * icon.
     */
    private void collect(int userId)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .collectUser(requestBody)
                .compose(RxHelper.<Object> handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity())
                {
                    @Override
                    protected void onSuccess(Object object)
                    {
                        showToast("收藏成功");
                        cbCollect.setImageResource(R.mipmap.icon_collect_yes);
                        isCollect = 1;
                    }

                    @Override
                    protected void onFail(String reason)
                    {
                        showToast(reason);
                    }
                });
    }

    /**
     * On success, reverses collect by setting isCollect to 0 and restoring the empty icon.
     */
    private void cancelCollect(int userId)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken()
                .disCollectUser(requestBody)
                .compose(RxHelper.<Object> handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity())
                {
                    @Override
                    protected void onSuccess(Object object)
                    {
                        showToast("已取消收藏");
                        cbCollect.setImageResource(R.mipmap.icon_collect_no);
                        isCollect = 0;
                    }

                    @Override
                    protected void onFail(String reason)
                    {
                        showToast(reason);
                    }
                });
    }
}
