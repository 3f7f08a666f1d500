package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial, with only what this app calls. It reaches no
 * network: loadAd makes the ad loaded at once, and show logs that it was shown and uses it up.
 */
public class InterstitialAd {
	public static final String TAG = "InterstitialAd";
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "shown: " + adUnitId);
		loaded = false;
	}
}
