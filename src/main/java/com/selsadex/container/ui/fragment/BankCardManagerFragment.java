/*
 * Shows the signed-in user's bank cards and lets the user add one. init fetches the user record
 * through the token-bearing API service, stores it in Hawk under "user" (the card code step reads
 * it from there), and fills the list from its bank_card field. Adding a card goes through
 * AddBankCardActivity with request 108. A successful result runs the same fetch again, so the list
 * is always rebuilt from a fresh user record.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.AddBankCardActivity;
import com.selsadex.container.ui.adapter.BankCardAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.Logger;

import java.util.List;

public class BankCardManagerFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    @Override
    public int initContentView() {
        return R.layout.fragment_bank_card_manager;
    }

    @Override
    public void init(View rootView) {
        user();
    }



    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_add:
                startActivityForResult(new Intent(getActivity(), AddBankCardActivity.class), 108);
                break;
        }
    }

    /**
     * Runs on first show and after each successful add. Each success overwrites the cached user
     * and rebuilds the list; a failure only shows the server message and leaves the current list
     * as it is.
     */
    private void user() {
        Api.getApiServiceWithToken().user()
                .compose(RxHelper.<User>handleResult())
                .subscribe(new RxSubscribe<User>(getActivity()) {
                    @Override
                    protected void onSuccess(User user) {
                        Logger.getLogger().d(user.toString());
                        Hawk.put("user", user);
                        initViews(user.getBank_card());
                    }

                    @Override
                    protected void onFail(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * Installs a new vertical layout manager and a new adapter on every call, so each reload
     * replaces the whole adapter with the latest card list.
     */
    private void initViews(List<BankCard> bank_card) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvBank.setLayoutManager(layoutManager);
        BankCardAdapter adapter = new BankCardAdapter(getActivity(), R.layout.layout_bank_card_item, bank_card);

        rvBank.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 108 with RESULT_OK and non-null data, so backing out of the add
        // screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 108:
                        //更新银行卡信息
                        user();
                        break;

                }
            }
        }
    }
}
