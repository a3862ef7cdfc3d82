/*
 * Lists the comments a user has received, with counts for each rating level and filter buttons;
 * the user id comes from the activity intent. init requests the unfiltered list, and each filter
 * click stores a level and requests again. Every successful response rewrites the three count
 * labels and installs a new adapter on the recycler view. The levels sent are 0 for all, 1 for
 * good, 2 for medium and 3 for bad.
 */
package com.selsadex.container.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.Comment;
import com.selsadex.container.bean.CommentBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.adapter.recycler.ViewHolder;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ExpandTextView;
import com.selsadex.container.util.DateUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_bad)
    TextView tvBad;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_perfect)
    TextView tvPerfect;
    /**
     * Falls back to 0 when the intent has no "userId" extra, and that 0 is then sent as the user
     * id.
     */
    private long userId;
    /**
     * The last filter chosen; 0 asks for all comments.
     */
    private int comment_level = 0;

    @Override
    public int initContentView() {
        return R.layout.fragment_comment;
    }

    @Override
    public void init(View view) {
        userId = getActivity().getIntent().getLongExtra("userId", 0);
        requestComment(comment_level);
    }

    /**
     * The parameter shadows the field, so the request uses the value passed in; onClick passes the
     * field right after updating it.
     */
    private void requestComment(int comment_level) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", String.valueOf(userId));
        param.put("comment_level", String.valueOf(comment_level));
        RequestBody body = HttpUtils.genericRequestBody(param);
        Api.getApiServiceWithToken().commentList(body).compose(RxHelper.<CommentBean>handleResult())
                .subscribe(new RxSubscribe<CommentBean>(getActivity()) {
                    @Override
                    protected void onSuccess(CommentBean commentBean) {
                        // A null body is ignored, so the previous counts and list stay on screen.
                        if (commentBean != null) {
                            initViews(commentBean);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    private void initViews(CommentBean commentBean) {
        if (commentBean != null) {
            // tvPerfect shows the good count, tvGood shows the medium count and tvBad shows the
            // bad count, matching the levels 1, 2 and 3 that onClick assigns to them.
            tvPerfect.setText("好评(" + commentBean.getGood_comments() + ")");
            tvGood.setText("中评(" + commentBean.getMedium_comments() + ")");
            tvBad.setText("差评(" + commentBean.getBad_comments() + ")");
            initRecyler(commentBean.getList());
        }
    }

    private void initRecyler(List<Comment> list) {
        // A new layout manager and adapter are built on each response instead of updating the old
        // adapter, so the list always shows exactly the latest result.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        CommonAdapter<Comment> commonAdapter = new CommonAdapter<Comment>(getActivity(), R.layout.layout_comment_item, list) {
            @Override
            public void convert(ViewHolder holder, Comment comment, int position) {
                // The head picture path is appended to a fixed host, and the comment time is
                // formatted through DateUtils.formatDateTime.
                Glide.with(mContext).load("http://www.container-app.example" + comment.getHead_pic()).into((ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, comment.getName()).setText(R.id.tv_time, DateUtils.formatDateTime(comment.getComment_time()));
                // getView is generic, so tv_content in layout_comment_item must actually be an
                // ExpandTextView or this assignment fails at runtime.
                ExpandTextView tv = holder.getView(R.id.tv_content);
                tv.setText(comment.getContent());
            }
        };
        rvComment.setAdapter(commonAdapter);
    }

    @OnClick({R.id.tv_good, R.id.tv_bad, R.id.tv_all,R.id.tv_perfect})
    public void onClick(View view) {
        // For example, tapping tv_good sets level 2 and requests only medium comments, while
        // tv_all resets the level to 0 and reloads everything.
        switch (view.getId()) {
            case R.id.tv_good:
                comment_level=2;
                requestComment(comment_level);
                break;
            case R.id.tv_bad:
                comment_level=3;
                requestComment(comment_level);
                break;
            case R.id.tv_all:
                comment_level=0;
                requestComment(comment_level);
                break;
            case R.id.tv_perfect:
                comment_level=1;
                requestComment(comment_level);
                break;
        }
    }
}
