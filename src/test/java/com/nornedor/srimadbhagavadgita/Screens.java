/*
 * Imitates Android's activity starts under Robolectric. follow takes the intent a screen last
 * started and finds its class, either from the explicit component or through the package manager.
 * It then builds and sets up that activity with the same intent and remembers its controller.
 * start, open and read chain follow calls from the launcher through the landing page, chapter list
 * and shloka list. returnTo later drives a remembered screen through a stop and restart so its
 * onResume code runs again.
 */
package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.WeakHashMap;

/** Test helper: opens the screen that a screen started, as Android would resolve its intent. */
final class Screens {
	/**
	 * Only screens built by follow are stored, so returnTo on any other screen gets null and
	 * throws. Weak keys let finished screens be collected.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

	private Screens() {
	}

	/** Brings a screen back to the front, as when the screen it opened closes. */
	static void returnTo(Activity screen) {
		// The full pause-to-resume cycle runs onRestart, onStart and onResume in order, as a real
		// return would.
		controllers.get(screen).pause().stop().restart().start().resume();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		// Robolectric removes the intent from the queue, so each started screen can be followed
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			// Implicit intents, such as the share chooser, are matched against registered
			// activities. The test fails if none answers.
			ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
			assertNotNull("nothing answers " + intent.getAction(), info);
			name = info.activityInfo.name;
		}
		try {
			ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(name), intent);
			// setup runs create, start, postCreate, resume and visible, so the screen is fully
			// shown.
			T screen = controller.setup().get();
			controllers.put(screen, controller);
			return screen;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Starts the app from the manifest's launcher activity. Unless told to wait out the splash
	 * timer, it interrupts it, which starts LandingPage at once.
	 */
	static LandingPage start(boolean waitForTimer) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		if (waitForTimer) {
			// peek does not consume the intent, so the follow below still finds it once the timer
			// ends.
			assertNull("LandingPage before the timer", shadowOf(splash).peekNextStartedActivity());
		} else {
			// Interrupting cuts the splash wait short.
			splash.timer.interrupt();
		}
		// Waiting for the timer thread makes sure LandingPage has been started before follow looks
		// for it.
		splash.timer.join();
		return follow(splash);
	}

	/** Starts the app and taps a landing page button; returns the screen that it opened. */
	static <T extends Activity> T open(int landingButton) throws InterruptedException {
		LandingPage landing = start(false);
		landing.findViewById(landingButton).performClick();
		return follow(landing);
	}

	/** Opens a shloka the way a reader does: landing page, chapter list, shloka list. */
	static ReadShloka read(int chapter, int shloka) throws InterruptedException {
		MainActivity chapters = open(R.id.btn1);
		// chapters.id maps a 1-based chapter to its button's view id.
		chapters.findViewById(chapters.id[chapter - 1]).performClick();
		VerseList verses = follow(chapters);
		((LinearLayout) verses.findViewById(R.id.ll_shlokalist)).getChildAt(shloka - 1).performClick();
		return follow(verses);
	}
}
