/*
 * Shows a list of car types handed in by the calling activity and returns the one the user taps.
 * initViews reads the list from the intent, and loadData wraps it in a CarTypeIDAdapter and
 * attaches a PagedListFragment with null request params. Because the params are null, no page is
 * ever fetched and the list shows only the passed items. A tap sends the chosen bean back as the
 * activity result.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.adapter.CarTypeIDAdapter;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;
import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 选择车型
 */
public class CarSubTypeFragment extends HeaderFragment implements AdapterView.OnItemClickListener {
	private ArrayList<CarTypeBean> carTypes;
	private CarTypeIDAdapter carTypeAdapter;

	@Override
	protected void initViews() {
		setTitle("选择车型");
		// Must be set before loadData builds the adapter from it.
		carTypes = (ArrayList<CarTypeBean>) getActivity().getIntent().getSerializableExtra("CarTypeBean");
	}

	@Override
	protected void loadData() {
		carTypeAdapter = new CarTypeIDAdapter(getActivity(), carTypes);
		// Uses a page size of 1000 and an empty list key, and this fragment becomes the list's
		// item click listener.
		PagedListFragment<CarTypeBean> listFragment = PagedListFragment
				.attachToContainerWithPageSize(getChildFragmentManager(), CarTypeBean.class, "", carTypeAdapter,
						null, this, R.id.fragment_list, 1000, AppConfig.getApiUrl());
		listFragment.setRefreshMode(SwipeRefreshLayout.Mode.DISABLED);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_car_type, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CarTypeBean carTypeBean = carTypeAdapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("CarTypeBean", carTypeBean);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
