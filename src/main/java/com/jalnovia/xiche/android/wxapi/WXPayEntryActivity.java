/*
 * Receives the pay result that WeChat delivers through its SDK and reports it to a callback held
 * in a static field, which a caller sets before paying. Every response closes the screen, paid or
 * not.
 */
package com.jalnovia.xiche.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.xiche.android.engine.Callback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its pay result. The waiting callback gets true only for a paid
 * order (errCode 0), then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Static so the callback outlives the activity that set it and reaches this new instance.
	 */
	private static Callback<Boolean> payCallback;

	private IWXAPI api;

	public static void setPayCallback(Callback<Boolean> callback) {
		payCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (payCallback != null) {
			payCallback.onResult(resp.errCode == 0);
		}
		finish();
	}
}
