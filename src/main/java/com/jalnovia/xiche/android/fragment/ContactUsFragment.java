/*
 * Contact page that inflates its layout, sets its title, finds the call, QQ and common text views,
 * and gives each one a click listener that holds this fragment.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

public class ContactUsFragment extends HeaderFragment {
	TextView callText;
	private TextView qqText; 
	private TextView commonText; 
 
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contact_we,
				container, false);
	}

	@Override
	protected void initViews() {
		setTitle("联系我们");
		// getView() is only set after onCreateView returns, so these lookups need that step done
		// first.
		callText = (TextView) getView().findViewById(R.id.tv_call);
		qqText = (TextView) getView().findViewById(R.id.tv_QQ);
		commonText = (TextView) getView().findViewById(R.id.tv_common);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void setListeners() {
		// Needs the views found in initViews; before that, these fields are null.
		callText.setOnClickListener(new ContactPhoneListener(this));
		qqText.setOnClickListener(new ContactQqListener(this));
		commonText.setOnClickListener(new ContactFaqListener(this));
	}

}
