package com.jalnovia.xiche.android.engine.geo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.baidu.simplegeocode.SimpleGeoCodeBean;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.engine.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates this device. Each fix is kept in LocationPrefs, its city is found by reverse geocoding
 * and kept there too, then the fix goes to the callback as a succeeded ResultInfo whose list holds
 * the BDLocation. A failed locate gives a not-succeeded ResultInfo.
 */
public class LocationLoader implements BDLocationListener {
	private final LocationClient client;
	private final GeoCoder geoCoder = new GeoCoder(MyApplication.getInstance());
	private Callback<ResultInfo<BDLocation>> callback;

	private LocationLoader(LocationClient client) {
		this.client = client;
	}

	/**
	 * @param openGps  use GPS as well
	 * @param scanSpan milliseconds between fixes
	 */
	public static LocationLoader create(boolean openGps, int scanSpan) {
		LocationClient client = new LocationClient(MyApplication.getInstance());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(openGps);
		option.setScanSpan(scanSpan);
		client.setLocOption(option);
		return new LocationLoader(client);
	}

	public void requestLocation(Callback<ResultInfo<BDLocation>> callback) {
		this.callback = callback;
		client.registerLocationListener(this);
		client.start();
	}

	public void stop() {
		client.unRegisterLocationListener(this);
		client.stop();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
				&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
			deliver(new ResultInfo<BDLocation>());
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		LocationPrefs.prefs().setLastLocation(latLng);
		geoCoder.reverseGeocode(latLng, new CityCallback(this, location));
	}

	void deliver(ResultInfo<BDLocation> info) {
		if (callback != null) {
			callback.onResult(info);
		}
	}

	/** Keeps the located city, then hands the fix on. */
	private static class CityCallback implements Callback<ResultInfo<SimpleGeoCodeBean>> {
		private final LocationLoader loader;
		private final BDLocation location;

		CityCallback(LocationLoader loader, BDLocation location) {
			this.loader = loader;
			this.location = location;
		}

		@Override
		public void onResult(ResultInfo<SimpleGeoCodeBean> info) {
			if (info.isSucceed()) {
				SimpleGeoCodeBean bean = info.getObj();
				String city = bean.getResult().getAddressComponent() == null ? ""
						: bean.getResult().getAddressComponent().getCity();
				LocationPrefs.prefs().setCity(bean.getResult().getCityCode() + "", city);
			}
			ResultInfo<BDLocation> fix = new ResultInfo<BDLocation>();
			List<BDLocation> list = new ArrayList<BDLocation>();
			list.add(location);
			fix.setSucceed(true);
			fix.setList(list);
			loader.deliver(fix);
		}
	}
}
