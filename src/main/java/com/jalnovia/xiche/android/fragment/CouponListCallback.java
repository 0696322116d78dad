/*
 * Data processor for the coupon list's paged fragment: it returns each page unchanged but reveals
 * the payment area once a page comes back non-empty.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

import com.jalnovia.xiche.android.bean.PayWashStockBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;

import java.util.List;

class  CouponListCallback implements PagedListFragment.DataProcessor<PayWashStockBean> {
	final CouponPurchaseFragment owner;

	CouponListCallback( CouponPurchaseFragment owner) {
		this.owner = owner;
	}

	/**
	 * Page changes need no handling here.
	 */
	@Override
	public void onPageChanged(int currentPage, int pageSize) {
	}

	@Override
	public List<PayWashStockBean> filterItems(List<PayWashStockBean> beans) {
		// The pay layout is only ever made visible here and never hidden, so a later empty page
		// keeps it shown.
		if (beans != null && beans.size() > 0) {
			owner.payLayout.setVisibility(View.VISIBLE);
		}
		return beans;
	}
}
