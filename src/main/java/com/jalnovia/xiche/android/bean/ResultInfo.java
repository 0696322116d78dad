package com.jalnovia.xiche.android.bean;

import java.util.List;

/**
 * What an engine hands its callback: whether the request succeeded, the server's message and
 * code, and the data as one object or a list.
 */
public class ResultInfo<T> {
	private boolean succeed;
	private String statsInfo;
	private int resultCode;
	private T obj;
	private List<T> list;

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getStatsInfo() {
		return statsInfo;
	}

	public void setStatsInfo(String statsInfo) {
		this.statsInfo = statsInfo;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/** The object, or else the first item of the list: keyed results always arrive as lists. */
	public T getObj() {
		if (obj == null && list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return obj;
	}

	public void setObj(T obj) {
		this.obj = obj;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
