// Stand-in for the Alipay SDK (a billing service that isn't rebuilt): answers "user cancelled" unless a test has called setPayAnswer(true); then it posts the order's notify_url as Alipay's server would and answers paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static volatile boolean payAnswer;

	public PayTask(Activity activity) {
	}

	/** Only tests call this. */
	public static void setPayAnswer(boolean pay) {
		payAnswer = pay;
	}

	/** Blocks on the network when paying: call it off the main thread. */
	public String pay(String orderInfo) {
		if (!payAnswer)
			return "resultStatus={6001};memo={user cancelled};result={}";
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				fields.put(pair.substring(0, eq), pair.substring(eq + 1).replaceAll("^\"|\"$", ""));
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(URLDecoder.decode(fields.get("notify_url"), "UTF-8")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(("out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")
					+ "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			conn.disconnect();
			if (code / 100 != 2)
				throw new IOException("notify answered " + code);
		} catch (IOException e) {
			// paid, but the merchant was not told: the result is still being confirmed
			return "resultStatus={8000};memo={" + e.getMessage() + "};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}
}
