/*
 * Searches, on the device, the contact list passed in the activity intent by mobile number, with
 * no network request. Each text change shows the "not found" row. Once the text is exactly 11
 * characters, a scan of the list replaces it with the matched contact's avatar and name. Tapping
 * that row opens a chat with the contact, unless its user id is 0.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.ease.EMChatActivity;
import com.selsadex.container.ui.widget.ClearEditText;

import java.util.List;

public class SearchContactFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_mobile1)
    TextView tvMobile1;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    private List<ContactBean> mContactBeanList;
    /**
     * Index of the last matched contact; it stays 0, or at an earlier match, when a search finds
     * nothing.
     */
    private int selectedPosition;

    @Override
    public int initContentView() {
        return R.layout.fragment_search_contact;
    }

    @Override
    public void init(View view) {
        // The list arrives serialized under "mContactBeanList" and is cast without a check.
        mContactBeanList = (List<ContactBean>) getActivity().getIntent().getSerializableExtra("mContactBeanList");
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both result rows.
                if (TextUtils.isEmpty(s.toString())) {
                    llNo.setVisibility(View.GONE);
                    llShow.setVisibility(View.GONE);
                } else {
                    // The not-found row is shown first, and search switches to the result row only
                    // on a match.
                    tvMobile1.setText("未搜索到:" + s.toString());
                    llNo.setVisibility(View.VISIBLE);
                    llShow.setVisibility(View.GONE);
                    // Only text of exactly 11 characters is searched, so 10 or 12 digits stay on
                    // the not-found row.
                    if (s.toString().length() == 11) {
                        search(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void search(String s) {
        // The loop has no break, so when several contacts share the mobile, the last one wins.
        for (int i = 0; i < mContactBeanList.size(); i++) {
            if (mContactBeanList.get(i).getMobile().equals(s)) {
                selectedPosition = i;
                llNo.setVisibility(View.GONE);
                llShow.setVisibility(View.VISIBLE);
                // Loads the avatar with Glide from a fixed host prefix plus the contact's stored
                // head path.
                Glide.with(getActivity()).load("http://www.host.example/" + mContactBeanList.get(i).getHeadUrl()).into(ivHead);
                tvMobile.setText(mContactBeanList.get(i).getName());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.ll_show:
                // A user id of 0 is treated as an invalid friend and no chat is opened.
                if (mContactBeanList.get(selectedPosition).getUser_id() == 0) {
                    showToast("无效的好友");
                } else {
                    Intent intent = new Intent(getActivity(), EMChatActivity.class);
                    // Passes the contact's id, avatar path and name to the chat screen.
                    intent.putExtra("userId", mContactBeanList.get(selectedPosition).getUser_id());
                    intent.putExtra("toPic", mContactBeanList.get(selectedPosition).getHeadUrl());
                    intent.putExtra("toName", mContactBeanList.get(selectedPosition).getName());
                    startActivity(intent);
                }
                break;
        }
    }
}
