/*
 * Shows one help question and its answer, read from the Serializable question extra on the host
 * activity's intent.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selsadex.container.R;
import com.selsadex.container.bean.Question;
import com.selsadex.container.ui.base.BaseFragment;

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    Question question;

    @Override
    public int initContentView() {
        return R.layout.fragment_answer;
    }

    @Override
    public void init(View view) {
        // Reads the host activity's intent, not fragment arguments, so the extra must be put on
        // the activity that hosts this fragment.
        question = (Question) getActivity().getIntent().getSerializableExtra("question");
        tvTitle.setText(question.getQuestion());
        tvContent.setText(question.getAnswer());
    }
}
