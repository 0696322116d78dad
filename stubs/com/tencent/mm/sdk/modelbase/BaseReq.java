// Stand-in for the WeChat SDK (a payment/sharing service that isn't rebuilt): a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
