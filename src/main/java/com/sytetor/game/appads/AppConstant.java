package com.sytetor.game.appads;

/**
 * APP_MARKET_LINK is built from APP_PKGNAME, so changing the package name also changes the store
 * link.
 */
public interface AppConstant {
	String APP_PKGNAME = "com.sytetor.wallpaper.spring";
	String APP_MARKET_LINK = "market://details?id="
			+ APP_PKGNAME;
	String APP_MARKET_DIGG = "market://details?id="
			+ "com.sytetor.game.popstar2017";
}
