/*
 * Lists the vehicle entries the current user has published and opens a detail screen for any of
 * them. `init` loads the stored user from Hawk, then calls `carHistory` with that user's id. A
 * non-empty reply builds the RecyclerView. Tapping a row starts the detail activity with request
 * code 103, and an OK result from it reloads the list.
 */
package com.selsadex.container.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.R;
import com.selsadex.container.bean.DriverTrade;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.HttpUtils;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.ui.SendCarsHistoryDetailActivity;
import com.selsadex.container.ui.adapter.CarsHistoryAdapter;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SendCarsHistoryFragment extends BaseFragment {
    @BindView(R.id.rv_cars_history)
    RecyclerView rvCarsHistory;


    private CarsHistoryAdapter adapter;
    private User user;

    @Override
    public int initContentView() {
        return R.layout.fragment_send_cars_history;
    }

    @Override
    public void init(View view) {

        // The user must be loaded before `requestCars`, which reads `user.getUser_id()`.
        initCongfig();

        requestCars();
    }

    private void initCongfig() {
        // If no "user" key is stored, `user` stays null.
        if (Hawk.contains("user")) {
            user = Hawk.get("user");
        }
    }

    /**
     * Each call creates a new layout manager and adapter, so a reload replaces the whole list
     * rather than updating the old adapter.
     */
    private void initRecycler(List<DriverTrade> list) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvCarsHistory.setLayoutManager(manager);

        adapter = new CarsHistoryAdapter(mContext, R.layout.layout_cars_history_item, list);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DriverTrade>() {

            @Override
            public void onItemClick(View view, DriverTrade item, int position) {
                Intent intent = new Intent(mContext, SendCarsHistoryDetailActivity.class);
                intent.putExtra("carsDetail", item);
                // Request code 103 is what `onActivityResult` checks before reloading.
                startActivityForResult(intent, 103);
            }
        });
        rvCarsHistory.setAdapter(adapter);
    }

    private void requestCars() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(user.getUser_id()));

        RequestBody requestBody = HttpUtils.genericRequestBody(map);

        Api.getApiServiceWithToken()
                .carHistory(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscribe<List<DriverTrade>>(mContext) {
                    @Override
                    protected void onSuccess(List<DriverTrade> list) {
                        // A null or empty reply builds nothing, so after a reload the previously
                        // shown list stays on screen.
                        if (list != null && list.size() > 0) {
                            initRecycler(list);
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            // An OK result from the detail screen means the entry was refreshed or republished, so
            // the history is fetched again.
            requestCars();
        }
    }
}
