/*
 * Pairs a car type id with its name as two text fields, is Serializable with serialVersionUID 1,
 * and exposes the constant "CarTypeBean" as valueName for callers.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class CarTypeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String valueName = "CarTypeBean";
	private String id;
	private String carttypename;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCarttypename() {
		return carttypename;
	}
	public void setCarttypename(String carttypename) {
		this.carttypename = carttypename;
	}
	@Override
	public String toString() {
		return "CarTypeBean [id=" + id + ", carttypename=" + carttypename
				+ "]";
	}
	
	
	
}
