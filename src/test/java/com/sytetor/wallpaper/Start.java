/*
 * Runs the app's startup as a phone would, finding each class through the package manager from the
 * manifest instead of naming it. It covers three steps: the launcher activity, the live wallpaper
 * service with its engine, and the wallpaper's settings activity. Each step is rendered to a PNG
 * in target/ and reported on standard output. Native graphics mode makes the saved pictures real
 * pixels, and the engine draws for three seconds on a 480x800 bitmap holder.
 */
package com.sytetor.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the phone's part with the app's real classes, as the manifest names them, and
 * writes a picture of each step to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();

		// Limiting the query to this package keeps other apps' launcher entries out of the result.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		String previewName = pm.resolveActivity(launcher, 0).activityInfo.name;
		Activity preview = Robolectric.buildActivity(Class.forName(previewName).asSubclass(Activity.class), launcher).setup().get();
		save(preview, "target/start-preview.png");
		System.out.println("1. launcher opened " + previewName + "; it started "
				+ org.robolectric.Shadows.shadowOf(preview).getNextStartedActivity().getComponent().getClassName()
				+ " -> target/start-preview.png");

		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// Takes the first service that answers the wallpaper action; GET_META_DATA loads the
		// meta-data that WallpaperInfo reads below.
		ResolveInfo service = pm.queryIntentServices(wallpaper, PackageManager.GET_META_DATA).get(0);
		WallpaperService.Engine engine = Robolectric.setupService(
				Class.forName(service.serviceInfo.name).asSubclass(WallpaperService.class)).onCreateEngine();
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		// The engine draws on its own thread while visible, so the test thread sleeps to let
		// frames land in the bitmap.
		Thread.sleep(3000);
		engine.onVisibilityChanged(false);
		// Hiding and then destroying the surface stops drawing before the bitmap is written out.
		engine.onSurfaceDestroyed(holder);
		write(holder.bitmap, "target/start-wallpaper.png");
		System.out.println("2. wallpaper " + service.serviceInfo.name + " drew for 3 s on 480x800 -> target/start-wallpaper.png");

		// WallpaperInfo reads the settings activity's name from the service's wallpaper meta-data.
		String settingsName = new WallpaperInfo(context, service).getSettingsActivity();
		Activity settings = Robolectric.buildActivity(Class.forName(settingsName).asSubclass(Activity.class)).setup().get();
		save(settings, "target/start-settings.png");
		System.out.println("3. wallpaper settings opened " + settingsName + " -> target/start-settings.png");
	}

	private static void save(Activity activity, String path) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// Measuring exactly 480x800 makes the window fill the bitmap of the same size.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		write(bitmap, path);
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
