/*
 * Base list adapter that keeps a list of items and leaves row building to subclasses through
 * getItemView, which receives the current list. addData appends a page without notifying, while
 * refreshData replaces the list and notifies. ListRequestCallback uses both and then notifies
 * again.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter 
		implements Serializable{
	protected Context context;
	protected List<T> dataList;

	public BaseListViewAdapter(Context context, List<T> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent, List<T> dataList);

	public List<T> getData() {
		return dataList;
	}

	/**
	 * Null or empty input is ignored, and the caller must call notifyDataSetChanged afterwards.
	 */
	public void addData(List<T> list) {
		if (dataList == null)
			dataList = new ArrayList<T>();
		if (list!=null&&list.size()>0)
		{
			dataList.addAll(list);
		}
	}

	public void refreshData(List<T> list) {
		if (dataList == null)
			dataList = new ArrayList<T>();
		// Empties the old list object before dropping it, so anyone else holding that list sees it
		// cleared; a null argument leaves dataList null, which getCount reports as 0.
		dataList.clear();
		dataList = list;
		this.notifyDataSetChanged();
	}

	// 获取屏幕宽度
	public int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		return (width - AppUtil.dip2px(context, 10.0F));
	}
	

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		// position must be below getCount(); a null dataList fails here.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent, dataList);
	}

	public void imageLoaded(Bitmap bm,String url) {
		// 每个子类遇到图片请求的时候，结和自身逻辑做自定义
	}
	public void setFadeIn(View view){
		if(view!=null){
			// Loaded for each view, so rows fading in together keep their own start times.
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		}
	}
}
