/*
 * Shows car types as a list grouped by sort letter, where the first row of each group also shows
 * that letter as a header. For each row, getSectionForPosition reads the first sort character as
 * an int. getPositionForSection scans from the top for the first row starting with that character,
 * and the header is shown only when the two positions match.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.CarTypeListBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;

import java.util.List;

public class CarTypeListAdapter extends BaseListViewAdapter<CarTypeListBean> {

	public CarTypeListAdapter(Context context, List<CarTypeListBean> dataList) {
		super(context, dataList);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<CarTypeListBean> dataList) {
		CarTypeListViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item, null);
			holder = new CarTypeListViewHolder();
			holder.letter = (TextView) convertView.findViewById(R.id.letter);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (CarTypeListViewHolder) convertView.getTag();
		}
		CarTypeListBean carTypeListBean = dataList.get(position);
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(carTypeListBean.getSortLetters());
		} else {
			// GONE rather than INVISIBLE, so non-first rows take no space; setting it here also
			// resets a recycled row that last showed a header.
			holder.letter.setVisibility(View.GONE);
		}
		holder.title.setText(carTypeListBean.getCarttypename());
		return convertView;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Each bean's sort letters must be non-empty, since charAt(0) throws on an empty string.
		return dataList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan over every row, comparing the uppercased first character with section;
		// returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = dataList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	class CarTypeListViewHolder {
		TextView letter;
		TextView title;
	}

}
