/*
 * Checks that Loading is still open at half its LOADING_TIME on the paused main looper and has
 * finished once the full time has passed.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	@Test
	public void closesItselfAfterItsWait() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Loading.LOADING_TIME / 2));
		assertFalse(loading.isFinishing());
		// The second half brings the clock to exactly LOADING_TIME, the delay that the finish was
		// posted with.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Loading.LOADING_TIME / 2));
		assertTrue(loading.isFinishing());
	}
}
