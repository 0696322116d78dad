/*
 * Builds a row of equal-width text tabs from a title array, with a thin divider between neighbors,
 * above an indicator bar one tab wide, and ties the row to a ViewPager. Tapping a tab recolors
 * every tab and scrolls the pager. Pager callbacks come back through TabPageChangeListener, which
 * moves the indicator and reuses onClick. The titles and the pager adapter are expected to have
 * the same count, because the listener indexes tabViews by page position and divides by both
 * counts.
 */
package com.jalnovia.xiche.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.AppUtil;

public class TabStripView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Package-visible so TabPageChangeListener can read the tabs, indicator, pager and titles
	 * directly.
	 */
	TextView[] tabViews;
	View indicator;
	ViewPager viewPager;
	String[] titles;
	private Context context;
	private LinearLayout.LayoutParams tabParams;
	private LinearLayout.LayoutParams dividerParams;

	public TabStripView(Context context, String[] titles, ViewPager viewPager) {
		super(context);
		this.titles = titles;
		this.context = context;
		tabViews = new TextView[titles.length];
		this.viewPager = viewPager;
		initViews();
	}

	private void initViews() {
		View view = View.inflate(context, R.layout.view_viewpager_interpolator,
				null);
		LinearLayout parent = (LinearLayout) view
				.findViewById(R.id.title_parent);
		indicator = view.findViewById(R.id.interpolator_view);
		ViewGroup.LayoutParams ilp = indicator.getLayoutParams();
		// Uses the screen width, so the context must be an Activity; three titles on a 1080 px
		// screen give a 360 px bar.
		ilp.width = AppUtil.getScreenWidth((Activity) context) / titles.length;
		indicator.setLayoutParams(ilp);
		tabParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		// Dividers are 1 by 30 pixels, and one goes between each pair of tabs, so n tabs get n-1
		// dividers.
		dividerParams = new LinearLayout.LayoutParams(1, 30);
		dividerParams.gravity = Gravity.CENTER_VERTICAL;
		TextView tabView;
		View dividerView;
		for (int i = 0; i < titles.length; i++) {
			tabView = new TextView(context);
			tabView.setLayoutParams(tabParams);
			tabView.setText(titles[i]);
			tabView.setTextSize(14f);
			tabView.setGravity(Gravity.CENTER);
			tabView.setOnClickListener(this);
			// The starting highlight follows the pager's current item.
			if (viewPager.getCurrentItem() == i) {
				tabView.setTextColor(context.getResources().getColor(R.color.title_bk_color));

			} else {
				tabView.setTextColor(context.getResources().getColor(R.color.common_gray_darker));
			}

			tabViews[i] = tabView;
			parent.addView(tabViews[i]);
			if (i < titles.length - 1) {
				dividerView = new View(context);
				dividerView.setBackgroundColor(context.getResources().getColor(R.color.line));
				dividerView.setLayoutParams(dividerParams);
				parent.addView(dividerView);
			}
		}
		// Replaces any page change listener already set on the pager.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		addView(view);
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked tab by identity; a view that is not in tabViews leaves every tab gray
		// and the pager unmoved.
		for (int i = 0; i < titles.length; i++) {
			TextView tv = tabViews[i];
			if (tv == v) {
				tv.setTextColor(context.getResources().getColor(R.color.title_bk_color));
				selectTab(i);
			} else {
				tv.setTextColor(context.getResources().getColor(R.color.common_gray_darker));
			}
		}
	}

	private void selectTab(int index) {
		viewPager.setCurrentItem(index, true);
	}

}
