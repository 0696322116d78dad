/*
 * Re-centres the map on the last location saved in LocationPrefs and toggles the zoom level.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.engine.geo.MapAnimator;

class LocateClickListener implements View.OnClickListener {

	final MapFragment mapFragment;

	LocateClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		LatLng last = LocationPrefs.prefs().getLastLocation();
		// Zoom alternates between 17 and 19: 19 becomes 17, while 17 or 18 becomes 19.
		mapFragment.zoomLevel = mapFragment.zoomLevel > 18 ? 17 : 19;
		MapAnimator.animateTo(mapFragment.mapView, 0, mapFragment.zoomLevel,
				last);
	}
}
