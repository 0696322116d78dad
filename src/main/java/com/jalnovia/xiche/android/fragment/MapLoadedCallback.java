package com.jalnovia.xiche.android.fragment;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Once the map is loaded, the zoom buttons follow its zoom limits.
 */
class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	final MapFragment mapFragment;

	MapLoadedCallback(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onMapLoaded() {
		mapFragment.updateZoomButtons();
	}
}
