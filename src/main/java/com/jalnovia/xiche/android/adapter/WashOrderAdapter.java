/*
 * Typed adapter for WashOrderBean lists built on BaseListViewAdapter. Its getItemView returns null
 * for every position and creates no row views.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;

import java.util.List;

public class WashOrderAdapter extends BaseListViewAdapter<WashOrderBean> {

	public WashOrderAdapter(Context context, List<WashOrderBean> dataList) {
		super(context, dataList);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<WashOrderBean> dataList) {
		return null;
	}

}
