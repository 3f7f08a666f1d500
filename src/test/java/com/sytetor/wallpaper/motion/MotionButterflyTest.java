/*
 * Checks on a 480x800 screen that a butterfly past the left edge starts again at 1.3 screen widths
 * less 2. From (146, 160) it settles at x 144 and holds there for 32 updates, then moves left
 * again.
 */
package com.sytetor.wallpaper.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionButterflyTest {

	@Test
	public void restsAtFlowerThenLeavesLeft() {
		MotionButterfly butterfly = new MotionButterfly(RuntimeEnvironment.getApplication(), new AnimatedSprite(), 480, 800, 2, 1f);
		butterfly.x = -200;
		butterfly.updateTouch(0, 120, 0, 0, 0);
		// From x -200, one update puts it at 480 * 1.3 - 2, which is 622.
		assertEquals(480 * 1.3f - 2, butterfly.x, 0.01f);

		butterfly.x = 146;
		butterfly.y = 160;
		for (int i = 0; i < 32; i++) {
			butterfly.updateTouch(0, 120, 0, 0, 0);
			assertEquals(144f, butterfly.x, 0.01f);
			assertEquals(160f, butterfly.y, 0.01f);
		}
		butterfly.updateTouch(0, 120, 0, 0, 0);
		// After the 32 resting updates, the next one moves it left of 144.
		assertTrue(butterfly.x < 144);
	}
}
