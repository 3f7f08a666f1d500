/*
 * Shows a promotion for another game, but finishes at once when that game's package is installed
 * or when the last showing was less than DIGG_PERIOD_TIME ago. Each showing stores its time before
 * the layout is set. The download banner passes a view intent for AppConstant.APP_MARKET_DIGG to
 * WPPreviewFree.openStorePage, and the close banner finishes the screen. Unless the intent sets
 * IS_AUTO_CLOSE_KEY to false, the screen also finishes itself after ATUO_CLOSE_TIME.
 */
package com.sytetor.game.appads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sytetor.wallpaper.WPPreviewFree;
import com.sytetor.wallpaper.spring.R;

/**
 * Promotes the game of AppConstant.APP_MARKET_DIGG, at most once per DIGG_PERIOD_TIME and never
 * while that game is installed.
 */
public class DiggActivity extends Activity implements DiggConstant {
	public static final String DIGG_PREFS = "digg";
	/**
	 * Key for the time of the last showing, in milliseconds from System.currentTimeMillis.
	 */
	public static final String LAST_SHOWN_KEY = "lastShown";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences(DIGG_PREFS, MODE_PRIVATE);
		long now = System.currentTimeMillis();
		// When no time is stored, the default 0 makes the difference the whole current time, so
		// the first opening is shown.
		if (isInstalled() || now - prefs.getLong(LAST_SHOWN_KEY, 0) < DIGG_PERIOD_TIME) {
			finish();
			return;
		}
		// commit writes synchronously, so a launch straight after this one already sees the new
		// time and finishes.
		prefs.edit().putLong(LAST_SHOWN_KEY, now).commit();
		setContentView(R.layout.digg_main);

		findViewById(R.id.bannerDownload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WPPreviewFree.openStorePage(DiggActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_MARKET_DIGG)));
			}
		});
		findViewById(R.id.bannerClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A missing extra counts as true, so a plain launch closes itself.
		if (getIntent().getBooleanExtra(IS_AUTO_CLOSE_KEY, true)) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, ATUO_CLOSE_TIME);
		}
	}

	private boolean isInstalled() {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, and only that
			// outcome counts as not installed.
			getPackageManager().getPackageInfo(DIGG_APP_PKGNAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
