/*
 * Sets the fragment's target zoom one level above the map's current zoom, then refreshes the
 * buttons.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

/**
 * Zooms in one level, up to the map's limit.
 */
class ZoomInClickListener implements View.OnClickListener {
	final MapFragment mapFragment;

	ZoomInClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		// The step starts from the map's live zoom, not the stored zoomLevel. For example, zoom
		// 20.5 with a maximum of 21 gives 21, not 21.5.
		mapFragment.zoomLevel = Math.min(mapFragment.mapView.getMap().getMapStatus().zoom + 1, mapFragment.mapView.getMap().getMaxZoomLevel());
		mapFragment.updateZoomButtons();
	}
}
