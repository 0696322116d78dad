// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): builds MapStatusUpdates.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status);
	}
}
