package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * One page of the order or stock pager: a list over the adapter it is given. Row clicks go to the
 * owning fragment.
 */
public class OrderListItemFragment extends Fragment {
	private BaseAdapter adapter;
	private OrderListFragment parentFragment;
	private WashStockFragment stockFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(parentFragment != null ? parentFragment : stockFragment);
		return listView;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setParentFragment(OrderListFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	public void setStockFragment(WashStockFragment stockFragment) {
		this.stockFragment = stockFragment;
	}
}
