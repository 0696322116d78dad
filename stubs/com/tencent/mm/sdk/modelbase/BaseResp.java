// Stand-in for the WeChat SDK (a payment/sharing service that isn't rebuilt): the WeChat app's answer to a request (errCode 0 is success).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
}
