/*
 * Main screen fragment that only inflates fragment_main_1 as its view; its initViews, loadData and
 * setListeners hooks are empty, so it shows the layout with no data or listeners.
 */
package com.jalnovia.xiche.android.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.fragment.HeaderFragment;

public class MainFragment extends HeaderFragment {

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_1, container, false);
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void setListeners() {
		
	}
	
}
