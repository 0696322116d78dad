/*
 * Relays each of the map's three status callbacks (start, change and finish) to every listener in
 * the fragment's statusListeners list, in list order.
 */
package com.jalnovia.xiche.android.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Hands every map status change to the fragment's status listeners.
 */
class MapStatusWatcher implements BaiduMap.OnMapStatusChangeListener {
	final MapFragment mapFragment;

	MapStatusWatcher(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
		// The fragment's list is read again at each event, so listeners added to it later are
		// reached too, and an empty list makes the event do nothing.
		for (BaiduMap.OnMapStatusChangeListener listener : mapFragment.statusListeners) {
			listener.onMapStatusChangeStart(mapStatus);
		}
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
		for (BaiduMap.OnMapStatusChangeListener listener : mapFragment.statusListeners) {
			listener.onMapStatusChange(mapStatus);
		}
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		for (BaiduMap.OnMapStatusChangeListener listener : mapFragment.statusListeners) {
			listener.onMapStatusChangeFinish(mapStatus);
		}
	}
}
