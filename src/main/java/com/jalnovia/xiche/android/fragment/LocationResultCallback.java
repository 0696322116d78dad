/*
 * Applies each location result to MapFragment. It moves the my-location marker, keeps
 * currentLatLng up to date, and on the first fix animates the map to that position.
 */
package com.jalnovia.xiche.android.fragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.geo.MapAnimator;
import com.jalnovia.xiche.android.utils.logging.Logger;

/**
 * 定位结果回调
 */
class LocationResultCallback implements Callback<ResultInfo<BDLocation>> {

	final MapFragment mapFragment;

	LocationResultCallback(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onResult(ResultInfo<BDLocation> info) {
		// A result can arrive after the map view is gone or before its map exists. It is then
		// dropped, and the location button is left as it is.
		if (mapFragment.mapView == null || mapFragment.mapView.getMap() == null) {
			return;
		}
		// The button is re-enabled whether or not the fix succeeded.
		if (mapFragment.locationButton != null)
			mapFragment.locationButton.setEnabled(true);
		if (info.isSucceed()) {
			// Only the first BDLocation in the result list is used.
			BDLocation location = info.getList().get(0);
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(location.getDirection())
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).accuracy(0).build();
			// 设置定位数据
			mapFragment.mapView.getMap().setMyLocationData(locData);
			mapFragment.currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Only the first successful fix re-centres and zooms the map. Later fixes move the
			// location marker only. The zoom uses the same toggle as the locate button.
			if (mapFragment.firstLocate) {
				mapFragment.zoomLevel = mapFragment.zoomLevel > 18 ? 17 : 19;
				MapAnimator.animateTo(mapFragment.mapView, 0,
						mapFragment.zoomLevel, mapFragment.currentLatLng);
				mapFragment.firstLocate = false;
			}
			// Longitude and latitude are written to the log at error level.
			Logger.logError("MapFragment", "经度="+location.getLongitude()+",维度="+location.getLatitude());
		}
	}
}
