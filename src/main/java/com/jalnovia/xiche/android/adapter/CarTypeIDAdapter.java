/*
 * Lists car types as single-line rows built from item_main_draglayout_list, the same layout
 * IconTextAdapter uses, but fills only its text view with the type name and leaves the icon view
 * untouched. Rows are recycled through a holder kept in the row's tag.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;

import java.util.List;

public class CarTypeIDAdapter extends BaseListViewAdapter<CarTypeBean> {

	public CarTypeIDAdapter(Context context, List<CarTypeBean> carTypeBeans) {
		super(context, carTypeBeans);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<CarTypeBean> dataList) {
		CarTypeIDViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_main_draglayout_list, null);
			holder = new CarTypeIDViewHolder();
			holder.typeName = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (CarTypeIDViewHolder) convertView.getTag();
		}
		// The text is rebound on every call, because a recycled row still shows the previous
		// type's name.
		CarTypeBean carTypeBean = dataList.get(position);
		holder.typeName.setText(carTypeBean.getCarttypename());
		return convertView;
	}

	class CarTypeIDViewHolder {
		TextView typeName;
	}

}
