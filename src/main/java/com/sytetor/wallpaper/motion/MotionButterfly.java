/*
 * Moves one butterfly across the wallpaper frame by frame and hands its scaled bitmap to a shared
 * AnimatedSprite. numindex picks the image and starting path. Each updateTouch pushes the
 * butterfly away from a touch and respawns it past the right edge once it leaves. It then steps
 * the butterfly by its direction plus wind, and either steers it to a fixed resting point or sends
 * it away. updateTouch and updatePlaceWay share the outFlower flag and the timeFlower countdown,
 * which switch between those two phases.
 */
package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetor.wallpaper.spring.R;

import java.util.Random;

public class MotionButterfly extends MotionObject {

	
    private Random random = new Random();
    private int arrayImageIndex = 1;

    private int xway = -2;
    private int yway = 0;

    private float ifactor = 1.0f;
    private float factor;
    
    /**
     * x+xObj, y+yObj is the point that touch distance is measured from, and x+2*xObj is the right
     * edge tested for visibility; both are scaled by factor in the constructor.
     */
    private float xObj = 60;
    private float yObj = 50;
    
    private Bitmap imageMotion;
    
	public float x;
    public float y;
	public boolean visible = true;
	/**
	 * Starts true, so a new butterfly first takes the fly-away path; respawning clears it so the
	 * butterfly then heads for the resting point.
	 */
	private boolean outFlower = true;
	
	public AnimatedSprite aButterfly;
	
	private int cWidth;
	private int cHeight;
	
	private int timeFlower = 0;
	/**
	 * Resting point as fractions of the canvas, here (0.3*width, 0.2*height).
	 */
	private float xFlowerT = 0.3f;
	private float yFlowerT = 0.2f;
	
	public Bitmap bitmap;
	
	
	public MotionButterfly(Context context, AnimatedSprite abutterfly, int cwidth, int cheight, int numindex, float factors) {
		super(context);
		
    	cWidth = cwidth;
    	cHeight = cheight;
    	
    	arrayImageIndex = numindex;

    	factor = ifactor*factors;

    	x = cwidth;
        y = cheight*(float)(0.7-0.4*random.nextFloat());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        if (arrayImageIndex == 1) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.butterfly1, options);
        	y = (float) (cHeight*1.1);
        	xway = -1;
        	yway = -1;
            xObj = 60f;
            yObj = 50f;
        } else if (arrayImageIndex == 2) {
        	imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.butterfly2, options);
            xObj = 33f;
            yObj = 40f;
        }

        xObj = xObj*factor; 
    	yObj = yObj*factor; 
    	
    	bitmap = creatFromScale(factor, imageMotion);
   	
    	aButterfly = abutterfly;
    	aButterfly.Initialize(bitmap, x, y, 80, 5, true);
    	
	}

	public void clearUp() {
		imageMotion.recycle();
		
		bitmap.recycle();
		bitmap = null;
		
		imageMotion = null;
	}




	public void updateTouch(int winds,float touchWidths, int touchTimes,float xtouch, float ytouch) {
		
		if (touchTimes > 0) {
			updateTouchTime(touchTimes,touchWidths,xtouch,ytouch);
		}
		
        // Image 1 re-enters at 1.2 widths moving up-left, and image 2 at 1.3 widths moving
        // straight left, both at random heights.
        if (x < -100 || x > cWidth*1.3) {
        	if (arrayImageIndex == 1) {
	        	x = (float) (cWidth*1.2);
	            y = cHeight*(float)(1.1-0.7*random.nextFloat());
	        	xway = -1;
	        	yway = -1;
        	} else {
	        	x = (float) (cWidth*1.3);
	            y = cHeight*(float)(0.8-0.6*random.nextFloat());
	        	xway = -2;
	        	yway = 0;
        		
        	}
            outFlower = false;
        }
        
        // Wind is added every frame, even while resting with xway and yway at 0.
        x = x + (xway+winds);
        y = y + yway;
        
        if (outFlower == false) {
        	updatePlaceWay(touchWidths);
        } else {
        	// Leaving path: up-left until above 0.6 of the height, then down and faster left until
        	// the respawn above catches it.
        	yway = -2;
        	xway = -1;
        	if (y < (cHeight*0.6)) {
        		yway = 1;
        		xway = -3;
        	}
        }
        
        
        if (x + 2*xObj > 0 && x <= cWidth) {
        	visible = true;
        } else {
        	visible = false;
        }
        
        
	}
	
	public void updateTouchTime(int touchTime,float touchWidths, float xTouch, float yTouch) {
		
		float xfromTouch = xTouch-xObj-x;
		float yfromTouch = yTouch-yObj-y;
		
		float fromTouch = (float)Math.sqrt(xfromTouch*xfromTouch+yfromTouch*yfromTouch);
    	if (fromTouch < touchWidths) {
    		        	
        	// With touchWidths 100, distance 50 and touchTime 9, scaleTouch is 1, so the push is
        	// 50*9/45 = 10 pixels away from the touch.
        	float scaleTouch = (touchWidths-fromTouch)/fromTouch;
        	x = x - xfromTouch*scaleTouch*touchTime/45f;
        	y = y - yfromTouch*scaleTouch*touchTime/45f;

    	}
		
	}
	

	private void updatePlaceWay(float farWay) {

    	// Measured from the top-left x,y, not from the offset point used for touches.
    	float xfromX = xFlowerT*cWidth-x;
    	float yfromY = yFlowerT*cHeight-y;
    	float fromXY = (float)Math.sqrt(xfromX*xfromX+yfromY*yfromY);
    	if (fromXY < farWay && fromXY > 20f) {
    		        	
        	float scaleWay = (farWay-fromXY)/fromXY;
        	// With farWay 100 and a gap of 50, scaleWay is 1, so the step is about 11 pixels
        	// toward the point.
        	x = x + xfromX*scaleWay*2f/9f;
        	y = y + yfromY*scaleWay*2f/9f;
        	
        	
    	} else if (fromXY < 20f) {
        	// If it stays within 20 pixels it rests: timeFlower is set to 30, counts down to 1,
        	// and then outFlower sends it away, about 31 frames in all.
        	xway = 0;
        	yway = 0;
        	if (timeFlower == 0) {
        		timeFlower = 30;
        	} else if (timeFlower == 1) {
        		outFlower = true;
        		timeFlower = 0;
        	} else {
        		timeFlower = timeFlower - 1;
        	}

    	}
	} 	
    	
    	

}
