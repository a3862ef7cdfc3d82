/*
 * Lets the user choose a region either from a list of frequently used cities or by drilling down
 * through province, city and area columns, then returns the choice to the host activity. Province
 * data comes from ProvinceCacheProcessor when it is cached; otherwise it comes from
 * requestProvinces, which also fills the cache. The four ListViews share onItemClick, which
 * rebuilds the child lists through setListC and setListA and keeps the current choice in mAddress
 * and mAddressId. The top bar's right button hands that choice back with result code 101, and the
 * left button just finishes the activity.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.bean.Area;
import com.selsadex.container.bean.City;
import com.selsadex.container.bean.OftenCity;
import com.selsadex.container.bean.P;
import com.selsadex.container.bean.Province;
import com.selsadex.container.http.Api;
import com.selsadex.container.http.RxHelper;
import com.selsadex.container.http.RxSubscribe;
import com.selsadex.container.processor.ProvinceCacheProcessor;
import com.selsadex.container.ui.adapter.AdapterForPCA;
import com.selsadex.container.ui.adapter.OftenCityAdapter;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.ui.widget.TopView;
import com.selsadex.container.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SelectAreaFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.tvOften)
    TextView tvOften;
    @BindView(R.id.lvProvince)
    ListView lvProvince;
    @BindView(R.id.lvCity)
    ListView lvCity;
    @BindView(R.id.lvArea)
    ListView lvArea;
    @BindView(R.id.llDouble)
    LinearLayout llDouble;
    @BindView(R.id.lvOften)
    ListView lvOften;

    /**
     * pro and city are the starting indexes used in init, while selectP and selectC hold the
     * tapped province and city positions that setListC, setListA and the fallback ids in
     * onItemClick read.
     */
    int pro,selectP,selectC = 1,area,city;
    AdapterForPCA adapterP,adapterC,adapterA;

    List<Area> mListA;
    List<City> mListC;
    List<Province> mListP;

    @BindView(R.id.top)
    TopView top;

    /**
     * 用于存储省/市/区数据
     */
    List<P> listP,listC,listA;
    private OftenCityAdapter adapterO;
    private Province[] provinces;
    private List<OftenCity> cityList;
    private String mAddress;
    private int mAddressId;
    /**
     * j holds the last tapped city position and is reset to 0 on a province tap; a zero j makes
     * area position 0 resolve to the province id instead of a city id.
     */
    int j;

    @Override
    public int initContentView() {

        return R.layout.fragment_select_area;
    }

    @Override
    public void init(View view) {
        // The cache is used only when it holds at least one province, and a null or empty map
        // falls through to a network request.
        if (ProvinceCacheProcessor.getInstance().getItemCacheList() != null) {
            Map<String, Province> provinceMap = ProvinceCacheProcessor.getInstance().getItemCacheList();
            provinces = AppUtils.convertMapToArray(provinceMap);
            mListP = Arrays.asList(provinces);
            if (provinces == null || provinces.length <= 0) {
                requestProvinces();
            }
        } else {
            requestProvinces();
        }
        top.setOnTitleViewClickListener(new TopView.OnTopViewClickListener() {
            @Override
            public void onLeftClick(View view) {
                getActivity().finish();
            }
            @Override
            public void onRightClick(View view) {
                // A zero id means nothing has been chosen yet; once requestOftenCity succeeds, the
                // first frequent city is already set, so this button works without any tap.
                if (mAddressId != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("city", mAddress);
                    intent.putExtra("cityId", mAddressId);
                    getActivity().setResult(101, intent);
                    getActivity().finish();
                } else {
                    showToast("未成功选择城市，请重新选择");
                }
            }
        });
        requestOftenCity();
        // The frequent-city list shows first, and the province, city and area columns stay hidden
        // until a province is tapped.
        llDouble.setVisibility(View.GONE);
        lvOften.setOnItemClickListener(this);

        // listP, listC and listA are the lists handed to the three AdapterForPCA instances below;
        // later updates clear and refill these same objects and then notify the adapter built from
        // each.
        listP = new ArrayList<>();
        initListP();
        listC = new ArrayList<>();
        pro = 0;
        listA = new ArrayList<>();
        city = 0;
        // 缓存里还没有省市区时（新装的应用），等 requestProvinces 的回答到了再填
        if (!listP.isEmpty()) {
            // setListC must run before setListA, because setListA reads mListC, which setListC
            // fills for the chosen province.
            setListC(pro);
            setListA(city);
        }
        adapterP = new AdapterForPCA(listP, getActivity(),1);
        lvProvince.setAdapter(adapterP);

        lvProvince.setOnItemClickListener(this);

        adapterC = new AdapterForPCA(listC, getActivity());
        lvCity.setAdapter(adapterC);
        lvCity.setOnItemClickListener(this);

        adapterA = new AdapterForPCA(listA, getActivity());

        lvArea.setAdapter(adapterA);

        lvArea.setOnItemClickListener(this);
    }

    @OnClick(R.id.tvOften)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOften:
                // Highlights the frequent tab and swaps the drill-down columns for the frequent
                // list.
                tvOften.setTextColor(getResources().getColor(R.color.colorMain));
                tvOften.setBackgroundResource(R.color.white);
                llDouble.setVisibility(View.GONE);
                lvOften.setVisibility(View.VISIBLE);
                // 设置不被选中
                adapterP.setSelectPosition(-1);
                adapterP.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        switch (parent.getId()) {
            case R.id.lvProvince:
                tvOften.setTextColor(getResources().getColor(R.color.black));
                tvOften.setBackgroundResource(R.color.colorlightgray);
                lvOften.setVisibility(View.GONE);
                llDouble.setVisibility(View.VISIBLE);
                // 刷新市区方法
                adapterP.setSelectPosition(i);
                selectP = i;
                // A new province resets city and area to position 0, so the city column shows that
                // province's cities and the area column shows the areas of its first city.
                area = city = 0;
                j = 0;
                adapterC.setSelectPosition(city);
                adapterA.setSelectPosition(area);// 区清零
                setListC(selectP);
                setListA(0);
                adapterP.notifyDataSetChanged();
                adapterC.notifyDataSetChanged();
                adapterA.notifyDataSetChanged();
                // 获取全局城市
                if (i != 0){
                    // For example, tapping province 3 takes mAddress and mAddressId from listP
                    // entry 3, while position 0 takes its name from the list but sets the id to 1.
                    mAddress = listP.get(i).getName();
                    mAddressId = (int) listP.get(i).getId();
                } else {
                    mAddressId = 1;
                    mAddress = listP.get(0).getName();
                }
                break;
            case R.id.lvCity:
                area = 0;// 在改变市后将区清零
                adapterC.setSelectPosition(i);
                selectC = i;
                // j records the city position, so a later tap on area 0 knows whether a city other
                // than position 0 was chosen.
                j = i;
                adapterA.setSelectPosition(area);
                // 刷新区方法
                setListA(selectC);
                adapterC.notifyDataSetChanged();
                adapterA.notifyDataSetChanged();
                // 获取全局城市
                if (i != 0) {
                    mAddress = listC.get(i).getName();
                    mAddressId = (int)listC.get(i).getId();
                }else {
                    // City position 0 takes the selected province's name and id, so it stands for
                    // the whole province; tapping city 2 would instead take listC entry 2.
                    mAddressId = (int) listP.get(selectP).getId();
                    mAddress = listP.get(selectP).getName();
                    j = i;
                }
                break;
            case R.id.lvArea:
                adapterA.setSelectPosition(i);
                adapterA.notifyDataSetChanged();
                // Only the id changes here, and mAddress keeps the city or province name set
                // earlier. Area position 0 falls back one level: with j of 2 it takes listC entry
                // selectC, and with j of 0 it takes the province.
                if (i != 0) {
                    mAddressId = (int) listA.get(i).getId();
                } else {// 选中第一项时取市id
                    if (j!=0) {
                        mAddressId = (int) listC.get(selectC).getId();
                    } else {
                        mAddressId = (int) listP.get(selectP).getId();
                    }
                }
                break;
            case R.id.lvOften:
                // adapterO exists only after requestOftenCity returned a non-empty list, and tap
                // positions index that same cityList.
                adapterO.setSelectPosition(i);
                adapterO.notifyDataSetChanged();
                mAddress = cityList.get(i).getCityname();
                mAddressId = cityList.get(i).getCityid();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化省份
     */
    private void initListP() {
        // Rebuilds listP in place from mListP, turning each Province into a P with its name and
        // id; with no provinces the list stays empty.
        listP.clear();
        if (provinces!=null) {
            for (int i = 0; i < mListP.size(); i++) {
                P p = new P();
                p.setName(mListP.get(i).getProvince_name());
                p.setId(mListP.get(i).getProvince_id());
                listP.add(p);
            }
        }
    }

    /**
     * 设置对应省下的市
     */
    private void setListC(int provinceNum) {
        // Copies the child cities of province provinceNum into listC and keeps the array in mListC
        // for setListA; provinceNum must be a valid index into mListP.
        listC.clear();
        City[] child = mListP.get(provinceNum).getChild();
        mListC = Arrays.asList(child);
        for (int i = 0; i < mListC.size(); i++) {
            P p = new P();
            p.setName(mListC.get(i).getCity_name());
            p.setId(mListC.get(i).getCity_id());
            listC.add(p);
        }
    }

    /**
     * 设置对应市下的区
     */
    private void setListA(int cityNum) {
        // Works like setListC one level down: cityNum indexes the mListC set by the most recent
        // setListC call.
        listA.clear();
        Area[] Achild = mListC.get(cityNum).getChild();
        mListA = Arrays.asList(Achild);
        for (int i = 0; i < mListA.size(); i++) {
            P p = new P();
            p.setName(mListA.get(i).getArea_name());
            p.setId(mListA.get(i).getArea_id());
            listA.add(p);
        }
    }

    private void requestOftenCity(){
        Api.getApiServiceWithToken().oftenCitys()
                .compose(RxHelper.<ArrayList<OftenCity>>handleResult())
                .subscribe(new RxSubscribe<ArrayList<OftenCity>>(mContext) {
                    @Override
                    protected void onSuccess(ArrayList<OftenCity> data) {
                        // On a non-empty result the adapter is created and the first city becomes
                        // the default selection; null or empty data leaves the list without an
                        // adapter.
                        cityList = data;
                        if (cityList != null && data.size() > 0) {
                            adapterO = new OftenCityAdapter(cityList, getActivity());
                            lvOften.setAdapter(adapterO);
                            mAddressId = cityList.get(0).getCityid();
                            mAddress = cityList.get(0).getCityname();
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });
    }


    private void requestProvinces(){
        Api.getApiServiceWithToken().citys()
                .compose(RxHelper.<Province[]>handleResult())
                .subscribe(new RxSubscribe<Province[]>(mContext) {
                    @Override
                    protected void onSuccess(Province[] data) {
                        // The fresh array is written to the cache so later openings read it from
                        // there. The lists are then rebuilt for province 0 and its first city, and
                        // all three adapters are notified.
                        provinces = data;
                        ProvinceCacheProcessor.getInstance().putToCache(AppUtils.convertArrayToMap(provinces));
                        mListP = Arrays.asList(provinces);
                        initListP();
                        setListC(0);
                        setListA(0);
                        adapterP.notifyDataSetChanged();
                        adapterC.notifyDataSetChanged();
                        adapterA.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message) {
                        showToast(message);
                    }
                });
    }
}
