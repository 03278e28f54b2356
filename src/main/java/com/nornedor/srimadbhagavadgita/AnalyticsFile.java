/*
 * Keeps one Analytics tracker per TrackerName. It is created from the fixed property id on its
 * first request, and the same object is returned on every later request.
 */
package com.nornedor.srimadbhagavadgita;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class. Screens ask it for their Analytics tracker, which is made once per name.
 */
public class AnalyticsFile extends Application {
	// The Analytics property id:
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized, so two first calls for the same name cannot each create and store a tracker.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
