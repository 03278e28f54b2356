// Stand-in for Google Mobile Ads' ad request: the ad service is not rebuilt here, so a request
// carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static final class Builder {
		/**
		 * The device id is ignored and build returns an empty request, whereas the real builder
		 * records test devices in the request it builds.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
