/*
 * Base of the app's Robolectric tests. Before each test it clears static fields of the listed
 * classes, resets two payment settings and starts a back end, which stopBackend stops after the
 * test; tests then drive the app with login, find and waitFor, which keep the main looper running
 * while background requests complete.
 */
package com.jalnovia.xiche.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.alipay.sdk.app.PayTask;
import com.jalnovia.xiche.android.engine.SmsCodeEngine;
import com.jalnovia.xiche.android.engine.UserEngine;
import com.jalnovia.xiche.android.manager.UserManager;
import com.tencent.mm.sdk.openapi.NotInstalledWXAPI;

/**
 * Starts a fresh back-end stand-in for each test and forgets the app's singletons, which
 * Robolectric keeps across tests in one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		// Clears only static fields that are non-final and hold an object, not a primitive or an
		// array, so constants keep their values; a class with such state must be named in
		// SINGLETONS to be reset.
		for (String name : SINGLETONS) {
			Class<?> type = Class.forName(name);
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
						&& !field.getType().isPrimitive() && !field.getType().isArray()) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// Resets the Alipay and WeChat settings for each test, so a value one test sets does not
		// carry into the next.
		PayTask.setPayAnswer(false);
		NotInstalledWXAPI.setSupportAPI(0);
		server = BackendServer.start(0);
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	static final String[] SINGLETONS = {"com.jalnovia.xiche.android.config.LocationPrefs",
			"com.jalnovia.xiche.android.manager.UserManager", "com.jalnovia.xiche.android.manager.ShareManager",
			"com.jalnovia.xiche.android.manager.UpdateManager", "com.jalnovia.xiche.android.manager.NotificationHelper",
			"com.jalnovia.xiche.android.activity.BaseActivity", "com.jalnovia.xiche.android.fragment.HeaderFragment",
			"com.jalnovia.xiche.android.fragment.MessageFragment",
			"com.jalnovia.xiche.android.database.DbManager"};

	/** Logs in as a person does: asks for an SMS code, then logs in with the code the back end sent. */
	protected void login(String mobile) {
		Context app = RuntimeEnvironment.getApplication();
		new SmsCodeEngine(app).sendSmsCode(new TextView(app), mobile, 1, r -> { });
		// The code is read from the back end's record once the request has reached it, not from an
		// SMS.
		waitFor(() -> server.lastSmsCode(mobile) != null);
		new UserEngine(app).loginBySms(mobile, server.lastSmsCode(mobile), r -> { });
		// Login counts as done once UserManager holds a user.
		waitFor(() -> UserManager.getInstance().getUser() != null);
	}

	/** The first view of the type under root. */
	public static <V extends View> V find(View root, Class<V> type) {
		// Depth-first, children in order, with root itself tested first; null when no view
		// matches.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			V found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds after the call; the condition is tested after each idle
		// pass, so one that holds at the deadline still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// The pause lets background threads make progress between passes.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
