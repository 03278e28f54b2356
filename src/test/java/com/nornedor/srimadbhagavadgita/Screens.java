package com.nornedor.srimadbhagavadgita;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;

/** Test helper: opens the screen that a screen started, as Android would resolve its intent. */
final class Screens {
	private Screens() {
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
			assertNotNull("nothing answers " + intent.getAction(), info);
			name = info.activityInfo.name;
		}
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app from the manifest's launcher activity and waits out the splash timer. */
	static LandingPage start() throws InterruptedException {
		Activity app = Robolectric.setupActivity(Activity.class);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		splash.timer.join();
		return follow(splash);
	}
}
