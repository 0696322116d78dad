/*
 * Handles the server's answer to creating a wash order: it always dismisses loading and toasts the
 * status, then on success opens OrderSubmitFragment and closes the order screen, or on result code
 * 2 opens the coupon purchase screen.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.Callback;

import java.util.List;

class OrderCreateCallback implements Callback<ResultInfo<WashOrderBean>> {
	final PerfectOrderFragment fragment;
	
	OrderCreateCallback(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResultInfo<WashOrderBean> info) {
		fragment.dismissLoading();

		boolean succeed = info.isSucceed();
		fragment.showToast(info.getStatsInfo(), succeed);
		List<WashOrderBean> list = info.getList();
		if (succeed) {
			Intent intent = new Intent(fragment.getActivity(),
					SingleFragmentActivity.class);
			intent.putExtra("AbsolutePath",
					OrderSubmitFragment.class.getName());
			// The fragment's own order is the fallback; when the server returns orders, the first
			// one replaces this extra, since a later putExtra with the same key overwrites it.
			intent.putExtra("orderValueName",
					fragment.washOrder);
			intent.putExtra("orderTimeValueName",
					fragment.predictedTime);
			
			if (list != null && list.size() > 0) {
				intent.putExtra("orderValueName", list.get(0));
			}
			
			fragment.startActivity(intent);
			
			fragment.getActivity().finish();
		} else {
			if (info.getResultCode() == 2) {
				Intent intent = new Intent(fragment.getActivity(), SingleFragmentActivity.class);
				intent.putExtra("AbsolutePath",
						CouponPurchaseFragment.class.getName());
				// Request code 17; the purchase screen finishes with RESULT_OK after a successful
				// payment.
				fragment.startActivityForResult(intent,
						17);
			}
		}
	}
}
