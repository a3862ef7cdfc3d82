/*
 * Lists the user's bills page by page in a pull-to-refresh, load-more list, and opens a detail
 * screen for a tapped bill. Refresh requests page 1 and replaces the adapter's data. Load-more
 * advances the page, appends the result, and marks the end when a page comes back empty or null.
 * page tracks the last page requested, and the static mCurrentCounter counts items appended since
 * the last successful refresh.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.BillBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.BillDetailActivity;
import com.selsadex.container.ui.adapter.BillAdapter;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class BillFragment extends BaseFragment {


    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;


    private BillAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Passed to refreshComplete after every response, whether it succeeded or failed.
     */
    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Static, so the count is shared by all instances and survives recreating the fragment.
     * Load-more stops once it reaches TOTAL_COUNTER, and a successful refresh resets it.
     */
    private static int mCurrentCounter = 0;


    /**
     * The last page number requested: set to 1 on refresh, raised before each load-more request,
     * and lowered again if that request fails.
     */
    private int page;


    @Override
    public int initContentView() {
        return R.layout.fragment_bill;
    }

    @Override
    public void init(View rootView) {


        mAdapter = new BillAdapter(getActivity(), R.layout.layout_bill_item);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        lRecyclerView.setHeaderViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewColor(R.color.colorGray, R.color.colorGray, android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "已经加载全部了", "网络不给力啊，点击再试一次吧");

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestBill(true);
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once mCurrentCounter reaches TOTAL_COUNTER, this blocks further requests; with
                // 10-item pages that happens after 100 appended pages since the last refresh.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    requestBill(false);
                } else {
                    //the end
                    lRecyclerView.setNoMore(true);
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the clicked position as an index into the inner adapter's data list, and
                // sends the bill under the "bill" key that BillDetailFragment reads.
                BillBean billBean = (BillBean) mAdapter.getDataList().get(position);
                Intent intent = new Intent(getActivity(), BillDetailActivity.class);
                intent.putExtra("bill", billBean);
                startActivity(intent);
            }
        });

        lRecyclerView.refresh();
    }


    /**
     * isRefresh is final because the anonymous subscriber reads it. For example, after a refresh
     * page is 1; a load-more makes it 2; if that call fails, page drops back to 1, so the next
     * load-more asks for page 2 again instead of skipping it.
     */
    private void requestBill(final boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().bill(requestBody)
                .compose(RxHelper.<List<BillBean>>handleResult())
                .subscribe(new RxSubscribe<List<BillBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<BillBean> billBeen) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        if (isRefresh) {
                            //刷新的，覆盖
                            mCurrentCounter = 0;
                            mAdapter.setDataList(billBeen);
                        } else {
                            //翻页的
                            if (billBeen != null && billBeen.size() > 0) {
                                addItems(billBeen);
                            } else {
                                lRecyclerView.setNoMore(true);
                            }

                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        if (!isRefresh) {
                            page--;
                        }
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        showToast(msg);
                    }
                });
    }


    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only load-more pages pass through here, so the items of the refresh page are never added to
     * mCurrentCounter.
     */
    private void addItems(List<BillBean> list) {
        mAdapter.addAll(list);
        mCurrentCounter += list.size();
    }


}
