/*
 * Lists the goods that match one route and one goods type, as one tab of the distribution results.
 * getInstance stores the tab title and region ids, initConfig turns the title into a numeric type,
 * and init sets up the list with its click, call and chat handlers before starting the first
 * refresh. requestGoods sends the type, page, start and end ids. A refresh replaces the rows and
 * restarts at page 1, while load-more appends the next page and rolls the page number back if the
 * request fails. Returning from the detail screen reloads from the first page.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.GoodsBeans;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.GoodsResDetailActivity;
import com.selsadex.container.ui.adapter.GoodsResAdapter1;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class DistributionResultListFragment extends BaseFragment {

    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;

    private String goodsTitleType;
    private String[] goodsTypeArr;
    private long mStartId;
    private long mStopId;
    private int mType;
    private GoodsResAdapter1 mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private int page;
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000; // total data size
    private static final int REQUEST_COUNT = 10; // sample data size

    /**
     * The values are set directly on the new instance's fields.
     */
    public static DistributionResultListFragment getInstance(String goodsTitleType, long startId, long stopId) {
        DistributionResultListFragment f = new DistributionResultListFragment();
        f.goodsTitleType = goodsTitleType;
        f.mStartId = startId;
        f.mStopId = stopId;
        return f;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_goods_list;
    }

    @Override
    public void init(View view) {
        initConfig();
        init();
    }

    private void initConfig() {
        goodsTypeArr = getResources().getStringArray(R.array.goods_res_title);
        // The title's position in goods_res_title picks the type: the first title gives 1, the
        // second 3 and the third 2. A title that matches none of them leaves mType at 0.
        if (goodsTitleType.equals(goodsTypeArr[0])) {
            mType = 1;
        } else if (goodsTitleType.equals(goodsTypeArr[1])) {
            mType = 3;
        } else if (goodsTitleType.equals(goodsTypeArr[2])) {
            mType = 2;
        }
    }

    private void init() {
        mAdapter = new GoodsResAdapter1(getActivity(), R.layout.layout_goods_res_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsResDetailActivity.class);
                // The row's GoodsBean is passed whole as a Serializable extra; request code 104
                // makes onActivityResult reload when the detail screen closes.
                intent.putExtra("good", (Serializable) mAdapter.getDataList().get(position));
                startActivityForResult(intent, 104);
            }
        });

        mAdapter.setCallListener(new GoodsResAdapter1.CallListener() {
            @Override
            public void call(GoodsBean good) {
                Intent intent = new Intent();
                // Tries a direct call first; without call permission, startActivity throws
                // SecurityException and the same number is opened in the dialer instead.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + good.getMobile()));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
            }

            @Override
            public void chat(GoodsBean good) {
                //不能和叫货人聊天
                if (good.getUser_id() == 0) {
                    Toast.makeText(getContext(), "无法与该发货人聊天",
                            Toast.LENGTH_LONG).show();
                } else {
                    // The user is read from Hawk under the key "user" and compared by user id so
                    // that the user cannot chat with themselves.
                    User user = Hawk.get("user");
                    if (good.getUser_id() == user.getUser_id()) {
                        Toast.makeText(getContext(), "无法与本人聊天",
                                Toast.LENGTH_LONG).show();
                    } else {
                        //聊天
                        Intent intent = new Intent(getContext(), EMChatActivity.class);
                        // The id is widened to long for the chat screen's extras.
                        intent.putExtra("userId", (long) good.getUser_id());
                        intent.putExtra("toPic", good.getHead_pic());
                        intent.putExtra("toName", good.getName());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true resets to page 1 and replaces the rows.
                requestGoods(true);
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loading stops once 1000 rows have been appended. mCurrentCounter is static, so
                // all instances share this count, and a successful refresh resets it.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // false asks for the page after the current one and appends it.
                    requestGoods(false);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
        // Footer texts for loading, for no more data and for a network error, in that order.
        lRecyclerView.setFooterViewHint("拼命加载中", "已经为您展示了全部货源", "网络不给力啊，点击再试一次吧");
        //设置下拉刷新Progress的颜色
        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        //设置底部加载颜色
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.refresh();
    }

    /**
     * 货源列表查询
     *
     * @param isRefresh 是否刷新
     */
    private void requestGoods(final boolean isRefresh) {
        // For example, after pages 1 and 2, load-more sets page to 3; if that request fails,
        // onFail moves it back to 2, so the next load-more asks for page 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mType));
        map.put("page", String.valueOf(page));
        // The start and end region ids are sent as decimal strings; 0 is sent when the host Intent
        // had no id.
        map.put("goods_start", String.valueOf(mStartId));
        map.put("goods_end", String.valueOf(mStopId));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken().goodsRes(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<GoodsBeans>(getActivity()) {
                    @Override
                    protected void onSuccess(GoodsBeans goodsBeens) {
                        // REQUEST_COUNT, which is 10, is passed as the page size when the header
                        // or footer closes, on success and failure alike.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        List<GoodsBean> list = goodsBeens.getGoods_list();
                        if (isRefresh) {
                            // A refresh restarts the 1000-row count; the rows loaded by the
                            // refresh itself are not added to it, only appended pages are.
                            mCurrentCounter = 0;
                            mAdapter.setDataList(list);
                        } else {
                            // An empty or null next page adds nothing and tells the user all goods
                            // are loaded; the page number is not rolled back.
                            if (list != null && list.size() > 0) {
                                addItems(list);
                            } else {
                                ToastUtils.showToastBottom(getActivity(), "已经为您加载了所有的货源");
                            }
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        // A failed refresh leaves page at 1.
                        if (!isRefresh) {
                            page--;
                        }
                        showToast(reason);

                    }
                });

    }

    /**
     * 加载列表item数据
     *
     * @param addData
     */
    private void addItems(List<GoodsBean> addData) {
        mAdapter.addAll(addData);
        // Counts appended rows toward TOTAL_COUNTER: for example, 100 appended pages of 10 reach
        // 1000, and the next load-more then shows no more instead of sending a request.
        mCurrentCounter += addData.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for request code 104 reloads from page 1, whatever the result code or data.
        if (requestCode == 104) {
            requestGoods(true);
        }
    }
}
