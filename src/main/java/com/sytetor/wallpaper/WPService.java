/*
 * Runs an animated Android live wallpaper: the service gives each wallpaper instance an engine
 * that reads its settings from one private preferences file and keeps them current through a
 * change listener. While visible, the engine runs a drawing thread that, on every frame, loads and
 * scales a background image when needed, spawns butterflies, bubbles, raindrops and light flares
 * at fixed intervals up to configured counts, passes them the current touch state and draws them.
 * Touch handling and frame drawing both lock on the surface holder, while preference changes write
 * engine fields without that lock. Becoming invisible stops the thread, and destroying the surface
 * stops it, waits for it, then frees the sprites and background.
 */
package com.sytetor.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.sytetor.wallpaper.motion.AnimatedSprite;
import com.sytetor.wallpaper.motion.MotionBubble;
import com.sytetor.wallpaper.motion.MotionButterfly;
import com.sytetor.wallpaper.motion.MotionLightFlare;
import com.sytetor.wallpaper.motion.MotionRaindrop;
import com.sytetor.wallpaper.spring.R;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class WPService extends WallpaperService {

	public static final String TAG = "ServiceFree"; 
	/**
	 * File name shared by engine creation and by the unregister call in onDestroy, so both reach
	 * the same preferences object.
	 */
	public final String shared_prefs = "spring_settings";
	@Override
	public Engine onCreateEngine() {
		// Every engine reads the same file, so all wallpaper instances share one set of settings.
		return new WPEngine(getSharedPreferences(shared_prefs,MODE_PRIVATE));
	}
	
	/**
	 * Holds the settings read from preferences, the sprite sets, touch and wind state, and the
	 * background scaling values computed on each background load.
	 */
	public class WPEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
		
		public int numBackground;
		public boolean slideBackground;
		public int timeBackground;
		
		public boolean alowBubble;
		/**
		 * Time in milliseconds of the last background load, used to time slide mode.
		 */
		public long timeChangeBackground;
		public int imageBubble;
		public int numBubble;
		public boolean soundBubble;
		public boolean pointBubble;
		/**
		 * Score shown when pointBubble is on; each frame adds every bubble's pointBroken to it.
		 */
		public int pointNumberBubble;
		/**
		 * Position and text size of the score, derived from the scale factor whenever the
		 * background reloads.
		 */
		public float xPoint;
		public float yPoint;
		public float sizePoint;
		
		public int imageLightFlare;
		public boolean alowButterfly;
		private SurfaceHolder holder;
		/**
		 * touchTime counts down frames after a touch, wind adds up sideways swipes, and touchWidth
		 * is the swipe distance needed to change wind.
		 */
		public  float xTouch, yTouch;
		private int wind = 0;
		public int touchTime;
		public float touchWidth = 120;
		public Matrix localMatrix = new Matrix();
		private WPThread thread;
		private Set<MotionBubble> motionBubble = new HashSet<MotionBubble>();
		private Set<MotionRaindrop> motionRaindrop = new HashSet<MotionRaindrop>();
		private Set<MotionButterfly> motionButterfly = new HashSet<MotionButterfly>(); 
		private Set<MotionLightFlare> motionLightFlare = new HashSet<MotionLightFlare>(); 
		public Bitmap backgroundImage,newBackgroundImage;
	    private Random random = new Random();
	    private AnimatedSprite aButterfly;
	    private static final int INVALID_POINTER_ID = -1;
	    private float mLastTouchX;
	    private int mActivePointerId = INVALID_POINTER_ID;
	    private int sBubble2, sBubble1;
		/**
		 * Allows up to 10 sounds to play at the same time on the music stream.
		 */
		private SoundPool soundBubblePlay = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		private float volume = 1f;
		
		public int numButterfly = 2, numRaindrop = 32, numLightFlare = 2;
		/**
		 * Previous counts, kept so that a lowered setting can be detected and the matching set
		 * emptied.
		 */
		public int numBackgroundOld, numBubbleOld, numRaindropOld;
		public boolean resizeBG = false;
		protected int cWidth = 0, cHeight = 0, bgWidth = 0, bgHeight = 0, newWidth = 0;
		protected float leftWidth = 0, factor = 0, factorB = 1;
		/**
		 * Used only by the light flare loop to pick which flare reacts to a touch, in turn.
		 */
		protected int numPending = 0, numReady = 1;
		protected boolean doneTouch = true;
		/**
		 * Taken when the engine is constructed and used for sound loading and sprite construction.
		 */
		private Context context = WPService.this.getBaseContext();
		
		public WPEngine(SharedPreferences settings){
			super();
			setTouchEventsEnabled(true);
			settings.registerOnSharedPreferenceChangeListener(this);
			// Numeric settings are stored as strings, so parseInt throws NumberFormatException if
			// a stored value is not a number.
			numBackground = Integer.parseInt(settings.getString("background", "1"));
			slideBackground = settings.getBoolean("background_slide", false);
			timeBackground = Integer.parseInt(settings.getString("background_time", "10"));
				
			alowBubble = settings.getBoolean("bubble_alow", true);
			imageBubble = Integer.parseInt(settings.getString("bubble_image", "4"));
			numBubble = Integer.parseInt(settings.getString("bubble_number", "30"));
			soundBubble = settings.getBoolean("bubble_sound", true);
			pointBubble = settings.getBoolean("bubble_point", false);
			pointNumberBubble = 0;
			
			numRaindrop = Integer.parseInt(settings.getString("raindrop_number", "32"));
			
			numLightFlare = Integer.parseInt(settings.getString("lightflare_max", "2"));
			imageLightFlare = Integer.parseInt(settings.getString("lightflare_image", "1"));
			
			alowButterfly = settings.getBoolean("butterfly_alow", true);
			
			// The returned sound ids are what play() uses later to choose between the two bubble
			// sounds.
			sBubble2 = soundBubblePlay.load(context, R.raw.bubble2, 1);
			sBubble1 = soundBubblePlay.load(context, R.raw.bubble, 1);
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			int streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			int streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Playback volume is the music stream level as a fraction, read once: for example a
			// level of 5 out of 15 gives about 0.33, and later changes to the device volume are
			// not picked up.
			volume = streamVolumeCurrent * 1.0f / streamVolumeMax;
					
		}
		
		
		@Override
		public void onDestroy(){
			Log.i(TAG, "onDestroy() Thread(" + thread.getId() + ")");
			// stopRunning only clears the loop flag. The thread ends after its current frame and
			// is not joined here.
			synchronized (holder) {
				thread.stopRunning();				
			}
			// Unregisters from the same file the engine was registered on through onCreateEngine.
			getSharedPreferences(shared_prefs,MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
			soundBubblePlay.release();
			super.onDestroy();
		}
		
		@Override 
		public void onVisibilityChanged(boolean visible){
			Log.i(TAG, "onVisibilityChanged():" + visible);
			synchronized (holder) {
				// A new thread is made each time the wallpaper becomes visible, because a stopped
				// Thread cannot be started again.
				if(visible){
					thread = new WPThread();
					thread.start();	
					Log.i(TAG, "Start: Thread(" + thread.getId() + ")");
				} else {
					// Hiding only clears the loop flag, so the thread finishes its current frame
					// and ends without being joined.
					thread.stopRunning();
					Log.i(TAG, "Stop: Thread(" + thread.getId() + ")");
				
				}
			}
				super.onVisibilityChanged(visible);	
		}		
		

		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			// Kept for the drawing thread, and used as the lock by touch handling and visibility
			// changes, which therefore need this to have run first.
			holder = surfaceHolder;		
		}
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
		    Log.i(TAG, "onSurfaceDestroyed() Thread("+thread.getId()+")");
			// Stops the loop and waits for the thread to end, so no frame is still drawing while
			// sprites and the background are being freed.
			thread.stopRunning();
			try {
				thread.join();
			
				for(MotionRaindrop imageOb : motionRaindrop) {
					imageOb.clearUp();
				}

				for(MotionLightFlare imageOb : motionLightFlare) {
					imageOb.clearUp();
				}
				
				for(MotionBubble imageOb : motionBubble) {
					imageOb.clearUp();
				}
				
				motionBubble.clear();
				motionButterfly.clear();
				motionRaindrop.clear();
				motionLightFlare.clear();
			
	
				// A null background makes the next frame decode and scale it again.
				if (backgroundImage != null && !backgroundImage.isRecycled()) {
					backgroundImage.recycle();
					backgroundImage = null;
				}
			
				System.gc();
				Log.i(TAG, "onSurfaceDestroyed() Thread("+thread.getId()+") Recyle success");

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch(Exception e){
				e.printStackTrace();
			}

			super.onSurfaceDestroyed(surfaceHolder);
			
		}
	
	
		@Override
		public void onTouchEvent(MotionEvent ev) {
	
			synchronized (holder) {
				 if (ev != null) {
					 int action = ev.getAction();
					 // Only the first pointer's id is used, so a second finger does not move the
					 // touch point.
					 mActivePointerId = ev.getPointerId(0);	 
					 int pointerIndex = ev.findPointerIndex(mActivePointerId);
	
				        switch (action & MotionEvent.ACTION_MASK) {
				     
				            case MotionEvent.ACTION_DOWN:
				            	// A down event sets the touch point, starts the 10-frame countdown
				            	// and records the X from which swipes are measured.
				            	xTouch = ev.getX(pointerIndex);
				        		yTouch = ev.getY(pointerIndex);
				        		touchTime = 10;
								mLastTouchX = ev.getX(pointerIndex);
				                break;
				    
				            case MotionEvent.ACTION_MOVE: {
			                    final float x = ev.getX(pointerIndex);
			                    xTouch = ev.getX(pointerIndex);
				        		yTouch = ev.getY(pointerIndex);
			                    final float dx = x - mLastTouchX;
			                   
			                    // dx is measured from the down position, since mLastTouchX is set
			                    // only on down. With touchWidth 120, a finger held 150 px right of
			                    // where it landed adds 2 to wind on every further move event.
			                    if (dx > touchWidth) {
			                        wind += 2;
			              		} else if (dx +touchWidth < 0) {
			                        wind -= 2;
			                    }
				            	break;
				            }
				     
				            case MotionEvent.ACTION_UP:  {
				            	
				            	// Lifting the finger restarts the countdown at the release point.
				            	xTouch = ev.getX(pointerIndex);
				        		yTouch = ev.getY(pointerIndex);
				        		touchTime = 10;
				               
				                break;
				            }
				    
				            
				        }
				    }
	
			}		
		}
	    
		
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Each key updates only its own field, and the drawing thread uses the new value on
			// its next frame.
			if (key.equals("background")){
				numBackground = Integer.parseInt(sharedPreferences.getString("background", "1"));				
			}
			
			if (key.equals("background_slide")){
				slideBackground = sharedPreferences.getBoolean("background_slide", false);
			}
			
			if (key.equals("background_time")){
				timeBackground = Integer.parseInt(sharedPreferences.getString("background_time", "20"));
			}
				
			if (key.equals("lightflare_image")){
				imageLightFlare = Integer.parseInt(sharedPreferences.getString("lightflare_image", "1"));
			}

			if (key.equals("raindrop_number")){
				numRaindrop = Integer.parseInt(sharedPreferences.getString("raindrop_number", "32"));
			}
			
			if (key.equals("bubble_alow")){
				alowBubble = sharedPreferences.getBoolean("bubble_alow", true);
			}
			
			if (key.equals("bubble_number")){
				numBubble = Integer.parseInt(sharedPreferences.getString("bubble_number", "30"));
			}
			
			if (key.equals("bubble_image")){
				imageBubble = Integer.parseInt(sharedPreferences.getString("bubble_image", "1"));
			}
			if (key.equals("bubble_sound")){
				soundBubble = sharedPreferences.getBoolean("bubble_sound", true);
			}
			if (key.equals("bubble_point")){
				pointBubble = sharedPreferences.getBoolean("bubble_point", false);
			}
			// Zeroes the score and writes the stored flag back to false so the reset setting can
			// be triggered again.
			if (key.equals("bubble_reset")){
				pointNumberBubble = 0;
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("bubble_reset", false);
				editor.commit();
			}
			
			if (key.equals("butterfly_alow")){
				alowButterfly = sharedPreferences.getBoolean("butterfly_alow", true);
			}
		}
		
		/**
		 * Drawing loop for one visible period, making and drawing a frame on each pass until
		 * stopRunning clears the flag.
		 */
		public class WPThread extends Thread{
			private boolean isRunning = true;
			/**
			 * Minimum time in milliseconds between two spawns of each kind: a bubble every 1.2 s,
			 * a raindrop every 0.3 s, a butterfly every 20 s and a flare every 3 s.
			 */
			private long timeLastBubble = 0, timeLastRaindrop = 0, timeLastButterfly = 0, timeLastLightFlare =0;
			private long numTimeAddBubble = 1200;
			private long numTimeAddRaindrop = 300;
			private long numTimeAddButterfly = 20000;
			private long numTimeAddLightFlare = 3000;
			
			@Override
			public void run() {
					
					// There is no sleep between frames, and each frame holds the holder lock while
					// it draws.
					while (isRunning) {
						Canvas canvas = null;
						try {
							// lockCanvas can return null; updateWallpaper then throws
							// NullPointerException on its first use of the canvas, which the empty
							// catch absorbs.
							canvas = holder.lockCanvas();
							synchronized (holder) {
								updateWallpaper(canvas);					
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (NullPointerException e){

						} finally {
						  // The canvas is posted only if it was locked, including when drawing
						  // threw.
						  if (canvas != null) {
						    holder.unlockCanvasAndPost(canvas);
						  }
						}
					}
			}
			
			 private void updateWallpaper(Canvas c) {
				 long  nowTime = System.currentTimeMillis();
				
					// In slide mode, once timeBackground seconds have passed since the last load,
					// a random background from 1 to 4 is picked. The timer restarts only when the
					// background actually reloads.
					if (slideBackground && nowTime - timeChangeBackground > timeBackground * 1000){
						// If the same number comes up again, nothing reloads and the timer does
						// not restart, so a new number is drawn on each frame until it differs.
						numBackground = random.nextInt(4)+1;
					}
					
					// Reloads on the first frame, after the surface was destroyed, or when the
					// chosen background number changed.
					if (backgroundImage == null || numBackgroundOld != numBackground){
						cWidth = c.getWidth(); cHeight = c.getHeight();
						// The swipe threshold starts at a quarter of the width in portrait and at
						// 200 in landscape, and is then scaled by factor.
						touchWidth = cWidth/4;
						if (cWidth > cHeight){
							touchWidth = 200;
						}
				        BitmapFactory.Options options = new BitmapFactory.Options();
				        // Decodes at the image's stored pixel size with no density scaling, so the
				        // size math below works in real pixels.
				        options.inScaled = false;
				        
						backgroundImage = null;
						switch (numBackground){
							case 1: 
								if (cWidth < cHeight){
									if (cHeight < 500)
										backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_1_small,options);
									else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_1,options);
								} else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_1_tablet,options); break;
							case 2: 		
								if (cWidth < cHeight){
									if (cHeight < 500)
										backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_2_small,options);
									else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_2,options);
								} else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_2_tablet,options); break;
							case 3: 		
								if (cWidth < cHeight){
									if (cHeight < 500)
										backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_3_small,options);
									else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_3,options);
								} else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_3_tablet,options); break;
							case 4: 		
								if (cWidth < cHeight){
									if (cHeight < 500)
										backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_4_small,options);
									else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_4,options);
								} else backgroundImage = BitmapFactory.decodeResource(getResources(),R.drawable.background_4_tablet,options); break;
							default: 
						}
						// resize bitmap
						
						factorB = 1;
						// Extra factor for sprites and touch: 0.3 on small portrait screens under
						// 500 px tall, 0.6 in landscape, otherwise 1.
						if (cWidth < cHeight && cHeight < 500) factorB = 0.3f;
						if (cWidth > cHeight) factorB = 0.6f;
						
						bgWidth = backgroundImage.getWidth(); bgHeight = backgroundImage.getHeight();
						// The background is scaled to the canvas height and centred: a 720x1280
						// canvas with a 960x1600 image gives factor 0.8, newWidth 768 and
						// leftWidth -24, cropping 24 px on each side. An image narrower than the
						// canvas is stretched to the full width instead, with leftWidth 0.
						factor = (float)cHeight / (float)bgHeight;
						newWidth = (int) (bgWidth * factor);
						leftWidth = (cWidth - newWidth)/2;
						if (newWidth < cWidth){
							newWidth = cWidth;
							leftWidth = 0;
						}
						backgroundImage = Bitmap.createScaledBitmap(backgroundImage,newWidth,cHeight, false);
								
						numBackgroundOld = numBackground;
						timeChangeBackground = nowTime;
		
						// From here factor scales sprites and touch: in the example above it stays
						// 0.8, giving touchWidth 180 * 0.8 = 144, and the score is drawn at 28,
						// 128 with size 32.
						factor *= factorB;
						touchWidth *= factor;
						yPoint = 160 * factor;
						xPoint = 35 * factor;
						sizePoint = 40 * factor;
						
					}
					
					

					// Drawing the full background first covers the previous frame.
					c.drawBitmap(backgroundImage, leftWidth, 0, null);
	
					if (pointBubble){
						Paint paint = new Paint();
						paint.setColor(Color.WHITE);
						paint.setAntiAlias(true);
						paint.setTextSize(sizePoint);
						c.drawText("Point : " + pointNumberBubble, xPoint, yPoint, paint);
					}
			
			
					// Lowering a count empties the whole set, which then refills one sprite at a
					// time at its spawn interval up to the new count.
					if( numBubble < numBubbleOld) {
						motionBubble.clear();
					}
			    	
			    	if( numRaindrop < numRaindropOld) {
			    		motionRaindrop.clear();
			    	}
			    	
			    	numBubbleOld = numBubble;
			    	numRaindropOld = numRaindrop;
			
			  
			        /** Create buttefly as needed */
			    	
			        if (alowButterfly && motionButterfly.size() < numButterfly && nowTime - timeLastButterfly > numTimeAddButterfly){
			        	// Each spawn takes the set's current size plus one as its index, and at
			        	// most one sprite of each kind is added per frame.
			        	int numButterflyIndex = motionButterfly.size() + 1;
			        	aButterfly = new AnimatedSprite();		        	
			        	MotionButterfly mButterfly = new MotionButterfly(context, aButterfly, cWidth, cHeight, numButterflyIndex, factor);
				        motionButterfly.add(mButterfly);
				        
				        timeLastButterfly = nowTime;
			        }
			    
			    	/** Create bubble as needed */
			        if (alowBubble && motionBubble.size() < numBubble && nowTime - timeLastBubble > numTimeAddBubble){
			        	int numBubbleIndex = motionBubble.size() + 1;
			        	MotionBubble mBubble = new MotionBubble(context, cWidth, cHeight, numBubbleIndex, factor, imageBubble);
				        motionBubble.add(mBubble);
				        
				        timeLastBubble = nowTime;
			        }
		        
			    	/** Create raindrop as needed */
			        if (numRaindrop > 0 && motionRaindrop.size() < numRaindrop && nowTime - timeLastRaindrop > numTimeAddRaindrop){
			        	int numRaindropIndex = motionRaindrop.size() + 1;
			        	MotionRaindrop mRaindrop = new MotionRaindrop(context, cWidth, cHeight, numRaindropIndex, factor);
				        motionRaindrop.add(mRaindrop);
				        
				        timeLastRaindrop = nowTime;
			        }
			     
			    	/** Create light flare as needed */
			        if (imageLightFlare > 0 && motionLightFlare.size() < numLightFlare && nowTime - timeLastLightFlare > numTimeAddLightFlare){
			        	int numLightFlareIndex = motionLightFlare.size() + 1;
			        	MotionLightFlare mLightFlare = new MotionLightFlare(context, cWidth, cHeight, numLightFlareIndex, factor, imageLightFlare);
				        motionLightFlare.add(mLightFlare);
				        
				        timeLastLightFlare = nowTime;
			        }
			        
			        // A touch sets touchTime to 10, and the first frame that sees it arms one
			        // light flare to react. The countdown then runs for 10 frames, and wind is
			        // zeroed on every frame once it reaches 0.
			        if (touchTime == 10) doneTouch = false;
					if(touchTime > 0) {
						touchTime--;
					} else {
						wind = 0;
					}
					
					// Disabled kinds are emptied on each frame so they vanish as soon as the
					// setting changes.
					if (!alowBubble && !motionBubble.isEmpty()){
						motionBubble.clear();
					}

					if (!alowButterfly && !motionButterfly.isEmpty()){
						motionButterfly.clear();
					}
					
					if (imageLightFlare == 0) motionLightFlare.clear(); 
					
					if (numRaindrop == 0) motionRaindrop.clear(); 
					
			        /** Update buttefly */
			        for(MotionButterfly imageOb : motionButterfly) {
							imageOb.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
							// The animated sprite follows the position that the motion update
							// computed, advances its animation by the current time and is drawn
							// only while visible.
							imageOb.aButterfly.UpdateXY(imageOb.x, imageOb.y);
							imageOb.aButterfly.Update(nowTime);
							if (imageOb.visible) imageOb.aButterfly.draw(c);
			        }
	
			        /** Update raindrop */
			        for(MotionRaindrop imageOb : motionRaindrop) {
			        		imageOb.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
			        		if (imageOb.visible) c.drawBitmap(imageOb.bitmap, imageOb.x, imageOb.y, null);
			        }
	
			        /** Update light flare */
			        
			        for(MotionLightFlare imageOb : motionLightFlare) {			        	
			        	// numPending is this flare's 1-based position in the current pass.
			        	numPending++;
			        	imageOb.updateSetting(imageLightFlare);
			        	// touchTime has just dropped from 10 to 9 in this frame, so this fires
			        	// once per touch. Only the flare at position numReady is readied, and
			        	// numReady then moves on to the next flare.
			        	if( !doneTouch && touchTime == 9 && numPending == numReady ) {
			        		imageOb.updateReady();
			        		doneTouch = true;
			        		numReady++;
			        	}
			    
			        	imageOb.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
			        	// A flare is hidden while its readyTouch flag is set.
			        	if (!imageOb.readyTouch) c.drawBitmap(imageOb.bitmap, imageOb.x, imageOb.y, null);
			        }
			        
			        // Wraps the turn counter back into range: with 2 flares, numReady 3 becomes 1
			        // and the first flare reacts to the next touch.
			        while( numReady > numLightFlare ) {
			        	numReady = numReady - numLightFlare;
			        }
			        
			        numPending = 0;
			        
			        /** Update bubble */
			        
			        for(MotionBubble imageOb : motionBubble) {	
			        	// Settings are passed to every bubble on each frame so image and sound
			        	// changes apply to bubbles already on screen.
			        	imageOb.updateSetting(imageBubble,soundBubble);
			        	imageOb.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
			        	if (imageOb.visible) c.drawBitmap(imageOb.bitmap, imageOb.x, imageOb.y, null);
			        	if (pointBubble) pointNumberBubble += imageOb.pointBroken;
			        	// A sound plays on the frame where the bubble's timeBroken equals 13, the
			        	// bubble2 sound when sizeMax is set and the other sound otherwise.
			        	if (imageOb.timeBroken == 13 && soundBubble){
			        		if (imageOb.sizeMax)
			        			soundBubblePlay.play(sBubble2, volume, volume, 0, 0, 1.0f);
			        		else soundBubblePlay.play(sBubble1, volume, volume, 0, 0, 1.0f);
			        	}
			        	
			        }
			      
		   
			    }
				
		        

				
				public boolean isRunning() {
					return isRunning;
				}
				
				/**
				 * The loop checks the flag only between frames, so the current frame still
				 * completes after this call.
				 */
				public void stopRunning() {
					isRunning = false;
				}
		}
	}
}
