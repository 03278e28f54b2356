// Stand-in for a Google Analytics tracker: the analytics service is not rebuilt here.
package com.google.android.gms.analytics;

/**
 * Lacks the real tracker's send method.
 */
public final class Tracker {
}
