// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): a plain layout that holds a BaiduMap and hands it its touches; nothing is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No zoom controls are drawn. */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.setOnMapStatusChangeListener(null);
		map.setOnMapTouchListener(null);
		map.setOnMyLocationClickListener(null);
		map.setOnMapLoadedCallback(null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0)
			map.onViewSized();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		map.onTouch(event);
		super.dispatchTouchEvent(event);
		return true;
	}
}
