package com.sytetor.wallpaper.motion;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference entry that shows the icon set on it with setIcon.
 */
public class IconPreferenceScreen extends Preference {

	/**
	 * Preference XML inflation calls this two-argument constructor.
	 */
	public IconPreferenceScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
