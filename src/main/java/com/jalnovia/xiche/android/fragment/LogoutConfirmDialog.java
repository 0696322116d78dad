/*
 * Asks before logging out. Only button 1 logs the user out through UserManager and closes the
 * hosting activity; any other button does nothing here.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.view.TwoButtonDialog;

class LogoutConfirmDialog extends TwoButtonDialog {

	final OtherFunctionsFragment otherFragment;

	LogoutConfirmDialog(OtherFunctionsFragment otherFragment, Activity mContext) {
		super(mContext);
		this.otherFragment = otherFragment;
	}

	@Override
	public void onResult(int id) {
		// 退出登录
		if (id == 1) {
			UserManager.getInstance().logout();
			otherFragment.getActivity().finish();
		}
	}
}
