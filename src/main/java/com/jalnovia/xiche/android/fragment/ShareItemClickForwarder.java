/*
 * Grid click listener that passes each click, unchanged, to the listener set through
 * ShareDialogFragment.setOnItemClickListener; with none set, the click is dropped.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickForwarder implements AdapterView.OnItemClickListener {
	final ShareDialogFragment dialog;

	ShareItemClickForwarder(ShareDialogFragment dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.itemClickListener != null) {
			dialog.itemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
