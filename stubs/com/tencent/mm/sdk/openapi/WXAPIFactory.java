// Stand-in for the WeChat SDK (a payment/sharing service that isn't rebuilt): makes the IWXAPI (one for a WeChat app that is not installed).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NotInstalledWXAPI();
	}
}
