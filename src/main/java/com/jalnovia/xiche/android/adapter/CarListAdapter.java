/*
 * Binds each CarBean to a car list row that shows the car picture, type and plate, owner name and
 * wash count. getItemView inflates item_car_list only when no recycled row is passed in, and
 * caches its four views in a CarListViewHolder stored as the row's tag. Later calls take that
 * holder back and just rebind the fields for the new position.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.engine.ImageEngine;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;

import java.util.List;

public class CarListAdapter extends BaseListViewAdapter<CarBean> {

	public CarListAdapter(Context context, List<CarBean> dataList) {
		super(context, dataList);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<CarBean> dataList) {
		CarListViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_car_list, null);
			holder = new CarListViewHolder();
			holder.carType = (TextView) convertView.findViewById(R.id.car_type);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.carPic = (ImageView) convertView.findViewById(R.id.iv_carpic);
			holder.washNum = (TextView) convertView.findViewById(R.id.tv_washnum);

			convertView.setTag(holder);
		} else {
			holder = (CarListViewHolder) convertView.getTag();
		}
		CarBean bean = dataList.get(position);
		// A row without a picture URL gets the loading background set explicitly, so a recycled
		// ImageView does not keep showing the previous car's image.
		if (TextUtils.isEmpty(bean.getCartpic())) {
			holder.carPic.setImageResource(R.drawable.image_view_loading_bk);
		} else {
			ImageEngine.displayImage(holder.carPic, bean.getCartpic(), false);
		}
		// Type name and plate share one line, separated by a space.
		holder.carType.setText(bean.getCartTypeName() + " " + bean.getPlatno());
		holder.userName.setText("车主: " + bean.getCallname());
		holder.washNum.setText("已洗" +bean.getWashnum()+"次");
		return convertView;
	}

	class CarListViewHolder {
		TextView carType;
		TextView userName;
		ImageView carPic;
		TextView washNum;
	}

}
