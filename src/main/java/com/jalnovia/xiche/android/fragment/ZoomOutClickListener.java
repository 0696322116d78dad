/*
 * Sets the fragment's target zoom one level below the map's current zoom, then refreshes the
 * buttons.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

/**
 * Zooms out one level, down to the map's limit.
 */
class ZoomOutClickListener implements View.OnClickListener {
	final MapFragment mapFragment;

	ZoomOutClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		// The step starts from the map's live zoom, not the stored zoomLevel. For example, zoom
		// 3.5 with a minimum of 3 gives 3, not 2.5.
		mapFragment.zoomLevel = Math.max(mapFragment.mapView.getMap().getMapStatus().zoom - 1, mapFragment.mapView.getMap().getMinZoomLevel());
		mapFragment.updateZoomButtons();
	}
}
