/*
 * Broadcast receiver that, for every intent it receives, creates a WeChat API object for the
 * context and registers the app id with it; the intent's contents are not read.
 */
package com.jalnovia.xiche.android.engine.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
	}
 
}
