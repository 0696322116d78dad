package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {

    final PullRefreshListFragment fragment;

    ScrollLoadListener(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once scrolling stops with the last row visible and no page is loading. On an empty
        // list both sides are -1, so an idle scroll also requests the next page.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                && !fragment.refreshLayout.isLoading()) {
            fragment.loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
