package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetor.wallpaper.spring.R;

import java.util.Random;

/**
 * A bubble that rises from below the screen and drifts with the wind; a touch on it breaks it,
 * and once the break has played it starts again below the screen.
 */
public class MotionBubble extends MotionObject {

	/**
	 * The size cycle by index: 1 is the 60 px bubble, 2 the 80 px one.
	 */
	private static final int[] sizeArray = {1,2,1,1,2,1,2,2};
	private static final int[] imageSmall = {R.drawable.bubble_60_1, R.drawable.bubble_60_2, R.drawable.bubble_60_3, R.drawable.bubble_60_4};
	private static final int[] imageLarge = {R.drawable.bubble_80_1, R.drawable.bubble_80_2, R.drawable.bubble_80_3, R.drawable.bubble_80_4};

	private Random random = new Random();
	private int yway;

	private float ifactor = 1.0f;
	private float factor;

	private float xObj;
	private float yObj;

	private int numImage;
	private Bitmap whole, broken1, broken2;

	public float x;
	public float y;
	public boolean visible = false;
	public boolean sizeMax;
	/**
	 * 1 only on the frame on which the bubble breaks.
	 */
	public int pointBroken = 0;
	/**
	 * Counts down from 14 after a break: broken image 1 down to 7, then broken image 2, and the
	 * whole bubble again at 0.
	 */
	public int timeBroken = 0;

	private int cWidth;
	private int cHeight;

	public Bitmap bitmap;

	BitmapFactory.Options options = new BitmapFactory.Options();

	public MotionBubble(Context context, int cwidth, int cheight, int numindex, float factors, int imageBubble) {
		super(context);

		cWidth = cwidth;
		cHeight = cheight;

		factor = ifactor*factors;
		options.inScaled = false;

		// Wraps the index into the cycle, as numindex % 8 would for non-negative values, e.g. 9
		// becomes 1.
		while (numindex >= sizeArray.length) {
			numindex = numindex-sizeArray.length;
		}
		sizeMax = sizeArray[numindex] == 2;

		// Small bubbles rise 2 px a frame, large ones 1.
		if (sizeMax) {
			xObj = 40f;
			yway = -1;
			broken1 = load(R.drawable.bubble_broken_80_1);
			broken2 = load(R.drawable.bubble_broken_80_2);
		} else {
			xObj = 30f;
			yway = -2;
			broken1 = load(R.drawable.bubble_broken_60_1);
			broken2 = load(R.drawable.bubble_broken_60_2);
		}
		// xObj is the radius in screen px: half of the 80 or 60 px image times factor, e.g. 40 *
		// 1.5 = 60.
		xObj = xObj*factor;
		yObj = xObj;

		// numImage starts at 0 and image numbers start at 1, so this first call always loads;
		// bitmap and old are both null here, so bitmap becomes whole.
		updateSetting(imageBubble, true);
		startBelow();
	}

	private Bitmap load(int id) {
		// inScaled is off so only factor sets the size, not the screen density.
		Bitmap source = BitmapFactory.decodeResource(context.getResources(), id, options);
		Bitmap scaled = creatFromScale(factor, source);
		source.recycle();
		return scaled;
	}

	private void startBelow() {
		// Keeps the left edge below width minus one diameter so the whole bubble starts on screen;
		// y = cHeight puts it just below.
		x = (cWidth-2*xObj)*random.nextFloat();
		y = cHeight;
	}

	public void clearUp() {
		// After this the bubble holds no bitmap and cannot be drawn.
		whole.recycle();
		broken1.recycle();
		broken2.recycle();
		whole = broken1 = broken2 = bitmap = null;
	}

	/**
	 * Reloads the image only when its number changes; the pop sound is WPService's to play.
	 */
	public void updateSetting(int imageBubble, boolean sound) {
		if (imageBubble == numImage) return;
		numImage = imageBubble;
		Bitmap old = whole;
		// imageBubble runs from 1 to 4; anything else is outside both arrays.
		whole = load(sizeMax ? imageLarge[imageBubble-1] : imageSmall[imageBubble-1]);
		// The drawn image changes only if the whole bubble was showing, so a break in progress
		// keeps its broken image.
		if (bitmap == old) bitmap = whole;
		if (old != null) old.recycle();
	}

	public void updateTouch(int winds, float touchWidths, int touchTimes, float xtouch, float ytouch) {

		// Cleared every frame so one break is counted once.
		pointBroken = 0;
		// While broken the bubble neither moves nor reacts to touches.
		if (timeBroken > 0) {
			timeBroken = timeBroken - 1;
			if (timeBroken == 7) bitmap = broken2;
			if (timeBroken == 0) {
				bitmap = whole;
				startBelow();
			}
		} else if (touchTimes > 0) {
			// x, y is the top-left corner; adding the radius gives the centre. A touch hits when
			// closer than the radius, e.g. at 100, 300 with radius 40 a touch at 140, 340 is dead
			// centre.
			float xfromTouch = xtouch-xObj-x;
			float yfromTouch = ytouch-yObj-y;
			if (xfromTouch*xfromTouch+yfromTouch*yfromTouch < xObj*xObj) {
				timeBroken = 14;
				pointBroken = 1;
				bitmap = broken1;
			}
		}

		if (timeBroken == 0) {
			// Starts again only once fully above the top, i.e. higher than one diameter.
			if (y < -2*yObj) startBelow();
			x = x + winds;
			y = y + yway;
		}

		// True while any part of the bubble overlaps the screen height.
		visible = y < cHeight && y + 2*yObj > 0;
	}
}
