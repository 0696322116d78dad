/*
 * Groups an int id with the text fields commcontent, commdate, serverq, comequick and serveratt
 * behind plain accessors. WashOrderBean holds one through yktordercomment, and because this class
 * is Serializable it is written along with that order when the order is serialized.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

/**
 * 洗车订单评价javabean
 *
 */
public class WashorderComment implements Serializable {

	private static final long serialVersionUID = 1L;

		private int id;
		private String commcontent;
		private String commdate;
		private String serverq;
		private String comequick;
		private String serveratt;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCommcontent() {
		return commcontent;
	}

	public void setCommcontent(String commcontent) {
		this.commcontent = commcontent;
	}

	public String getCommdate() {
		return commdate;
	}

	public void setCommdate(String commdate) {
		this.commdate = commdate;
	}

	public String getServerq() {
		return serverq;
	}

	public void setServerq(String serverq) {
		this.serverq = serverq;
	}

	public String getComequick() {
		return comequick;
	}

	public void setComequick(String comequick) {
		this.comequick = comequick;
	}

	public String getServeratt() {
		return serveratt;
	}

	public void setServeratt(String serveratt) {
		this.serveratt = serveratt;
	}

	@Override
	public String toString() {
		// Concatenates every field, so an unset one prints as "null"; WashOrderBean.toString
		// embeds this text for its yktordercomment.
		return "WashorderComment [id=" + id + ", commcontent=" + commcontent + ", commdate=" + commdate + ", serverq="
				+ serverq + ", comequick=" + comequick + ", serveratt=" + serveratt + "]";
	}
}
