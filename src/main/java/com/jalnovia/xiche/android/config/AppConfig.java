package com.jalnovia.xiche.android.config;

/**
 * Where the app finds its back end. The server address is the system property "xiche.server",
 * by default this machine's loopback.
 */
public class AppConfig {

	public static boolean isDebugBuild() {
		return Boolean.getBoolean("xiche.debug");
	}

	private static String getServerUrl() {
		return System.getProperty("xiche.server", "http://127.0.0.1:8089");
	}

	public static String getApiUrl() {
		return getServerUrl() + "/api";
	}

	public static String getSignatureKey() {
		return System.getProperty("xiche.apikey", "xiche");
	}

	/** A single info page, such as the agreement or the service area. */
	public static String buildInfoUrl(int id) {
		return getServerUrl() + "/info?id=" + id;
	}

	/** A list page, such as the FAQ. */
	public static String buildListUrl(int id) {
		return getServerUrl() + "/list?id=" + id;
	}
}
