// Stand-in for Google Analytics: the analytics service is not rebuilt here, so reports go nowhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Drops property IDs and activity reports, which the real service records and sends.
 */
public final class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
