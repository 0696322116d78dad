/*
 * Handles the reply to one page request: it parses and filters the items, replaces the adapter's
 * data for page 1 or appends later pages, and posts state 3 on failure.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ListRequestCallback extends RequestCallBack<String> {
	final PagedListFragment fragment;

	ListRequestCallback(PagedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if(fragment.getActivity()==null||fragment.getActivity().isFinishing())
		return;
		List<?> list=fragment.parseResponse(responseInfo.result, fragment.listKey, fragment.dataClass);
		List<?> items = fragment.filterData(list);
		if (items == null || items.size() == 0) {
			// If nothing is shown or only page 1 was loaded, loadedPage drops to 0 so that state 4
			// shows the empty tip; the handler's requestPage reset runs later, after the page
			// check below.
			if (fragment.adapter.getData() == null || fragment.adapter.getData().size() < 1||fragment.loadedPage==1) {
				fragment.loadedPage = 0;
			}
			fragment.sendStateMessage(4);
		}
		if (fragment.requestPage == 1)
			fragment.adapter.refreshData(items);
		else
			fragment.adapter.addData(items);
		fragment.adapter.notifyDataSetChanged();

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.sendStateMessage(3);

	}

}
