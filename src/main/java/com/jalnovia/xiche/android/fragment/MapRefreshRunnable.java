/*
 * Calls MapFragment's refresher when run, and does nothing if no refresher has been set yet.
 */
package com.jalnovia.xiche.android.fragment;

class MapRefreshRunnable implements Runnable {

	final MapFragment mapFragment;

	MapRefreshRunnable(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void run() {
		if (mapFragment.refresher != null) {
			mapFragment.refresher.refresh();
		}
	}
}
