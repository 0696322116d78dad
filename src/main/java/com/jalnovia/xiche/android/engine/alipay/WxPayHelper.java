/*
 * Builds and sends a WeChat Pay request for an order. pay stores the bean, and fillRequest writes
 * into the single reused PayReq: the app, partner and prepay ids, a fresh nonce and a seconds
 * timestamp. fillRequest then signs those six fields, and pay sends the request through the IWXAPI
 * created in the constructor. Because the PayReq is shared, each pay overwrites every field of the
 * previous request. isWxAppAvailable is a separate check that pay does not call itself.
 */
package com.jalnovia.xiche.android.engine.alipay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.utils.HashUtils;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayHelper {

	final IWXAPI api;
	private PayReq request = new PayReq();
	private AliPayBean payBean;

	public WxPayHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * Precondition: payBean must be non-null, and its order id must hold the prepay id, because
	 * fillRequest reads it into prepayId.
	 */
	public void pay(AliPayBean payBean) {
		this.payBean = payBean;

		fillRequest();
		api.registerApp("YOUR_WX_APP_ID");

		api.sendReq(request);
	}

	public boolean isWxAppAvailable() {
		// Returns false if WeChat is not installed or does not support the API; in that case it
		// also shows a long toast through the application context.
		boolean auth = api.isWXAppInstalled() && api.isWXAppSupportAPI();

		if (!auth) {
			Log.w("WXPayEngine", "~~~~~~~~~~~~~~微信客户端未安装，请确认");
			Toast.makeText(MyApplication.getInstance(), "微信客户端未安装，请确认", Toast.LENGTH_LONG).show();
		}
		return auth;
	}

	private void fillRequest() {

		request.appId = "YOUR_WX_APP_ID";
		request.partnerId = "YOUR_WX_PARTNER_ID";
		request.prepayId = payBean.getOrderid();
		request.packageValue = "Sign=WXPay";
		request.nonceStr = createNonce();
		request.timeStamp = String.valueOf(currentTimestamp());

		// The fields are added in ascending key order, and signParams joins them in list order, so
		// reordering them would change the signed string.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", request.appId));
		params.add(new BasicNameValuePair("noncestr", request.nonceStr));
		params.add(new BasicNameValuePair("package", request.packageValue));
		params.add(new BasicNameValuePair("partnerid", request.partnerId));
		params.add(new BasicNameValuePair("prepayid", request.prepayId));
		params.add(new BasicNameValuePair("timestamp", request.timeStamp));

		request.sign = signParams(params);
		
		LogUtils.e("微信参数"+params.toString());
	}

	/**
	 * Appends name=value& for each parameter in list order, then key= followed by the API key. It
	 * returns the uppercase hex MD5 of that string's bytes in the platform default charset. For
	 * example, appid=a and noncestr=b give appid=a&noncestr=b&key= plus the key before hashing.
	 */
	private String signParams(List<NameValuePair> params) {
		StringBuilder buff = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			buff.append(params.get(i).getName());
			buff.append('=');
			buff.append(params.get(i).getValue());
			buff.append('&');
		}
		buff.append("key=");
		
		// 密钥
		buff.append("YOUR_WX_API_KEY");
		String sign = md5Hex(buff.toString().getBytes()).toUpperCase();
		Log.e("orion", sign);
		return sign;
	}

	private String createNonce() {
		// A new SecureRandom is made on each call; its long is turned into decimal text and passed
		// through HashUtils.hash to form the nonce.
		SecureRandom random = new SecureRandom();
		return HashUtils.hash(String.valueOf(random.nextLong()));
	}

	private long currentTimestamp() {
		// Whole seconds since the epoch, with the remainder dropped; for example, 12,345 ms
		// becomes 12.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Returns the 32-character lowercase hex form of the MD5 digest, or null if the digest cannot
	 * be computed.
	 */
	public static final String md5Hex(byte[] data) {
		final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };

		String hex;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(data);
			byte[] digest = md5.digest();

			char[] out = new char[digest.length * 2];
			int i = 0, j = 0;
			for (i = 0; i < digest.length; i++) {
				byte value = digest[i];
				// Each byte yields two hex digits, high nibble first. The 0x0f mask strips the
				// sign bits the byte keeps when widened to int, so byte -1 maps to ff instead of
				// indexing outside hexChars.
				out[j++] = hexChars[(value >>> 4) & 0x0f];
				out[j++] = hexChars[value & 0x0f];
			}

			hex = new String(out);
		} catch (Exception e) {
			hex = null;
		}
		return hex;
	}

}
