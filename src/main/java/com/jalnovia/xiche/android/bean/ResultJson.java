package com.jalnovia.xiche.android.bean;

/**
 * The status part of every reply: result 1 is success, other codes are the server's refusals,
 * retmsg its message.
 */
public class ResultJson {
	private int result;
	private String retmsg;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
}
