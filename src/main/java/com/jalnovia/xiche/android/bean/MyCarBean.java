/*
 * Carries one car's id, plate, owner user id, name, type id and color as plain text fields with
 * unsynchronized getters and setters. It is Serializable with serialVersionUID 1, which the static
 * getSerialversionuid also returns.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class MyCarBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String platno;
	private String userid;
	private String callname;
	private String carttypeid;
	private String cartcolor;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlatno() {
		return platno;
	}

	public void setPlatno(String platno) {
		this.platno = platno;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCallname() {
		return callname;
	}

	public void setCallname(String callname) {
		this.callname = callname;
	}

	public String getCarttypeid() {
		return carttypeid;
	}

	public void setCarttypeid(String carttypeid) {
		this.carttypeid = carttypeid;
	}

	public String getCartcolor() {
		return cartcolor;
	}

	public void setCartcolor(String cartcolor) {
		this.cartcolor = cartcolor;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// String concatenation prints any unset field as "null"; a bean with only id "7" set gives
		// "7, platno=null, userid=null, ..." through to the closing bracket.
		return "" + id + ", platno=" + platno
				+ ", userid=" + userid + ", callname=" + callname
				+ ", carttypeid=" + carttypeid + ", cartcolor=" + cartcolor
				+ "]";
	}
}
