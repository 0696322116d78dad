// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): the map's state (status, my-location data and configuration, gestures) and its listeners; a drag pans the centre; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/**
 * State changes only through setMapStatus, which setMyLocationData and animateMapStatus also use,
 * and through onTouch; unlike the Baidu SDK, touches give only a one-finger pan, with no pinch
 * zoom, rotation or tilt gestures, so zoom and overlook move only through setMapStatus.
 */
public class BaiduMap {
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	private static final float MAX_ZOOM = 19, MIN_ZOOM = 3;

	final MapView view;
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12, 0);
	private final UiSettings uiSettings = new UiSettings();
	private final Projection projection = new Projection(this);
	private MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(null, true, null);
	private MyLocationData locationData;
	private boolean myLocationEnabled;
	private boolean loaded;
	private OnMapStatusChangeListener statusListener;
	private OnMapTouchListener touchListener;
	private OnMapLoadedCallback loadedCallback;
	private OnMyLocationClickListener myLocationClickListener;
	private float lastX, lastY, downX, downY;
	private boolean dragging;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** Applied at once (no animation): the listener hears start, change and finish. */
	public void setMapStatus(MapStatusUpdate update) {
		MapStatus next = update.status;
		if (statusListener != null)
			statusListener.onMapStatusChangeStart(status);
		status = new MapStatus(next.target == null ? status.target : next.target,
				Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.overlook);
		if (statusListener != null) {
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	/**
	 * durationMs is ignored and the update lands at once, whereas the Baidu SDK animates the map
	 * over that many milliseconds.
	 */
	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		setMapStatus(update);
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public MyLocationConfiguration getLocationConfigeration() {
		return locationConfiguration;
	}

	/** In FOLLOWING and COMPASS modes the map centre follows the location. */
	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		if (myLocationEnabled && data != null && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL)
			setMapStatus(MapStatusUpdateFactory.newMapStatus(
					new MapStatus.Builder(status).target(new LatLng(data.latitude, data.longitude)).build()));
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		myLocationClickListener = listener;
	}

	/** Called at once when the view already has its size, else when it is laid out. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (loaded && callback != null)
			callback.onMapLoaded();
	}

	void onViewSized() {
		if (!loaded && loadedCallback != null)
			loadedCallback.onMapLoaded();
		loaded = true;
	}

	/** Touches from the MapView: the touch listener hears each; a drag pans; a tap on my location tells its listener. */
	void onTouch(MotionEvent event) {
		if (touchListener != null)
			touchListener.onTouch(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!uiSettings.gesturesEnabled)
				break;
			if (!dragging) {
				if (Math.hypot(event.getX() - downX, event.getY() - downY) < 8)
					break;
				dragging = true;
				if (statusListener != null)
					statusListener.onMapStatusChangeStart(status);
			}
			Point centre = new Point(Math.round(view.getWidth() / 2f - (event.getX() - lastX)),
					Math.round(view.getHeight() / 2f - (event.getY() - lastY)));
			status = new MapStatus(projection.fromScreenLocation(centre), status.zoom, status.overlook);
			lastX = event.getX();
			lastY = event.getY();
			if (statusListener != null)
				statusListener.onMapStatusChange(status);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				if (statusListener != null)
					statusListener.onMapStatusChangeFinish(status);
			} else if (myLocationEnabled && locationData != null && myLocationClickListener != null) {
				Point p = projection.toScreenLocation(new LatLng(locationData.latitude, locationData.longitude));
				if (Math.hypot(p.x - event.getX(), p.y - event.getY()) < 48)
					myLocationClickListener.onMyLocationClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
	}
}
