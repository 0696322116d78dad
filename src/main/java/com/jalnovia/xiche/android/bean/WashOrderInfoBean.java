/*
 * Holds the detail of one wash order and turns three of its numeric codes into display labels:
 * parseOrderState maps exeaction, parseIsinwash maps isinwash and parseCantrouble maps cantrouble.
 * Each parse method reads only its own field and builds a new String, so it can be called any
 * number of times and reflects whatever the last setter stored. The other members are plain
 * getters and setters, and the class is Serializable with a fixed serialVersionUID of 1L.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class WashOrderInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String orderid;
	/**
	 * Kept as text here, unlike the int state in WashOrderBean.
	 */
	private String state;
	private String cartid;
	private String remark;
	private String paytypeid;
	private String address;
	// 洗车数量
	private String num;
	// 单价
	private String price;
	// 下单时间
	private String orderdate;
	// 优惠金额
	private String preferentialmoney;
	// 付款时间
	private String paydate;
	// 接单时间
	private String confirmdate;
	// 开始洗车时间
	private String startdate;
	// 洗车完成时间
	private String completedate;
	// 状态 1 2 3 4 5
	private int exeaction;
	// 是否提供简洗 0表示不提供简洗
	private int isinwash;
	// 是否可以打扰 0表示可联系
	private int cantrouble;
	// 预约日期
	private String predate;
	// 订单关闭日期
	private String closedate;
	// 服务人员的id
	private String adminid;
	// 销售员工的id
	private String salemen;

	private String positionxy;

	/**
	 * 解析订单状态
	 */
	public String parseOrderState() {
		// Starts from the unknown-status label, so any code outside 1–5, such as 0 from an
		// exeaction that was never set, falls through the default branch and returns it.
		String value = "未知状态";
		// Each case maps one code to one label and breaks, e.g. exeaction 3 returns the
		// wash-started label and 5 the customer-cancelled label.
		switch (exeaction) {
		case 1:
			value = "支付成功";
			break;
		case 2:
			value = "派单完成";
			break;
		case 3:
			value = "洗车开始";
			break;
		case 4:
			value = "洗车完成";
			break;
		case 5:
			value = "客户撤单";
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * 解析是否提供简洗 ,0不提供简洗,其他提供简洗
	 */
	public String parseIsinwash() {
		String value = "";
		// Only exactly 0 selects the not-offered label; any other value, including 2 or a negative
		// number, counts as offered, and since an unset int is 0 a bean whose isinwash was never
		// set reports not offered.
		if (isinwash == 0) {
			value = "不提供";
		} else {
			value = "提供简洗";
		}
		return value;
	}

	/**
	 * 解析是否可以打扰 0表示可联系 其他表示勿打扰
	 */
	public String parseCantrouble() {
		String value = "";
		// Only 0 gives the may-contact label; 1, -1 or any other nonzero value gives
		// do-not-disturb, and an unset field reads 0, so the default is may-contact.
		if (cantrouble == 0) {
			value = "可联系";
		} else {
			value = "勿打扰";
		}
		return value;
	}

	/**
	 * This accessor and the others down to setPositionxy are synchronized on the instance, so
	 * concurrent calls among them on one object run one at a time; the accessors from getOrderid
	 * on take no lock.
	 */
	public synchronized int getIsinwash() {
		return isinwash;
	}

	public synchronized void setIsinwash(int isinwash) {
		this.isinwash = isinwash;
	}

	public synchronized int getCantrouble() {
		return cantrouble;
	}

	public synchronized void setCantrouble(int cantrouble) {
		this.cantrouble = cantrouble;
	}

	public synchronized String getPredate() {
		return predate;
	}

	public synchronized void setPredate(String predate) {
		this.predate = predate;
	}

	public synchronized String getClosedate() {
		return closedate;
	}

	public synchronized void setClosedate(String closedate) {
		this.closedate = closedate;
	}

	public synchronized String getAdminid() {
		return adminid;
	}

	public synchronized void setAdminid(String adminid) {
		this.adminid = adminid;
	}

	public synchronized String getSalemen() {
		return salemen;
	}

	public synchronized void setSalemen(String salemen) {
		this.salemen = salemen;
	}

	public synchronized String getPositionxy() {
		return positionxy;
	}

	public synchronized void setPositionxy(String positionxy) {
		this.positionxy = positionxy;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCartid() {
		return cartid;
	}

	public void setCartid(String cartid) {
		this.cartid = cartid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPaytypeid() {
		return paytypeid;
	}

	public void setPaytypeid(String paytypeid) {
		this.paytypeid = paytypeid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getPreferentialmoney() {
		return preferentialmoney;
	}

	public void setPreferentialmoney(String preferentialmoney) {
		this.preferentialmoney = preferentialmoney;
	}

	public String getPaydate() {
		return paydate;
	}

	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public String getConfirmdate() {
		return confirmdate;
	}

	public void setConfirmdate(String confirmdate) {
		this.confirmdate = confirmdate;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getCompletedate() {
		return completedate;
	}

	public void setCompletedate(String completedate) {
		this.completedate = completedate;
	}

	/**
	 * Returns the raw code that parseOrderState interprets; a value outside 1–5 is accepted here
	 * and later shows as the unknown-status label.
	 */
	public int getExeaction() {
		return exeaction;
	}

	public void setExeaction(int exeaction) {
		this.exeaction = exeaction;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Concatenates every field, so null text fields appear as "null" and the int codes print
		// as numbers rather than the labels from the parse methods.
		return "WashOrderInfoBean [orderid=" + orderid + ", state=" + state + ", cartid=" + cartid + ", remark="
				+ remark + ", paytypeid=" + paytypeid + ", address=" + address + ", num=" + num + ", price=" + price
				+ ", orderdate=" + orderdate + ", preferentialmoney=" + preferentialmoney + ", paydate=" + paydate
				+ ", confirmdate=" + confirmdate + ", startdate=" + startdate + ", completedate=" + completedate
				+ ", exeaction=" + exeaction + ", isinwash=" + isinwash + ", cantrouble=" + cantrouble + ", predate="
				+ predate + ", closedate=" + closedate + ", adminid=" + adminid + ", salemen=" + salemen
				+ ", positionxy=" + positionxy + "]";
	}

}
