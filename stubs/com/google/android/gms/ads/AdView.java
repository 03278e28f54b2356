// Stand-in for Google Mobile Ads' banner view: the ad service is not rebuilt here. An empty view
// that takes no room; no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Setters store nothing, while the real view keeps each value and refuses a second call.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	// No ad is ever loaded, so the banner measures to nothing.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
