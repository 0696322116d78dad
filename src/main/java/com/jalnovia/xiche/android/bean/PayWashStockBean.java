/*
 * Describes one purchasable wash voucher: an int id, a name, a description, a code, original and
 * current prices, a validity date and a checked flag. Prices and the date stay strings, so no
 * arithmetic or parsing happens here. Serializable with serialVersionUID 1, so isChecked is
 * serialized along with the data.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class PayWashStockBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null.
	 */
	private int id;
	private String wcname ;//券名
	private String remark ;//描述
	private String productname;//洗车券编码
	private String preprice;//原价
	private String price;//现价
	private String effectivedate ;//有效日期
	/**
	 * Starts false; its accessor pair is isChecked/setChecked rather than the get/set style.
	 */
	private boolean isChecked ;
	
	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWcname() {
		return wcname;
	}

	public void setWcname(String wcname) {
		this.wcname = wcname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPreprice() {
		return preprice;
	}

	public void setPreprice(String preprice) {
		this.preprice = preprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEffectivedate() {
		return effectivedate;
	}

	public void setEffectivedate(String effectivedate) {
		this.effectivedate = effectivedate;
	}
	@Override
	public String toString() {
		// Concatenates as stored; with id 3 and wcname "W" the string begins "PayWashStockBean
		// [id=3W".
		return "PayWashStockBean [id=" + id + ""
				+ wcname + ", productname=" + productname + ", remark=" + remark
				+ ", preprice=" + preprice + ", price=" + price
				+ ", effectivedate=" + effectivedate + ", isChecked="
				+ isChecked + "]";
	}
	
}
