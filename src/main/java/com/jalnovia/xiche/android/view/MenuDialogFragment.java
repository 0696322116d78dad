/*
 * Builds a list dialog in code from two arguments, a title string and a string array, and passes a
 * row tap to the listener set with setOnItemClickListener before closing itself. The listener is a
 * plain field and not part of the arguments, so after the fragment is recreated it is null and a
 * tap only closes the dialog.
 */
package com.jalnovia.xiche.android.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A titled list of items from the arguments "title" and "items". Choosing an item tells the
 * listener, then closes the dialog.
 */
public class MenuDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
	private AdapterView.OnItemClickListener itemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE drops the dialog's own title bar, since the title view built below takes
		// its place; theme 0 keeps the default theme.
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(getActivity());
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		titleView.setPadding(padding, padding, padding, padding);
		// The arguments must be set before the fragment is shown, or getArguments() is null here
		// and this line throws.
		titleView.setText(getArguments().getString("title"));
		layout.addView(titleView);
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getArguments().getStringArray("items")));
		listView.setOnItemClickListener(this);
		layout.addView(listView);
		return layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
		// dismissAllowingStateLoss lets the tap close the dialog even after the activity's state
		// has been saved.
		dismissAllowingStateLoss();
	}
}
