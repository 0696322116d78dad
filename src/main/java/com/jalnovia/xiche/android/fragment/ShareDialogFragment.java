/*
 * Full-width dialog pinned to the bottom of the screen that shows a grid of icons and names passed
 * in as arguments and forwards grid taps to a caller's listener. onCreateDialog inflates rootView
 * and sets up the window. onActivityCreated runs after it: it finds the grid, loads the arguments
 * into the adapter and attaches ShareItemClickForwarder.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

/**
 * fragment实现Dialog效果，分享框
 */
public class ShareDialogFragment extends DialogFragment {
	private View rootView;
	private GridView gridView;
	private String[] itemNames;
	private int[] itemIcons;
	private ShareGridAdapter gridAdapter;
	/**
	 * Package-private so ShareItemClickForwarder can read it on each click; it may stay null.
	 */
	AdapterView.OnItemClickListener itemClickListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.hint_dialog);
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_share_dialog,
				null);
		dialog.setContentView(rootView);
		setupWindow(dialog);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: bindViews sets gridView, which both setupAdapter (through loadArguments)
		// and bindListeners use, and all of them need rootView from onCreateDialog.
		bindViews();
		loadArguments();
		bindListeners();
	}

	private void bindViews() {
		gridView = (GridView) rootView.findViewById(R.id.grid_view);
	}

	private void loadArguments() {
		// Needs a string array under items and an array of drawable resources under icos; with no
		// arguments set, getArguments() is null and this fails.
		itemNames = getArguments().getStringArray("items");
		itemIcons = getArguments().getIntArray("icos");
		setupAdapter(itemIcons, itemNames);
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(new ShareItemClickForwarder(this));
	}

	/**
	 * Can be called before or after the dialog is shown, since the forwarder looks the listener up
	 * on every click.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		
	}

	private void setupWindow(Dialog dialog) {
		setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM;
		window.setAttributes(attributes);
		
	}

	private void setupAdapter(int[] icons, String[] names) {
		gridAdapter = new ShareGridAdapter();
		gridView.setAdapter(gridAdapter);
	}
	
	private class ShareGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The count follows itemNames only, so getView needs itemIcons to be at least as long;
			// a null names array gives an empty grid.
			return itemNames == null ? 0 : itemNames.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates the two child views and caches them once per row view; recycled rows reuse
			// the holder from the tag.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_gridview_dialog, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.label = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.icon.setImageResource(itemIcons[position]);
			holder.label.setText(itemNames[position]);
			return convertView;
		}
		
		class ViewHolder {
			ImageView icon;
			TextView label;
		}
	}

}
