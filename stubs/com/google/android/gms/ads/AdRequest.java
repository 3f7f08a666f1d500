package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, with only what this app calls. It reaches no ad
 * service: a request carries nothing that the stand-in InterstitialAd needs.
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		/**
		 * Drops deviceId; the library records it for test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
