// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): screen point <-> LatLng by the map's centre and zoom on a flat web-mercator plane (2^(18-zoom) metres per pixel).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private static final double R = 6378137;
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public LatLng fromScreenLocation(Point point) {
		MapStatus s = map.getMapStatus();
		double mpp = Math.pow(2, 18 - s.zoom);
		double x = Math.toRadians(s.target.longitude) * R + (point.x - map.view.getWidth() / 2.0) * mpp;
		double y = mercatorY(s.target.latitude) - (point.y - map.view.getHeight() / 2.0) * mpp;
		return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2), Math.toDegrees(x / R));
	}

	public Point toScreenLocation(LatLng latLng) {
		MapStatus s = map.getMapStatus();
		double mpp = Math.pow(2, 18 - s.zoom);
		double dx = Math.toRadians(latLng.longitude - s.target.longitude) * R / mpp;
		double dy = (mercatorY(s.target.latitude) - mercatorY(latLng.latitude)) / mpp;
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + dx), (int) Math.round(map.view.getHeight() / 2.0 + dy));
	}

	private static double mercatorY(double latitude) {
		return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
	}
}
