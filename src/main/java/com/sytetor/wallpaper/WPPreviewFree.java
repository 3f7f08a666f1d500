/*
 * Shows a live-wallpaper preview screen that puts one interstitial ad before setting the
 * wallpaper. The first set-wallpaper tap shows the ad if it has loaded and raises showAds.
 * onResume, which runs when this screen comes back, as after the ad closes, then opens the
 * wallpaper picker and clears the flag. A tap while the flag is still raised goes straight to the
 * picker. Store links go through openStorePage, and a picker result or a back press ends this
 * activity.
 */
package com.sytetor.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.DiggActivity;
import com.sytetor.wallpaper.spring.R;

public class WPPreviewFree extends Activity {
	private InterstitialAd interstitial;
	private boolean showAds=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_free);
		
		// The emulator and the listed test device get test ads; the same request feeds both this
		// screen's interstitial and the shared one in AdsLoad.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitial.loadAd(adRequest);
		
		ImageView imgBanner = findViewById(R.id.bannerView);
		imgBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent promoApp = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ "com.sytetor.game.popstar2017"));
				openStorePage(WPPreviewFree.this, promoApp);
			}
		});
		
		// Loading opens on top right away; AdsLoad then replaces the process-wide interstitial and
		// starts loading it.
		Intent loadingIMG =new Intent(this,Loading.class);
		startActivity(loadingIMG);
		AdsLoad ads = new AdsLoad(this);
		ads.loadFullAds(adRequest);
		
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	
	protected void onPause(){
		super.onPause();
	}
	
	protected void onResume(){
		super.onResume();
		// The flag resets here, so the next set-wallpaper tap shows the ad again before the
		// picker.
		if(showAds)
			{onSetWallpaperNext();
			showAds=false;
			}
	}
	
	public void onStop(){
		super.onStop();
		System.gc();
	}

	/**
	 * Back goes to DiggActivity, not the previous screen, and finishing keeps this screen from
	 * being returned to.
	 */
	public void onBackPressed(){
		Intent digApp = new Intent(this,DiggActivity.class);
		startActivity(digApp);
		finish();
	}

	public void onDestroy(){
		super.onDestroy();
		System.gc();
		finish();
	}
	
	public void onMarketSytetor(View view) {
		Intent marketSytetor = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("market://search?q=pub:Example+Publisher"));
        openStorePage(this, marketSytetor);
        }
	
	
	public void displayInterstitial() {
		
		  // An ad that is still loading or failed to load is skipped; onSetWallpaper still raises
		  // the flag, so the next tap opens the picker directly.
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}
	
	public void onSetWallpaper(View view) {
		if(!showAds){
			displayInterstitial();
			showAds=true;
		}
		else{
		onSetWallpaperNext();
		}
	}
	

	@SuppressLint("InlinedApi")
	public void onSetWallpaperNext() {
		Intent intent = new Intent();
		// From API 16 the intent names WPService, so the system opens its preview directly; older
		// versions get the generic chooser plus a text_show_free toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            String pkg = "com.sytetor.wallpaper.spring";
            String cls = WPService.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg,cls));
		}
		else{
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast toast =Toast.makeText(this, R.string.text_show_free, Toast.LENGTH_LONG);
			toast.show();
		}
		// If no activity handles the intent this throws, and a toast is shown instead of a crash.
		try {
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Toast toast =Toast.makeText(this,"Please find another way to choose live wallpaper !", Toast.LENGTH_LONG);
			toast.show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked, so a cancelled picker also closes the preview.
		finish();
	}

	public void onVoteAppFree(View view) {
		Intent voteApp = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.sytetor.wallpaper.spring"));
		openStorePage(this, voteApp);
	}

	/**
	 * Opens a store page, or says so in a toast when no store app can open it.
	 */
	public static void openStorePage(Activity activity, Intent page) {
		try {
			activity.startActivity(page);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "No app store was found to open this page !", Toast.LENGTH_LONG).show();
		}
	}
}
