/*
 * Checks under Robolectric that a raindrop's bitmap size follows its index with wrapping, and that
 * it falls and respawns once below the 800 px screen.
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
public class MotionRaindropTest {

	private MotionRaindrop drop(int index) {
		return new MotionRaindrop(RuntimeEnvironment.getApplication(), 480, 800, index, 1f);
	}

	@Test
	public void sizeFollowsCycleByIndexAndWraps() {
		assertEquals(40, drop(1).bitmap.getWidth());
		assertEquals(70, drop(3).bitmap.getWidth());
		// Index 17 matching index 1 (width 40) shows the size cycle wraps.
		assertEquals(40, drop(17).bitmap.getWidth());
	}

	@Test
	public void fallsAndRespawnsOnScreenOnceBelow() {
		MotionRaindrop drop = drop(1);
		drop.y = 100;
		drop.updateTouch(0, 120, 0, 0, 0);
		assertEquals(103f, drop.y, 0f);

		drop.y = 801;
		drop.updateTouch(0, 120, 0, 0, 0);
		// Falling on from 801 by the same step of 3 would give 804, so staying below 803 shows the
		// drop was placed back instead.
		assertTrue(drop.y < 803);
	}
}
