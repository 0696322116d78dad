/*
 * Robolectric tests of SMS-code login, reached from row 0 of MainActivity's menu. The tests type a
 * mobile number and ask for a code, then read the code the back end recorded through
 * server.lastSmsCode. They check the toasts, the countdown on the code button, the stored user,
 * the login broadcast, and how the code field is filled from an incoming SMS broadcast.
 * openMenuRow, askCode and view build on one another through the login field.
 */
package com.jalnovia.xiche.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.MainActivity;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.fragment.MessageFragment;
import com.jalnovia.xiche.android.fragment.UserInfoFragment;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.utils.Validator;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: log in by SMS code, from MainActivity's menu. */
public class LoginTest extends AppTestBase {
	static final String MOBILE = "13812345678";

	/**
	 * The screen the current test works on, replaced on each openMenuRow call. view reads from it,
	 * so it must be set first.
	 */
	Activity login;

	/** Opens a menu row of a fresh MainActivity and the screen it starts. */
	private Activity openMenuRow(int row) {
		// Each call starts a fresh MainActivity. The Intent the menu click records is then built
		// as a SingleFragmentActivity, whatever component that Intent names.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.main_menu);
		menu.performItemClick(null, row, row);
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(SingleFragmentActivity.class, next).setup().get();
	}

	private TextView view(int id) {
		return (TextView) login.findViewById(id);
	}

	private void askCode(String mobile) {
		login = openMenuRow(0);
		view(R.id.et_phone).setText(mobile);
		view(R.id.tv_get_code).performClick();
	}

	@Test
	public void badNumberIsRefusedAndButtonStaysEnabled() {
		// Seven digits fail validation. The toast must equal Validator's own message for that
		// input, the button must stay enabled, and the back end must hold no code for the number.
		askCode("1234567");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(Validator.validate("1234567"), ShadowToast.getTextOfLatestToast());
		assertTrue(view(R.id.tv_get_code).isEnabled());
		assertNull(server.lastSmsCode("1234567"));
	}

	/** Asks a code for a good number and waits for the countdown. */
	private void codeSent() {
		askCode(MOBILE);
		// The countdown is recognised by its opening parenthesis in the button text.
		// goodNumberGetsCodeAndCountsDown then also expects 60 in that text.
		waitFor(() -> view(R.id.tv_get_code).getText().toString().contains("("));
	}

	@Test
	public void goodNumberGetsCodeAndCountsDown() {
		codeSent();
		assertTrue(view(R.id.tv_get_code).getText().toString().contains("60"));
		assertNotNull(server.lastSmsCode(MOBILE));
		assertFalse(view(R.id.tv_get_code).isEnabled());
	}

	@Test
	public void wrongCodeShowsServerMessage() throws Exception {
		codeSent();
		// Picks a code that surely differs from the one sent: 111111, or 222222 when 111111
		// happens to be the real code.
		view(R.id.et_code).setText(server.lastSmsCode(MOBILE).equals("111111") ? "222222" : "111111");
		// The toast record is reset before each click, so the wait below sees only the toast that
		// this click raises.
		ShadowToast.reset();
		view(R.id.tv_login).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(UserManager.getInstance().getUser());
		assertFalse(login.isFinishing());

		// a web page in place of the answer, as a hotspot's sign-in gives: the login fails the same way
		HttpServer hotspot = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		hotspot.createContext("/", ex -> {
			byte[] page = "<html><body>请先登录</body></html>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		hotspot.start();
		System.setProperty("xiche.server", "http://127.0.0.1:" + hotspot.getAddress().getPort());
		try {
			ShadowToast.reset();
			view(R.id.tv_login).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			hotspot.stop(0);
		}
		assertNull(UserManager.getInstance().getUser());
		assertFalse(login.isFinishing());
	}

	@Test
	public void rightCodeLogsInAndMenuOpensUserScreens() {
		codeSent();
		view(R.id.et_code).setText(server.lastSmsCode(MOBILE));
		view(R.id.tv_login).performClick();
		// A successful login is shown by the login screen finishing. A broadcast with the
		// action_user_login action must also have been sent on the application.
		waitFor(() -> login.isFinishing());
		String action = login.getString(R.string.action_user_login);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> action.equals(i.getAction())));
		// kept in the database, which a restart reads
		assertEquals(MOBILE, UserManager.getInstance().getUser().getMobile());
		// Opening row 0 again now gives the signed-in screen. It shows the stored mobile and hosts
		// UserInfoFragment under its class-name tag.
		login = openMenuRow(0);
		assertEquals(MOBILE, view(R.id.tv_mobile_phone).getText().toString());
		assertTrue(((SingleFragmentActivity) login).getSupportFragmentManager()
				.findFragmentByTag(UserInfoFragment.class.getName()) != null);
	}

	@Test
	public void deliveredSmsFillsCode() {
		login = openMenuRow(0);
		// the login row itself does not ask to log in first
		assertNull(ShadowToast.getTextOfLatestToast());
		// Mimics an SMS arrival: the "pdus" extra holds one raw PDU per message part. Only the six
		// digits inside the longer text are expected in et_code.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] {deliverPdu("10690000", "【囧阿哥】您的验证码是 483920，5分钟内有效")});
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		waitFor(() -> view(R.id.et_code).getText().length() > 0);
		assertEquals("483920", view(R.id.et_code).getText().toString());
		assertNotNull(MessageFragment.getInstance());
		// a long message comes in two parts: the marker in the first, the code in the second
		sms.putExtra("pdus", new Object[] {deliverPdu("10690000", "【囧阿哥】您的验证码是 "), deliverPdu("10690000", "561274，5分钟内有效")});
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// The wait compares the whole text, so the second code must replace 483920 rather than be
		// appended to it.
		waitFor(() -> view(R.id.et_code).getText().toString().equals("561274"));
	}

	/** A GSM SMS-DELIVER PDU in UCS-2, as the radio hands it over. */
	private static byte[] deliverPdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes, so it is taken before any F padding.
		pdu.write(from.length());
		pdu.write(0x81);
		// Digits are packed two to a byte, with the second digit in the high nibble, and an odd
		// count is padded with F. For example, "10690000" gives 0x01 0x96 0x00 0x00, and "123"
		// would become "123F", giving 0x21 0xF3.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS-2
		pdu.writeBytes(new byte[] {0x52, 0x10, 0x11, 0x21, 0x43, 0x65, 0x23}); // time stamp
		// UCS-2 is written as UTF-16 big-endian, and the length octet counts bytes for this
		// coding. One part therefore fits at most 127 characters from the basic plane; for a
		// larger count, write keeps only the low eight bits.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.writeBytes(body);
		return pdu.toByteArray();
	}
}
