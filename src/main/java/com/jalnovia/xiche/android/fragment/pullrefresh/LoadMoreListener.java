/*
 * Forwards the refresh layout's load-more gesture to the owning list fragment, which either asks
 * for the next page or reports that none is left.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;

class LoadMoreListener implements SwipeRefreshLayout.OnLoadMoreListener {

    final PullRefreshListFragment fragment;

    LoadMoreListener(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
