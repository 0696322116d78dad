/*
 * Drives the main map screen under Robolectric: each test plants a simulated GPS fix, builds
 * MainActivity, then acts through clicks on the zoom, locate and wash buttons or through synthetic
 * touches on the map view. It then reads back the map status, which result layouts are visible and
 * the saved location prefs. The controller, activity and map fields are set by openAt and read by
 * every helper, so openAt has to run first in each test, and a test that recreates the screen must
 * reassign them. Helpers wait for the loading layout to turn GONE after each action, so assertions
 * see the finished spot check.
 */
package com.jalnovia.xiche.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.MainActivity;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.fragment.MessageFragment;
import com.jalnovia.xiche.android.fragment.PerfectOrderFragment;
import com.jalnovia.xiche.android.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main map: locating, zoom, checking the spot under the pin, and the wash button. */
public class MainMapTest extends AppTestBase {
	/**
	 * Later assertions compare the map target, the location data and the saved prefs with these
	 * values within 1e-9, so the fix must reach the map unchanged.
	 */
	static final double LAT = 31.230, LNG = 121.473; // Shanghai, inside its service area

	/**
	 * Set by openAt and read by the helpers; after controller.recreate() they still point at the
	 * destroyed screen until reassigned.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MapView map;

	/** Puts this device at the position, starts the app's main screen and waits for the first check. */
	private void openAt(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The fix is simulated before the activity is built, so it is already there when the
		// screen starts locating.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		map = (MapView) activity.findViewById(R.id.bmapView);
		// Waiting for success_layout means openAt only returns at a position whose first spot
		// check succeeds; a point outside the service area would never satisfy it.
		waitFor(() -> view(R.id.success_layout).getVisibility() == View.VISIBLE);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private MapStatus status() {
		return map.getMap().getMapStatus();
	}

	/** Clicks and waits until the check of the spot under the pin has answered. */
	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			view(id).performClick();
			// Each click waits on its own, so times clicks give times separate steps: 15 zoom-out
			// clicks from 18 end at level 3.
			waitFor(() -> view(R.id.loading_layout).getVisibility() == View.GONE);
		}
	}

	private void touch(int action, float dx, float dy) {
		long now = SystemClock.uptimeMillis();
		// The pointer sits at the map's centre plus the offset, with down time and event time both
		// now and metaState 0.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
	}

	/** Drags the map by the offset and lets go, then waits for the bubble's answer. */
	private void drag(float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_MOVE, dx, dy);
		// While the finger moves, the hint shows and the bubble is hidden; on release the two
		// swap. Every drag checks this before waiting for the answer.
		assertEquals(View.VISIBLE, view(R.id.tv_hint).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.dialog_layout).getVisibility());
		touch(MotionEvent.ACTION_UP, dx, dy);
		assertEquals(View.GONE, view(R.id.tv_hint).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.dialog_layout).getVisibility());
		waitFor(() -> view(R.id.loading_layout).getVisibility() == View.GONE);
	}

	@Test
	public void locatingCentresTheMapOnTheDeviceAndKeepsItsCity() {
		openAt(LAT, LNG);
		assertEquals(LAT, status().target.latitude, 1e-9);
		assertEquals(LNG, status().target.longitude, 1e-9);
		// The first fix opens at level 19, which is also the top: the next test shows zooming in
		// from 19 stays at 19 and disables that button.
		assertEquals(19, status().zoom, 0);
		assertEquals(LAT, map.getMap().getLocationData().latitude, 1e-9);
		assertEquals(LNG, map.getMap().getLocationData().longitude, 1e-9);
		assertTrue(view(R.id.location_but).isEnabled());
		assertEquals(LAT, LocationPrefs.prefs().getLastLocation().latitude, 1e-9);
		assertEquals("289", LocationPrefs.prefs().getCityCode());
		assertEquals("上海市", LocationPrefs.prefs().getCityName());
	}

	@Test
	public void zoomButtonsStepOneLevelAndTheLocateButtonTogglesAroundTheFix() {
		openAt(LAT, LNG);
		click(R.id.iv_zoom_high, 1);
		assertEquals(19, status().zoom, 0);
		assertFalse(view(R.id.iv_zoom_high).isEnabled());
		click(R.id.iv_zoom_low, 1);
		assertEquals(18, status().zoom, 0);
		assertTrue(view(R.id.iv_zoom_high).isEnabled());
		assertTrue(view(R.id.iv_zoom_low).isEnabled());
		click(R.id.iv_zoom_low, 15);
		assertEquals(3, status().zoom, 0);
		assertFalse(view(R.id.iv_zoom_low).isEnabled());

		// Moving away first means the first locate press has to bring the map back onto the fix at
		// level 19; a second press on the same spot leaves it at 17.
		drag(50, 50);
		click(R.id.location_but, 1);
		assertEquals(19, status().zoom, 0);
		assertEquals(LAT, status().target.latitude, 1e-9);
		assertEquals(LNG, status().target.longitude, 1e-9);
		click(R.id.location_but, 1);
		assertEquals(17, status().zoom, 0);
	}

	@Test
	public void tappingMyLocationCyclesNormalFollowingCompass() {
		openAt(LAT, LNG);
		// Each tap on the centre moves to the next mode, starting from NORMAL: FOLLOWING, then
		// COMPASS, then back to NORMAL.
		LocationMode[] modes = {LocationMode.FOLLOWING, LocationMode.COMPASS, LocationMode.NORMAL};
		for (LocationMode mode : modes) {
			touch(MotionEvent.ACTION_DOWN, 0, 0);
			touch(MotionEvent.ACTION_UP, 0, 0);
			assertEquals(mode, map.getMap().getLocationConfigeration().locationMode);
		}
		// After the three taps the zoom reads 16, so the mode changes also set the zoom, and the
		// zoom-out button then steps from 16 to 15.
		assertEquals(16, status().zoom, 0);
		// the zoom buttons step from where the map is
		click(R.id.iv_zoom_low, 1);
		assertEquals(15, status().zoom, 0);
	}

	@Test
	public void dragInsideTheCityShowsThePredictedFinishTime() {
		openAt(LAT, LNG);
		drag(-80, 60);
		assertEquals(View.VISIBLE, view(R.id.success_layout).getVisibility());
		assertEquals(View.GONE, view(R.id.tv_location).getVisibility());
		String shown = text(R.id.tv_time);
		// The pattern allows any prefix, then a yyyy-MM-dd date and a time whose hour has one or
		// two digits.
		assertTrue(shown, shown.matches(".*\\d{4}-\\d\\d-\\d\\d \\d{1,2}:\\d\\d"));
	}

	@Test
	public void dragStillChecksTheSpotAfterTheScreenIsRecreated() {
		openAt(LAT, LNG);
		// recreate destroys and rebuilds the activity, so the old activity and map references are
		// replaced before dragging.
		controller.recreate();
		activity = controller.get();
		map = (MapView) activity.findViewById(R.id.bmapView);
		drag(-80, 60);
		assertEquals(View.VISIBLE, view(R.id.success_layout).getVisibility());
	}

	@Test
	public void dragOutOfTheServiceAreaShowsTheServersRefusal() {
		openAt(LAT, LNG);
		// 19 minus 9 clicks gives level 10; a 150 px drag at 256 m a pixel moves the pin about 38
		// km.
		click(R.id.iv_zoom_low, 9); // level 10: 256 m a pixel
		drag(0, 150);
		assertEquals(View.GONE, view(R.id.success_layout).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.tv_location).getVisibility());
		assertEquals("您所在的位置不在服务范围内", text(R.id.tv_location));
	}

	@Test
	public void dragIntoAnotherCityShowsThatItIsOutOfTheCity() {
		openAt(LAT, LNG);
		// 16 clicks take 19 down to level 3, where a 40 px drag covers roughly the distance in the
		// next comment.
		click(R.id.iv_zoom_low, 16); // level 3
		drag(0, 40); // about 1000 km north, nearer Beijing
		assertEquals(View.GONE, view(R.id.success_layout).getVisibility());
		assertEquals("已超出您当前城市范围", text(R.id.tv_location));
	}

	@Test
	public void washButtonAsksForLoginThenConfirmsAndOpensTheOrderForm() {
		openAt(LAT, LNG);
		// No user is logged in yet, so the wash button starts the login screen and shows a toast
		// instead of the confirm dialog.
		view(R.id.xiche_but).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageFragment.class.getName(), login.getStringExtra("AbsolutePath"));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		// The login screen is built from the intent the map started, so the same extras reach it.
		Activity loginScreen = Robolectric.buildActivity(SingleFragmentActivity.class, login).setup().get();
		((EditText) loginScreen.findViewById(R.id.et_phone)).setText("13800138000");
		loginScreen.findViewById(R.id.tv_get_code).performClick();
		// Polls the test server until it has issued a code for the number, then types that code
		// in.
		waitFor(() -> server.lastSmsCode("13800138000") != null);
		((EditText) loginScreen.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800138000"));
		loginScreen.findViewById(R.id.tv_login).performClick();
		waitFor(() -> UserManager.getInstance().getUser() != null);

		view(R.id.xiche_but).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertEquals("请确定已将地图拖动到车辆的真实位置", ((TextView) confirm.findViewById(R.id.dialogactivity_textview)).getText().toString());
		confirm.findViewById(R.id.dialogactivity_button).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(PerfectOrderFragment.class.getName(), order.getStringExtra("AbsolutePath"));
		WashOrderBean bean = (WashOrderBean) order.getSerializableExtra("userLaction");
		// positionxy holds longitude first, then latitude, separated by a comma, and is checked
		// within 1e-6.
		String[] lngLat = bean.getPositionxy().split(",");
		assertEquals(LNG, Double.parseDouble(lngLat[0]), 1e-6);
		assertEquals(LAT, Double.parseDouble(lngLat[1]), 1e-6);
		assertEquals("289", bean.getCityCode());
		assertEquals("上海市", bean.getCityName());
	}
}
