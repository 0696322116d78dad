package com.jalnovia.xiche.android.view.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content so the page can slide out before the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout implements Runnable {
	private Activity activity;
	private View contentView;
	private int edgeFlag;

	public SwipeBackLayout(Context context) {
		super(context);
	}

	/** Moves the decor view's content into this layout and puts this layout in its place. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		contentView = decor.getChildAt(0);
		decor.removeView(contentView);
		addView(contentView);
		decor.addView(this);
	}

	/** The edge a swipe starts from. */
	public void setEdgeFlag(int edgeFlag) {
		this.edgeFlag = edgeFlag;
	}

	/** Slides the content out to the right, then finishes the activity. */
	public void scrollToFinish() {
		contentView.animate().translationX(getWidth()).withEndAction(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
