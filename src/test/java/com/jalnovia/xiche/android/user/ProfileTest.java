/*
 * Robolectric tests of the screens under MainActivity's menu: profile editing of nickname, email
 * and sex; the other-functions screen with sharing, logout and update checks; contact us and its
 * FAQ page; the download progress notification; and app registration on a WeChat refresh
 * broadcast. Screens are opened the way the app opens them: a menu row or view is clicked, the
 * Intent the shadow recorded is taken, and open builds a SingleFragmentActivity from it. login,
 * server and waitFor come from AppTestBase. Some checks read static lists on the SDK classes,
 * which the tests clear before use.
 */
package com.jalnovia.xiche.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.MainActivity;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.fragment.OtherFunctionsFragment;
import com.jalnovia.xiche.android.fragment.ShareDialogFragment;
import com.jalnovia.xiche.android.fragment.UserInfoFragment;
import com.jalnovia.xiche.android.fragment.WebFragment;
import com.jalnovia.xiche.android.manager.NotificationHelper;
import com.jalnovia.xiche.android.manager.UpdateManager;
import com.jalnovia.xiche.android.manager.UserManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.NotInstalledWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: profile, other functions, update, contact us, notification, AppRegister. */
public class ProfileTest extends AppTestBase {
	static final String MOBILE = "13900001111";
	/**
	 * Positions in MainActivity's menu list, passed to performItemClick. Reordering the menu
	 * changes which screen each test opens.
	 */
	static final int PROFILE = 0, CONTACT = 4, MORE = 5;

	private final Context app = RuntimeEnvironment.getApplication();

	private Activity openMenuRow(int row) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.main_menu);
		menu.performItemClick(null, row, row);
		// Whatever component the recorded Intent names, it is built as a SingleFragmentActivity.
		return open(shadowOf(main).getNextStartedActivity());
	}

	private static Activity open(Intent intent) {
		return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
	}

	/** Clicks the view and opens the screen it starts. */
	private static Activity clickOpen(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return open(shadowOf(activity).getNextStartedActivity());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Fragments are found by a tag equal to the class's full name. The result is null when no
	 * fragment carries that tag.
	 */
	private static Fragment fragment(Activity activity, Class<?> type) {
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName());
	}

	/**
	 * Runs the tasks due now on the main looper. It is needed after clicks whose effect is posted
	 * rather than done inside the click.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void profileShowsUserAndNicknameEditSavesAndRedraws() {
		login(MOBILE);
		Activity profile = openMenuRow(PROFILE);
		assertEquals(MOBILE, text(profile, R.id.tv_mobile_phone));
		Activity editor = clickOpen(profile, R.id.layout_nickname);
		EditText edit = (EditText) editor.findViewById(R.id.edit_text);
		edit.setText("一二三四五六七八九十十一");
		// Twelve characters are typed but only ten are kept, so the field must cap its length at
		// 10.
		assertEquals(10, edit.length());
		edit.setText("小明");
		editor.findViewById(R.id.tv_submit).performClick();
		waitFor(editor::isFinishing);
		assertEquals("小明", UserManager.getInstance().getUser().getNickname());
		// The profile screen opened earlier is still the same instance, so the new nickname has to
		// reach it while it stays open.
		assertEquals("小明", text(profile, R.id.tv_nickname));
	}

	@Test
	public void emptyNicknameIsRefused() {
		login(MOBILE);
		Activity editor = clickOpen(openMenuRow(PROFILE), R.id.layout_nickname);
		((EditText) editor.findViewById(R.id.edit_text)).setText("  ");
		editor.findViewById(R.id.tv_submit).performClick();
		idle();
		assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertNull(UserManager.getInstance().getUser().getNickname());
	}

	@Test
	public void keyboardActionSubmitsEmail() {
		login(MOBILE);
		Activity profile = openMenuRow(PROFILE);
		Activity editor = clickOpen(profile, R.id.layout_email);
		EditText edit = (EditText) editor.findViewById(R.id.edit_text);
		edit.setText("ming@example.com");
		// onEditorAction with IME_ACTION_DONE plays the keyboard's Done key and must submit just
		// as tv_submit does.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(editor::isFinishing);
		assertEquals("ming@example.com", UserManager.getInstance().getUser().getEmail());
		assertEquals("ming@example.com", text(profile, R.id.tv_email));
	}

	@Test
	public void sexMenuChangesSex() {
		login(MOBILE);
		UserBean user = UserManager.getInstance().getUser();
		// A password is stored first, so the update the sex change sends can be checked: it must
		// still hold the password afterwards, yet server.lastQuery, the last API request's query
		// string, must not contain it.
		user.setPassword("mima2015");
		UserManager.getInstance().setUser(user);
		Activity profile = openMenuRow(PROFILE);
		profile.findViewById(R.id.layout_sex).performClick();
		idle();
		Fragment menu = fragment(profile, UserInfoFragment.class).getChildFragmentManager().findFragmentByTag("sex");
		// The sex menu is a child fragment of UserInfoFragment tagged "sex". Its list is expected
		// as the second child of its root view and must have two rows; row 1 is the one that sets
		// 女.
		ListView items = (ListView) ((ViewGroup) menu.getView()).getChildAt(1);
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(null, 1, 1);
		waitFor(() -> text(profile, R.id.tv_sex).equals("女"));
		assertEquals("女", UserManager.getInstance().getUser().getSex());
		// the password reaches the back end, but not in the request's address
		assertEquals("mima2015", UserManager.getInstance().getUser().getPassword());
		assertFalse(server.lastQuery().contains("mima2015"));
	}

	@Test
	public void shareGoesToEachService() {
		Activity more = openMenuRow(MORE);
		assertEquals("V1.0", text(more, R.id.tv_versionName));
		more.findViewById(R.id.tv_share).performClick();
		idle();
		ShareDialogFragment share = (ShareDialogFragment) fragment(more, OtherFunctionsFragment.class)
				.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
		GridView grid = (GridView) share.getDialog().findViewById(R.id.grid_view);
		assertEquals(4, grid.getAdapter().getCount());
		// The SDK classes keep what was shared in static lists, so these are cleared before all
		// four grid cells are clicked in order.
		Tencent.sharedToQQ.clear();
		Tencent.sharedToQzone.clear();
		NotInstalledWXAPI.sentRequests.clear();
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
		}
		// Every share target must use the same AppConfig.buildInfoUrl(15) address.
		String url = AppConfig.buildInfoUrl(15);
		assertEquals(url, Tencent.sharedToQQ.get(0).getString("targetUrl"));
		assertEquals(url, Tencent.sharedToQzone.get(0).getString("targetUrl"));
		// the shared icon is the app's launcher picture, not an empty file
		assertTrue(new File(Tencent.sharedToQQ.get(0).getString("imageUrl")).length() > 0);
		// Only one WeChat request is sent in the first pass: the session share. While the API
		// reports level 0, the timeline cell raises a toast instead. After setSupportAPI changes
		// that level, cell 3 sends a timeline request as the second entry.
		assertEquals(1, NotInstalledWXAPI.sentRequests.size());
		SendMessageToWX.Req req = (SendMessageToWX.Req) NotInstalledWXAPI.sentRequests.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// a WeChat that reports API 0 supports no timeline
		assertEquals("您的微信版本不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
		NotInstalledWXAPI.setSupportAPI(553779201);
		grid.performItemClick(null, 3, 3);
		req = (SendMessageToWX.Req) NotInstalledWXAPI.sentRequests.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void logoutAfterConfirm() {
		login(MOBILE);
		Activity more = openMenuRow(MORE);
		more.findViewById(R.id.user_logout).performClick();
		// No idling happens between the confirm click and the asserts, so the logout and the
		// finish must take effect within the click itself.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();
		assertNull(UserManager.getInstance().getUser());
		assertTrue(more.isFinishing());
	}

	/** Opens Other functions, taps the version row and waits for the update dialog. */
	private Dialog checkUpdate(Activity more) {
		more.findViewById(R.id.layout_update).performClick();
		// The latest dialog counts as the update dialog once it contains a dialog_title view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void newVersionConfirmOpensDownload() {
		// With the back end's default version data, the offer shows two notes joined by a newline.
		// Confirming it must start ACTION_VIEW on AppConfig.buildInfoUrl(16).
		Dialog dialog = checkUpdate(openMenuRow(MORE));
		assertEquals("修复已知问题\n优化下单流程", ((TextView) dialog.findViewById(R.id.dialogactivity_textview)).getText().toString());
		dialog.findViewById(R.id.dialogactivity_button).performClick();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(AppConfig.buildInfoUrl(16), download.getDataString());
	}

	@Test
	public void declinedForcedUpdateWarnsThenCloses() {
		// The values passed here make the update forced. Declining it brings up a second,
		// different dialog, and declining that one finishes the screen.
		server.setVersion("2", "1");
		Activity more = openMenuRow(MORE);
		Dialog offer = checkUpdate(more);
		offer.findViewById(R.id.dialogactivity_cancel_button).performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		assertNotSame(offer, warning);
		assertTrue(warning.isShowing());
		warning.findViewById(R.id.dialogactivity_cancel_button).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void currentVersionSaysSo() {
		// For this version the only answer is a toast. The latest dialog lacking dialog_title
		// shows that no update dialog was opened.
		server.setVersion("1", "0");
		openMenuRow(MORE).findViewById(R.id.layout_update).performClick();
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title));
	}

	@Test
	public void contactUsDialsShownNumberAndOpensFaq() {
		Activity contact = openMenuRow(CONTACT);
		contact.findViewById(R.id.tv_call).performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialled number is read from tv_call, so changing the displayed number needs no
		// change in this test.
		assertEquals("tel:" + text(contact, R.id.tv_call), dial.getDataString());
		Activity faq = clickOpen(contact, R.id.tv_common);
		assertTrue(fragment(faq, WebFragment.class) != null);
		WebView web = (WebView) faq.findViewById(R.id.webview);
		assertEquals(AppConfig.buildListUrl(10), shadowOf(web).getLastLoadedUrl());
		// a secure link tapped in the page opens in it
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://127.0.0.1/faq");
		// shouldOverrideUrlLoading is called directly on the page's client. The https link must
		// then load into the same WebView.
		assertEquals("https://127.0.0.1/faq", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void downloadNotificationUpdatesInPlaceOffersInstallerAndCancels() {
		NotificationHelper helper = NotificationHelper.getInstance();
		String title = UpdateManager.downloadTitle;
		ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Two updates under id 7 must replace each other and leave one notification. apply
		// inflates its RemoteViews so the text and the bar can be read.
		helper.notifyProgress(7, title, title, 0, "0%");
		helper.notifyProgress(7, title, title, 40, "40%");
		assertEquals(1, shown.size());
		View view = shown.getNotification(7).contentView.apply(app, null);
		assertEquals("40%", ((TextView) view.findViewById(R.id.progress_stat)).getText().toString());
		assertEquals(40, ((ProgressBar) view.findViewById(R.id.notify_progress)).getProgress());
		// At 100 the content intent carries the APK MIME type, so tapping the notification hands
		// the file to the installer; download_succeed becomes visible too.
		helper.notifyProgress(7, title, title, 100, "100%");
		Notification done = shown.getNotification(7);
		assertEquals("application/vnd.android.package-archive", shadowOf(done.contentIntent).getSavedIntent().getType());
		view = done.contentView.apply(app, null);
		assertEquals(View.VISIBLE, view.findViewById(R.id.download_succeed).getVisibility());
		// a second notification's cancel button removes that one only
		helper.notifyProgress(8, "other", "other", 10, "10%");
		shown.getNotification(8).contentView.apply(app, null).findViewById(R.id.cancel_but).performClick();
		idle();
		assertNotNull(shown.getNotification(7));
		assertNull(shown.getNotification(8));
		// view belongs to the finished id 7. Cancelling it empties the manager and sets
		// UpdateManager.downloadCancelled.
		view.findViewById(R.id.cancel_but).performClick();
		idle();
		assertEquals(0, shown.size());
		assertTrue(UpdateManager.downloadCancelled);
	}

	@Test
	public void wechatRefreshRegistersApp() {
		// The refresh broadcast must register exactly one app id, the one shown. The static list
		// is cleared first, so entries from earlier tests do not count.
		NotInstalledWXAPI.registeredAppIds.clear();
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		idle();
		assertEquals(Collections.singletonList("YOUR_WX_APP_ID"), NotInstalledWXAPI.registeredAppIds);
	}
}
