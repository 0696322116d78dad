/*
 * A lazily created singleton over the private "location" preferences of the application context.
 * City code and name are written together, as are latitude and longitude, each pair in one apply
 * call. Coordinates are stored as decimal strings.
 */
package com.jalnovia.xiche.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.MyApplication;

/**
 * The last location fix and the located city, kept in shared preferences.
 */
public class LocationPrefs {
	/**
	 * Returned until setCity has stored a code.
	 */
	private static final String DEFAULT_CITY_CODE = "131";
	private static LocationPrefs instance;
	private final SharedPreferences preferences;

	private LocationPrefs() {
		// Needs MyApplication.onCreate to have run, since the context comes from its static
		// instance.
		preferences = MyApplication.getInstance().getSharedPreferences("location", Context.MODE_PRIVATE);
	}

	public static synchronized LocationPrefs prefs() {
		if (instance == null) {
			instance = new LocationPrefs();
		}
		return instance;
	}

	/** The located city's code, a number as text. */
	public String getCityCode() {
		return preferences.getString("cityCode", DEFAULT_CITY_CODE);
	}

	public String getCityName() {
		return preferences.getString("cityName", "");
	}

	public void setCity(String cityCode, String cityName) {
		preferences.edit().putString("cityCode", cityCode).putString("cityName", cityName).apply();
	}

	/** The last fix, or null before the first one. */
	public LatLng getLastLocation() {
		// The presence of latitude alone decides; setLastLocation always writes both keys
		// together, so longitude is present too.
		if (!preferences.contains("latitude")) {
			return null;
		}
		// Stored as strings because SharedPreferences has no double type; String.valueOf and
		// parseDouble round-trip a double exactly.
		return new LatLng(Double.parseDouble(preferences.getString("latitude", "0")),
				Double.parseDouble(preferences.getString("longitude", "0")));
	}

	public void setLastLocation(LatLng latLng) {
		preferences.edit().putString("latitude", String.valueOf(latLng.latitude))
				.putString("longitude", String.valueOf(latLng.longitude)).apply();
	}
}
