package com.sytetor.wallpaper.spring;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
