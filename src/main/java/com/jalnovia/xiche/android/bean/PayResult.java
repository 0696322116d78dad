/*
 * Pulls each value out of a key={value};... string by plain text search with no escaping. A value
 * is the text between "key={" and the next "};", or the last '}' for the final field.
 */
package com.jalnovia.xiche.android.bean;

/**
 * An Alipay result string, resultStatus={..};memo={..};result={..}, split into its parts.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		resultStatus = valueOf(rawResult, "resultStatus");
		result = valueOf(rawResult, "result");
	}

	private static String valueOf(String raw, String key) {
		String prefix = key + "={";
		// For example, in "resultStatus={9000};memo={};result={ok}", resultStatus stops at "};"
		// and gives "9000". result has no "};" after it, so it ends at the last '}' and gives
		// "ok". Null input or a missing key yields null.
		int start = raw == null ? -1 : raw.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf('}');
		}
		return end < start ? null : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
