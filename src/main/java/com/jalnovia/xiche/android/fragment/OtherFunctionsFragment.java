/*
 * Builds the screen with share, version check and logout entries. Each click is handled by a small
 * listener class that calls back into this fragment. Logout goes through a confirmation dialog.
 * Sharing first shows a dialog of share targets, and taps in that dialog use the ShareManager
 * prepared here.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.manager.ShareManager;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.view.TwoButtonDialog;

/**
 * 其它功能界面，包括分享、应用版本升级、退出登录
 */
public class OtherFunctionsFragment extends HeaderFragment {

	private View updateLayout;
	private TextView logoutButton, shareText;
	private TextView versionText;
	ShareManager shareManager;
	private ShareDialogFragment shareDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_more, container, false);
	}

	@Override
	protected void initViews() {
		setTitle("其他功能");
		logoutButton = (TextView) getView().findViewById(R.id.user_logout);
		shareText = (TextView) getView().findViewById(R.id.tv_share);
		versionText = (TextView) getView().findViewById(R.id.tv_versionName);
		updateLayout = getView().findViewById(R.id.layout_update);
	}

	@Override
	protected void loadData() {
		if (UserManager.getInstance().getUser() == null) {//未登录，隐藏退出按钮
			logoutButton.setVisibility(View.GONE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
		}
		// The version label is the installed package's versionName with a V in front, for example
		// V1.2.
		versionText.setText("V"
				+ MyApplication.getInstance().getPackageInfo().versionName);
	}

	@Override
	protected void setListeners() {
		updateLayout.setOnClickListener(new VersionUpdateClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		shareText.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * 弹出分享选项和进行分享操作
	 */
	final void share() {
		// The ShareObject is rebuilt on each call, but it reaches ShareManager only when the
		// manager is first created.
		String url = AppConfig.buildInfoUrl(15);
		ShareManager.ShareObject object = new ShareManager.ShareObject("清风车护",
				"向你推荐清风车护，一款好用的洗车app", url);
		if (shareManager == null) {
			// shareManager must be set before the dialog shows, because ShareItemClickListener
			// calls it without a null check.
			shareManager = ShareManager.getInstance(getActivity(), object);
		}

		// The same dialog fragment is reused across shares, and its arguments and item listener
		// are set again each time.
		if (shareDialog == null) {
			shareDialog = new ShareDialogFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putStringArray("items", ShareManager.shareInfos);
		bundle.putIntArray("icos", ShareManager.shareIcons);
		shareDialog.setArguments(bundle);
		shareDialog.setOnItemClickListener(new ShareItemClickListener(this));
		shareDialog.show(getChildFragmentManager(),
				ShareDialogFragment.class.getName());
	}

	/**
	 * Only shows the confirmation. The logout itself happens in LogoutConfirmDialog when button 1
	 * is chosen.
	 */
	final void logout() {
		TwoButtonDialog tipDialog = new LogoutConfirmDialog(this, getActivity());
		tipDialog.showMessage("确定要退出登录吗？");
		tipDialog.show();
	}
}
