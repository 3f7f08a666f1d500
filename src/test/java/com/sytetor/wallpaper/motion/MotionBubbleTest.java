/*
 * Tests a bubble on a 480x800 screen at scale 1 with image 4. It covers breaking by touch, rising
 * with the wind, starting again below the screen, and reloading the image only when its number
 * changes.
 */
package com.sytetor.wallpaper.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionBubbleTest {
	/**
	 * Index 1 picks size 2 from the size cycle, so this is the large bubble: radius 40 px, rising
	 * 1 px per update.
	 */
	private final MotionBubble bubble = new MotionBubble(RuntimeEnvironment.getApplication(), 480, 800, 1, 1f, 4);

	@Test
	public void touchBreaksOnceCountsOnePointThenRespawnsWhole() {
		Bitmap whole = bubble.bitmap;
		assertTrue(bubble.sizeMax);
		bubble.x = 100;
		bubble.y = 300;
		int points = 0;
		boolean popped = false;
		for (int touchTime = 9; bubble.timeBroken > 0 || touchTime == 9; touchTime--) {
			// The touch at (140, 340) is the centre of a bubble at (100, 300), since 140 - 40 -
			// 100 = 0 on each axis. touchTime counts down from 9 and is held at 0, so only the
			// first call breaks the bubble, and 14 more calls run out the countdown.
			bubble.updateTouch(0, 120, Math.max(touchTime, 0), 140, 340);
			points += bubble.pointBroken;
			// timeBroken is 13 only on the call after the break.
			popped |= bubble.timeBroken == 13;
			if (bubble.timeBroken > 0) {
				// A broken bubble does not move.
				assertEquals(100f, bubble.x, 0f);
				assertNotSame(whole, bubble.bitmap);
			}
		}
		assertEquals(1, points);
		assertTrue(popped);
		assertSame(whole, bubble.bitmap);
		// The restart sets y to 800, and the same call then rises it to 799.
		assertEquals(799f, bubble.y, 0f);
	}

	@Test
	public void risesWithWindAndStartsAgainBelowAfterLeavingTop() {
		bubble.y = 300;
		bubble.x = 100;
		bubble.updateTouch(3, 120, 0, 0, 0);
		// Wind 3 moves x by 3 while the large bubble rises 1.
		assertEquals(299f, bubble.y, 0f);
		assertEquals(103f, bubble.x, 0f);
		assertTrue(bubble.visible);

		bubble.y = -200;
		bubble.updateTouch(0, 120, 0, 0, 0);
		// -200 is above -2 * 40 = -80, so the update restarts the bubble at 800 and rises it to
		// 799.
		assertEquals(799f, bubble.y, 0f);
	}

	@Test
	public void imageReloadsOnlyWhenItsNumberChanges() {
		Bitmap whole = bubble.bitmap;
		// The same number 4 as at construction returns early and keeps the bitmap.
		bubble.updateSetting(4, true);
		assertSame(whole, bubble.bitmap);
		bubble.updateSetting(1, true);
		assertNotSame(whole, bubble.bitmap);
		assertTrue(whole.isRecycled());
	}
}
