/*
 * Shows the user's wash orders on two tabs, in progress and finished, inside a ViewPager.
 * startLoading fetches the whole list through WashOrderEngine. OrderListResultCallback then splits
 * it into the two lists held here, builds the tab strip and sets a new OrderPagerAdapter. The
 * pager's tab count comes from tabTitles, so the titles must be set before the adapter is
 * attached.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.adapter.WashOrderListAdapter;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.WashOrderEngine;
import com.jalnovia.xiche.android.fragment.pullrefresh.PullRefreshFragment;
import com.jalnovia.xiche.android.view.TabStripView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 */
public class OrderListFragment extends PullRefreshFragment implements
		AdapterView.OnItemClickListener {

	LinearLayout titleLayout;
	ViewPager viewPager;
	TabStripView tabView;
	String[] tabTitles = null;
	/**
	 * Filled by OrderListResultCallback and read by OrderPagerAdapter when it creates each tab's
	 * list fragment.
	 */
	List<WashOrderBean> inProgressOrders = new ArrayList<>(), finishedOrders = new ArrayList<>();
	private WashOrderEngine orderEngine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_viewpager, container, false);
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void initViews() {
		setTitle("我的订单");
		titleLayout = (LinearLayout) getView().findViewById(
				R.id.layout_title_parent);
		viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
	}

	@Override
	protected void loadData() {
		sendStateMessage(1);
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		// The engine is created on the first load and reused for later reloads.
		if (orderEngine == null) {
			orderEngine = new WashOrderEngine(getActivity());
		}
		// getCount reads this array, so its length also fixes the number of tabs at two.
		tabTitles = new String[] { "进行中", "已完成" };
		orderEngine.fetchOrderList(new OrderListResultCallback(this));
	}
 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 重新加载订单
		if(requestCode==1&&resultCode==Activity.RESULT_OK){
			sendStateMessage(1);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	class OrderPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Holds only the fragment most recently created by getItem.
		 */
		OrderListItemFragment listFragment;

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new list fragment wired to this parent. FragmentPagerAdapter
			// calls getItem only for positions it has not yet created in this fragment manager.
			listFragment = new OrderListItemFragment();
			listFragment.setParentFragment(OrderListFragment.this);
			WashOrderListAdapter adapter = null;
			// Position 0 shows orders in progress, and every other position shows the finished
			// ones.
			if (position == 0) {
				adapter = new WashOrderListAdapter(getActivity(),
						inProgressOrders);
			} else {
				adapter = new WashOrderListAdapter(getActivity(), finishedOrders);
			}
			listFragment.setAdapter(adapter);
			return listFragment;
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
}
