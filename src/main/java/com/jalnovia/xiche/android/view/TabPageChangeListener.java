/*
 * Keeps TabStripView's indicator bar in step with its ViewPager. A selected page goes through the
 * strip's click handler to recolor the tabs, dragging slides the bar, and when scrolling stops the
 * bar snaps to the selected page's slot.
 */
package com.jalnovia.xiche.android.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabStripView tabView;
	int currentPage;

	TabPageChangeListener(TabStripView tabView) {
		this.tabView = tabView;
		currentPage = 0;
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// Reusing onClick also calls setCurrentItem on the page that is already current.
		tabView.onClick(tabView.tabViews[position]);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (positionOffsetPixels != 0) {
			// The drag offset is divided by the tab count. With three tabs, a 360 px bar and page
			// 1 dragged 600 px, left is 360 + 200 = 560.
			int left = position * tabView.indicator.getWidth() + positionOffsetPixels
					/ tabView.titles.length;
			tabView.indicator.layout(left, tabView.indicator.getTop(), left
					+ tabView.indicator.getWidth(),
					tabView.indicator.getBottom());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// The integer division runs before the multiply. A 1080 px view with 3 pages puts page
			// 2 at 720.
			int left = tabView.getWidth()
					/ tabView.viewPager.getAdapter()
					.getCount() * currentPage;
			tabView.indicator.layout(left, tabView.indicator.getTop(), left
					+ tabView.indicator.getWidth(),
					tabView.indicator.getBottom());
		}
	}

}
