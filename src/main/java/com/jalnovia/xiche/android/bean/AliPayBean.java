package com.jalnovia.xiche.android.bean;

/**
 * Pay parameters from the server: orderid is the order string handed to the pay SDK.
 */
public class AliPayBean {
	private String orderid;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
