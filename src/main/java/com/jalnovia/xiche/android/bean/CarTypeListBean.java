/*
 * Holds a car type id and name together with a list of child CarTypeBean entries, and implements
 * PinyinSortHelper.Sortable over that name. getKey returns carttypename, while sortLetters is only
 * stored here, set and read back through the interface methods.
 */
package com.jalnovia.xiche.android.bean;

import com.jalnovia.xiche.android.view.sortlistview.PinyinSortHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class CarTypeListBean implements PinyinSortHelper.Sortable, Serializable{

	private static final long serialVersionUID = 1L;
	private String id;
	private String carttypename;
	/**
	 * The setter keeps the same list reference it is given, which may be null; toString prints the
	 * list through each child's toString.
	 */
	private ArrayList<CarTypeBean> yktcarttypechildlist;
	private String sortLetters;
	@Override
	public String getKey() {
		return carttypename;
	}
	@Override
	public String getSortLetters() {
		return sortLetters;
	}
	@Override
	public void setSortLetters(String letters) {
		sortLetters = letters;
	}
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
	public ArrayList<CarTypeBean> getYktcarttypechildlist() {
		return yktcarttypechildlist;
	}
	public void setYktcarttypechildlist(ArrayList<CarTypeBean> yktcarttypechildlist) {
		this.yktcarttypechildlist = yktcarttypechildlist;
	}
	@Override
	public String toString() {
		return "CarTypeListBean [id=" + id + ", carttypename=" + carttypename
				+ ", yktcarttypechildlist=" + yktcarttypechildlist + "]";
	}
	
	
}
