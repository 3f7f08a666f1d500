/*
 * Builds the free edition's settings screen, stored in the "spring_settings" preference file, and
 * fills it with recommendation entries that each open a store page. On creation it tries to show a
 * preloaded full-screen ad from AdsLoad. It then starts loading a second interstitial, which is
 * shown on a back press if it has finished loading. Each entry is looked up by key, given its
 * drawable and a click handler that passes a market intent to WPPreviewFree.openStorePage. The
 * preference-change callback does nothing, and the only listener work is the removal in onDestroy.
 */
package com.sytetor.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.wallpaper.motion.IconPreferenceScreen;
import com.sytetor.wallpaper.spring.R;

public class WPSettingFree extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Other code that reads these settings must open the preferences file under this same name.
	 */
	public final static String SHARED_PREFS = "spring_settings";
	
	/**
	 * interstitial is created and loaded here for the back button; interstitial2 comes preloaded
	 * from AdsLoad and is only shown during creation.
	 */
	private InterstitialAd interstitial,interstitial2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before the layout is set; if that ad has not loaded, nothing appears, and
		// nothing in this class tries again.
		interstitial2=AdsLoad.getFullAds();
		displayInterstitial2();
        // Must run before addPreferencesFromResource, or the inflated preferences would read and
        // persist their values in the default preferences file instead of "spring_settings".
        getPreferenceManager().setSharedPreferencesName( SHARED_PREFS);
		setContentView(R.layout.setting_free);
		addPreferencesFromResource(R.xml.setting_free);
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		
		// Loading runs asynchronously from here; displayInterstitial shows the ad only once
		// isLoaded reports true.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		// The key must exist in the setting_free XML and be declared there as an
		// IconPreferenceScreen; a missing key gives null and setIcon throws, and any other type
		// fails the cast.
		IconPreferenceScreen ReNatureFlowers=(IconPreferenceScreen)findPreference("re_natureflowers");
		ReNatureFlowers.setIcon(getResources().getDrawable(R.drawable.re_natureflowers));
		ReNatureFlowers.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
			@Override
            public boolean onPreferenceClick(Preference preference)
            {
            	// Opens the store page for the linked package, or says so when no store can open
            	// it. Returning true marks the click as handled.
            	Intent RecommendApp=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpaper.natureflowers"));
                WPPreviewFree.openStorePage(WPSettingFree.this, RecommendApp);
                return true;
            }
        });
		
		// Same pattern as the entry above, with only the key, icon and store package changed; a
		// new recommendation needs a matching XML key and drawable.
		IconPreferenceScreen ReRoseGarden=(IconPreferenceScreen)findPreference("re_rosegarden");
		ReRoseGarden.setIcon(getResources().getDrawable(R.drawable.re_rosegarden));
		ReRoseGarden.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
			@Override
            public boolean onPreferenceClick(Preference preference)
            {
            	Intent RecommendApp=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpaper.rosegarden"));
                WPPreviewFree.openStorePage(WPSettingFree.this, RecommendApp);
                return true;
            }
        });
		
		IconPreferenceScreen ReWaterfallNature=(IconPreferenceScreen)findPreference("re_waterfallnature");
		ReWaterfallNature.setIcon(getResources().getDrawable(R.drawable.re_waterfallnature));
		ReWaterfallNature.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
			@Override
            public boolean onPreferenceClick(Preference preference)
            {
            	Intent RecommendApp=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpaper.waterfallnature"));
                WPPreviewFree.openStorePage(WPSettingFree.this, RecommendApp);
                return true;
            }
        });
		
		IconPreferenceScreen ReSummer=(IconPreferenceScreen)findPreference("re_summer");
		ReSummer.setIcon(getResources().getDrawable(R.drawable.re_summer));
		ReSummer.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
			@Override
            public boolean onPreferenceClick(Preference preference)
            {
            	Intent RecommendApp=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpaper.summer"));
                WPPreviewFree.openStorePage(WPSettingFree.this, RecommendApp);
                return true;
            }
        });
		
		// Unlike the other entries, this one links to a game package rather than a wallpaper.
		IconPreferenceScreen RePopstar2017=(IconPreferenceScreen)findPreference("re_popstar2017");
		RePopstar2017.setIcon(getResources().getDrawable(R.drawable.re_popstar2017));
		RePopstar2017.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
			@Override
            public boolean onPreferenceClick(Preference preference)
            {
            	Intent RecommendApp=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game.popstar2017"));
                WPPreviewFree.openStorePage(WPSettingFree.this, RecommendApp);
                return true;
            }
        });
	}
	/**
	 * Called from onBackPressed. Example: a back press before loading completes shows nothing, and
	 * the activity closes normally.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	/**
	 * A NullPointerException, such as one from AdsLoad.getFullAds having returned null, is caught
	 * and ignored, so the settings screen still opens.
	 */
	public void displayInterstitial2() {
		try{
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial2.isLoaded()) {
			interstitial2.show();
		}
		}catch(NullPointerException e){
			
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from the preference change listeners before teardown, so no change
		// callback can reach it afterward.
		getPreferenceManager().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The ad is requested before the default back handling finishes the activity.
		displayInterstitial();
		super.onBackPressed();
	}

	/**
	 * Does nothing; changed values are only stored by the preferences framework.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
	}
}
