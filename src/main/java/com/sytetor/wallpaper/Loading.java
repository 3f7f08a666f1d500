package com.sytetor.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sytetor.wallpaper.spring.R;

/**
 * Shows the loading image over the preview for a moment, then closes itself.
 */
public class Loading extends Activity {
	public static final int LOADING_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		// Runs on the UI thread LOADING_TIME ms after creation, whether or not the user has done
		// anything.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, LOADING_TIME);
	}
}
