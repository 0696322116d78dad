// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): makes BitmapDescriptors.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
