/*
 * A plain holder of the user's account and profile values, every one a String, including id and
 * isLogin. DbManager pairs columns with same-named fields and reads back only String and byte[]
 * fields. So all thirteen instance fields can round-trip through UserBeanTable, and renaming a
 * field silently drops its column. Serializable so a user can travel in Intent extras or bundles.
 */
package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

/**
 * The logged-in user; its fields are the columns of UserBeanTable.
 */
public class UserBean implements Serializable {

	/**
	 * DbManager.fieldOf returns null for static fields, so this value is never treated as a
	 * column.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String userName;
	private String password;
	private String email;
	private String trueName;
	private String sex;
	private String qq;
	private String mobile;
	private String addDate;
	private String jiongBi;
	private String loginTime;
	/**
	 * Kept as text: a boolean or int field here would be written by saveList as its toString, but
	 * query would never set it when reading back.
	 */
	private String isLogin;
	private String nickname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getJiongBi() {
		return jiongBi;
	}

	public void setJiongBi(String jiongBi) {
		this.jiongBi = jiongBi;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
