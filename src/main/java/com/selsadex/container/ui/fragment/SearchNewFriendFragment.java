/*
 * Finds a new friend on the server by mobile number. Typing only mirrors the text in a search row
 * and makes it visible, with no request. Tapping that row sends the trimmed text to the token
 * API's friend search. The first result, when any, opens NewFriendDetailActivity with its user id.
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

import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.NewFriendDetailActivity;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SearchNewFriendFragment extends BaseFragment {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    public int initContentView() {
        return R.layout.fragment_search_new_friend;
    }

    @Override
    public void init(View view) {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the search row, so it can't be tapped with nothing typed.
                if (TextUtils.isEmpty(s.toString())) {
                    llShow.setVisibility(View.GONE);
                } else {
                    // Shows the text as typed; spaces are trimmed only when the search is sent.
                    tvMobile.setText("搜索:" + s.toString());
                    llShow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.ll_show)
    public void onClick() {
        // The field is read again at tap time, and the trimmed value is what is searched.
        search(etMobile.getText().toString().trim());
    }

    private void search(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        // The body pairs a fixed search_type "2" with the mobile, and HttpUtils turns the map into
        // the request body.
        map.put("search_type", "2");
        map.put("mobile", mobile);
        RequestBody requestBody = HttpUtils.genericRequestBody(map);
        Api.getApiServiceWithToken().emFriend(requestBody)
                .compose(RxHelper.<List<ContactBean>>handleResult())
                .subscribe(new RxSubscribe<List<ContactBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<ContactBean> contactBean) {
                        // An empty list gives a "user does not exist" toast. Otherwise only the
                        // first entry is used, even when several come back.
                        if (contactBean.size() == 0) {
                            showToast("用户不存在");
                        } else {
                            Intent intent = new Intent(getActivity(), NewFriendDetailActivity.class);
                            intent.putExtra("userId", contactBean.get(0).getUser_id());
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFail(String reason) {
                        // Failures only show the reason text; the search row stays visible for
                        // another try.
                        showToast(reason);
                    }
                });
    }
}
