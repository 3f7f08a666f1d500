package com.sytetor.wallpaper.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A sprite drawn from a horizontal strip of equal frames, stepping to the next frame as time
 * passes.
 */
public class AnimatedSprite {

	private Bitmap strip;
	private float x;
	private float y;
	private int frameWidth;
	private int frameCount;
	private int currentFrame = 0;
	private long framePeriod;
	private long timeLastFrame = 0;
	private boolean loop;

	/**
	 * fps is the number of frames shown a second; loop starts the strip again after its last frame,
	 * which otherwise stays.
	 */
	public void Initialize(Bitmap bitmap, float x, float y, int fps, int frameCount, boolean loop) {
		strip = bitmap;
		this.x = x;
		this.y = y;
		this.frameCount = frameCount;
		// Integer division: a strip width that is not a multiple of frameCount loses the rest,
		// e.g. 50 px / 5 = 10 px.
		frameWidth = bitmap.getWidth() / frameCount;
		// Whole milliseconds, so 80 fps gives 12 ms, not 12.5; fps must be above 0.
		framePeriod = 1000 / fps;
		this.loop = loop;
	}

	public void UpdateXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void Update(long nowMillis) {
		// timeLastFrame starts at 0, so the first Update at any real time steps to frame 1 at
		// once.
		if (nowMillis - timeLastFrame < framePeriod) return;
		timeLastFrame = nowMillis;
		if (currentFrame < frameCount - 1) {
			currentFrame++;
		} else if (loop) {
			currentFrame = 0;
		}
	}

	public void draw(Canvas canvas) {
		int left = currentFrame * frameWidth;
		Rect source = new Rect(left, 0, left + frameWidth, strip.getHeight());
		Rect dest = new Rect((int) x, (int) y, (int) x + frameWidth, (int) y + strip.getHeight());
		canvas.drawBitmap(strip, source, dest, null);
	}
}
