/*
 * Keeps four text fields of a wash voucher record with plain getters and setters. No field is
 * parsed or checked, so the date stays whatever string was set. Serializable with serialVersionUID
 * 1.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class MyWashStockBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String wcno ;//洗车券号
	private String eeffectivedate ;//有效日期
	private String areaname ;//所属区/县
	
	private String wcname ;//券名

	public String getWcno() {
		return wcno;
	}

	public void setWcno(String wcno) {
		this.wcno = wcno;
	}

	public String getEeffectivedate() {
		return eeffectivedate;
	}

	public void setEeffectivedate(String eeffectivedate) {
		this.eeffectivedate = eeffectivedate;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getWcname() {
		return wcname;
	}

	public void setWcname(String wcname) {
		this.wcname = wcname;
	}

	@Override
	public String toString() {
		// Values are concatenated as stored; with areaname "A" and wcname "B" the tail reads
		// "areaname=AB]".
		return "MyWashStockBean [wcno=" + wcno
				+ ", eeffectivedate=" + eeffectivedate + ", areaname="
				+ areaname + "" + wcname + "]";
	}
	
	
}
