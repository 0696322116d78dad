package com.jalnovia.xiche.android.view.swiperefres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Pull down to refresh (the support library's layout) and pull up at the end of the list to load
 * more.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

	public enum Mode {
		BOTH, DISABLED
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private Mode mode = Mode.BOTH;
	private boolean loading;
	private OnLoadMoreListener loadMoreListener;
	private float downY;
	private final int touchSlop;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		setEnabled(mode != Mode.DISABLED);
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isLoading() {
		return loading;
	}

	/** The next page is asked for when a pull up is let go at the list's end. */
	public void setAutoLoad(boolean autoLoad) {
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (action == MotionEvent.ACTION_UP) {
			if (downY - event.getY() > touchSlop) {
				loadMoreAtEnd();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/** A pull up at the end of the list belongs to this layout: the list then never sees it as a scroll. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downY - event.getY() > touchSlop && canLoadMore()) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	private void loadMoreAtEnd() {
		if (canLoadMore()) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
	}

	private boolean canLoadMore() {
		View target = null;
		for (int i = 0; i < getChildCount() && target == null; i++) {
			// The other child is the support layout's spinner circle.
			if (!(getChildAt(i) instanceof ImageView)) {
				target = getChildAt(i);
			}
		}
		return mode == Mode.BOTH && loadMoreListener != null && !loading && !isRefreshing() && target != null
				&& !target.canScrollVertically(1);
	}
}
