/*
 * Lists goods published by another user, identified by the "userId" and "name" intent extras. The
 * list is filled only through pull-to-refresh: init registers the refresh listener and then
 * triggers refresh(). That calls requestGoods, which posts user_id with publish_type "1" and hands
 * the result to the adapter or to the empty-state text. Load-more is disabled, so all goods come
 * from the single refresh request. Tapping an item opens its detail screen for a result.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.SendGoodsDetailActivity;
import com.selsadex.container.ui.adapter.OtherPublishAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class OtherPublishFragment extends BaseFragment{
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;

    //这是个查询参数
    private String userId;
    //其他人的昵称
    String name;

    private int page;
    private static final int REQUEST_COUNT = 10;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private OtherPublishAdapter mAdapter;
    private static final int TOTAL_COUNTER = 10;
    private static int mCurrentCounter = 0;
    List<GoodsBean> goodsList;

    @Override
    public int initContentView() {
        return R.layout.fragment_other_goods;
    }

    @Override
    public void init(View view) {
        initConfig();
        mAdapter=new OtherPublishAdapter(getActivity(),R.layout.layout_other_publish_item);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGoods(true);
            }
        });
        // Starts the refresh state and, through the listener registered just above, fires the
        // initial request; the listener must be set before this call.
        lRecyclerView.refresh();

        mAdapter.setOnItemClickListener(new OtherPublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent intent=new Intent(getActivity(), SendGoodsDetailActivity.class);
                // The item is looked up in the adapter's own list by position and sent as the
                // "good" extra with isOther set to 1; request code 110 marks the result.
                GoodsBean good=mAdapter.getDataList().get(position);
                intent.putExtra("good",good);
                intent.putExtra("isOther",1);
                startActivityForResult(intent,110);
            }
        });
    }

    private void initConfig(){
        userId=getActivity().getIntent().getStringExtra("userId");
        name=getActivity().getIntent().getStringExtra("name");
        // Without a name extra the title bar keeps its default text; otherwise it shows the name
        // followed by a fixed suffix.
        if (name!=null){
            top.setMid(name+"的发布");
        }
    }


    private void requestGoods(boolean isRefresh) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        // publish_type is always sent as "1", so only that kind of publication is listed.
        param.put("publish_type","1");
        RequestBody requestBody = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().goodsPublish(requestBody).compose(RxHelper.<List<GoodsBean>>handleResult())
                .subscribe(new RxSubscribe<List<GoodsBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<GoodsBean> goodsBeen) {
                        // Both callbacks end the refresh state first so the pull indicator stops
                        // whether or not the request succeeds.
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        goodsList = goodsBeen;
                        // A null or empty list hides the recycler and shows the empty message
                        // instead of passing an empty list to the adapter.
                        if (goodsList != null && goodsList.size() > 0) {
                            mAdapter.setDataList(goodsList);
                        } else {
                            lRecyclerView.setVisibility(View.GONE);
                            tvEmpty.setText("该发货人尚未发布货物");
                        }

                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(REQUEST_COUNT);
                        showToast(reason);
                    }
                });
    }



}
