package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the entered text as the "text" extra with RESULT_OK and closes the page.
 */
class SaveClickListener implements View.OnClickListener {
	final InputFragment fragment;

	SaveClickListener(InputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("text", fragment.editText.getText().toString().trim());
		fragment.getActivity().setResult(Activity.RESULT_OK, data);
		fragment.getActivity().finish();
	}
}
