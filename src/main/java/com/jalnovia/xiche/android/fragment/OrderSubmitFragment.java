/*
 * Success screen shown after an order is created: it reads the order and its predicted time from
 * the launching intent's extras and shows the order id and time.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.WashOrderBean;

public class OrderSubmitFragment extends HeaderFragment {

	private TextView orderIdText;

	private TextView orderTimeText;

	private WashOrderBean orderBean;

	private String orderTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_submit, container,
				false);
	}

	@Override
	protected void initViews() {
		setTitle("订单提交成功");

		orderIdText = (TextView) getView().findViewById(R.id.tv_id);
		orderTimeText = (TextView) getView().findViewById(R.id.tv_time);
	}

	@Override
	protected void loadData() {
		// The orderValueName extra must be present, since its order id is read without a null
		// check; OrderCreateCallback always sets it on success.
		orderBean = (WashOrderBean) getActivity().getIntent()
				.getSerializableExtra("orderValueName");

		orderTime = getActivity().getIntent().getStringExtra(
				"orderTimeValueName");

		orderIdText.setText(orderBean.getOrderid());
		orderTimeText.setText(orderTime);
	}

	@Override
	protected void setListeners() {
	}

}
