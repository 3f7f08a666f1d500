/*
 * Tests the wallpaper settings screen. A toggle flipped through its list must land in the
 * SHARED_PREFS file that a new engine reads. A recommended entry must have an icon and open its
 * store page. The interstitial ad is checked both with and without a preview opened first. Ads are
 * counted by log entries under InterstitialAd.TAG.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.Preference;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WPSettingFreeTest {

	private static WPSettingFree open() {
		return Robolectric.buildActivity(WPSettingFree.class).setup().get();
	}

	/**
	 * Clicks a preference as a user would, by finding its row in the list adapter and clicking
	 * that position, so the screen's own click handling runs. A key with no row clicks nothing.
	 */
	private static void click(WPSettingFree settings, String key) {
		ListView list = settings.getListView();
		Preference preference = settings.findPreference(key);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) list.performItemClick(null, i, i);
		}
	}

	private static int adsShown() {
		return ShadowLog.getLogsForTag(InterstitialAd.TAG).size();
	}

	@Test
	public void changeThroughScreenLandsInSettingsFileReadByEngine() {
		click(open(), "bubble_point");
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(WPSettingFree.SHARED_PREFS, Context.MODE_PRIVATE)
				.getBoolean("bubble_point", false));
		// A new engine reads the preference when it is created, without being shown.
		WPService.WPEngine engine = (WPService.WPEngine) Robolectric.setupService(WPService.class).onCreateEngine();
		assertTrue(engine.pointBubble);
	}

	@Test
	public void recommendedEntryShowsIconAndOpensStorePage() {
		WPSettingFree settings = open();
		assertNotNull(settings.findPreference("re_rosegarden").getIcon());
		click(settings, "re_rosegarden");
		assertEquals("market://details?id=com.example.wallpaper.rosegarden",
				shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void opensWithoutPreviewAndShowsItsOwnAdOnBack() {
		// The shared static ad is cleared, so no ad prepared by a preview in an earlier test is
		// ready.
		AdsLoad.interstitial = null;
		WPSettingFree settings = open();
		assertEquals(0, adsShown());
		settings.onBackPressed();
		assertEquals(1, adsShown());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void showsSharedAdOnOpenAfterPreview() {
		// Building a preview first prepares the shared ad that the settings screen then shows on
		// opening.
		Robolectric.buildActivity(WPPreviewFree.class).setup();
		open();
		assertEquals(1, adsShown());
	}
}
