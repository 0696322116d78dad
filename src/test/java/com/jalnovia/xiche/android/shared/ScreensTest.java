/*
 * Robolectric checks of the app's fragment hosts. MenuActivity and SingleFragmentActivity are
 * opened with an Intent that names a fragment class under "AbsolutePath" and may add a
 * "titleName"; PayActivity is built with no extras. The tests then check the fragment placed in
 * fragment_parent, which taps finish the screen, what survives recreation, and how a sub-screen's
 * result is passed back. open builds and starts each host, and contentCount counts what sits in
 * its content container.
 */
package com.jalnovia.xiche.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.MenuActivity;
import com.jalnovia.xiche.android.activity.PayActivity;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.bean.CarTypeListBean;
import com.jalnovia.xiche.android.fragment.CarTypeFragment;
import com.jalnovia.xiche.android.fragment.ContactUsFragment;
import com.jalnovia.xiche.android.fragment.CouponPurchaseFragment;
import com.jalnovia.xiche.android.view.swipeBack.SwipeBackLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The shared screens: the menu popup, the single-fragment hosts and swipe-back. */
public class ScreensTest extends AppTestBase {

	/**
	 * Only a non-null title adds "titleName", so passing null gives an Intent with no title extra
	 * at all; the untitled menu case relies on this. setup() drives the activity through create,
	 * start, post-create, resume and visible, so its views exist when the controller is returned.
	 */
	private static <T extends Activity> ActivityController<T> open(Class<T> type, String fragment, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("AbsolutePath", fragment);
		if (title != null) {
			intent.putExtra("titleName", title);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * A count of 1 after recreation shows that no second, freshly added fragment was placed beside
	 * the restored one.
	 */
	private static int contentCount(Activity activity) {
		return ((ViewGroup) activity.findViewById(R.id.fragment_parent)).getChildCount();
	}

	@Test
	public void menuShowsNamedFragmentWithTitleAndClosesOnOutsideTap() {
		MenuActivity menu = open(MenuActivity.class, ContactUsFragment.class.getName(), "Pick one").get();
		TextView title = (TextView) menu.findViewById(R.id.title_text);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("Pick one", title.getText().toString());
		assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.fragment_parent) instanceof ContactUsFragment);

		// A tap on the fragment's own container must leave the menu open. Only a tap on the
		// surrounding layout_parent finishes it.
		menu.findViewById(R.id.fragment_parent).performClick();
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.layout_parent).performClick();
		assertTrue(menu.isFinishing());

		MenuActivity untitled = open(MenuActivity.class, ContactUsFragment.class.getName(), null).get();
		assertEquals(View.GONE, untitled.findViewById(R.id.title_text).getVisibility());
	}

	@Test
	public void singleFragmentKeepsItsFragmentAcrossRecreationAndGetsTheResult() {
		ActivityController<SingleFragmentActivity> controller = open(SingleFragmentActivity.class,
				CarTypeFragment.class.getName(), null);
		ListView list = (ListView) controller.get().findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// a car type with sub-types opens them in a new screen for a result
		int row = 0;
		// Scans from row 0 for the first car type whose sub-type list is non-null. The data must
		// hold such a type among the adapter's rows, or getItem runs out of range.
		while (((CarTypeListBean) list.getAdapter().getItem(row)).getYktcarttypechildlist() == null) {
			row++;
		}
		list.performItemClick(null, row, row);
		// Robolectric records started activities instead of launching them, so the sub-screen
		// request is read back from the shadow, together with the request code its result is
		// matched by.
		ShadowActivity.IntentForResult sub = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(SingleFragmentActivity.class.getName(), sub.intent.getComponent().getClassName());

		// recreate() destroys the activity and builds a new instance from its saved state, so
		// controller.get() is fetched again rather than reusing the old reference.
		controller.recreate();
		SingleFragmentActivity activity = controller.get();
		assertEquals(1, contentCount(activity));
		Intent chosen = new Intent().putExtra("CarTypeBean", new CarTypeBean());
		// The result for the Intent started before recreation goes to the new instance. That
		// instance must finish at once with RESULT_OK and carry the CarTypeBean extra in its own
		// result.
		shadowOf(activity).receiveResult(sub.intent, Activity.RESULT_OK, chosen);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().hasExtra("CarTypeBean"));
	}

	@Test
	public void payKeepsOneFragmentAcrossRecreation() {
		ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, contentCount(controller.get()));
		assertTrue(controller.get().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_parent) instanceof CouponPurchaseFragment);
	}

	@Test
	public void swipeBackScreenWorksInsideItsLayout() {
		SingleFragmentActivity screen = open(SingleFragmentActivity.class, ContactUsFragment.class.getName(), null).get();
		View back = screen.findViewById(R.id.header_goback);
		View parent = back;
		// Climbs the parents of the back button until it reaches a SwipeBackLayout. The assertion
		// then requires that layout to hang directly under the window's decor view.
		while (!(parent instanceof SwipeBackLayout)) {
			parent = (View) parent.getParent();
		}
		assertTrue(parent.getParent() == screen.getWindow().getDecorView());
		back.performClick();
		assertTrue(screen.isFinishing());

		// with swipe-back on, finishing first slides the page out
		SingleFragmentActivity swiped = open(SingleFragmentActivity.class, ContactUsFragment.class.getName(), null).get();
		swiped.setSwipeBackEnabled(true);
		// With swipe-back on, finish() does not finish at once. Only after the main looper's clock
		// moves on one second has the delayed finish run.
		swiped.finish();
		assertFalse(swiped.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(swiped.isFinishing());
	}
}
