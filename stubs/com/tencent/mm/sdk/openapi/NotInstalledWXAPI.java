// Stand-in for the WeChat SDK (a payment/sharing service that isn't rebuilt): WeChat is not installed here: nothing is paid or shared; registered ids and sent requests are recorded for tests; the API level it reports is 0 unless a test sets one; an answer in an intent reaches its handler.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class NotInstalledWXAPI implements IWXAPI {
	public static final List<String> registeredAppIds = Collections.synchronizedList(new ArrayList<String>());
	public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

	private static volatile int supportApi;

	/** Only tests call this. */
	public static void setSupportAPI(int level) {
		supportApi = level;
	}

	@Override
	public boolean registerApp(String appId) {
		registeredAppIds.add(appId);
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return false;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return false;
	}

	@Override
	public int getWXAppSupportAPI() {
		return supportApi;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		sentRequests.add(req);
		return false;
	}

	/** An answer from the WeChat app carries its errCode in the extras: the handler is told. */
	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra("errCode")) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra("errCode", -1);
		handler.onResp(resp);
		return true;
	}
}
