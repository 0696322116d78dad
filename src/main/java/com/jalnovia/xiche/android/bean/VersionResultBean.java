/*
 * Holds four Android update fields as strings: a version mark, upgrade notes, a download address
 * and an upgrade flag. Nothing is parsed here, so andisupgrade stays text and callers decide how
 * to read it; the class is not Serializable.
 */
package com.jalnovia.xiche.android.bean;

public class VersionResultBean {
	private String andversion 		;//安卓版本标示	
	private String andupgradedes 	;//安卓升级说明	
	private String anddownurl 		;//安卓下载地址
	private String andisupgrade 	;//安卓是否需要升级
	
	
	
	public String getAndversion() {
		return andversion;
	}

	public void setAndversion(String andversion) {
		this.andversion = andversion;
	}

	public String getAndupgradedes() {
		return andupgradedes;
	}

	public void setAndupgradedes(String andupgradedes) {
		this.andupgradedes = andupgradedes;
	}

	public String getAnddownurl() {
		return anddownurl;
	}

	public void setAnddownurl(String anddownurl) {
		this.anddownurl = anddownurl;
	}

	public String getAndisupgrade() {
		return andisupgrade;
	}

	public void setAndisupgrade(String andisupgrade) {
		this.andisupgrade = andisupgrade;
	}

	/**
	 * Lists all four fields; any that are unset print as "null".
	 */
	@Override
	public String toString() {
		return "VersionResultBean [andversion=" + andversion
				+ ", andupgradedes=" + andupgradedes + ", anddownurl="
				+ anddownurl + ", andisupgrade=" + andisupgrade + "]";
	}

	
}
