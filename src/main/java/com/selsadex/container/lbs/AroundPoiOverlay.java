/*
 * Draws point-of-interest markers on an AMap map after a nearby search. The whole overlay uses a
 * single icon, chosen by the search category passed to the constructor.
 */
package com.selsadex.container.lbs;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.selsadex.container.R;

import java.util.List;

/**
 * 绘制周边查询之后的覆盖物
 * 
 */
public class AroundPoiOverlay extends PoiOverlay {
	
	private Context context;
	private int searchItem;	
	
	public AroundPoiOverlay(Context context,AMap amap, List<PoiItem> pois, int searchItem) {
		super(amap, pois);
		this.context = context;
		this.searchItem = searchItem;
	}
	

	/**
	 * searchItem values 1 to 5 select entries 0 to 4 in order: hotel, bank, supermarket, gas
	 * station, garage.
	 */
	private Integer[] searchIconArray = {R.mipmap.search_hotel_icon,
			R.mipmap.search_bank_icon, R.mipmap.search_supermarke_icon,
			R.mipmap.search_gas_station, R.mipmap.search_garage_icon,};


	@Override
	protected BitmapDescriptor getBitmapDescriptor(int index) {
		// The index argument is ignored, so every marker in one overlay looks the same. A value of
		// 0 or less gives the default marker with hue 0. For example, searchItem 2 loads
		// searchIconArray[1], the bank icon.
		if (searchItem <= 0) {
			return BitmapDescriptorFactory
					.defaultMarker(0.0F);
		} else {
			return BitmapDescriptorFactory.fromBitmap(BitmapFactory
					.decodeResource(context.getResources(), searchIconArray[searchItem-1]));
		}
	}

}
