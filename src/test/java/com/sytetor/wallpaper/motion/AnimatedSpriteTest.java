/*
 * Checks that AnimatedSprite steps its frames with time, loops when asked, and otherwise holds its
 * last frame. It draws onto a 10x10 bitmap and reads the centre pixel, whose colour gives the
 * frame number.
 */
package com.sytetor.wallpaper.motion;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedSpriteTest {
	private final Bitmap screen = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

	/** A strip of 5 frames of 10x10 px, frame f in the colour 0xff000000 + f. */
	private AnimatedSprite sprite(boolean loop) {
		Bitmap strip = Bitmap.createBitmap(50, 10, Bitmap.Config.ARGB_8888);
		for (int f = 0; f < 5; f++) {
			for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) strip.setPixel(f * 10 + x, y, 0xff000000 + f);
		}
		AnimatedSprite sprite = new AnimatedSprite();
		// At 80 fps, framePeriod is 1000 / 80 = 12 ms after integer division, so updates 20 ms
		// apart each advance one frame.
		sprite.Initialize(strip, 0, 0, 80, 5, loop);
		return sprite;
	}

	private int frame(AnimatedSprite sprite) {
		sprite.draw(new Canvas(screen));
		return screen.getPixel(5, 5) - 0xff000000;
	}

	@Test
	public void advancesWithTimeAndLoops() {
		AnimatedSprite sprite = sprite(true);
		assertEquals(0, frame(sprite));
		// timeLastFrame starts at 0, so the first update at 1000 advances at once.
		sprite.Update(1000);
		assertEquals(1, frame(sprite));
		// Only 5 ms have passed, under the 12 ms period, so the frame stays.
		sprite.Update(1005);
		assertEquals(1, frame(sprite));
		// Updates at 1020, 1040, 1060 and 1080 give frames 2, 3 and 4, then wrap from the last
		// frame back to 0.
		for (int i = 1; i <= 4; i++) sprite.Update(1000 + 20 * i);
		assertEquals(0, frame(sprite));
	}

	@Test
	public void withoutLoopStaysOnLastFrame() {
		AnimatedSprite sprite = sprite(false);
		// Updates from 1020 to 1080 reach frame 4, and those at 1100 and 1120 leave it there.
		for (int i = 1; i <= 6; i++) sprite.Update(1000 + 20 * i);
		assertEquals(4, frame(sprite));
	}
}
