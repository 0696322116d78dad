// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): the my-location marker's mode.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public final LocationMode locationMode;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode == null ? LocationMode.NORMAL : mode;
	}
}
