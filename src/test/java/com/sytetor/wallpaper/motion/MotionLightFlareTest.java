/*
 * Checks under Robolectric with native graphics that an armed flare breaks on touch, animates,
 * then rearms on frame one, told apart by one sampled pixel.
 */
package com.sytetor.wallpaper.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionLightFlareTest {

	/** At 75 px right of the centre: inside frame 1 (radius 60 at scale 1.5) only. */
	private static boolean frameOne(MotionLightFlare flare) {
		// With the centre at 96, this samples (171, 96).
		return flare.bitmap.getPixel(96 + 75, 96) != 0;
	}

	@Test
	public void armedTouchPlaysBreakAndReturnsToFrameOne() {
		MotionLightFlare flare = new MotionLightFlare(RuntimeEnvironment.getApplication(), 480, 800, 1, 1f, 1);
		flare.updateSetting(1);
		flare.updateTouch(0, 120, 9, 200, 300);
		assertTrue(flare.readyTouch);

		// Without updateReady the same touch left readyTouch set; arming is what lets it break the
		// flare.
		flare.updateReady();
		flare.updateTouch(0, 120, 9, 200, 300);
		assertFalse(flare.readyTouch);
		assertEquals(104f, flare.x, 0f);
		boolean otherFrame = false;
		// Zeroed idle updates run the countdown; otherFrame notes any step that showed a frame
		// other than frame one.
		while (flare.timeBroken > 0) {
			flare.updateTouch(0, 120, 0, 0, 0);
			otherFrame |= !frameOne(flare);
		}
		assertTrue(otherFrame);
		assertTrue(flare.readyTouch);
		assertTrue(frameOne(flare));
	}
}
