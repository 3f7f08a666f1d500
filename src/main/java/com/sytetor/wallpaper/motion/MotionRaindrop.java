/*
 * Simulates one raindrop whose size, image and fall speed come from a fixed pattern indexed by
 * numindex. Each updateTouch pushes the drop away from a touch. It then respawns the drop at a
 * random spot once it leaves the vertical range, and moves it sideways by the wind and downward by
 * its fall speed.
 */
package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetor.wallpaper.spring.R;

import java.util.Random;

public class MotionRaindrop extends MotionObject {

	/**
	 * Repeating pattern of four size levels, cycled through by numindex.
	 */
	private static final int[] sizeArray = {1,2,3,4,1,2,3,1,3,1,2,1,4,2,1,2};
	
    private Random random = new Random();
    private int xway = 0;
    private int yway = 1;

    private int sizeRain;
    
    private float ifactor = 1.0f;
    private float factor;
    
    private float xObj;
    private float yObj;
    
    private Bitmap imageMotion;
    
	public float x;
    public float y;
	public boolean visible = true;

	private int cWidth;
	private int cHeight;
	
	public Bitmap bitmap;
	
	
	public MotionRaindrop(Context context, int cwidth, int cheight, int numindex, float factors) {
		super(context);
		
    	cWidth = cwidth;
    	cHeight = cheight;
    	
    	factor = ifactor*factors;
    	
    	// Wraps numindex into the pattern: 20 becomes 4, which gives size 1.
    	while (numindex >= sizeArray.length) {
        	numindex = numindex-sizeArray.length;
    	}
    	
    	sizeRain = sizeArray[numindex];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        // Larger drops fall slower: sizes 1 and 2 move 3 per frame, size 3 moves 2, and size 4
        // keeps the default of 1.
        if (sizeRain == 1) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.rain1, options);
            xObj = 13f;
            yObj = 13f;
        	yway = 3;
        } else if (sizeRain == 2) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.rain2, options);
            xObj = 20f;
            yObj = 20f;
        	yway = 3;
        } else if (sizeRain == 3) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.rain3, options);
            xObj = 30f;
            yObj = 30f;
        	yway = 2;
        } else if (sizeRain == 4) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.rain4, options);
            xObj = 35f;
            yObj = 35f;
        }
        	
    	// The start position uses the unscaled offset, whereas the respawn below uses the scaled
    	// one.
    	x = (cWidth-2*xObj)*(random.nextFloat());
        y = cHeight*random.nextFloat();

        xObj = xObj*factor; 
    	yObj = yObj*factor; 
    	
    	bitmap = creatFromScale(factor, imageMotion);
    	
	}

	public void clearUp() {
		imageMotion.recycle();
		bitmap.recycle();
		
		imageMotion = null;
		bitmap = null;
	}


	public void updateTouch(int winds, float touchWidths, int touchTimes,float xtouch, float ytouch) {
		
		if (touchTimes > 0) {
			updateTouchTime(touchTimes,touchWidths,xtouch,ytouch);
		}

        // Respawns at a random height, not at the top, once the drop is above -150 or below the
        // bottom.
        if (y < -150 || y > cHeight) {
        	x = (cWidth-2*xObj)*(random.nextFloat());
            y = cHeight*random.nextFloat();
        }
        
        x = x + (xway+winds);
        y = y + yway;


        // The respawn check runs before the move, so a drop is hidden only on the frame it crosses
        // the bottom.
        if (y <= cHeight) {
        	visible = true;
        } else {
        	visible = false;
        }
        
	}

	
	public void updateTouchTime(int touchTime, float touchWidths, float xTouch, float yTouch) {
		
		float xfromTouch = xTouch-xObj-x;
		float yfromTouch = yTouch-yObj-y;
		
		float fromTouch = (float)Math.sqrt(xfromTouch*xfromTouch+yfromTouch*yfromTouch);
    	// The drop moves away from the touch in proportion to how far inside touchWidths it is,
    	// scaled by touchTime/45.
    	if (fromTouch < touchWidths) {
    		        	
        	float scaleTouch = (touchWidths-fromTouch)/fromTouch;
        	x = x - xfromTouch*scaleTouch*touchTime/45f;
        	y = y - yfromTouch*scaleTouch*touchTime/45f;

    	}
		
	}
	
	
}
