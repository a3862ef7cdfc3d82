/*
 * Lists the user's messages in a pull-to-refresh list with no paging. Each non-empty server
 * response replaces the adapter rows and is kept in mMsgList as the source for searches. A swiped
 * row is deleted on the server by id and, once confirmed, dropped locally. A search filters
 * mMsgList locally by exact title and shows the matches until the next refresh.
 */
package com.selsadex.container.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.selsadex.container.R;
import com.selsadex.container.bean.MsgBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.MsgAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.ETUtils;
import com.selsadex.container.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.top)
    TopView top;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;

    private MsgAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private static final int TOTAL_COUNTER = 10;
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;

    /**
     * Last non-empty list from the server; it stays null until the first such response, and until
     * then every search finds nothing.
     */
    private List<MsgBean> mMsgList;

    @Override
    public int initContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(View view) {
        mAdapter = new MsgAdapter(getActivity(), R.layout.layout_msg_item);
        mAdapter.setOnDelListener(new MsgAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // The id is read from the swiped row at swipe time, but removal after the server
                // answers goes by that id, not by pos, so rows that move while the request is
                // pending do not cause the wrong one to go.
                deleteMsg(mAdapter.getDataList().get(pos).getId(), pos);
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is off, so one request supplies the whole list.
        lRecyclerView.setLoadMoreEnabled(false);

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 请求消息列表
                requestMsg();

            }
        });

        mAdapter.setOnItemClickListener(new MsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
            }
        });

        // Starts a refresh from code; requestMsg runs only from the refresh listener, so this is
        // what loads the list when the screen opens.
        lRecyclerView.refresh();
    }

    private void requestMsg() {
        Api.getApiServiceWithToken().msgList()
                .compose(RxHelper.<List<MsgBean>>handleResult())
                .subscribe(new RxSubscribe<List<MsgBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<MsgBean> msgBeen) {
                        lRecyclerView.refreshComplete(5);

                        // A null or empty response leaves the current rows and mMsgList unchanged.
                        if (msgBeen != null && msgBeen.size() > 0) {
                            mAdapter.setDataList(msgBeen);
                            mMsgList = msgBeen;
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        lRecyclerView.refreshComplete(5);
                        showToast(reason);
                    }
                });
    }

    private void deleteMsg(final String id, final int pos) {
        HashMap<String, String>  map = new HashMap<>();
        map.put("id", id);
        // The id goes to the server as a request body built from a one-entry map.
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().msgDelete(requestBody)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscribe<Object>(getActivity()) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The row is removed only after the server confirms, looked up by its id,
                        // from both the shown list and the search list.
                        removeById(mAdapter.getDataList(), id);
                        removeById(mMsgList, id);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    /**
     * Removes only the first entry whose id matches; TextUtils.equals also treats two null ids as
     * equal, and with no match the list is left unchanged.
     */
    private static void removeById(List<MsgBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(id, list.get(i).getId())) {
                list.remove(i);
                return;
            }
        }
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        // 进行搜索操作
        doSearch(ETUtils.getValue(etSearch));

    }

    /**
     * Matching is exact and case-sensitive on the whole title: the keyword 系统 matches a title 系统
     * but not 系统通知. With no match a toast is shown and the current rows stay.
     */
    private void doSearch(String value) {
        if (StringUtils.isEmpty(value)) {
            showToast("您尚未输入搜索关键字");
        } else {
            List<MsgBean> searchList = new ArrayList<>();
            if (mMsgList != null) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    String title = mMsgList.get(i).getTitle();
                    if (title.equals(value)) {
                        searchList.add(mMsgList.get(i));
                    }
                }
            }
            if (searchList.size() > 0) {
                mAdapter.setDataList(searchList);
            } else {
                showToast("没有您要搜索的消息！");
            }
        }
    }
}
