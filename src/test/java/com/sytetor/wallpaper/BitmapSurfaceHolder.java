/*
 * Gives a wallpaper engine a surface made of one 480x800 bitmap, so tests can read the pixels it
 * drew. Every canvas draws straight into that bitmap, so posting does nothing. Apart from the
 * canvas and frame methods, all members are no-ops.
 */
package com.sytetor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** Plays the screen for the wallpaper: a 480x800 bitmap, one frame about every 16 ms. */
public class BitmapSurfaceHolder implements SurfaceHolder {
	public final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	@Override public Canvas lockCanvas() {
		try {
			// Sleeping 16 ms on each lock paces the engine's drawing loop to about 60 frames a
			// second.
			Thread.sleep(16);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the drawing thread can still see that it was asked to
			// stop.
			Thread.currentThread().interrupt();
		}
		return new Canvas(bitmap);
	}
	/**
	 * The dirty rectangle is ignored, and the whole bitmap is drawable.
	 */
	@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
	@Override public void unlockCanvasAndPost(Canvas canvas) {}
	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, 480, 800); }
	/**
	 * No Surface backs this holder.
	 */
	@Override public Surface getSurface() { return null; }
	@Override public void addCallback(Callback callback) {}
	@Override public void removeCallback(Callback callback) {}
	@Override public boolean isCreating() { return false; }
	@Override public void setType(int type) {}
	@Override public void setFixedSize(int width, int height) {}
	@Override public void setSizeFromLayout() {}
	@Override public void setFormat(int format) {}
	@Override public void setKeepScreenOn(boolean screenOn) {}
}
