package com.sytetor.wallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsLoad {
	/**
	 * One static interstitial is shared by the whole process, and every new AdsLoad replaces it.
	 * It is built on the application context, so it keeps no finished activity alive.
	 */
	public static InterstitialAd interstitial; 
	public static boolean loadCal=false;
	public static final String FULL_ADS_ID="YOUR_AD_UNIT_ID";
	public AdsLoad(Context context) {
		interstitial = new  InterstitialAd(context.getApplicationContext());
		interstitial.setAdUnitId(FULL_ADS_ID);
	}
	/**
	 * Throws if no AdsLoad has been constructed yet, because interstitial is still null until
	 * then.
	 */
	public static void loadFullAds(AdRequest adRequest){
		interstitial.loadAd(adRequest);
		loadCal=true;
	}
	public static InterstitialAd getFullAds(){
	return interstitial;	
	}
	
	public static void setLoadCal(){
		loadCal=true;
	}
	
	public static void resetLoadCal(){
		loadCal=false;
	}
	
	public static boolean getLoadCal(){
		return loadCal;
	}
}
