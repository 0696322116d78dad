// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): the map's gesture switch (a drag pans only while gestures are on).
package com.baidu.mapapi.map;

public final class UiSettings {
	boolean gesturesEnabled = true;

	UiSettings() {
	}

	public void setAllGesturesEnabled(boolean enabled) {
		gesturesEnabled = enabled;
	}
}
