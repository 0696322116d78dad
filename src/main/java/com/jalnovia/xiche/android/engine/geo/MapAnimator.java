/*
 * Static helpers over a MapView's BaiduMap. animateTo starts from the current map status and
 * changes only overlook, zoom and, when given, the centre, so other parts of the status are kept.
 * The gesture switch turns all touch gestures on or off together.
 */
package com.jalnovia.xiche.android.engine.geo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

/**
 * Moves the map to a new status; a null target keeps the centre.
 */
public class MapAnimator {
	/**
	 * Animation length in milliseconds used by the four-argument animateTo.
	 */
	private static final int DEFAULT_DURATION = 300;

	public static void animateTo(MapView mapView, float overlook, float zoom, LatLng target) {
		animateTo(mapView, overlook, zoom, target, DEFAULT_DURATION);
	}

	public static void animateTo(MapView mapView, float overlook, float zoom, LatLng target, int duration) {
		BaiduMap map = mapView.getMap();
		// Seeded from the current status, which keeps any setting not overridden below.
		MapStatus.Builder builder = new MapStatus.Builder(map.getMapStatus()).overlook(overlook).zoom(zoom);
		if (target != null) {
			builder.target(target);
		}
		map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), duration);
	}

	public static void setGestureEnabled(MapView mapView, boolean enabled) {
		mapView.getMap().getUiSettings().setAllGesturesEnabled(enabled);
	}
}
