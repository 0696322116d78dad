// Stand-in for the Baidu location SDK (a device service that isn't rebuilt): reads this device's last known position from Android's LocationManager (GPS when the option allows it, then network) and hands it to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation fix = locate();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
				l.onReceiveLocation(fix);
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** Starts delivering: one fix now, then one every scanSpan while started. */
	public void start() {
		if (started)
			return;
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	private BDLocation locate() {
		BDLocation fix = new BDLocation();
		Location last = null;
		try {
			if (option.openGps)
				last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null)
				last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			last = null;
		}
		if (last == null)
			return fix;
		fix.setLatitude(last.getLatitude());
		fix.setLongitude(last.getLongitude());
		fix.setRadius(last.hasAccuracy() ? last.getAccuracy() : 0);
		if (last.hasBearing())
			fix.setDirection(last.getBearing());
		fix.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
		return fix;
	}
}
