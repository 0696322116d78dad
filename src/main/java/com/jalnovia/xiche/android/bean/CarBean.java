/*
 * Holds one car's details as text fields plus an optional image as raw bytes, read and written
 * through plain accessors. It is Serializable with a fixed serialVersionUID of 1, so every field,
 * including the byte array, goes into its serialized form. Accessors for id, platno, carttypeid,
 * callname and cartcolor are synchronized on the instance; the others are not.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;
import java.util.Arrays;

public class CarBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Public string constant "carbean" exposed to callers; nothing in this class reads it.
	 */
	public static final String carValueName = "carbean";
	private String id;
	private String platno;
	private String carttypeid;
	private String callname;
	private String cartcolor;
	private String cartTypeName;
	private String washnum;
	private String remark;
	private byte[] carImageBytes;
	
	private String cartpic;
	
	
	public String getCartpic() {
		return cartpic;
	}

	public void setCartpic(String cartpic) {
		this.cartpic = cartpic;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getWashnum() {
		return washnum;
	}

	public void setWashnum(String washnum) {
		this.washnum = washnum;
	}

	public String getCartTypeName() {
		return cartTypeName;
	}

	public void setCartTypeName(String cartTypeName) {
		this.cartTypeName = cartTypeName;
	}

	public CarBean() {
	}
	
	/**
	 * Sets seven fields, with platno first and id third in the parameter order; washnum, remark
	 * and carImageBytes stay null until their setters run.
	 */
	public CarBean(String platno, String carttypeid, String id,
			String callname, String cartcolor,String cartTypeName,String cartpic) {
		super();
		this.platno = platno;
		this.carttypeid = carttypeid;
		this.id = id;
		this.callname = callname;
		this.cartcolor = cartcolor;
		this.cartTypeName = cartTypeName;
		this.cartpic = cartpic;
	}

	public synchronized String getPlatno() {
		return platno;
	}

	public synchronized String getCarttypeid() {
		return carttypeid;
	}

	public synchronized void setCarttypeid(String carttypeid) {
		this.carttypeid = carttypeid;
	}

	public synchronized String getId() {
		return id;
	}

	public synchronized void setId(String id) {
		this.id = id;
	}

	public synchronized void setPlatno(String platno) {
		this.platno = platno;
	}

	public synchronized String getCallname() {
		return callname;
	}

	public synchronized void setCallname(String callname) {
		this.callname = callname;
	}

	public synchronized String getCartcolor() {
		return cartcolor;
	}

	public synchronized void setCartcolor(String cartcolor) {
		this.cartcolor = cartcolor;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes made through it show up in this
	 * bean.
	 */
	public byte[] getCarImageBytes() {
		return carImageBytes;
	}

	public void setCarImageBytes(byte[] carImageBytes) {
		this.carImageBytes = carImageBytes;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" when no image is set and otherwise lists every byte, so
		// the string grows with the image size.
		return "" + id + ", platno=" + platno
				+ ", carttypeid=" + carttypeid + ", callname=" + callname
				+ ", cartcolor=" + cartcolor + ", cartTypeName=" + cartTypeName
				+ ", washnum=" + washnum + ", remark=" + remark
				+ ", carImageBytes=" + Arrays.toString(carImageBytes)
				+ ", cartpic=" + cartpic + "]";
	}

}
