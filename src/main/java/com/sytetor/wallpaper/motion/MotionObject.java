package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Base of the moving sprites: keeps the context they load their images from and scales those
 * images to the screen.
 */
public class MotionObject {

	protected Context context;

	public MotionObject(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new bitmap of the source scaled by factor (at least 1 px each way), so the caller
	 * may recycle the source right after.
	 */
	public Bitmap creatFromScale(float factor, Bitmap source) {
		// Rounded and kept at least 1 px, since createBitmap rejects a zero size; e.g. 80 * 0.75 =
		// 60.
		int width = Math.max(1, Math.round(source.getWidth() * factor));
		int height = Math.max(1, Math.round(source.getHeight() * factor));
		Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The filter flag smooths the scaling; the null source rectangle takes the whole source.
		new Canvas(scaled).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}
