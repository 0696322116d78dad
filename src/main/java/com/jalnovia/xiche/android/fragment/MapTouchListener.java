/*
 * Shows a drag hint while a finger is on the map and hides it on release.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener implements BaiduMap.OnMapTouchListener {

	final MapStatusChangeFragment statusFragment;

	MapTouchListener(MapStatusChangeFragment statusFragment) {
		this.statusFragment = statusFragment;
	}

	@Override
	public void onTouch(MotionEvent event) {
		int action = event.getAction();
		// A cancelled gesture gets no ACTION_UP, so the status-change-finish handler is called
		// directly with the current map status.
		if (action == MotionEvent.ACTION_CANCEL) {// 取消事件
			statusFragment.mapStatusListener.onMapStatusChangeFinish(statusFragment.mapView.getMap().getMapStatus());
			return;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			statusFragment.showHint("拖动地图将中心指向待洗车辆停靠位置");
		} else if (action == MotionEvent.ACTION_UP) {
			statusFragment.hideHint();
		}
	}
}
