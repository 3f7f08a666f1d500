/*
 * Robolectric tests of the promotion screen: its two buttons, its self-closing, its
 * once-per-period rule and its immediate finish while the game is installed. Each test builds the
 * activity through a full setup, so onCreate has already decided whether to finish. Each test then
 * reads the outcome from isFinishing, the next started activity, or the stored last-shown time.
 */
package com.sytetor.game.appads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sytetor.wallpaper.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiggActivityTest {

	/**
	 * setup runs the life cycle through resume, so the checks in onCreate have run before the
	 * activity is returned.
	 */
	private static DiggActivity open(Intent intent) {
		return Robolectric.buildActivity(DiggActivity.class, intent).setup().get();
	}

	/**
	 * Editor for the same preferences file in which DiggActivity stores its last-shown time.
	 */
	private static SharedPreferences.Editor shown() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(DiggActivity.DIGG_PREFS, Context.MODE_PRIVATE).edit();
	}

	/**
	 * Advances the paused main looper's clock, so delayed posts such as the auto-close run.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void downloadOpensGameStorePageAndCloseFinishes() {
		DiggActivity digg = open(null);
		digg.findViewById(R.id.bannerDownload).performClick();
		assertEquals(AppConstant.APP_MARKET_DIGG, shadowOf(digg).getNextStartedActivity().getDataString());
		assertFalse(digg.isFinishing());
		digg.findViewById(R.id.bannerClose).performClick();
		assertTrue(digg.isFinishing());
	}

	@Test
	public void closesItselfAfterAutoCloseTimeUnlessAskedNot() {
		DiggActivity digg = open(null);
		idle(DiggConstant.ATUO_CLOSE_TIME);
		assertTrue(digg.isFinishing());

		// The first opening stored its time, so it is cleared here; otherwise the period rule
		// alone would finish the second opening, and the extra would go untested.
		shown().clear().commit();
		digg = open(new Intent(RuntimeEnvironment.getApplication(), DiggActivity.class).putExtra(DiggConstant.IS_AUTO_CLOSE_KEY, false));
		idle(DiggConstant.ATUO_CLOSE_TIME);
		assertFalse(digg.isFinishing());
	}

	@Test
	public void showsOncePerPeriod() {
		assertFalse(open(null).isFinishing());
		// The second opening falls inside the period, so it finishes at once.
		assertTrue(open(null).isFinishing());
		// A time exactly one period back makes now minus it at least DIGG_PERIOD_TIME, which the
		// strict less-than lets through.
		shown().putLong(DiggActivity.LAST_SHOWN_KEY, System.currentTimeMillis() - DiggConstant.DIGG_PERIOD_TIME).commit();
		assertFalse(open(null).isFinishing());
	}

	@Test
	public void finishesAtOnceWhileGameInstalled() {
		PackageInfo game = new PackageInfo();
		game.packageName = DiggConstant.DIGG_APP_PKGNAME;
		// Registering the package makes getPackageInfo succeed, so isInstalled returns true.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
		assertTrue(open(null).isFinishing());
	}
}
