/*
 * Shows the signed-in user's profile and sends taps on its rows to an editor. loadData reads the
 * user from UserManager, registers a UserStateBroadcast for the login action, fills the text views
 * and sets this fragment as click listener on the row layouts. onClick either opens
 * ReviseInfoFragment in SingleFragmentActivity with a revisetype and the current value, or, for
 * sex, calls UserEngine.chooseSex, whose answer returns through onResult and redraws the fields.
 * The receiver stays registered from loadData until onDestroy.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.UserEngine;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.manager.UserStateBroadcast;

public class UserInfoFragment extends HeaderFragment implements View.OnClickListener, Callback<UserBean> {
	private TextView tvNickname, tvSex, tvMobilePhone, tvQq, tvEmail;
	/**
	 * The profile on screen; onResult replaces it, and onClick reads the current values it passes
	 * to the editors from it.
	 */
	private UserBean userBean;
	
	private View layoutNickname, layoutSex,layoutAge, layoutAutograph, layoutLevel, layoutQq,layoutEmail;

	/**
	 * Set only in loadData; the null check and reset in onDestroy mean each registration is
	 * unregistered at most once.
	 */
	private UserStateBroadcast userStateReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_user_info, container, false);
	}

	@Override
	protected void initViews() {
		setTitle("用户信息");
		tvNickname = (TextView) getView().findViewById(R.id.tv_nickname);
		tvSex = (TextView) getView().findViewById(R.id.tv_sex);
		tvMobilePhone = (TextView) getView().findViewById(R.id.tv_mobile_phone);
		tvQq = (TextView) getView().findViewById(R.id.tv_qq);
		tvEmail = (TextView) getView().findViewById(R.id.tv_email);
		
		layoutNickname = getView().findViewById(R.id.layout_nickname);
		layoutSex = getView().findViewById(R.id.layout_sex);
		layoutAge = getView().findViewById(R.id.layout_age);
		layoutAutograph = getView().findViewById(R.id.layout_autograph);
		layoutLevel = getView().findViewById(R.id.layout_level);
		layoutQq = getView().findViewById(R.id.layout_qq);
		layoutEmail = getView().findViewById(R.id.layout_email);
	}

	@Override
	protected void loadData() {
		// Needs initViews to have run first, because showUserInfo and the listener setup below use
		// the views it looked up.
		userBean = UserManager.getInstance().getUser();
		userStateReceiver = new UserStateBroadcast(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MyApplication.getInstance().getResources()
				.getString(R.string.action_user_login));
		// Registered on the activity, not the fragment, so onDestroy must unregister it from that
		// same activity.
		getActivity().registerReceiver(userStateReceiver, intentFilter);
		showUserInfo();

		layoutNickname.setOnClickListener(this);
		layoutSex.setOnClickListener(this);
		layoutAge.setOnClickListener(this);
		layoutAutograph.setOnClickListener(this);
		layoutLevel.setOnClickListener(this);
		layoutQq.setOnClickListener(this);
		layoutEmail.setOnClickListener(this);
		
	}

	/**
	 * userBean must be non-null here; each of the five views shows one field of it.
	 */
	private void showUserInfo() {
		tvNickname.setText(userBean.getNickname());
		tvSex.setText(userBean.getSex());
		tvMobilePhone.setText(userBean.getMobile());
		tvQq.setText(userBean.getQq());
		tvEmail.setText(userBean.getEmail());
	}

	@Override
	protected void setListeners() {
	}

	@Override
	public void onClick(View v) {
		// One intent is built for every tap and names ReviseInfoFragment as the fragment to host;
		// the sex branch does not use it.
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", ReviseInfoFragment.class.getName());
		switch (v.getId()) {
		case R.id.layout_nickname:
			// revisetype selects the field to edit and ValueName carries its current value; the
			// age and autograph branches send no current value.
			intent.putExtra("revisetype", ReviseInfoFragment.ReviseType.nickname);
			intent.putExtra("ValueName", userBean.getNickname());
			startActivity(intent);
			break;
		case R.id.layout_sex:
			// Sex is chosen without a new screen; this fragment is passed as the Callback, so the
			// updated user arrives in onResult.
			new UserEngine(getActivity()).chooseSex(this, userBean);
			break;
		case R.id.layout_age:
			intent.putExtra("revisetype", ReviseInfoFragment.ReviseType.age);
			startActivity(intent);
			break;
		case R.id.layout_email:
			intent.putExtra("revisetype", ReviseInfoFragment.ReviseType.email);
			intent.putExtra("ValueName", userBean.getEmail());
			startActivity(intent);
			break;
		case R.id.layout_mobile_phone:
			intent.putExtra("revisetype", ReviseInfoFragment.ReviseType.mobile_phone);
			intent.putExtra("ValueName", userBean.getMobile());
			startActivity(intent);
			break;
		case R.id.layout_autograph:
			intent.putExtra("revisetype", ReviseInfoFragment.ReviseType.autograph);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userStateReceiver != null) {
			getActivity().unregisterReceiver(userStateReceiver);
			userStateReceiver = null;
		}
	}

	@Override
	public void onResult(UserBean user) {
		// Replacing userBean before redrawing also means later taps send the updated values to the
		// editors.
		this.userBean = user;
		showUserInfo();
	}
}
