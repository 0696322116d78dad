/*
 * Refreshes the input fragment's count hint after each edit.
 */
package com.jalnovia.xiche.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the characters-left hint in step with the text.
 */
class CountTextWatcher implements TextWatcher {
	final InputFragment fragment;

	CountTextWatcher(InputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only this callback acts, so the hint is computed once per change from the final text.
		// The two earlier callbacks stay empty.
		fragment.updateCountHint();
	}
}
