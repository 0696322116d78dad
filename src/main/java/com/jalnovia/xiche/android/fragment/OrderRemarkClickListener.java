/*
 * Opens the generic InputFragment to edit the order remark, prefilled with the current remark text
 * trimmed of spaces; the edited result comes back to the order fragment under request code 11,
 * distinct from the parking editor's 12.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

class OrderRemarkClickListener implements View.OnClickListener {
	final PerfectOrderFragment fragment;

	OrderRemarkClickListener(PerfectOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputFragment.InputBean inputBean = new InputFragment.InputBean(100, "订单备注信息", "请输入订单备注信息",
				fragment.messageText.getText().toString().trim());
		Intent intent = new Intent(fragment.getActivity(),
				SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				InputFragment.class.getName());
		intent.putExtra("InputBean", inputBean);
		fragment.startActivityForResult(intent, 11);
	}
}
