/*
 * Searches points of interest by keyword while the user types and returns the chosen one to the
 * calling activity. Each non-empty text change sends a new nationwide asynchronous query.
 * onPoiSearched builds the list only from the reply that matches the latest query. Tapping an item
 * puts its snippet, coordinates and a filled LocationInfo into an intent and passes it to
 * finishActivity. Clearing the text hides the search button and sends no request.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsadex.container.R;
import com.selsadex.container.bean.LocationInfo;
import com.selsadex.container.ui.adapter.PoiSearchAdapter;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.ClearEditText;

import java.util.List;

//搜索地址
public class PoiSearchFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_key)
    ClearEditText tvKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    /**
     * Each query asks for at most 15 items, which is also the most the list can show.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * searchQuery sets this to 1 before every request, so the page==1 check in onPoiSearched
     * passes for each matching reply.
     */
    private int page = 0;
    private String key;
    private PoiResult poiResult;// poi返回的结果
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    @Override
    public int initContentView() {
        return R.layout.fragment_poi_search;
    }

    @Override
    public void init(View view) {
        initSearch();
    }

    private void initSearch(){
        tvKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text only hides the button, so the list keeps the previous results.
                if (s.length() == 0) {
                    tvSearch.setVisibility(View.GONE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                    key = s.toString();
                    // A request goes out on every keystroke. Replies to older queries are then
                    // dropped by the query equality check.
                    searchQuery(key,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void searchQuery(String key,String city) {
        page = 1;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(key, "",city);
        query.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * A new adapter is made for each result set. The final poiItems list is captured so a click
     * position can be looked up in it.
     */
    private void initRecycler(final List<PoiItem> poiItems){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResult.setLayoutManager(layoutManager);
        PoiSearchAdapter adapter = new PoiSearchAdapter(getActivity(), R.layout.layout_addr_poi_search_item, poiItems);
        rvResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object  data, int position) {
                Intent it = new Intent();
                PoiItem poiItem = poiItems.get(position);
                if(poiItem==null){
                   showToast("地址为空");
                }else{
                    // Joins city, district, snippet and title with no separators; for example "A",
                    // "B", "C", "D" gives "ABCD".
                    String detailAddress = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
                    // The extra named poi_title holds the snippet, not the item's title.
                    it.putExtra("poi_title",poiItem.getSnippet());
                    it.putExtra("poi_latlng",poiItem.getLatLonPoint());
                    LocationInfo locationInfo=new LocationInfo();
                    locationInfo.setCityCode(poiItem.getCityCode());
                    locationInfo.setCity(poiItem.getCityName());
                    locationInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    locationInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    locationInfo.setAddress(detailAddress);
                    it.putExtra("location_info",locationInfo);
                    // The intent carries three extras: poi_title, poi_latlng and location_info.
                    finishActivity(it);
                }
            }
        });
    }
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops replies to queries other than the latest one, so a slow reply to an
                // earlier keystroke cannot replace newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得poiitem数据
                    result.getSearchSuggestionCitys();
                    // An empty or null list leaves the current list as it is and shows no toast.
                    if (poiItems != null && poiItems.size() > 0) {
                        if(page==1){
                            initRecycler((poiItems));
                        }
                    }
                }
            } else {
                showToast("未搜索结果");
            }
        } else {
            showToast("搜索失败");
            // Any non-zero code removes the adapter, which empties the list.
            rvResult.setAdapter(null);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
