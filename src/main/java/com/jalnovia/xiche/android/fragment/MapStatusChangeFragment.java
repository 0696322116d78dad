/*
 * Overlay on the map centre that, after each map drag ends, finds the coordinate under the centre
 * pin, reverse-geocodes it, and shows progress in a popup. GeoCodeHandler is added to the parent
 * MapFragment's status listener list. When a drag finishes, it animates the pin and popup, sets
 * centerLatLng and starts a GeoCoder request with a GeoCodeResultCallback. requestOrder, given a
 * city code, asks WashAvailabilityEngine about the same point with a MapStatusResultCallback. If
 * mapFragment or mapView is still null when setListeners runs, neither the touch listener nor the
 * status listener is installed.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.BookingTimeUtils;
import com.jalnovia.xiche.android.engine.WashAvailabilityEngine;
import com.jalnovia.xiche.android.engine.geo.GeoCoder;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.utils.ToastUtils;
import com.jalnovia.xiche.android.view.HintView;
import com.jalnovia.xiche.android.view.TwoButtonDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

/**
 * 地图中心点的定位状态
 */
public class MapStatusChangeFragment extends HeaderFragment{
	private ImageView centerIcon;
	private View dialogLayout;
	private View loadingLayout;
	private View successLayout;
	private TextView locationText, hintText, timeText, xicheButton, loadingText;
	HintView locateTip;

	MapFragment mapFragment;
	MapView mapView;
	private GeoCoder geocoder;// 逆地理
	LatLng centerLatLng;

	/**
	 * 获取当前中心点的订单信息
	 */
	private WashAvailabilityEngine orderEngine;
	/**
	 * setListeners registers whatever this field holds with the map fragment, so loadData has to
	 * have set it first.
	 */
	GeoCodeHandler mapStatusListener;
	/**
	 * 订单Bean类
	 */
	WashOrderBean washOrder = new WashOrderBean();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_map_status_change, container, false);
	}


	@Override
	protected void initViews() {
		centerIcon = (ImageView) getView().findViewById(R.id.center_icon);
		dialogLayout = getView().findViewById(R.id.dialog_layout);
		locationText = (TextView) getView().findViewById(R.id.tv_location);
		hintText = (TextView) getView().findViewById(R.id.tv_hint);

		loadingLayout = getView().findViewById(R.id.loading_layout);
		successLayout = getView().findViewById(R.id.success_layout);
		timeText = (TextView) getView().findViewById(R.id.tv_time);
		xicheButton = (TextView) getView().findViewById(R.id.xiche_but);
		loadingText = (TextView) getView().findViewById(R.id.tv_loading);
		locateTip = (HintView) getView().findViewById(R.id.locateTip);
	}

	@Override
	protected void loadData() {
		mapStatusListener = new GeoCodeHandler();
	}

	@Override
	protected void setListeners() {
		xicheButton.setOnClickListener(new MapStatusClickListener(this));
		
		if (mapFragment != null && mapView != null) {
			mapView.getMap().setOnMapTouchListener(new MapTouchListener(this));
			mapFragment.addMapStatusListener(mapStatusListener);
		}
	}
	
	/**
	 * Loading shows the loading layout with the state's text. Success shows the success layout and
	 * fills the time from BookingTimeUtils. Error shows only locationText. For every state,
	 * locationText is then set to the state's text, so in the error case it displays the error
	 * message.
	 */
	void updatePopState(PopState state) {
		if (state == PopState.loading) {
			loadingLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			locationText.setVisibility(View.GONE);
			loadingText.setText(state.getStateInfo());
		} else if (state == PopState.Success) {
			loadingLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			locationText.setVisibility(View.GONE);
			timeText.setText(BookingTimeUtils.computeWashTime(getActivity() ,null));

		} else if (state == PopState.error) {
			loadingLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			locationText.setVisibility(View.VISIBLE);
		}
		locationText.setText(state.getStateInfo());
	}
	
	/**
	 * 状态
	 *
	 */
	public static enum PopState {
		/**
		 * Each constant carries a mutable text that resetStateInfo overwrites. Enum constants are
		 * single shared instances, so a reset text stays for every later use of that constant.
		 */
		loading("服务时间预计中"), error("网络异常，请稍后重试"), Success("预估时间");
		 
		String stateInfo;

		PopState(String stateInfo) {
			this.stateInfo = stateInfo;
		}


		/**
		 * Returns the same constant, so a caller can reset the text and pass the state in one
		 * expression, as in updatePopState(PopState.error.resetStateInfo(msg)).
		 */
		public PopState resetStateInfo(String stateInfo) {
			this.stateInfo = stateInfo;
			return this;
		}

		public String getStateInfo() {
			return stateInfo;
		}
	}
	
	final void onXicheClicked() {
		// 确认进行服务操作
		if (UserManager.getInstance().getUser() == null) {
			 // With no user, this opens SingleFragmentActivity with MessageFragment's class name
			 // under AbsolutePath and shows a toast asking the user to log in. Otherwise a
			 // LocateConfirmDialog asks the user to confirm the pin sits on the car's real
			 // position.
			 Intent loginIntent = new Intent(getActivity(),
			 SingleFragmentActivity.class);
			loginIntent.putExtra("AbsolutePath",
					MessageFragment.class.getName());
			startActivity(loginIntent);
			ToastUtils.showToast("请先登录", false);
		} else {// 显示确定位置的对话框
			TwoButtonDialog confirmDialog = new LocateConfirmDialog(this,
					getActivity());
			confirmDialog.showMessage("请确定已将地图拖动到车辆的真实位置");
			confirmDialog.show();
		}
	}
	/**
	 * 监听地图拖动动作
	 */
	class GeoCodeHandler implements BaiduMap.OnMapStatusChangeListener {
		/**
		 * Lets holders of this handler, such as the GeoCodeResultCallback built below, reach the
		 * enclosing fragment.
		 */
		final MapStatusChangeFragment statusFragment = MapStatusChangeFragment.this;

		private GeoCodeHandler() {
		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
			// 地图开始移动，隐藏提示框

			dialogLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {

			animateCenterIcon();
			animateDialog();
			dialogLayout.setVisibility(View.VISIBLE);
			hideHint();
			// 当前中心点
			Point targetPoint = new Point(
					getView().getWidth() / 2,
					centerIcon.getTop() + centerIcon.getHeight());

			centerLatLng = mapView.getMap().getProjection()
					.fromScreenLocation(targetPoint);
			locateTip.setShown(false);
			updatePopState(PopState.loading);
			// The availability engine is created once and reused, while a new GeoCoder is built on
			// every drag end.
			if (orderEngine == null) {
				orderEngine = new WashAvailabilityEngine(getActivity());
			}
			geocoder = new GeoCoder(getActivity());
				/* 反向地理编码 */
			geocoder.reverseGeocode(centerLatLng, new GeoCodeResultCallback(this));
		}
	}

	void requestOrder(int cityCode) {
		// orderEngine is only created in onMapStatusChangeFinish, so this has to run after at
		// least one drag has finished. It reuses the centerLatLng set there.
		orderEngine.checkWashAvailable(cityCode, centerLatLng,
				new MapStatusResultCallback(this));
	}

	/* 中心图标跳动动画 */
	private void animateCenterIcon() {
		// The pin moves up 30 px and back down over 300 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(centerIcon,
				"translationY", new float[] { 0, -30, 0 });
		animator.setDuration(300);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	/* 提示框弹出动画 */
	private void animateDialog() {
		// With the pivot at the bottom centre, the popup grows out of the point above the pin.
		// Alpha and scale go from 0.2 to 1 over 300 ms with an overshoot.
		ViewHelper.setPivotX(dialogLayout, dialogLayout.getWidth() / 2);
		ViewHelper.setPivotY(dialogLayout, dialogLayout.getHeight());
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.2f,
				1);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2f,
				1);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f,
				1);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
				dialogLayout, alpha, scaleX, scaleY);
		animator.setDuration(300);
		animator.setInterpolator(new OvershootInterpolator());
		animator.start();
	}

	/**
	 * @param text
	 *            the text to set
	 */
	final void showHint(String text) {
		hintText.setText(text);
		hintText.setVisibility(View.VISIBLE);
	}

	final void hideHint() {
		hintText.setVisibility(View.GONE);
	}

	public void setMapFragment(MapFragment mapFragment) {
		// Also caches the map fragment's MapView, so the map fragment's views must already be set
		// up; otherwise mapView stays null.
		this.mapFragment = mapFragment;
		this.mapView = mapFragment.getMapView();
	}

}
