/*
 * Loads one page of questions from the server and shows them in a sectioned list; tapping a
 * question opens AnswerActivity with that question. On each successful response the hot and common
 * questions are flattened into the shared questionBean list, each tagged with a section title. A
 * SectionedRecyclerViewAdapter then wraps MyAdapter and asks this fragment, as the Sectionizer,
 * for each item's title. MyAdapter and the click handler both index into questionBean, so the list
 * must be filled before the adapter is attached.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsadex.container.R;
import com.selsadex.container.bean.QuestionBean;
import com.selsadex.container.bean.QuestionBeans;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.AnswerActivity;
import com.selsadex.container.ui.adapter.SectionedRecyclerViewAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.interfaces.Sectionizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class QuestionFragment extends BaseFragment implements Sectionizer {
    @BindView(R.id.lRecyclerView)
    RecyclerView lRecyclerView;
    /**
     * Rebuilt from scratch on every successful load, so a new response replaces the old entries
     * instead of adding to them.
     */
    private List<QuestionBean> questionBean;
    SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;
    /**
     * One-based page number sent as the "page" field; reset to 1 by a fresh load and raised by one
     * otherwise.
     */
    private int page;

    public int initContentView() {
        return R.layout.fragment_question;
    }
    @Override
    public void init(View view) {

        // Only a fresh first-page load is made here.
        questionList(true);
    }

    /**
     * Passing true restarts at page 1 and false asks for the next page; either way a success
     * rebuilds both the list and the adapters.
     */
    private void questionList(boolean b) {
        if (b) {
            page = 1;
        } else {
            page++;

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        // The request uses the token-bearing service; handleResult unwraps the response so
        // onSuccess gets a QuestionBeans or onFail gets a reason string.
        Api.getApiServiceWithToken().question(requestBody)
                .compose(RxHelper.<QuestionBeans>handleResult())
                .subscribe(new RxSubscribe<QuestionBeans>(getActivity()) {
                    @Override
                    protected void onSuccess(QuestionBeans questionBeans) {
                        if (questionBeans != null) {

                            // Hot questions go first, then common ones, each with its own section
                            // title; for example, 2 hot and 3 common give five entries, indices
                            // 0–1 under the first title and 2–4 under the second.
                            questionBean = new ArrayList<>();
                            int i = 0;
                            for (i = 0; i < questionBeans.getHot().size(); i++) {
                                questionBean.add(new QuestionBean("热门问题", questionBeans.getHot().get(i)));
                            }
                            for (i = 0; i < questionBeans.getList().size(); i++) {
                                questionBean.add(new QuestionBean("常见问题", questionBeans.getList().get(i)));
                            }

                            MyAdapter myAdapter = new MyAdapter();
                            // The header layout and its text view id, the inner MyAdapter and this
                            // fragment as Sectionizer are handed to the sectioned adapter, which
                            // receives the flattened list through setSections.
                            sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter(getActivity(),
                                    R.layout.layout_question_type, R.id.textViewItemSection, myAdapter, QuestionFragment.this);
                            sectionedRecyclerViewAdapter.setSections(questionBean);
                            lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            lRecyclerView.setAdapter(sectionedRecyclerViewAdapter);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        showToast(reason);
                    }
                });
    }

    @Override
    public String getSectionTitle(Object o) {
        // The cast relies on every section item being a QuestionBean, which holds for the list
        // built in onSuccess.
        return ((QuestionBean) o).getType();
    }

    /**
     * Each holder forwards item clicks to its listener; with a null listener a tap does nothing.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        ViewHolderClickListener clickListener;

        public MyViewHolder(View itemView, ViewHolderClickListener clickListener) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
        public interface ViewHolderClickListener {
            void onClick(View v);
        }
    }
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> implements MyViewHolder.ViewHolderClickListener {


        @Override
        public int getItemCount() {
            // Counts only the question entries in questionBean.
            return questionBean.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_item, parent, false);
            return new MyViewHolder(itemView,this);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position given here is used directly as an index into questionBean.
            QuestionBean question = questionBean.get(position);
            holder.title.setText(question.getQuestion().getQuestion());
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), AnswerActivity.class);
            // The clicked view's list position is turned back into a questionBean index through
            // getIndexForPosition before lookup, and the inner question object from getQuestion()
            // is what goes into the "question" extra.
            intent.putExtra("question", questionBean.get(sectionedRecyclerViewAdapter.getIndexForPosition(lRecyclerView.getChildPosition(v))).getQuestion());
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every menu item as handled without doing anything with it.
        return true;
    }
}
