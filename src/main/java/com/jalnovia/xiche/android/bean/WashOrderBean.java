/*
 * Carries one wash order as a flat set of mutable properties, read and written through plain
 * getters and setters with no validation and no derived values. Amounts and timestamps stay as
 * Strings exactly as set, while state, num, isinwash and cantrouble are ints that read 0 until
 * set. Because the class is Serializable, writing an instance also writes the nested
 * WashorderComment and the ListPic list, so every object placed in those two fields must itself be
 * Serializable or serialization throws NotSerializableException. The only computed output is
 * toString.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;
import java.util.List;

public class WashOrderBean implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The same key text for every instance, also returned by the static getValuename; being static
	 * it is not part of the serialized state.
	 */
	public static final String valueName = "washOrderBean";

	private String orderid;
	private String cartid;
	/**
	 * Held as an int here, whereas WashOrderInfoBean keeps state as a String, so copying between
	 * the two beans needs a conversion.
	 */
	private int state;
	private String adminid;// 服务人员id
	private String remark;
	private String paytypeid;
	private String address;
	private int num;
	/**
	 * Price and preferentialmoney are kept as text and no arithmetic happens in this class, so any
	 * total has to parse them first, e.g. price "25" with num 2 gives 50.
	 */
	private String price;
	private String orderdate;
	private String preferentialmoney;
	private String paydate;
	private String confirmdate;
	private String startdate;
	private String completedate;
	// 状态 1：支付成功，下单 2：完成派单 3：洗车开始 4：确认完成洗车 5：取消订单（客户操作）
	private String exeaction;
	private String positionxy;
	private int isinwash;
	private int cantrouble;
	private String platno;
	private String predate;
	private WashorderComment yktordercomment;
	/**
	 * setListPic stores the caller's list reference itself, so later changes to that list show
	 * through this bean.
	 */
	private List<ImageUrlBean> ListPic;
	//城市编码
	private String cityCode;
	//城市名称
	private String cityName;

	/**
	 * Only this getter and setCityName lock the instance monitor, so they order reads and writes
	 * of cityName against each other; the other accessors take no lock.
	 */
	public synchronized String getCityName() {
		return cityName;
	}

	public synchronized void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<ImageUrlBean> getListPic() {
		return ListPic;
	}

	public void setListPic(List<ImageUrlBean> listPic) {
		ListPic = listPic;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public WashorderComment getYktordercomment() {
		return yktordercomment;
	}

	public void setYktordercomment(WashorderComment yktordercomment) {
		this.yktordercomment = yktordercomment;
	}

	public String getPredate() {
		return predate;
	}

	public void setPredate(String predate) {
		this.predate = predate;
	}

	public String getCartid() {
		return cartid;
	}

	public void setCartid(String cartid) {
		this.cartid = cartid;
	}

	public String getPlatno() {
		return platno;
	}

	public void setPlatno(String platno) {
		this.platno = platno;
	}

	public int getIsinwash() {
		return isinwash;
	}

	public void setIsinwash(int isinwash) {
		this.isinwash = isinwash;
	}

	public int getCantrouble() {
		return cantrouble;
	}

	public void setCantrouble(int cantrouble) {
		this.cantrouble = cantrouble;
	}

	public String getPositionxy() {
		return positionxy;
	}

	public void setPositionxy(String positionxy) {
		this.positionxy = positionxy;
	}

	public String getAdminid() {
		return adminid;
	}

	public void setAdminid(String adminid) {
		this.adminid = adminid;
	}

	public static String getValuename() {
		return valueName;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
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
	 * The status code comes back as text, e.g. "4", while WashOrderInfoBean stores the same 1–5
	 * codes as an int that parseOrderState switches on.
	 */
	public String getExeaction() {
		return exeaction;
	}

	public void setExeaction(String exeaction) {
		this.exeaction = exeaction;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Built by concatenation, so null fields print as "null", the comment prints through
		// WashorderComment.toString and the picture list through the list's own toString.
		return "WashOrderBean [orderid=" + orderid + ", cartid=" + cartid + ", state=" + state + ", adminid=" + adminid
				+ ", remark=" + remark + ", paytypeid=" + paytypeid + ", address=" + address + ", num=" + num
				+ ", price=" + price + ", orderdate=" + orderdate + ", preferentialmoney=" + preferentialmoney
				+ ", paydate=" + paydate + ", confirmdate=" + confirmdate + ", startdate=" + startdate
				+ ", completedate=" + completedate + ", exeaction=" + exeaction + ", positionxy=" + positionxy
				+ ", isinwash=" + isinwash + ", cantrouble=" + cantrouble + ", platno=" + platno + ", predate="
				+ predate + ", yktordercomment=" + yktordercomment + ", ListPic=" + ListPic + ", cityCode=" + cityCode
				+ ", cityName=" + cityName + "]";
	}



}
