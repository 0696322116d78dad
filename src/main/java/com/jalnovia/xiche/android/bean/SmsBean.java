/*
 * Holds one text message's content, a long time value and a mobile number, all set by the only
 * constructor and changeable through setters synchronized on the instance. With no no-argument
 * constructor, every instance needs all three values up front.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

public class SmsBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String content;
	private long time;
	private String mobile;
	
	public SmsBean(String content, long time, String mobile) {
		super();
		this.content = content;
		this.time = time;
		this.mobile = mobile;
	}
	public synchronized String getContent() {
		return content;
	}
	public synchronized void setContent(String content) {
		this.content = content;
	}
	public synchronized long getTime() {
		return time;
	}
	public synchronized void setTime(long time) {
		this.time = time;
	}
	public synchronized String getMobile() {
		return mobile;
	}
	public synchronized void setMobile(String mobile) {
		this.mobile = mobile;
	}
	@Override
	public String toString() {
		return "SmsBean [content=" + content + ", time=" + time + ", mobile="
				+ mobile + "]";
	}
	
}
