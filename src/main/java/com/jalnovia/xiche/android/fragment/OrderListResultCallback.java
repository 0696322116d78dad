/*
 * Receives the order list fetched by OrderListFragment and rebuilds that fragment's tabs from it.
 * It sends one state message for a null list, one for an empty list, and one for a loaded list.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.view.TabStripView;

class OrderListResultCallback implements
		Callback<ResultInfo<WashOrderBean>> {

	final OrderListFragment orderListFragment;

	OrderListResultCallback(OrderListFragment orderListFragment) {
		this.orderListFragment = orderListFragment;
	}

	@Override
	public void onResult(ResultInfo<WashOrderBean> info) {
		// A null list sends state 3 and an empty list sends state 4. Neither case touches the tab
		// lists.
		if (info.getList() == null) {
			orderListFragment
					.sendStateMessage(3);
		} else if (info.getList().size() < 1) {// 无数据
			orderListFragment
					.sendStateMessage(4);
		} else {
			orderListFragment.inProgressOrders.clear();
			orderListFragment.finishedOrders.clear();
			// 状态4、5为已完成的订单
			for (WashOrderBean bean : info.getList()) {
				if (bean.getState() == 5 || bean.getState() == 4) {
					orderListFragment.finishedOrders.add(bean);
				} else {
					orderListFragment.inProgressOrders.add(bean);
				}
			}

			// Counts are appended to the titles, for example 3 orders in progress give "进行中(3)".
			// This relies on startLoading building fresh titles before each fetch.
			orderListFragment.tabTitles[0] += ("("
					+ orderListFragment.inProgressOrders.size() + ")");
			orderListFragment.tabTitles[1] += ("("
					+ orderListFragment.finishedOrders.size() + ")");
			// Old tab strip views are removed first, so only the new TabStripView stays in the
			// title bar.
			orderListFragment.titleLayout.removeAllViews();
			orderListFragment.tabView = new TabStripView(orderListFragment.getActivity(),
					orderListFragment.tabTitles, orderListFragment.viewPager);
			orderListFragment.titleLayout.addView(orderListFragment.tabView);
			orderListFragment.viewPager.setAdapter(orderListFragment.new OrderPagerAdapter(
					orderListFragment.getChildFragmentManager()));
			// State 2 is sent only after the pager and tabs are in place.
			orderListFragment
					.sendStateMessage(2);
		}
	}
}
