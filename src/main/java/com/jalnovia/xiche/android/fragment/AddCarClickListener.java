/*
 * Opens the car detail screen in add mode when the title button is tapped. The activity is started
 * through CarListFragment with its requestCode, so a RESULT_OK coming back makes that fragment
 * reload its list.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

/**
 * 添加车辆按钮单击监听器
 */
class AddCarClickListener implements View.OnClickListener {

	final CarListFragment carListFragment;

	AddCarClickListener(CarListFragment carListFragment) {
		this.carListFragment = carListFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(carListFragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", CarDetailFragment.class.getName());
		intent.putExtra("typeValue", 2);// 2表示添加车辆
		carListFragment.startActivityForResult(intent, carListFragment.requestCode);
	}
}
