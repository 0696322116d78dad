/*
 * Exercises the wash order form, PerfectOrderFragment opened with a WashOrderBean in the way the
 * map opens it. Each test logs in through the base helper, opens the form with openForm, then
 * drives the car choice, the time menu, remark, parking place and interior cleaning. It checks the
 * started intents, toasts, dialogs and recorded orders. BookingTimeUtils.endTime is static and one
 * test changes it, so its value is captured when the test instance is built and written back after
 * each test.
 */
package com.jalnovia.xiche.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.database.DbManager;
import com.jalnovia.xiche.android.engine.BookingTimeUtils;
import com.jalnovia.xiche.android.fragment.CarListFragment;
import com.jalnovia.xiche.android.fragment.CouponPurchaseFragment;
import com.jalnovia.xiche.android.fragment.InputFragment;
import com.jalnovia.xiche.android.fragment.OrderSubmitFragment;
import com.jalnovia.xiche.android.fragment.PerfectOrderFragment;
import com.jalnovia.xiche.android.fragment.WebFragment;
import com.jalnovia.xiche.android.view.MenuDialogFragment;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a wash: the order form opened from the map with the order bean (issue 6). */
public class BookingTest extends OrderTestBase {
	/**
	 * JUnit builds a new instance for every test, so this captures the value before that test's
	 * body can change it.
	 */
	private final String endTime = BookingTimeUtils.endTime;

	@After
	public void restoreHours() {
		BookingTimeUtils.endTime = endTime;
	}

	@Test
	public void formShowsAddressMostWashedCarAndPredictedTime() {
		List<CarBean> cars = login(0, "京A11111", "京B22222");
		// Giving the second car a wash count of 3 and saving the list makes it the car the form
		// preselects, as the plate check below shows.
		cars.get(1).setWashnum("3");
		DbManager.getInstance().saveList(cars);
		Activity form = openForm();
		waitFor(() -> text(form, R.id.tv_lcation).length() > 0);
		assertTrue(text(form, R.id.tv_lcation).contains("东长安街"));
		assertTrue(text(form, R.id.tv_select_car).endsWith("京B22222"));
		assertTrue(text(form, R.id.tv_wash_time).matches(".*\\d{4}-\\d\\d-\\d\\d \\d{1,2}:\\d\\d"));
	}

	@Test
	public void withoutGeocodedAddressTheParkingPlaceOpensBlank() {
		login(0);
		// With the server stopped no geocoded address comes back, so the field shows the default
		// string resource, yet the input page opens blank instead of receiving that placeholder.
		server.stop();
		Activity form = openForm();
		waitFor(() -> text(form, R.id.tv_lcation).length() > 0);
		assertEquals(form.getString(R.string.defualt_user_location), text(form, R.id.tv_lcation));
		click(form, R.id.layout_location);
		assertEquals("", ((InputFragment.InputBean) shadowOf(form).getNextStartedActivity().getSerializableExtra("InputBean")).getDefultStr());
	}

	@Test
	public void bookWithCarTimeRemarkPlaceAndInteriorClean() {
		List<CarBean> cars = login(1, "京A11111");
		FragmentActivity form = openForm();
		waitFor(() -> text(form, R.id.tv_lcation).length() > 0);

		// the car list in choose mode
		click(form, R.id.select_car);
		Intent carList = shadowOf(form).getNextStartedActivity();
		assertEquals(CarListFragment.class.getName(), carList.getStringExtra("AbsolutePath"));
		assertEquals(3, carList.getIntExtra("typeValue", 0));
		// Returns the chosen car as if the list finished with RESULT_OK; the form reads it from
		// the carbean extra.
		shadowOf(form).receiveResult(carList, Activity.RESULT_OK, new Intent().putExtra("carbean", cars.get(0)));
		assertTrue(text(form, R.id.tv_select_car).endsWith("京A11111"));

		// a time tomorrow
		pickTime(form, 1);
		// Now plus 86,400,000 ms, formatted with the form's own dateFormat, so the strings compare
		// equal.
		String tomorrow = BookingTimeUtils.dateFormat.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
		// Picking entry 1 books 9:00, and the predicted finish is shown as 11:00, two hours later.
		assertTrue(text(form, R.id.tv_wash_time).endsWith(tomorrow + " 11:00"));
		assertTrue(text(form, R.id.tv_select_time).endsWith("9:00"));

		click(form, R.id.message_layout);
		// 4 characters plus 104 full stops makes 108; the order keeps only the first 100.
		String remark = "请洗干净" + "。".repeat(104);
		input(form, remark);
		click(form, R.id.layout_location);
		input(form, "B2层 停车位 18");
		assertEquals("B2层 停车位 18", text(form, R.id.tv_lcation));

		// interior cleaning: the row toggles the box and its hint, submit asks to confirm
		String hint = text(form, R.id.tv_jianxi_hint);
		click(form, R.id.select_jianxi);
		// Only a change of the hint text is checked; the stored order then carries isinwash 1.
		assertTrue(!hint.equals(text(form, R.id.tv_jianxi_hint)));
		click(form, R.id.submit);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();

		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent done = shadowOf(form).getNextStartedActivity();
		assertEquals(OrderSubmitFragment.class.getName(), done.getStringExtra("AbsolutePath"));
		// After submitting, the form starts the result page and finishes itself.
		assertTrue(form.isFinishing());
		WashOrderBean order = orders().get(0);
		assertEquals(remark.substring(0, 100), order.getRemark());
		assertEquals("B2层 停车位 18", order.getAddress());
		assertEquals(tomorrow + " 9:00", order.getPredate());
		assertEquals(1, order.getIsinwash());
		Activity page = open(done);
		assertEquals(order.getOrderid(), text(page, R.id.tv_id));
		assertTrue(text(page, R.id.tv_time).endsWith(tomorrow + " 11:00"));
	}

	@Test
	public void titleButtonOpensNotesPage() {
		login(0);
		FragmentActivity form = openForm();
		click(form, R.id.header_title_text_but);
		Intent notes = shadowOf(form).getNextStartedActivity();
		assertEquals(WebFragment.class.getName(), notes.getStringExtra("AbsolutePath"));
		Activity page = open(notes);
		assertEquals(text(form, R.id.header_title_text_but), text(page, R.id.header_title));
		assertTrue(notes.getStringExtra("url").contains("id=14"));
	}

	@Test
	public void withoutCarOnlyToasts() {
		login(1);
		FragmentActivity form = openForm();
		pickTime(form, 1);
		click(form, R.id.submit);
		assertEquals("请先选择待洗车辆", ShadowToast.getTextOfLatestToast());
		assertTrue(orders().isEmpty());
	}

	@Test
	public void afterHoursImmediateOrderAsksFirst() {
		// With endTime at 0:00, an immediate order shows a dialog and records nothing until it is
		// confirmed.
		BookingTimeUtils.endTime = "0:00";
		DbManager.getInstance().saveList(login(1, "京A11111"));
		FragmentActivity form = openForm();
		// a booked time, then the first entry clears it: the order is immediate again
		pickTime(form, 1);
		pickTime(form, 0);
		// The first wash_time entry is the immediate choice, so picking it replaces the booked
		// time.
		assertEquals(form.getResources().getStringArray(R.array.wash_time)[0], text(form, R.id.tv_select_time));
		click(form, R.id.submit);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(orders().isEmpty());
		dialog.findViewById(R.id.dialogactivity_button).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(OrderSubmitFragment.class.getName(), shadowOf(form).getNextStartedActivity().getStringExtra("AbsolutePath"));
	}

	@Test
	public void withoutCouponOpensPurchasePage() {
		DbManager.getInstance().saveList(login(0, "京A11111"));
		FragmentActivity form = openForm();
		// With this login no coupon is available, so submitting opens the purchase page and
		// records no order.
		pickTime(form, 2);
		click(form, R.id.submit);
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(CouponPurchaseFragment.class.getName(),
				shadowOf(form).getNextStartedActivity().getStringExtra("AbsolutePath"));
		assertTrue(orders().isEmpty());
	}

	// ---- helpers ----

	/** The order form as the map opens it: Tiananmen, Beijing. */
	private FragmentActivity openForm() {
		WashOrderBean order = new WashOrderBean();
		// Longitude first, then latitude, in the same order the map writes.
		order.setPositionxy("116.404,39.915");
		order.setCityCode("131");
		order.setCityName("北京市");
		return (FragmentActivity) open(screen(PerfectOrderFragment.class).putExtra("userLaction", order));
	}

	private void pickTime(FragmentActivity form, int position) {
		click(form, R.id.select_time);
		// The menu is found by its tag in the child manager of the first fragment, and its list is
		// child 1 of the menu's root view; a change to that layout breaks this lookup.
		MenuDialogFragment menu = (MenuDialogFragment) form.getSupportFragmentManager().getFragments().get(0)
				.getChildFragmentManager().findFragmentByTag("select_data");
		ListView list = (ListView) ((ViewGroup) menu.getView()).getChildAt(1);
		// The position doubles as the item id, and no row view is passed.
		list.performItemClick(null, position, position);
		waitFor(() -> true);
	}
}
