package com.jalnovia.xiche.android.bean.baidu.simplegeocode;

import com.jalnovia.xiche.android.bean.baidu.geocode.ReverseGeoCodeBean;

/**
 * The geocoder's whole reply: status 0 means found, result is the place.
 */
public class SimpleGeoCodeBean {
	private int status;
	private ReverseGeoCodeBean result;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ReverseGeoCodeBean getResult() {
		return result;
	}

	public void setResult(ReverseGeoCodeBean result) {
		this.result = result;
	}
}
