// Stand-in for Google Mobile Ads' full-screen ad: the ad service is not rebuilt here, so an ad
// never loads and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * setAdUnitId keeps nothing, while the real class stores the ID.
 */
public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
