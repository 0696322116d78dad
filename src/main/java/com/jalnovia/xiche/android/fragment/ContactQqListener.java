/*
 * Click listener that ContactUsFragment attaches to its QQ text view, keeping that fragment.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class ContactQqListener implements View.OnClickListener {
	final ContactUsFragment fragment;

	ContactQqListener(ContactUsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		
	}
}
