/*
 * Builds text rows with an optional icon from two parallel arrays, so position i shows texts[i]
 * and, if present, icons[i]. Every getView call inflates a new row instead of reusing convertView.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

public class IconTextAdapter extends BaseAdapter {

	private String[] texts;
	private Context context;
	private int[] icons;

	public IconTextAdapter(Context context, String[] texts, int[] icons) {
		this.context = context;
		this.texts = texts;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// A null texts array gives an empty list.
		return texts == null ? 0 : texts.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_main_draglayout_list, null);
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setText(texts[position]);
		ImageView imageView = (ImageView) view.findViewById(R.id.icon);
		// icons may be null or shorter than texts; rows without a matching icon hide the image
		// view entirely, so they take no space.
		if (icons != null && icons.length > position) {
			imageView.setImageResource(icons[position]);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		return view;
	}

}
