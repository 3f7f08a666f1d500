/*
 * Tests the wallpaper preview activity. Creating it must start Loading. The set-wallpaper button
 * must show an interstitial ad on the first press and open the live wallpaper picker for WPService
 * on the next. The banner, rate and more buttons must open store pages, and back must open
 * DiggActivity and finish. The field initialisers build a fresh preview for every test.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.DiggActivity;
import com.sytetor.wallpaper.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WPPreviewFreeTest {
	private final WPPreviewFree preview = Robolectric.buildActivity(WPPreviewFree.class).setup().get();
	private final ShadowActivity shadow = shadowOf(preview);

	/** 1: Set wallpaper, 2: Rate, 3: More, below the banner. */
	private View button(int index) {
		// Buttons are found by child index among the banner's siblings, so reordering that layout
		// changes which view each index returns.
		return ((ViewGroup) preview.findViewById(R.id.bannerView).getParent()).getChildAt(index);
	}

	private String clickOpens(View view) {
		view.performClick();
		// Returns the data URI of the next started activity, so any earlier start still queued
		// must be drained first.
		return shadow.getNextStartedActivity().getDataString();
	}

	@Test
	public void creatingStartsLoading() {
		assertEquals(Loading.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setWallpaperShowsAdFirstThenOpensPickerWhoseResultCloses() {
		// Drains the Loading start made in onCreate, so later checks see only what the clicks
		// started.
		shadow.getNextStartedActivity();
		button(1).performClick();
		// Each ad showing is observed as one log entry under InterstitialAd.TAG, and no activity
		// starts on this press.
		assertEquals(1, ShadowLog.getLogsForTag(InterstitialAd.TAG).size());
		assertNull(shadow.getNextStartedActivity());

		button(1).performClick();
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName("com.sytetor.wallpaper.spring", "com.sytetor.wallpaper.WPService"),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Delivering RESULT_OK as the picker's result finishes the preview.
		shadow.receiveResult(picker, Activity.RESULT_OK, null);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void bannerRateAndMoreOpenStorePages() {
		shadow.getNextStartedActivity();
		assertEquals("market://details?id=com.sytetor.game.popstar2017", clickOpens(preview.findViewById(R.id.bannerView)));
		assertEquals("market://details?id=com.sytetor.wallpaper.spring", clickOpens(button(2)));
		assertEquals("market://search?q=pub:Example+Publisher", clickOpens(button(3)));
	}

	@Test
	public void backOpensPromoAndCloses() {
		shadow.getNextStartedActivity();
		preview.onBackPressed();
		assertEquals(DiggActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(preview.isFinishing());
	}
}
