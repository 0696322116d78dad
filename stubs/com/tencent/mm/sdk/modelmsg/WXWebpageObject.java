// Stand-in for the WeChat SDK (a sharing service that isn't rebuilt): a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
