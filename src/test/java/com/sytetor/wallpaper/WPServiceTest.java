/*
 * Exercises the live wallpaper engine as Android would start it, on a bitmap-backed holder. It
 * checks the drawn scene, touch scoring, settings changes reaching a running engine, and the
 * thread and memory life cycle. start creates the engine, gives it the holder and makes it
 * visible; stop hides it and destroys the surface after each test. Because drawing runs on its own
 * thread, checks poll with waitFor and read private engine state by reflection while holding the
 * holder's lock.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.sytetor.wallpaper.motion.MotionBubble;
import com.sytetor.wallpaper.spring.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

/** What the wallpaper does, through the service as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WPServiceTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(WPSettingFree.SHARED_PREFS, Context.MODE_PRIVATE);
	private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
	private WPService.WPEngine engine;

	private void start() {
		engine = (WPService.WPEngine) Robolectric.setupService(WPService.class).onCreateEngine();
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
	}

	@After
	public void stop() {
		// A test that already tore the engine down sets engine to null, so it is not stopped
		// twice.
		if (engine != null) {
			engine.onVisibilityChanged(false);
			engine.onSurfaceDestroyed(holder);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the owner's own class, not inherited
		// ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	private void waitFor(Callable<Boolean> condition) throws Exception {
		// 300 tries with 20 ms sleeps give a condition about 6 s. The lock is released during each
		// sleep so the engine can draw.
		for (int i = 0; i < 300; i++) {
			synchronized (holder) {
				if (condition.call()) return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	private int countPixels(int color) {
		int count = 0;
		synchronized (holder) {
			// Sampling every tenth pixel gives 48 by 80, or 3840 samples, so a count above 3000
			// means most of the screen is that colour.
			for (int y = 0; y < 800; y += 10) {
				for (int x = 0; x < 480; x += 10) {
					if (holder.bitmap.getPixel(x, y) == color) count++;
				}
			}
		}
		return count;
	}

	@Test
	public void sceneDrawsBackgroundAndSprites() throws Exception {
		start();
		waitFor(() -> !((Set<?>) field(engine, "motionBubble")).isEmpty()
				&& !((Set<?>) field(engine, "motionRaindrop")).isEmpty()
				&& !((Set<?>) field(engine, "motionButterfly")).isEmpty());
		// More than 3000 of the 3840 samples must be the default background's green.
		assertTrue(countPixels(Color.rgb(34, 110, 50)) > 3000);
	}

	@Test
	public void tapOnBubbleCountsOnePointAndPopsOnce() throws Exception {
		// Bubble scoring is turned on before start, so the engine reads it when created.
		prefs.edit().putBoolean("bubble_point", true).putString("bubble_number", "1").commit();
		start();
		Field flags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
		flags.setAccessible(true);
		// The engine must not carry FLAG_NOT_TOUCHABLE, or no touch events would reach it.
		assertEquals(0, flags.getInt(engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		Set<MotionBubble> bubbles = field(engine, "motionBubble");
		// Waits until the first bubble has risen above y 600, well onto the 800 px screen.
		waitFor(() -> !bubbles.isEmpty() && bubbles.iterator().next().y < 600);
		synchronized (holder) {
			MotionBubble bubble = bubbles.iterator().next();
			// Aims at the bubble's centre: its top-left corner plus half its bitmap's size. The
			// touch is sent under the lock, so the bubble cannot move before the touch lands.
			float x = bubble.x + bubble.bitmap.getWidth() / 2f, y = bubble.y + bubble.bitmap.getHeight() / 2f;
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}
		// Waits for the break to end and the touch to run out, so a second break or point would
		// have shown by then.
		waitFor(() -> bubbles.iterator().next().timeBroken == 0 && engine.touchTime == 0);
		assertEquals(1, engine.pointNumberBubble);
		ShadowSoundPool sounds = shadowOf((SoundPool) field(engine, "soundBubblePlay"));
		// Exactly one pop sound is played, counted across both bubble sounds.
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.bubble).size() + sounds.getResourcePlaybacks(R.raw.bubble2).size());
	}

	@Test
	public void settingsReachRunningEngine() throws Exception {
		start();
		waitFor(() -> engine.backgroundImage != null);
		engine.pointNumberBubble = 5;
		prefs.edit().putString("background", "2").commit();
		// Checked straight after commit, with no wait, so the running engine must pick up the
		// change during the commit.
		assertEquals(2, engine.numBackground);
		// The new blue background shows within a few frames.
		waitFor(() -> countPixels(Color.rgb(30, 70, 140)) > 3000);

		prefs.edit().putBoolean("bubble_reset", true).commit();
		assertEquals(0, engine.pointNumberBubble);
		// The engine zeroes the score and writes bubble_reset back to false, so the reset acts
		// once.
		assertFalse(prefs.getBoolean("bubble_reset", true));
	}

	@Test
	public void hiddenStopsThreadAndSurfaceDestroyedFreesSprites() throws Exception {
		start();
		Thread first = field(engine, "thread");
		engine.onVisibilityChanged(false);
		first.join(2000);
		// Hiding must end the drawing thread within 2 s.
		assertFalse(first.isAlive());

		engine.onVisibilityChanged(true);
		// Showing again starts a new thread, read once onVisibilityChanged returns.
		Thread second = field(engine, "thread");
		waitFor(() -> !((Set<?>) field(engine, "motionBubble")).isEmpty());
		engine.onSurfaceDestroyed(holder);
		// Checked with no join, so onSurfaceDestroyed must wait for the thread to end before
		// returning.
		assertFalse(second.isAlive());
		assertTrue(((Set<?>) field(engine, "motionBubble")).isEmpty());
		assertTrue(((Set<?>) field(engine, "motionRaindrop")).isEmpty());
		assertNull(engine.backgroundImage);
		// Cleared so stop does not tear the engine down a second time.
		engine = null;
	}
}
