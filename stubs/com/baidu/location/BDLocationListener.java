// Stand-in for the Baidu location SDK (a device service that isn't rebuilt): hears each position fix.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
