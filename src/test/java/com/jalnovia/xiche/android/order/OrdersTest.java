/*
 * Tests the order screens against the test back end: the tab list, the detail page with
 * cancelling, and rating a finished order with text and a gallery picture. Each test logs in
 * through the base class's `login`, places orders through the app's engine, and changes their
 * state on `server`. It then drives the screens with Robolectric and reads the result back through
 * `orders()`. List rows are read from the view pager's page fragments by their pager tag. The
 * `Gallery` provider is registered under the media authority, so a picked image always resolves to
 * the test's own file.
 */
package com.jalnovia.xiche.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.bean.WashorderComment;
import com.jalnovia.xiche.android.fragment.OrderListFragment;
import com.jalnovia.xiche.android.fragment.WashOrderCommentFragment;
import com.jalnovia.xiche.android.fragment.WashOrderDetailFragment;
import com.jalnovia.xiche.android.view.MenuDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user's orders: list, detail, cancel, rate (issue 7). */
public class OrdersTest extends OrderTestBase {

	@Test
	public void listSplitsOrdersIntoTwoCountedTabs() {
		CarBean car = login(2, "京A11111").get(0);
		WashOrderBean a = placeOrder(car, "东长安街1号", null), b = placeOrder(car, "东长安街2号", null), c = placeOrder(car, "东长安街3号", null);
		// Order `a` keeps the state it was placed with. State 2 still counts in the first tab and
		// state 4 moves `c` to the second, so the titles end in (2) and (1).
		server.setOrderState(b.getOrderid(), 2);
		server.setOrderState(c.getOrderid(), 4);
		FragmentActivity list = openList();
		assertTrue(tabs(list).get(0).endsWith("(2)"));
		assertTrue(tabs(list).get(1).endsWith("(1)"));
		assertEquals(View.GONE, list.findViewById(R.id.tiplayout).getVisibility());
		// The first tab lists `b` before `a`, although `a` was placed first.
		assertEquals(b.getOrderid(), rowText(list, 0, 0, R.id.item_order_number));
		assertEquals(a.getOrderid(), rowText(list, 0, 1, R.id.item_order_number));
		assertEquals(c.getOrderid(), rowText(list, 1, 0, R.id.item_order_number));
		assertEquals("东长安街3号", rowText(list, 1, 0, R.id.item_order_addr));
		// Tab titles sit at even child indexes of the title row. Clicking the second one switches
		// the pager to page 1.
		tabView(list, 1).performClick();
		assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void detailShowsOrderAndCancelsIt() throws Exception {
		// Product 1's coupons are bought first, because an order placed right after login is what
		// the detail page shows.
		WashOrderBean order = placeOrder(login(1, "京A11111").get(0), "东长安街1号", "请洗干净");
		// The picture added with "0" is the one that appears in the before image, while the after
		// image stays hidden.
		server.addOrderPicture(order.getOrderid(), "0", jpeg());
		FragmentActivity list = openList();
		Intent intent = openRow(list, 0, 0, R.id.item_order_info);
		assertEquals(WashOrderDetailFragment.class.getName(), intent.getStringExtra("AbsolutePath"));
		Activity detail = open(intent);
		assertEquals(order.getOrderid(), text(detail, R.id.order_id));
		assertEquals("东长安街1号", text(detail, R.id.order_addr));
		assertEquals("请洗干净", text(detail, R.id.order_remark));
		ImageView before = (ImageView) detail.findViewById(R.id.iv_berfor_img);
		waitFor(() -> before.getDrawable() != null);
		assertEquals(View.GONE, detail.findViewById(R.id.iv_after_img).getVisibility());

		// The header button asks for confirmation. The dialog's button cancels the order, and the
		// page finishes with RESULT_OK while the back end records state 5.
		click(detail, R.id.header_title_text_but);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();
		waitFor(detail::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals(5, orders().get(0).getState());
		// back on the list, which reloads: the order is now finished
		shadowOf(list).callOnActivityResult(1, Activity.RESULT_OK, null);
		// After the reload the cancelled order has moved from the first tab to the second.
		waitFor(() -> tabs(list).get(1).endsWith("(1)"));
		assertTrue(tabs(list).get(0).endsWith("(0)"));
	}

	@Test
	public void rateFinishedOrderWithTextAndGalleryPicture() throws Exception {
		WashOrderBean order = placeOrder(login(1, "京A11111").get(0), "东长安街1号", null);
		server.setOrderState(order.getOrderid(), 4);
		FragmentActivity list = openList();
		Intent intent = openRow(list, 1, 0, R.id.item_order_apprise);
		assertEquals(WashOrderCommentFragment.class.getName(), intent.getStringExtra("AbsolutePath"));
		FragmentActivity comment = (FragmentActivity) open(intent);
		// Radio group values are stored by position: the third button of the speed group stores
		// "1" and the second button of the other two stores "2", as the assertions on the stored
		// comment show.
		for (int group : new int[] {R.id.rg_sudu, R.id.rg_fuwu, R.id.rg_taidu}) {
			((RadioGroup) comment.findViewById(group)).getChildAt(group == R.id.rg_sudu ? 2 : 1).performClick();
		}
		// The message row starts the input page, which `input` opens, fills and hands back.
		click(comment, R.id.message_layout);
		input(comment, "洗得很干净");
		assertEquals("洗得很干净", text(comment, R.id.tv_message));

		// a picture from the gallery: the source menu's second row
		File photo = new File(comment.getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(jpeg());
		}
		// The path must be set before the provider answers any query, because `query` reads it
		// from this static field.
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		// The add button shows a menu dialog tagged "menudialog" in the form fragment's child
		// manager. Child 1 of its view is the list, and position 1 is the gallery row.
		click(comment, R.id.tv_add);
		Fragment form = comment.getSupportFragmentManager().getFragments().get(0);
		MenuDialogFragment menu = (MenuDialogFragment) form.getChildFragmentManager().findFragmentByTag("menudialog");
		((ListView) ((ViewGroup) menu.getView()).getChildAt(1)).performItemClick(null, 1, 1);
		Intent pick = shadowOf(comment).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Any media id works here, because the provider returns the same file for every uri.
		shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The add button hides once the picture is attached, so this wait also waits for the
		// decode.
		waitFor(() -> comment.findViewById(R.id.tv_add).getVisibility() == View.GONE);
		assertNotNull(((ImageView) comment.findViewById(R.id.iv_1)).getDrawable());

		click(comment, R.id.header_title_text_but);
		waitFor(comment::isFinishing);
		WashOrderBean rated = orders().get(0);
		WashorderComment stored = rated.getYktordercomment();
		assertEquals("洗得很干净", stored.getCommcontent());
		assertEquals("1", stored.getComequick());
		assertEquals("2", stored.getServerq());
		assertEquals("2", stored.getServeratt());
		// A picture picked from the gallery is stored with source "2".
		assertEquals("2", rated.getListPic().get(0).getSource());
		// back on the list, which reloads: no more rating button
		shadowOf(list).callOnActivityResult(1, Activity.RESULT_OK, null);
		// Once the list reloads, the rating button is gone and the detail page shows the stored
		// text.
		waitFor(() -> row(list, 1, 0).findViewById(R.id.item_order_apprise).getVisibility() == View.GONE);
		assertEquals("洗得很干净", text(open(openRow(list, 1, 0, R.id.item_order_info)), R.id.order_comments_content));
	}

	@Test
	public void failedLoadOffersRetry() {
		// The active network is saved before it is cleared, so it can be restored before retry is
		// tapped.
		placeOrder(login(1, "京A11111").get(0), "东长安街1号", null);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		FragmentActivity list = open(OrderListFragment.class);
		ViewGroup tips = (ViewGroup) list.findViewById(R.id.tiplayout);
		// With no network the load fails. The tip layout's third child, the retry control, becomes
		// visible and no tabs are built.
		waitFor(() -> tips.getChildAt(2).getVisibility() == View.VISIBLE);
		assertTrue(tabs(list).isEmpty());
		shadowOf(cm).setActiveNetworkInfo(network);
		tips.getChildAt(2).performClick();
		// The retry reloads the list: both tabs appear, the tip layout hides, and the first tab
		// counts the one order.
		waitFor(() -> tabs(list).size() == 2);
		assertEquals(View.GONE, tips.getVisibility());
		assertTrue(tabs(list).get(0).endsWith("(1)"));
	}

	@Test
	public void noOrdersShowEmptyState() {
		// Logging in with product 0 and no plates buys nothing and adds no car, so the user has no
		// orders.
		login(0);
		FragmentActivity list = open(OrderListFragment.class);
		ViewGroup tips = (ViewGroup) list.findViewById(R.id.tiplayout);
		// The empty state keeps the tip layout visible but hides both its first and third
		// children. The failure case differs because the third child, retry, shows there.
		waitFor(() -> tips.getChildAt(0).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals(View.GONE, tips.getChildAt(2).getVisibility());
		assertTrue(tabs(list).isEmpty());
	}

	// ---- helpers ----

	/** The gallery app's picture store: every picture is the test's one file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Shared by every query; `rateFinishedOrderWithTextAndGalleryPicture` sets it before
		 * registering the provider.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor uses the caller's projection and gets one row with a single value, the
			// path, so the first requested column holds the file path.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri reports a JPEG, matching the bytes written by `jpeg()`.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static byte[] jpeg() {
		// A 400×300 solid blue bitmap compressed as JPEG at quality 90. It serves as both the back
		// end's order picture and the gallery file.
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static FragmentActivity open(Class<?> fragment) {
		return (FragmentActivity) open(screen(fragment));
	}

	private static FragmentActivity openList() {
		FragmentActivity list = open(OrderListFragment.class);
		// Tabs are only built after the orders load, so two titles mean the list has data.
		waitFor(() -> tabs(list).size() == 2);
		return list;
	}

	/** The texts of the tab strip. */
	private static List<String> tabs(Activity list) {
		List<String> texts = new ArrayList<>();
		ViewGroup titles = (ViewGroup) list.findViewById(R.id.layout_title_parent);
		// Returns an empty list while `layout_title_parent` has no children; otherwise it returns
		// the first two titles.
		for (int i = 0; titles.getChildCount() > 0 && i < 2; i++) {
			texts.add(tabView(list, i).getText().toString());
		}
		return texts;
	}

	private static TextView tabView(Activity list, int index) {
		ViewGroup row = (ViewGroup) list.findViewById(R.id.title_parent);
		// Tab titles are every second child of `title_parent`, so tab 1 is child 2.
		return (TextView) row.getChildAt(index * 2);
	}

	/** Row of a tab's page, as its list shows it. */
	private static View row(FragmentActivity list, int tab, int position) {
		Fragment orders = list.getSupportFragmentManager().getFragments().get(0);
		Fragment page = orders.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
		ListView rows = (ListView) page.getView();
		// The row is built fresh from the adapter with no recycled view, so it reflects the
		// adapter's data even when it is off screen.
		return rows.getAdapter().getView(position, null, rows);
	}

	private static String rowText(FragmentActivity list, int tab, int position, int id) {
		return ((TextView) row(list, tab, position).findViewById(id)).getText().toString();
	}

	/** Clicks a row's button and gives back the screen it started. */
	private static Intent openRow(FragmentActivity list, int tab, int position, int button) {
		View view = row(list, tab, position).findViewById(button);
		// A hidden button fails the test here instead of clicking nothing.
		assertEquals(View.VISIBLE, view.getVisibility());
		view.performClick();
		// `getNextStartedActivity` removes the intent from the started queue, so each click's
		// screen is read once.
		return shadowOf(list).getNextStartedActivity();
	}
}
