/*
 * Shows a flare or star image that plays a short burst when touched. The constructor places it at
 * a random x on the bottom edge and loads the image chosen by nimage. updateSetting sets numImage,
 * which the burst uses to pick its frames, and swaps the image when it changes. updateReady arms
 * the flare; the next updateTouch with touchTimes of 9 then centres it on the touch and counts
 * timeBroken down from 70, changing frames at 70, 40, 20 and 1.
 */
package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sytetor.wallpaper.spring.R;

import java.util.Random;

public class MotionLightFlare extends MotionObject {

    private Random random = new Random();
    private int numImage;

    private float ifactor = 1.5f;
    private float factor;
    
    private float xObj;
    private float yObj;
    
    private Bitmap imageMotion;

    /**
     * False while a burst plays; set true again on its last tick.
     */
    public boolean readyTouch = true;
    /**
     * -1 means armed, 0 idle, and 1 to 70 a burst in progress.
     */
    public int timeBroken = 0;
	public float x;
    public float y;
    
	private int cWidth;
	private int cHeight;
	
	private int firstImage;
	
	
	public Bitmap bitmap;
	
	/**
	 * Shared by every decode in this class so none of them applies density scaling.
	 */
	BitmapFactory.Options options = new BitmapFactory.Options();
	
	public MotionLightFlare(Context context, int cwidth, int cheight, int numindex, float factors, int nimage) {
		super(context);
		
    	cWidth = cwidth;
    	cHeight = cheight;

    	
    	x = cWidth*random.nextFloat();
        y = cHeight;
    	
    	factor = ifactor*factors;
    	firstImage = nimage;


    	options.inScaled = false;

    	switch(firstImage) {
    	case 1:
    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare1, options);
            xObj = 64f;
            yObj = 64f;
    		break;
    	case 2:
    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star1, options);
            xObj = 64f;
            yObj = 64f;
    		break;
    	}
    	
        xObj = xObj*factor; 
    	yObj = yObj*factor; 
    	
    	bitmap = creatFromScale(factor, imageMotion);
    		
	}

	
	public void clearUp() {
		imageMotion.recycle();
		imageMotion = null;

		bitmap.recycle();
		bitmap = null;
	}
	

	public void updateSetting(int numimage) {
		
		numImage = numimage;
		
		if (numImage != firstImage) {
			
        	// Reset to the unscaled 64 before multiplying, so factor is not applied on top of an
        	// already scaled value.
        	xObj = 64f;
            yObj = 64f;
			
			switch(numImage) {
	    	case 1:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare1, options);
	    		break;
	    	case 2:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star1, options);
	    		break;
	    	}
			
	        xObj = xObj*factor; 
	    	yObj = yObj*factor; 
	    	
			firstImage = numImage;
			bitmap = creatFromScale(factor, imageMotion);
			// The decoded source is recycled once the scaled copy exists.
			imageMotion.recycle();
		}
	}
	
	
	public void updateReady() {

		timeBroken = -1;
		
	}
	
	public void updateTouch(int winds,float touchWidths, int touchTimes,float xtouch, float ytouch) {
		

    	// timeBroken is set to 70 before the frame checks below, so arming and the first frame
    	// load happen in the same call.
    	if (touchTimes==9 && timeBroken == -1) {
    		timeBroken = 70;
    		// Subtracting the offsets centres the image on the touch point.
    		x = xtouch-xObj;
    		y = ytouch-yObj;
    		readyTouch = false;
    	}
    	
    	// Frame timing: image 1 for ticks 70 to 41, image 2 for 40 to 21, image 3 for 20 to 2, and
    	// image 1 again at 1.
    	if (timeBroken == 70) {
			switch(numImage) {
	    	case 1:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare1, options);
	    		break;
	    	case 2:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star1, options);
	    		break;
	    	}
			bitmap = creatFromScale(factor, imageMotion);
    	}
    	
    	if (timeBroken == 40) {
			switch(numImage) {
	    	case 1:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare2, options);
	    		break;
	    	case 2:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star2, options);
	    		break;
	    	}
			bitmap = creatFromScale(factor, imageMotion);
    	}
    	
    	if (timeBroken == 20) {
			switch(numImage) {
	    	case 1:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare3, options);
	    		break;
	    	case 2:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star3, options);
	    		break;
	    	}
			bitmap = creatFromScale(factor, imageMotion);
    	}
    	
    	if (timeBroken == 1) {
			switch(numImage) {
	    	case 1:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_flare1, options);
	    		break;
	    	case 2:
	    		imageMotion = BitmapFactory.decodeResource(context.getResources(), R.drawable.light_star1, options);
	    		break;
	    	}
			readyTouch = true;
			bitmap = creatFromScale(factor, imageMotion);
			imageMotion.recycle();
    	}

    	// The countdown stops at 0, so another burst needs a fresh updateReady call.
    	if (timeBroken > 0) {
    		timeBroken = timeBroken - 1;
    	}
    	
	}
	

}
