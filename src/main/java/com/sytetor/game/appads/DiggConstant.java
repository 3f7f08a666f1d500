/*
 * Constants: an auto-close key, an 8000 ms delay, a two-day period, a package.
 */
package com.sytetor.game.appads;

public interface DiggConstant {
	String IS_AUTO_CLOSE_KEY ="isAutoClose";
	int ATUO_CLOSE_TIME = 8000;
	long DIGG_PERIOD_TIME = 24*60*60*1000*2;// 2 ngay vao 1 lan
	String DIGG_APP_PKGNAME = "com.sytetor.game.popstar2017";
}
