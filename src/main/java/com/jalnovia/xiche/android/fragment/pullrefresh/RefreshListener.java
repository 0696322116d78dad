/*
 * Forwards a pull-to-refresh gesture to the fragment's startLoading, which resets paging to page 1
 * and reloads.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PullRefreshListFragment fragment;

    RefreshListener(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startLoading();
    }
}
