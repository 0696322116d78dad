/*
 * Checks the launcher: after one second of main-looper time it starts MainActivity and finishes
 * itself, and a back press within that second leaves nothing started.
 */
package com.jalnovia.xiche.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalnovia.xiche.android.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensMainActivityAfterOneSecond() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// idleFor moves the looper's clock on by a second, running any message posted with a delay
		// up to that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void backDuringSplashOpensNothing() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pressed before the clock moves; the assertion then shows that nothing was started once
		// the second had passed.
		splash.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
