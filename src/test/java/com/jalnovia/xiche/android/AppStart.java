/*
 * Runs the app's start as a Robolectric test: it reads the launcher activity from the package's
 * launch intent, starts it, advances the main looper one second so the launcher's delayed start
 * runs, then starts the screen the launcher asked for and prints its title and each row of its
 * main_menu list.
 */
package com.jalnovia.xiche.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the launcher activity from the manifest, lets it open
 * MainActivity and prints what that screen shows.
 */
public class AppStart extends AppTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The class comes from the started intent, so the printout follows whichever screen the
		// launcher opens.
		Activity main = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
				.setup().get();
		waitFor(() -> true);
		System.out.println("Screen: " + main.getClass().getSimpleName() + ", title: " + main.getTitle());
		ListView menu = (ListView) main.findViewById(R.id.main_menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Each row is built fresh by the adapter with no recycled view, then its text child is
			// read.
			TextView row = (TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.text);
			System.out.println("Menu: " + row.getText());
		}
	}
}
