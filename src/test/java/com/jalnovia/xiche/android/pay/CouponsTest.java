/*
 * Tests buying wash coupons and how they are listed: the coupon screen's valid and expired tabs,
 * the purchase page's product choice, agreement box, city warning and info pages, and both payment
 * routes. `PayTask.setPayAnswer` decides whether the Alipay payment succeeds, and
 * `server.passDays` moves the back end's clock so coupons age. After each click the helpers idle
 * the main looper, so posted work has run before the next assertion. `tab` flattens a tab's rows
 * into "name expiry;" text, so a whole tab is checked with one comparison.
 */
package com.jalnovia.xiche.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.PayActivity;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.adapter.WashStockAdapter;
import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.fragment.HeaderFragment;
import com.jalnovia.xiche.android.fragment.WashStockFragment;
import com.jalnovia.xiche.android.fragment.WebFragment;
import com.jalnovia.xiche.android.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponsTest extends AppTestBase {
	/**
	 * A different number from the order tests, so these tests use their own user.
	 */
	static final String PHONE = "13900139000";

	/** Logs in as a person does (SMS code from the back end), located in Beijing. */
	void login() {
		login(PHONE);
		// City code "131" is the one the purchase page and its info link use by default in these
		// tests.
		LocationPrefs.prefs().setCity("131", "北京市");
	}

	static FragmentActivity openCoupons() {
		Intent intent = new Intent().putExtra("AbsolutePath", WashStockFragment.class.getName());
		return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
	}

	/** The purchase page with its products loaded. */
	static FragmentActivity openPurchase(Intent intent) {
		FragmentActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// Products load asynchronously, so the page is only returned once the list has rows.
		waitFor(() -> products(pay).getCount() > 0);
		return pay;
	}

	static ListView products(Activity pay) {
		return (ListView) pay.findViewById(R.id.listview);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a pay button and confirms the dialog it shows; returns that dialog's message. */
	static String pay(Activity pay, int button) {
		click(pay, button);
		// The confirm dialog's text is read before it is confirmed, because the caller checks the
		// city warning in it.
		Dialog confirm = ShadowDialog.getLatestDialog();
		String message = ((TextView) confirm.findViewById(R.id.dialogactivity_textview)).getText().toString();
		confirm.findViewById(R.id.dialogactivity_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/** The pay result toast, once the payment has answered. */
	static String payResult(Activity pay) {
		// Payment ends by hiding the latest dialog, and only then is the result toast shown.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	/** Rows of a coupon tab: wash name, then what the row says about expiry. */
	static String tab(FragmentActivity coupons, int index) {
		Fragment stock = coupons.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) stock.getChildFragmentManager().getFragments().get(index).getView();
		StringBuilder rows = new StringBuilder();
		// Rows are built through the adapter, so the result also covers rows that are not laid
		// out. An empty tab gives "".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.append(((TextView) row.findViewById(R.id.wash_name)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.tv_overduedate)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void myCouponsShowValidAndExpiredTabsAndAPurchaseClosesThem() {
		login();
		FragmentActivity coupons = openCoupons();
		// With no coupons the tip layout shows and no tabs are built.
		waitFor(() -> coupons.findViewById(R.id.tiplayout).isShown());
		assertEquals(0, ((ViewGroup) coupons.findViewById(R.id.layout_title_parent)).getChildCount());

		PayTask.setPayAnswer(true);
		FragmentActivity first = openPurchase(new Intent());
		pay(first, R.id.tv_alipay);
		waitFor(first::isFinishing);
		// Thirty-one days pass, more than the 30-day coupon lasts, so the first purchase ends up
		// in the expired tab.
		server.passDays(31);

		click(coupons, R.id.header_title_text_but);
		// Peeking leaves the started intent queued, so the request code can still be taken from it
		// for the result below.
		Intent started = shadowOf(coupons).peekNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
		FragmentActivity second = openPurchase(started);
		pay(second, R.id.tv_alipay);
		waitFor(second::isFinishing);
		shadowOf(coupons).callOnActivityResult(shadowOf(coupons).getNextStartedActivityForResult().requestCode,
				shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
		// A successful purchase made from the coupon screen closes that screen.
		assertTrue(coupons.isFinishing());
		// the 30-day coupon then has less than a day left: still valid
		server.passDays(29);

		FragmentActivity again = openCoupons();
		waitFor(() -> ((ViewGroup) again.findViewById(R.id.layout_title_parent)).getChildCount() > 0);
		assertEquals("单次洗车券 即将过期;", tab(again, 0));
		assertEquals("单次洗车券 已过期;", tab(again, 1));
	}

	@Test
	public void buyTheCheckedProductWithAlipay() {
		login();
		PayTask.setPayAnswer(true);
		FragmentActivity pay = openPurchase(new Intent());
		ListView list = products(pay);
		// Two products are offered, and the first is checked when the page opens.
		assertEquals(2, list.getCount());
		CheckBox firstBox = (CheckBox) list.getChildAt(0).findViewById(R.id.tv_stock_name);
		CheckBox secondBox = (CheckBox) list.getChildAt(1).findViewById(R.id.tv_stock_name);
		assertTrue(firstBox.isChecked());
		list.getChildAt(1).performClick();
		assertTrue(secondBox.isChecked());
		assertFalse(firstBox.isChecked());
		// the rows are drawn again (a scroll or refresh), then the first is chosen once more
		list.invalidateViews();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(list.getChildAt(1).findViewById(R.id.tv_stock_name) == secondBox);
		list.getChildAt(0).performClick();
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.tv_stock_name)).isChecked());
		list.getChildAt(1).performClick();

		// The city changes to code "289" after the page loaded with "131", so the confirm dialog
		// names both cities.
		LocationPrefs.prefs().setCity("289", "上海市");
		String warning = pay(pay, R.id.tv_alipay);
		assertTrue(warning, warning.contains("上海市") && warning.contains("北京市"));
		assertEquals("支付成功", payResult(pay));
		// The loading dialog is released once payment succeeds.
		assertNull(HeaderFragment.loadingDialog);
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

		FragmentActivity coupons = openCoupons();
		waitFor(() -> ((ViewGroup) coupons.findViewById(R.id.layout_title_parent)).getChildCount() > 0);
		// The second product yields ten coupons, each 179 days from expiry, so the valid tab has
		// ten identical rows.
		assertEquals("十次洗车券 还有179天过期;".repeat(10), tab(coupons, 0));
	}

	@Test
	public void aCouponWithoutReadableExpiryIsListedAsExpired() {
		MyWashStockBean coupon = new MyWashStockBean();
		// An empty expiry date cannot be parsed, and the row then shows the expired label.
		coupon.setEeffectivedate("");
		View row = new WashStockAdapter(Robolectric.setupActivity(Activity.class), Arrays.asList(coupon)).getView(0, null, null);
		assertEquals("已过期", ((TextView) row.findViewById(R.id.tv_overduedate)).getText().toString());
	}

	@Test
	public void unpaidAlipayBuysNothing() {
		// Logs in without setting a city and without `setPayAnswer(true)`, so the Alipay payment
		// reports cancelled.
		login(PHONE);
		FragmentActivity pay = openPurchase(new Intent());
		// the first fix arrives after the page took the default city: an equal code, not the same String
		LocationPrefs.prefs().setCity(new String("131"), "北京市");
		String reminder = pay(pay, R.id.tv_alipay);
		// The city set afterwards has the same code as the page's default, so there is no city
		// warning. The codes are compared by value, not by reference.
		assertFalse(reminder, reminder.contains("北京市"));
		assertEquals("支付取消", payResult(pay));
		// After a cancelled payment the page stays open and no coupon is created.
		assertFalse(pay.isFinishing());

		FragmentActivity coupons = openCoupons();
		waitFor(() -> coupons.findViewById(R.id.tiplayout).isShown());
		assertEquals(0, ((ViewGroup) coupons.findViewById(R.id.layout_title_parent)).getChildCount());
	}

	@Test
	public void payingNeedsTheAgreementTicked() {
		login();
		FragmentActivity pay = openPurchase(new Intent());
		// The agreement box starts ticked, so this click unticks it, and paying then stops with a
		// toast and an open page.
		click(pay, R.id.check_box);
		pay(pay, R.id.tv_alipay);
		assertEquals("请同意购买及退款协议", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void serviceAreaAndInfoPagesOpenWithTheirTitles() {
		login();
		FragmentActivity pay = openPurchase(new Intent());
		int[] buttons = {R.id.header_title_text_but, R.id.tv_info};
		// The service-area page carries the city code the login set. The info page carries only
		// its id.
		String[] pages = {"/info?id=12&citycode=131", "/info?id=11"};
		for (int i = 0; i < 2; i++) {
			String label = ((TextView) pay.findViewById(buttons[i])).getText().toString();
			click(pay, buttons[i]);
			Intent started = shadowOf(pay).getNextStartedActivity();
			assertEquals(WebFragment.class.getName(), started.getStringExtra("AbsolutePath"));
			FragmentActivity web = Robolectric.buildActivity(SingleFragmentActivity.class, started).setup().get();
			// Each web page takes its title from the label of the button that opened it.
			assertEquals(label, ((TextView) web.findViewById(R.id.header_title)).getText().toString());
			WebView page = find(web.getWindow().getDecorView(), WebView.class);
			assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(pages[i]));
		}
	}

	@Test
	public void weChatIsNotInstalledAndItsAnswerReachesThePurchase() {
		login();
		FragmentActivity pay = openPurchase(new Intent());
		// The test device has no WeChat, so tapping pay shows a toast and leaves the page open.
		pay(pay, R.id.tv_wxinpay);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(pay.isFinishing());

		// A non-zero answer from the WeChat entry screen leaves the purchase page open. Code 0
		// closes both the entry screen and the purchase page, which ends with RESULT_OK.
		Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", -2)).setup();
		assertFalse(pay.isFinishing());
		Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).setup().get();
		assertTrue(entry.isFinishing());
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
	}
}
