/*
 * Collects a comment on an order: two ids, the comment text, three integer scores and up to two
 * pictures as byte arrays. Text and score accessors are synchronized on the instance, the picture
 * accessors are not, and the class is not Serializable.
 */
package com.jalnovia.xiche.android.bean;

public class OrderCommentBean {
	private String adminid;
	private String orderid;
	private String commcontent;
	
	/**
	 * Each score starts at -1 and keeps that value until its setter runs; the setters store any
	 * int with no range check.
	 */
	private int serverq = -1;//服务质量
	private int comequick = -1;//来得快
	private int serveratt = -1;//服务态度
	private byte[] pic1;
	private byte[] pic2;
	
	/**
	 * The array is returned as stored, not copied.
	 */
	public byte[] getPic1() {
		return pic1;
	}

	public void setPic1(byte[] pic1) {
		this.pic1 = pic1;
	}

	public byte[] getPic2() {
		return pic2;
	}

	public void setPic2(byte[] pic2) {
		this.pic2 = pic2;
	}

	public synchronized String getAdminid() {
		return adminid;
	}

	public synchronized void setAdminid(String adminid) {
		this.adminid = adminid;
	}

	public synchronized String getOrderid() {
		return orderid;
	}

	public synchronized void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public synchronized String getCommcontent() {
		return commcontent;
	}

	public synchronized void setCommcontent(String commcontent) {
		this.commcontent = commcontent;
	}

	public synchronized int getServerq() {
		return serverq;
	}

	public synchronized void setServerq(int serverq) {
		this.serverq = serverq;
	}

	public synchronized int getComequick() {
		return comequick;
	}

	public synchronized void setComequick(int comequick) {
		this.comequick = comequick;
	}

	public synchronized int getServeratt() {
		return serveratt;
	}

	public synchronized void setServeratt(int serveratt) {
		this.serveratt = serveratt;
	}

	@Override
	public String toString() {
		// Neither picture appears here, so the string stays short whatever the image sizes.
		return "OrderCommentBean [adminid=" + adminid
				+ ", orderid=" + orderid + ", commcontent=" + commcontent
				+ ", serverq=" + serverq + ", comequick=" + comequick
				+ ", serveratt=" + serveratt + "]";
	}
	
}
