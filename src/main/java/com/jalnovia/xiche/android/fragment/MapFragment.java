/*
 * Map fragment that places a Baidu map at the last saved location, requests a fresh location fix,
 * and draws the user's position with a custom icon. It embeds a MapStatusChangeFragment over the
 * map centre and hands itself to it. zoomLevel backs the zoom buttons, and statusListeners
 * collects map status listeners. Listener classes such as MapStatusWatcher, the zoom and locate
 * click listeners and LocationResultCallback are each given this fragment and act on its
 * package-visible fields. The map view's pause, resume and destroy calls are forwarded from the
 * fragment lifecycle.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.engine.geo.LocationLoader;
import com.jalnovia.xiche.android.engine.geo.MapAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图和定位Fragment
 */
public class MapFragment extends HeaderFragment {
	/**
	 * 地图View
	 */
    MapView mapView;
    /**
     * 地图定位图标（自定义）
     */
	BitmapDescriptor locationIcon;
	/**
	 * 定位
	 */
	LocationLoader locationLoader;

	LatLng latLng;
	/**
	 * 最近一次定位的位置
	 */
	LatLng currentLatLng;
	/**
	 * 首次定位前为true
	 */
	boolean firstLocate = true;
	/**
	 * 恢复时刷新地图（未设置则不刷新）
	 */
	Refresher refresher;
	/**
	 * 自动根据定位，直接移动到当前用户的定位位置 true/false
	 */
	boolean followLocation = true;
	/**
	 * 定位——缩放级别
	 */
	private float defaultZoom = 18;
	/**
	 * 状态集合
	 */
	List<BaiduMap.OnMapStatusChangeListener> statusListeners = new ArrayList<BaiduMap.OnMapStatusChangeListener>();
	/**
	 * Starts at defaultZoom (18). It is the zoom used by the initial animation in loadData and by
	 * updateZoomButtons.
	 */
	float zoomLevel = defaultZoom;
	
	ImageView locationButton;// 定位
	private ImageView zoomInButton;// 放大
	private ImageView zoomOutButton; // 缩小
	private MapStatusChangeFragment statusFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_map, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// startLocation disables locationButton, so it relies on initViews having set that field
		// before this point.
		startLocation(followLocation);
	}

	@Override
	protected void initViews() {
		mapView = (MapView) getView().findViewById(R.id.bmapView);
		locationButton = (ImageView) getView().findViewById(R.id.location_but);
		zoomInButton = (ImageView) getView().findViewById(R.id.iv_zoom_high);
		zoomOutButton = (ImageView) getView().findViewById(R.id.iv_zoom_low);

		initStatusFragment();
	}

	@Override
	protected void loadData() {
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.my_position);
		LatLng lastLocation = LocationPrefs.prefs().getLastLocation();
		// Starts from the location stored in LocationPrefs, so the map has a position before any
		// new fix arrives.
		MapAnimator.animateTo(mapView, 25.0f, zoomLevel, lastLocation, 0);
		mapView.showZoomControls(false);
		MapAnimator.setGestureEnabled(mapView, true);
		// The configuration supplies the custom my_position icon loaded above for the user's
		// location marker.
		mapView.getMap().setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon));
		mapView.getMap().setMyLocationEnabled(true);
	}

	@Override
	protected void setListeners() {
		mapView.getMap().setOnMapLoadedCallback(new MapLoadedCallback(this));

		mapView.getMap().setOnMapStatusChangeListener(new MapStatusWatcher(this));

		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		// 点击定位到自己的位置
		mapView.getMap().setOnMyLocationClickListener(new MyLocationClickListener(this));
		locationButton.setOnClickListener(new LocateClickListener(this));
	}	

	/**
	 * 点击放大，缩小
	 */
	final void updateZoomButtons() {
		// Each button is enabled only while zoomLevel is strictly inside the map's range, so at
		// the maximum level the zoom-in button is disabled. The map is then animated to zoomLevel,
		// keeping the current overlook.
		if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
			zoomInButton.setEnabled(true);
		} else {
			zoomInButton.setEnabled(false);
		}
		if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
			zoomOutButton.setEnabled(true);
		} else {
			zoomOutButton.setEnabled(false);
		}
		MapStatus mapStatus = mapView.getMap().getMapStatus();

		MapAnimator.animateTo(mapView, mapStatus.overlook, zoomLevel, null);
	}

	private void initStatusFragment() {
		// Reuses a child fragment found by tag, such as one the child FragmentManager restored, so
		// a second copy is not added. commitAllowingStateLoss lets the add go through even after
		// state has been saved. setMapFragment runs in both cases, because the link to this
		// fragment is held only in a field.
		if (statusFragment == null) {
			// 先查找已装入的fragment
			statusFragment = (MapStatusChangeFragment) getChildFragmentManager().findFragmentByTag("mapStatusChangeFragment");
			
			if (statusFragment == null) {
				statusFragment = new MapStatusChangeFragment();
				
				getChildFragmentManager().beginTransaction().add(R.id.map_center_layout, statusFragment, "mapStatusChangeFragment").commitAllowingStateLoss();
			
			}
			// 新建或恢复的fragment都需要地图
			statusFragment.setMapFragment(this);
		}
	}

	public void startLocation(boolean followLocation) {
		this.followLocation = followLocation;
		// 禁用定位按钮
		locationButton.setEnabled(false);

		// Each call replaces locationLoader with a new loader, and onPause stops only the latest
		// one.
		locationLoader = LocationLoader.create(true, 10 * 1000);
		locationLoader.requestLocation(new LocationResultCallback(this));
	}

	public MapView getMapView() {
		return mapView;
	}

	@Override
	public void onPause() {
		// locationLoader stays null until startLocation has run at least once.
		if (locationLoader != null) {
			locationLoader.stop();
		}
		
		if (mapView != null)
			mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mapView != null)
			mapView.onResume();
		super.onResume();
		
		// Posts MapRefreshRunnable one second after every resume, on a Handler bound to the looper
		// of the thread running onResume.
		new Handler().postDelayed(new MapRefreshRunnable(this), 1000);
	}
	
	@Override
	public void onDestroy() {
		// 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
		try {
			// The location layer is turned off before the view is destroyed. mapView is then
			// nulled, so the null checks in onPause and onResume skip it. Exceptions are printed
			// so that super.onDestroy still runs.
			if (mapView != null) {
				mapView.getMap().setMyLocationEnabled(false);
				mapView.onDestroy();
				mapView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	interface Refresher {
		void refresh();
	}

	/**
	 * Removing and then re-adding moves an existing listener to the end, so each listener appears
	 * once, ordered by its latest registration.
	 */
	public void addMapStatusListener(BaiduMap.OnMapStatusChangeListener listener) {
		if (statusListeners.contains(listener))
			statusListeners.remove(listener);
		statusListeners.add(listener);
	}

}
