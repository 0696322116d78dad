/*
 * Handles the reverse-geocode result for the map centre. A city that differs from the one stored
 * in LocationPrefs puts the popup into an out-of-range error state. A matching city is written
 * into the wash order, and then the order request is made. A failed result changes nothing.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.baidu.simplegeocode.SimpleGeoCodeBean;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.engine.Callback;

class GeoCodeResultCallback implements
		Callback<ResultInfo<SimpleGeoCodeBean>> {

	final MapStatusChangeFragment.GeoCodeHandler geoCodeHandler;

	GeoCodeResultCallback(MapStatusChangeFragment.GeoCodeHandler geoCodeHandler) {
		this.geoCodeHandler = geoCodeHandler;
	}

	@Override
	public void onResult(ResultInfo<SimpleGeoCodeBean> info) {
		if (info.isSucceed()) {
			int cityCode = info.getObj().getResult().getCityCode();
			// The stored city code is a string, and a value Integer.parseInt cannot read throws
			// NumberFormatException here.
			if (cityCode != Integer.parseInt(LocationPrefs.prefs().getCityCode())) {
				geoCodeHandler.statusFragment.updatePopState(MapStatusChangeFragment.PopState.error
						.resetStateInfo("已超出您当前城市范围"));
			} else {
				geoCodeHandler.statusFragment.washOrder.setCityCode(cityCode+"");
				geoCodeHandler.statusFragment.washOrder.setCityName(info.getObj().getResult().getAddressComponent().getCity());
				geoCodeHandler.statusFragment.requestOrder(cityCode);
			}
		}
	}

}
