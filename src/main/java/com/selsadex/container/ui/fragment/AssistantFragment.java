/*
 * Turns taps on a grid of assistant shortcuts into activity launches. The layout supplies seven
 * text views, and their ids are wired to one click handler; init does no setup because each view
 * acts only through that handler. Two views open their own activities with no extras. The other
 * five all open the same nearby-place search activity and differ only in the extras they put on
 * the intent.
 */
package com.selsadex.container.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsadex.container.R;
import com.selsadex.container.ui.LllegalQueryActivity;
import com.selsadex.container.ui.MileageCalculationActivity;
import com.selsadex.container.ui.PoiAroundSearchActivity;
import com.selsadex.container.ui.base.BaseFragment;

/**
 * 协助
 */

public class AssistantFragment extends BaseFragment {

    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_calculate)
    TextView tvCalculate;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_car)
    TextView tvCar;

    @Override
    public int initContentView() {
        return R.layout.fragment_assistant;
    }

    @Override
    public void init(View rootView) {

    }

    /**
     * Dispatches on the tapped view's id, and any id not in the switch starts nothing. Every
     * place-search case sends the same two keys: deepType carries the category keyword written in
     * the code (bank, hotel, supermarket, gas station, car), and poi_search_item carries an
     * integer tag: hotel 1, bank 2, supermarket 3, gas station 4, car 5. Each tag is used once, so
     * adding a category means adding a view id here, adding it to the annotation list and picking
     * an unused tag.
     */
    @OnClick({R.id.tv_bank, R.id.tv_query, R.id.tv_calculate, R.id.tv_hotel, R.id.tv_shop, R.id.tv_oil, R.id.tv_car})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_bank:
                intent = new Intent(getActivity(), PoiAroundSearchActivity.class);
                intent.putExtra("deepType", "银行");
                intent.putExtra("poi_search_item", 2);
                startActivity(intent);
                break;
            case R.id.tv_query:
                intent = new Intent(getActivity(), LllegalQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_calculate:
                intent = new Intent(getActivity(), MileageCalculationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_hotel:
                intent = new Intent(getActivity(), PoiAroundSearchActivity.class);
                intent.putExtra("deepType", "酒店");
                intent.putExtra("poi_search_item", 1);
                startActivity(intent);
                break;
            case R.id.tv_shop:
                intent = new Intent(getActivity(), PoiAroundSearchActivity.class);
                intent.putExtra("deepType", "超市");
                intent.putExtra("poi_search_item", 3);
                startActivity(intent);
                break;
            case R.id.tv_oil:
                intent = new Intent(getActivity(), PoiAroundSearchActivity.class);
                intent.putExtra("deepType", "加油站");
                intent.putExtra("poi_search_item", 4);
                startActivity(intent);
                break;
            case R.id.tv_car:
                intent = new Intent(getActivity(), PoiAroundSearchActivity.class);
                intent.putExtra("deepType", "汽车");
                intent.putExtra("poi_search_item", 5);
                startActivity(intent);
                break;
        }


    }
}
