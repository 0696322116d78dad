/*
 * Cycles the my-location display mode each time the location marker is tapped: NORMAL goes to
 * FOLLOWING, FOLLOWING to COMPASS, and COMPASS back to NORMAL.
 */
package com.jalnovia.xiche.android.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.jalnovia.xiche.android.engine.geo.MapAnimator;

/**
 * 我的位置按钮单击监听器
 */
class MyLocationClickListener implements BaiduMap.OnMyLocationClickListener {
	final MapFragment mapFragment;

	MyLocationClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public boolean onMyLocationClick() {
		LocationMode mode = mapFragment.mapView.getMap()
				.getLocationConfigeration().locationMode;
		switch (mode) {
		case FOLLOWING:
			// Each mode change builds a new configuration with direction enabled and the
			// fragment's own location icon.
			MyLocationConfiguration config = new MyLocationConfiguration(
					LocationMode.COMPASS, true, mapFragment.locationIcon);
			mapFragment.mapView.getMap().setMyLocationConfigeration(config);
			break;
		case COMPASS:
			 config = new MyLocationConfiguration(
					LocationMode.NORMAL, true, mapFragment.locationIcon);
			mapFragment.mapView.getMap().setMyLocationConfigeration(config);
			// Leaving compass mode also animates the map to zoom 16, with no target position
			// given.
			MapAnimator.animateTo(mapFragment.mapView, 0, 16, null);
			break;
		case NORMAL :
			config = new MyLocationConfiguration(
					LocationMode.FOLLOWING, true, mapFragment.locationIcon);
			mapFragment.mapView.getMap().setMyLocationConfigeration(config);
			break;
		}
		return false;
	}
}
