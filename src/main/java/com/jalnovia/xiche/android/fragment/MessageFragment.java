package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.bean.SmsBean;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.SmsCodeEngine;
import com.jalnovia.xiche.android.engine.UserEngine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码登录. SmsSendCallback starts the countdown on the code button after a sent code, and
 * LoginCallback makes the returned user the current user; this screen then closes.
 */
public class MessageFragment extends HeaderFragment implements View.OnClickListener {

	/** The code in an incoming message: the first run of 4 to 6 digits. */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
	/** Login code, the sign sent with yktsendsms.sendsms. */
	private static final int SIGN_LOGIN = 1;

	private static MessageFragment instance;

	private EditText phoneEdit, codeEdit;
	private TextView codeButton, loginButton;
	private SmsCodeEngine smsCodeEngine;
	private UserEngine userEngine;

	/** The open login screen, or null; SmsBroadcast hands it incoming messages. */
	public static MessageFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		instance = this;
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) getView().findViewById(R.id.et_phone);
		codeEdit = (EditText) getView().findViewById(R.id.et_code);
		codeButton = (TextView) getView().findViewById(R.id.tv_get_code);
		loginButton = (TextView) getView().findViewById(R.id.tv_login);
	}

	@Override
	protected void loadData() {
		smsCodeEngine = new SmsCodeEngine(getActivity());
		userEngine = new UserEngine(getActivity());
	}

	@Override
	protected void setListeners() {
		codeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if (v == codeButton) {
			smsCodeEngine.sendSmsCode(v, phone, SIGN_LOGIN, new Callback<ResultInfo<ResultJson>>() {
				@Override
				public void onResult(ResultInfo<ResultJson> info) {
					showToast(info.getStatsInfo(), info.isSucceed());
				}
			});
		} else if (v == loginButton) {
			showDefaultLoading();
			userEngine.loginBySms(phone, codeEdit.getText().toString().trim(),
					new Callback<ResultInfo<UserBean>>() {
						@Override
						public void onResult(ResultInfo<UserBean> info) {
							dismissLoading();
							showToast(info.getStatsInfo(), info.isSucceed());
							if (info.isSucceed() && getActivity() != null) {
								getActivity().finish();
							}
						}
					});
		}
	}

	/** Fills the code field with the code found in the message. */
	public void onSmsReceived(SmsBean sms) {
		Matcher matcher = CODE_PATTERN.matcher(sms.getContent());
		if (codeEdit != null && matcher.find()) {
			codeEdit.setText(matcher.group());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
